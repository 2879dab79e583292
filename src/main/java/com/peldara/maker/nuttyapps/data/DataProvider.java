/*
 * Builds the fixed catalogue of milkshake items and store bundles as in-memory lists, with every
 * entry written as a literal constructor call. Each static getter allocates a new ArrayList and
 * new model objects on every call, so a caller that edits a returned list or item changes only its
 * own copy, not what later callers get. Items link to bundles by string: the last string argument
 * of each mug, icing, side order, addon and straw is the id of an entry built in
 * getPackageDealsList. No state is shared, and the getters can be called in any order.
 */
package com.peldara.maker.nuttyapps.data;

import com.peldara.maker.nuttyapps.model.Addon;
import com.peldara.maker.nuttyapps.model.Flavor;
import com.peldara.maker.nuttyapps.model.Icing;
import com.peldara.maker.nuttyapps.model.Mug;
import com.peldara.maker.nuttyapps.model.PackageDeal;
import com.peldara.maker.nuttyapps.model.SideOrder;
import com.peldara.maker.nuttyapps.model.Straw;
import com.wiyun.engine.types.WYColor3B;

import java.util.ArrayList;

/**
 * Has no fields or instance members and is used only through its static getters.
 */
public class DataProvider {

	/**
	 * Returns six flavors in insertion order, so index i holds "flavor_(i+1)"; for example, get(5)
	 * is the Strawberry entry. All six pass false as the fourth argument and share 0.99f and the
	 * same bundle id, so they differ only in their strings and colour.
	 */
	public static ArrayList<Flavor> getFlavorsData()
	{
		ArrayList<Flavor> flavorList = new ArrayList<Flavor>();
		
		// WYColor3B.make takes red, green and blue channels in the 0 to 255 range, so 255, 150, 7
		// gives the orange tint of the Mango entry.
		flavorList.add( new Flavor( "flavor_1", "Mango", "ing_flavor_jug_image_mango", false, 0.99f, "all_flavors_package", WYColor3B.make( 255, 150, 7 ), "button_flavor_mango" ) );
		flavorList.add( new Flavor( "flavor_2", "Apple", "ing_flavor_jug_image_apple", false, 0.99f, "all_flavors_package", WYColor3B.make( 247, 245, 234 ), "button_flavor_apple" ) );
		flavorList.add( new Flavor( "flavor_3", "Berry", "ing_flavor_jug_image_berry", false, 0.99f, "all_flavors_package", WYColor3B.make( 156, 0, 255 ), "button_flavor_berry" ) );
		flavorList.add( new Flavor( "flavor_4", "Peach", "ing_flavor_jug_image_peach", false, 0.99f, "all_flavors_package", WYColor3B.make( 255, 96, 0 ), "button_flavor_peach" ) );
		flavorList.add( new Flavor( "flavor_5", "Banana", "ing_flavor_jug_image_banana", false, 0.99f, "all_flavors_package", WYColor3B.make( 255, 251, 184 ), "button_flavor_banana" ) );
		flavorList.add( new Flavor( "flavor_6", "Strawberry", "ing_flavor_jug_image_strawberry", false, 0.99f, "all_flavors_package", WYColor3B.make( 255, 62, 65 ), "button_flavor_strawberry" ) );
		
		return flavorList;
	}
	
	/**
	 * Returns ten mugs in order, mug_1 to mug_10. The fourth argument is false for the first three
	 * and true from mug_4 on, so index 3 is the first true entry. The last int is 39 for mugs 3,
	 * 4, 5, 7 and 10 and 0 for the rest. It follows no pattern by index, so each line must keep
	 * its own value.
	 */
	public static ArrayList<Mug> getMugData()
	{
		ArrayList<Mug> mugList = new ArrayList<Mug>();
		
		// Unlike icings, side orders, addons and straws, the second argument is a per-mug string
		// rather than one repeated label.
		mugList.add( new Mug( "mug_1", "mug_package_1", "mug_1", false, 0.99f, "all_mugs_package", 0 ) );
		mugList.add( new Mug( "mug_2", "mug_package_2", "mug_2", false, 0.99f, "all_mugs_package", 0 ) );
		mugList.add( new Mug( "mug_3", "mug_package_3", "mug_3", false, 0.99f, "all_mugs_package", 39 ) );
		mugList.add( new Mug( "mug_4", "mug_package_4", "mug_4", true, 0.99f, "all_mugs_package", 39 ) );
		mugList.add( new Mug( "mug_5", "mug_package_5", "mug_5", true, 0.99f, "all_mugs_package", 39 ) );
		mugList.add( new Mug( "mug_6", "mug_package_6", "mug_6", true, 0.99f, "all_mugs_package", 0 ) );
		mugList.add( new Mug( "mug_7", "mug_package_7", "mug_7", true, 0.99f, "all_mugs_package", 39 ) );
		mugList.add( new Mug( "mug_8", "mug_package_8", "mug_8", true, 0.99f, "all_mugs_package", 0 ) );
		mugList.add( new Mug( "mug_9", "mug_package_9", "mug_9", true, 0.99f, "all_mugs_package", 0 ) );
		mugList.add( new Mug( "mug_10", "mug_package_10", "mug_10", true, 0.99f, "all_mugs_package", 39 ) );
		
		return mugList;
	}
	
	/**
	 * Returns twelve icings in order, false for icing_1 to icing_4 and true from icing_5. Every
	 * entry shares the floats 0.99f and 0.35f, so here the sixth argument is constant, unlike in
	 * side orders and addons.
	 */
	public static ArrayList<Icing> getIcingsData()
	{
		ArrayList<Icing> icingList = new ArrayList<Icing>();
		
		icingList.add( new Icing( "icing_1", "Icing", "icing_1", false, 0.99f, 0.35f, "all_icings_package" ) );
		icingList.add( new Icing( "icing_2", "Icing", "icing_2", false, 0.99f, 0.35f, "all_icings_package" ) );
		icingList.add( new Icing( "icing_3", "Icing", "icing_3", false, 0.99f, 0.35f, "all_icings_package" ) );
		icingList.add( new Icing( "icing_4", "Icing", "icing_4", false, 0.99f, 0.35f, "all_icings_package" ) );
		icingList.add( new Icing( "icing_5", "Icing", "icing_5", true, 0.99f, 0.35f, "all_icings_package" ) );
		icingList.add( new Icing( "icing_6", "Icing", "icing_6", true, 0.99f, 0.35f, "all_icings_package" ) );
		icingList.add( new Icing( "icing_7", "Icing", "icing_7", true, 0.99f, 0.35f, "all_icings_package" ) );
		icingList.add( new Icing( "icing_8", "Icing", "icing_8", true, 0.99f, 0.35f, "all_icings_package" ) );
		icingList.add( new Icing( "icing_9", "Icing", "icing_9", true, 0.99f, 0.35f, "all_icings_package" ) );
		icingList.add( new Icing( "icing_10", "Icing", "icing_10", true, 0.99f, 0.35f, "all_icings_package" ) );
		icingList.add( new Icing( "icing_11", "Icing", "icing_11", true, 0.99f, 0.35f, "all_icings_package" ) );
		icingList.add( new Icing( "icing_12", "Icing", "icing_12", true, 0.99f, 0.35f, "all_icings_package" ) );
		
		return icingList;
	}
	
	/**
	 * Returns sixteen side orders, false for sideorder_1 to sideorder_5 and true from sideorder_6.
	 * The sixth float varies: 0.5f for most, 0.4f for numbers 4, 7 and 13, and 0.3f for 14 and 16.
	 * Code that reads it must not assume one value across the list.
	 */
	public static ArrayList<SideOrder> getSideOrdersData()
	{
		ArrayList<SideOrder> sideOrderList = new ArrayList<SideOrder>();
		
		sideOrderList.add( new SideOrder( "sideorder_1", "Side Order", "sideorder_1", false, 0.99f, 0.5f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_2", "Side Order", "sideorder_2", false, 0.99f, 0.5f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_3", "Side Order", "sideorder_3", false, 0.99f, 0.5f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_4", "Side Order", "sideorder_4", false, 0.99f, 0.4f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_5", "Side Order", "sideorder_5", false, 0.99f, 0.5f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_6", "Side Order", "sideorder_6", true, 0.99f, 0.5f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_7", "Side Order", "sideorder_7", true, 0.99f, 0.4f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_8", "Side Order", "sideorder_8", true, 0.99f, 0.5f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_9", "Side Order", "sideorder_9", true, 0.99f, 0.5f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_10", "Side Order", "sideorder_10", true, 0.99f, 0.5f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_11", "Side Order", "sideorder_11", true, 0.99f, 0.5f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_12", "Side Order", "sideorder_12", true, 0.99f, 0.5f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_13", "Side Order", "sideorder_13", true, 0.99f, 0.4f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_14", "Side Order", "sideorder_14", true, 0.99f, 0.3f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_15", "Side Order", "sideorder_15", true, 0.99f, 0.5f, "all_sideorders_package" ) );
		sideOrderList.add( new SideOrder( "sideorder_16", "Side Order", "sideorder_16", true, 0.99f, 0.3f, "all_sideorders_package" ) );
		
		return sideOrderList;
	}
	
	/**
	 * Returns twelve addons in order, false for the first four and true from addon_5. The sixth
	 * float is 0.5f for every entry but the last.
	 */
	public static ArrayList<Addon> getAddonsData()
	{
		ArrayList<Addon> addonList = new ArrayList<Addon>();
		
		addonList.add( new Addon( "addon_1", "ADDON", "addon_1", false, 0.99f, 0.5f, "all_addons_package" ) );
		addonList.add( new Addon( "addon_2", "ADDON", "addon_2", false, 0.99f, 0.5f, "all_addons_package" ) );
		addonList.add( new Addon( "addon_3", "ADDON", "addon_3", false, 0.99f, 0.5f, "all_addons_package" ) );
		addonList.add( new Addon( "addon_4", "ADDON", "addon_4", false, 0.99f, 0.5f, "all_addons_package" ) );
		addonList.add( new Addon( "addon_5", "ADDON", "addon_5", true, 0.99f, 0.5f, "all_addons_package" ) );
		addonList.add( new Addon( "addon_6", "ADDON", "addon_6", true, 0.99f, 0.5f, "all_addons_package" ) );
		addonList.add( new Addon( "addon_7", "ADDON", "addon_7", true, 0.99f, 0.5f, "all_addons_package" ) );
		addonList.add( new Addon( "addon_8", "ADDON", "addon_8", true, 0.99f, 0.5f, "all_addons_package" ) );
		addonList.add( new Addon( "addon_9", "ADDON", "addon_9", true, 0.99f, 0.5f, "all_addons_package" ) );
		addonList.add( new Addon( "addon_10", "ADDON", "addon_10", true, 0.99f, 0.5f, "all_addons_package" ) );
		addonList.add( new Addon( "addon_11", "ADDON", "addon_11", true, 0.99f, 0.5f, "all_addons_package" ) );
		// This last entry alone uses 1.0f for the sixth argument, twice the 0.5f of every other
		// addon.
		addonList.add( new Addon( "addon_12", "ADDON", "addon_12", true, 0.99f, 1.0f, "all_addons_package" ) );
		
		return addonList;
	}
	
	/**
	 * Returns twelve straws, false for the first four and true from straw_5. Straw takes six
	 * arguments, not the seven used by icings, side orders and addons, so there is no second float
	 * after 0.99f.
	 */
	public static ArrayList<Straw> getStrawsList()
	{
		ArrayList<Straw> strawList = new ArrayList<Straw>();
		
		strawList.add( new Straw( "straw_1", "Straw", "straw_1", false, 0.99f, "all_straws_package" ) );
		strawList.add( new Straw( "straw_2", "Straw", "straw_2", false, 0.99f, "all_straws_package" ) );
		strawList.add( new Straw( "straw_3", "Straw", "straw_3", false, 0.99f, "all_straws_package" ) );
		strawList.add( new Straw( "straw_4", "Straw", "straw_4", false, 0.99f, "all_straws_package" ) );
		strawList.add( new Straw( "straw_5", "Straw", "straw_5", true, 0.99f, "all_straws_package" ) );
		strawList.add( new Straw( "straw_6", "Straw", "straw_6", true, 0.99f, "all_straws_package" ) );
		strawList.add( new Straw( "straw_7", "Straw", "straw_7", true, 0.99f, "all_straws_package" ) );
		strawList.add( new Straw( "straw_8", "Straw", "straw_8", true, 0.99f, "all_straws_package" ) );
		strawList.add( new Straw( "straw_9", "Straw", "straw_9", true, 0.99f, "all_straws_package" ) );
		strawList.add( new Straw( "straw_10", "Straw", "straw_10", true, 0.99f, "all_straws_package" ) );
		strawList.add( new Straw( "straw_11", "Straw", "straw_11", true, 0.99f, "all_straws_package" ) );
		strawList.add( new Straw( "straw_12", "Straw", "straw_12", true, 0.99f, "all_straws_package" ) );
		
		return strawList;
	}
	
	/**
	 * Returns six bundles. Each passes true as the fourth argument and ends with a description
	 * string rather than a bundle id. The ids of the last five match, one for one, the bundle
	 * strings passed by the icing, addon, side order, mug and straw getters. Renaming an id here
	 * must be matched in the getter that uses it, or that link by string breaks.
	 */
	public static ArrayList<PackageDeal> getPackageDealsList()
	{
		ArrayList<PackageDeal> packageDealsList = new ArrayList<PackageDeal>();
		
		// "all_items_package" is the only id here that no item getter in this class passes, and
		// its 9.99f differs from the 2.99f shared by the other five bundles.
		packageDealsList.add( new PackageDeal( "all_items_package", "Unlock Everything", "store_unlock_everything", true, 9.99f, "Make a Package Deal to unlock everything and enjoy Milkshakes of all kinds." ) );
		packageDealsList.add( new PackageDeal( "all_icings_package", "Unlock All Milkshake Icings", "store_unlock_icings", true, 2.99f, "Make a Package Deal to unlock all Icings and enjoy more fun." ) );
		packageDealsList.add( new PackageDeal( "all_addons_package", "Unlock All AddOns", "store_unlock_addons", true, 2.99f, "Make a Package Deal to unlock all AddOns and enjoy more fun." ) );
		packageDealsList.add( new PackageDeal( "all_sideorders_package", "Unlock All Milkshake Side Ordes", "store_unlock_sideorders", true, 2.99f, "Make a Package Deal to unlock all Side Orders and enjoy more fun." ) );
		packageDealsList.add( new PackageDeal( "all_mugs_package", "Unlock All Milkshake Mugs", "store_unlock_mugs", true, 2.99f, "Make a Package Deal to unlock all Mugs and enjoy more fun." ) );
		packageDealsList.add( new PackageDeal( "all_straws_package", "Unlock All Milkshake Straws", "store_unlock_straws", true, 2.99f, "Make a Package Deal to unlock all Straws and enjoy more fun." ) );
		
		return packageDealsList;
	}
}
