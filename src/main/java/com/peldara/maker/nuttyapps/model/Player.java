package com.peldara.maker.nuttyapps.model;

import android.content.Context;

import com.google.gson.Gson;
import com.wiyun.engine.nodes.Director;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Persisted player profile; the whole object, public fields included, is serialised to JSON by
 * Gson.
 */
public class Player {
	
	// ---- PUBLIC VARIABLES
	
	public String name;
	
	// OWNED ITEMS
	public ArrayList<String> flavorIdsList;
	public ArrayList<String> glassIdsList;
	
	public ArrayList<String> sideOrderIdsList;
	public ArrayList<String> icingIdsList;
	public ArrayList<String> addonIdsList;
	public ArrayList<String> strawIdsList;
		
	// USED ITEMS
	public ArrayList<SideOrder> usedSideOrdersList;
	public ArrayList<Addon> usedAddonsList;
	public Flavor flavorUsed;
	public Straw strawUsed;
	public Mug mugUsed;
	public Icing icingUsed;
	
	// MISC
	public ArrayList<String> packageDealsIds;
	public boolean restoreTransactions;
	
	/**
	 * Every list starts empty, never null, so callers can add without checks; the used single
	 * items stay null until chosen.
	 */
	public Player() {
		// Initialise all Items List
		name = "";
		flavorIdsList = new ArrayList<String>();
		glassIdsList = new ArrayList<String>();
		sideOrderIdsList = new ArrayList<String>();
		icingIdsList = new ArrayList<String>();
		addonIdsList = new ArrayList<String>();
		strawIdsList = new ArrayList<String>();
		usedSideOrdersList = new ArrayList<SideOrder>();
		usedAddonsList = new ArrayList<Addon>();
		packageDealsIds = new ArrayList<String>();
	}
	
	// ---- PUBLIC METHODS ---- //
	public void saveUserState() {
		Gson gson = new Gson();
		String json = gson.toJson(this);
		
		// The stream is closed even when the write fails.
		try (FileOutputStream fos = Director.getInstance().getContext().openFileOutput("playerStateMilkshakeMaker",Context.MODE_PRIVATE)) {
			// getBytes uses the platform default charset, so reading must decode with the same
			// one.
			fos.write(json.getBytes());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True if any one tracked list is empty, not only when all are; glassIdsList is not checked, nor
	 * packageDealsIds, which stays empty until a deal is bought.
	 */
	public boolean isEmpty () {
		
		if (flavorIdsList.size() == 0 || sideOrderIdsList.size() == 0 || icingIdsList.size() == 0
				|| addonIdsList.size() == 0 || strawIdsList.size() == 0)
			return true;
		else
			return false;
	}

}
