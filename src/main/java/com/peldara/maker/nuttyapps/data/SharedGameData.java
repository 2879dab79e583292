/*
 * Holds the one shared game state: a SoundsHandler, the Player, and the item catalogs that
 * DataProvider fills when getInstance first builds the object. loadUserState reads the saved
 * player back as JSON from the app's private files. loadGameState then unlocks each catalog item
 * whose id is in the player's matching id list. With no save, setPlayerDefaultValues instead seeds
 * those lists from the items that start unlocked. The unlockAll methods work the other way: they
 * unlock a whole category, rewrite the player's id list for it and send an Apsalar event, while
 * loadTextures and clearZwoptex add and remove four sprite sheets under shared keys.
 */
package com.peldara.maker.nuttyapps.data;

import com.apsalar.sdk.Apsalar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldara.maker.nuttyapps.R;
import com.peldara.maker.nuttyapps.handlers.SoundsHandler;
import com.peldara.maker.nuttyapps.model.Addon;
import com.peldara.maker.nuttyapps.model.Flavor;
import com.peldara.maker.nuttyapps.model.Icing;
import com.peldara.maker.nuttyapps.model.Mug;
import com.peldara.maker.nuttyapps.model.PackageDeal;
import com.peldara.maker.nuttyapps.model.Player;
import com.peldara.maker.nuttyapps.model.SideOrder;
import com.peldara.maker.nuttyapps.model.Straw;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.ZwoptexManager;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Every field is public and read or written directly by callers; the lock flags on catalog items
 * and the id lists on player must agree, and only the methods below keep them in step.
 */
public class SharedGameData
{
    /**
     * Created lazily by getInstance. setInstance can replace it, and setting it to null makes the
     * next getInstance build a new object with freshly fetched catalogs and a blank player.
     */
    public static SharedGameData instance = null;
    public SoundsHandler soundsHandler;
    /**
     * Its id lists are the saved record of what is unlocked. The catalog lists below learn their
     * lock state from these ids only when loadGameState or an unlock method runs.
     */
    public Player player;
    public ArrayList<Flavor> flavorsList;
    public ArrayList<Mug> mugsList;
    public ArrayList<Icing> icingsList;
    public ArrayList<SideOrder> sideOrdersList;
    public ArrayList<Addon> addonsList;
    public ArrayList<Straw> strawsList;
    public ArrayList<PackageDeal> packageDealsList;

    /**
     * The constructor is private, so instances come from getInstance. The player starts as a new
     * Player and the catalogs are filled, but no saved state is read here; loadUserState has to be
     * called afterwards to apply it.
     */
    private SharedGameData()
    {
        super();
        // initialize the sound handler
        soundsHandler = new SoundsHandler();
        // initialize the player
        player = new Player();
        // set the game data
        getData();
    }

    /**
     * @return the instance
     */
    public static SharedGameData getInstance()
    {
        // The check and the create run without a lock. The first call builds the object, and later
        // calls return that same object until setInstance replaces it.
        if (instance == null)
        {
            instance = new SharedGameData();
        }

        return instance;
    }

    /**
     * @param instanceSet the instance to set
     */
    public static void setInstance(SharedGameData instanceSet)
    {
        instance = instanceSet;
    }

    /**
     * Each catalog comes from its own DataProvider call. The lock flags the items carry at this
     * point are what setPlayerDefaultValues treats as the starting unlocks.
     */
    private void getData()
    {
        flavorsList = DataProvider.getFlavorsData();
        mugsList = DataProvider.getMugData();
        icingsList = DataProvider.getIcingsData();
        sideOrdersList = DataProvider.getSideOrdersData();
        addonsList = DataProvider.getAddonsData();
        strawsList = DataProvider.getStrawsList();
        packageDealsList = DataProvider.getPackageDealsList();
    }

    /**
     * Each texture is built from a drawable PNG and registered, with its frame data from the
     * matching raw resource, under a string key. clearZwoptex removes by the same four keys, so a
     * key renamed here must also be renamed there.
     */
    public void loadTextures()
    {
        Texture2D texture_icings = Texture2D.makePNG(R.drawable.texture_icings);
        Texture2D texture_ingredients = Texture2D.makePNG(R.drawable.texture_ingredients);
        Texture2D texture_sideorders = Texture2D.makePNG(R.drawable.texture_sideorders);
        Texture2D texture_straws = Texture2D.makePNG(R.drawable.texture_straws);

        ZwoptexManager.addZwoptex("texture_icings", R.raw.texture_icings, texture_icings);
        ZwoptexManager.addZwoptex("texture_ingredients", R.raw.texture_ingredients, texture_ingredients);
        ZwoptexManager.addZwoptex("texture_sideorders", R.raw.texture_sideorders, texture_sideorders);
        ZwoptexManager.addZwoptex("texture_straws", R.raw.texture_straws, texture_straws);

        texture_icings.autoRelease();
        texture_ingredients.autoRelease();
        texture_sideorders.autoRelease();
        texture_straws.autoRelease();
    }

    public void clearZwoptex()
    {
        ZwoptexManager.removeZwoptex("texture_icings");
        ZwoptexManager.removeZwoptex("texture_ingredients");
        ZwoptexManager.removeZwoptex("texture_sideorders");
        ZwoptexManager.removeZwoptex("texture_straws");
    }

    /** Read saved PlayersState data and use it in the game. */
    public void loadUserState()
    {
        InputStream in = null;

        // getFileStreamPath resolves the name inside the app's private files directory. The file
        // is only checked here and is never created by this method.
        final File file = Director.getInstance().getContext().getFileStreamPath("playerStateMilkshakeMaker");

        // A first run has no save file, so the player's lists are seeded from the items that start
        // unlocked and no JSON is read.
        if (!file.exists())
        {
            setPlayerDefaultValues();
        }
        else
        {
            try
            {
                try
                {
                    in = new BufferedInputStream(new FileInputStream(file));

                    DataInputStream dis = new DataInputStream(in);

                    String res = "";

                    // Reads until available reports zero bytes left and appends each readLine
                    // result with its line separator removed, so the saved JSON ends up as one
                    // string.
                    while (dis.available() != 0)
                    {
                        // append the file line
                        res += dis.readLine();
                    }

                    dis.close();

                    Gson gson = new Gson();

                    // Replaces the whole player object; a blank file gives null, which keeps the
                    // earlier player.
                    Player loadedPlayer = gson.fromJson(res, Player.class);
                    if (loadedPlayer != null)
                    {
                        player = loadedPlayer;
                    }
                }
                finally
                {
                    // Runs whether the read succeeded or threw, so the file handle is closed
                    // before any exception reaches the catches below.
                    if (in != null)
                    {
                        in.close();
                    }
                }

                // Runs only after a successful read, so the catalogs are unlocked from the ids
                // just loaded. On an I/O or JSON error the stack trace is printed and the player
                // keeps its earlier value.
                loadGameState();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }

        // Applies after either path, including a failed parse. Whenever the player reports itself
        // empty, it is seeded with the default unlocked ids.
        if (player.isEmpty())
        {
            setPlayerDefaultValues();
        }
    }

    /**
     * For each catalog item, scans the player's id list for a match that ignores case and unlocks
     * the item on the first hit; for example, a saved id "Vanilla" unlocks a flavor whose id is
     * "vanilla". It only ever clears locks, so an item that DataProvider already marks unlocked
     * stays unlocked even if its id is not in the save. The cost per category is catalog size
     * times id-list size.
     */
    private void loadGameState()
    {

        // flavors
        for (int index = 0; index < flavorsList.size(); index++)
        {
            for (int indexIds = 0; indexIds < player.flavorIdsList.size(); indexIds++)
            {
                // break stops at the first matching id, so duplicate ids in the saved list cause
                // no further checks for that item.
                if (player.flavorIdsList.get(indexIds).equalsIgnoreCase(flavorsList.get(index).getId()))
                {
                    flavorsList.get(index).setLocked(false);
                    break;
                }
            }
        }

        // Glasses
        for (int index = 0; index < mugsList.size(); index++)
        {
            for (int indexIds = 0; indexIds < player.glassIdsList.size(); indexIds++)
            {
                if (player.glassIdsList.get(indexIds).equalsIgnoreCase(mugsList.get(index).getId()))
                {
                    mugsList.get(index).setLocked(false);
                    break;
                }
            }
        }

        // sideOrder
        for (int index = 0; index < sideOrdersList.size(); index++)
        {
            for (int indexIds = 0; indexIds < player.sideOrderIdsList.size(); indexIds++)
            {
                if (player.sideOrderIdsList.get(indexIds).equalsIgnoreCase(sideOrdersList.get(index).getId()))
                {
                    sideOrdersList.get(index).setLocked(false);
                    break;
                }
            }
        }

        // addons
        for (int index = 0; index < addonsList.size(); index++)
        {
            for (int indexIds = 0; indexIds < player.addonIdsList.size(); indexIds++)
            {
                if (player.addonIdsList.get(indexIds).equalsIgnoreCase(addonsList.get(index).getId()))
                {
                    addonsList.get(index).setLocked(false);
                    break;
                }

            }
        }

        // icings
        for (int index = 0; index < icingsList.size(); index++)
        {
            for (int indexIds = 0; indexIds < player.icingIdsList.size(); indexIds++)
            {
                if (player.icingIdsList.get(indexIds).equalsIgnoreCase(icingsList.get(index).getId()))
                {
                    icingsList.get(index).setLocked(false);
                    break;
                }

            }
        }

        // straws
        for (int index = 0; index < strawsList.size(); index++)
        {
            for (int indexIds = 0; indexIds < player.strawIdsList.size(); indexIds++)
            {
                if (player.strawIdsList.get(indexIds).equalsIgnoreCase(strawsList.get(index).getId()))
                {
                    strawsList.get(index).setLocked(false);
                    break;
                }

            }
        }

        // packageDeals
        for (int index = 0; index < packageDealsList.size(); index++)
        {
            // Package deals are restored here from packageDealsIds, a list that
            // setPlayerDefaultValues leaves untouched.
            for (int indexIds = 0; indexIds < player.packageDealsIds.size(); indexIds++)
            {
                if (player.packageDealsIds.get(indexIds).equalsIgnoreCase(packageDealsList.get(index).getId()))
                {
                    packageDealsList.get(index).setLocked(false);
                    break;
                }
            }
        }
    }

    /** Adds the ids of all unlocked items of each category to the player. */
    public void setPlayerDefaultValues()
    {
        // flavors
        for (int index = 0; index < SharedGameData.getInstance().flavorsList.size(); index++)
        {
            // Reads the catalogs through getInstance rather than this object's own fields, so it
            // uses the installed singleton's lists. Ids are appended without clearing first, so a
            // player that already holds ids gets them added again; for example, two unlocked
            // flavors add two more entries on each call.
            if (!SharedGameData.getInstance().flavorsList.get(index).isLocked())
            {
                player.flavorIdsList.add(SharedGameData.getInstance().flavorsList.get(index).getId());
            }
        }

        // Glasses
        for (int index = 0; index < SharedGameData.getInstance().mugsList.size(); index++)
        {
            if (!SharedGameData.getInstance().mugsList.get(index).isLocked())
            {
                player.glassIdsList.add(SharedGameData.getInstance().mugsList.get(index).getId());
            }
        }
        // icings
        for (int index = 0; index < SharedGameData.getInstance().icingsList.size(); index++)
        {
            if (!SharedGameData.getInstance().icingsList.get(index).isLocked())
            {
                player.icingIdsList.add(SharedGameData.getInstance().icingsList.get(index).getId());
            }
        }

        // addons
        for (int index = 0; index < SharedGameData.getInstance().addonsList.size(); index++)
        {
            if (!SharedGameData.getInstance().addonsList.get(index).isLocked())
            {
                player.addonIdsList.add(SharedGameData.getInstance().addonsList.get(index).getId());
            }
        }

        // sideorder
        for (int index = 0; index < SharedGameData.getInstance().sideOrdersList.size(); index++)
        {
            if (!SharedGameData.getInstance().sideOrdersList.get(index).isLocked())
            {
                player.sideOrderIdsList.add(SharedGameData.getInstance().sideOrdersList.get(index).getId());
            }
        }

        // straws
        for (int index = 0; index < SharedGameData.getInstance().strawsList.size(); index++)
        {
            // packageDealsIds gets nothing here, so a fresh player starts with every package deal
            // in the lock state DataProvider gave it.
            if (!SharedGameData.getInstance().strawsList.get(index).isLocked())
            {
                player.strawIdsList.add(SharedGameData.getInstance().strawsList.get(index).getId());
            }
        }
    }

    /**
     * Unlocks the all-items package, then calls the five category methods, each of which unlocks
     * its own package and sends its own event. One call therefore sends six Apsalar events in all.
     * The categories covered are mugs, side orders, add-ons, icings and straws.
     */
    public void unlockAllItems()
    {
        for (int i = 0; i < packageDealsList.size(); i++)
        {
            // The id match ignores case. If no package has this id, the loop finds nothing and no
            // package is unlocked.
            if (packageDealsList.get(i).getId().equalsIgnoreCase("all_items_package"))
            {
                packageDealsList.get(i).setLocked(false);
                break;
            }
        }

        // unlock All mugs
        unlockAllMugs();
        // unlock all side orders
        unlockAllSideOrders();
        // unlock all add ons
        unlockAllAddOns();
        // unlock all icings
        unlockAllIcings();
        // unlock all straws
        unlockAllStraws();

        Apsalar.event("Store> Unlock_all >Confirm");
    }

    /**
     * Synchronized on this object, so the category unlock methods run one at a time and none of
     * them can run between another's clear and refill of a player list.
     */
    synchronized public void unlockAllMugs()
    {
        // unlock the package
        for (int i = 0; i < packageDealsList.size(); i++)
        {
            if (packageDealsList.get(i).getId().equalsIgnoreCase("all_mugs_package"))
            {
                packageDealsList.get(i).setLocked(false);
                break;
            }
        }

        // Clearing before adding each mug id leaves the list as exactly the catalog ids, in
        // catalog order and without duplicates; for example, a list [m1] with catalog m1, m2, m3
        // becomes [m1, m2, m3].
        player.glassIdsList.clear();

        for (int i = 0; i < mugsList.size(); i++)
        {
            mugsList.get(i).setLocked(false);
            player.glassIdsList.add(mugsList.get(i).getId());
        }

        // Sent every time, whatever the earlier state was, so calling this again sends the event
        // again.
        Apsalar.event("Store> glasses >Confirm");
    }

    synchronized public void unlockAllSideOrders()
    {
        // unlock the package
        for (int i = 0; i < packageDealsList.size(); i++)
        {
            if (packageDealsList.get(i).getId().equalsIgnoreCase("all_sideorders_package"))
            {
                packageDealsList.get(i).setLocked(false);
                break;
            }
        }

        // The same clear-then-refill rule applies: afterwards each side-order id appears once and
        // the order follows sideOrdersList.
        player.sideOrderIdsList.clear();

        for (int i = 0; i < sideOrdersList.size(); i++)
        {
            sideOrdersList.get(i).setLocked(false);

            player.sideOrderIdsList.add(sideOrdersList.get(i).getId());
        }

        Apsalar.event("Store> sideorder >Confirm");
    }

    synchronized public void unlockAllAddOns()
    {
        // unlock the package
        for (int i = 0; i < packageDealsList.size(); i++)
        {
            if (packageDealsList.get(i).getId().equalsIgnoreCase("all_addons_package"))
            {
                packageDealsList.get(i).setLocked(false);
                break;
            }
        }

        player.addonIdsList.clear();

        for (int i = 0; i < addonsList.size(); i++)
        {
            addonsList.get(i).setLocked(false);

            player.addonIdsList.add(addonsList.get(i).getId());
        }
        Apsalar.event("Store> addons >Confirm");
    }

    synchronized public void unlockAllIcings()
    {
        // unlock the package
        for (int i = 0; i < packageDealsList.size(); i++)
        {
            if (packageDealsList.get(i).getId().equalsIgnoreCase("all_icings_package"))
            {
                packageDealsList.get(i).setLocked(false);
                break;
            }
        }

        player.icingIdsList.clear();

        for (int i = 0; i < icingsList.size(); i++)
        {
            icingsList.get(i).setLocked(false);

            player.icingIdsList.add(icingsList.get(i).getId());
        }

        Apsalar.event("Store> Icings >Confirm");
    }

    synchronized public void unlockAllStraws()
    {
        // unlock the package
        for (int i = 0; i < packageDealsList.size(); i++)
        {
            if (packageDealsList.get(i).getId().equalsIgnoreCase("all_straws_package"))
            {
                packageDealsList.get(i).setLocked(false);
                break;
            }
        }

        // As with the other categories, ids from an earlier save or an earlier unlock are dropped
        // and replaced by the full catalog list.
        player.strawIdsList.clear();

        for (int i = 0; i < strawsList.size(); i++)
        {
            strawsList.get(i).setLocked(false);

            player.strawIdsList.add(strawsList.get(i).getId());
        }

        Apsalar.event("Store> straws >Confirm");
    }
}
