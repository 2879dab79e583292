/*
 * Lets the player choose a mug and shows it on the pouring table. setContents relies on
 * BaseMugScene.setContent to create hudLayer and mugTableSprite, then adds a pulsing mugs button
 * and a hidden mug sprite. Tapping the button opens a GridLayer and sets Util.gridModeCurrent to
 * 1; onGridItemClick reads that mode to match the tapped id against SharedGameData.mugsList. A
 * locked mug opens the purchase activity, and an unlocked one becomes player.mugUsed, is logged as
 * an analytics event and replaces the mug image.
 */
package com.peldara.maker.nuttyapps.scenes;

import android.content.Intent;

import com.apsalar.sdk.Apsalar;
import com.peldara.maker.nuttyapps.MainActivity;
import com.peldara.maker.nuttyapps.R;
import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.peldara.maker.nuttyapps.layers.GridInterface;
import com.peldara.maker.nuttyapps.layers.GridLayer;
import com.peldara.maker.nuttyapps.util.Util;
import com.talvavia.support.handlers.ActionHandler;
import com.talvavia.support.inappbilling.IABActivity;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.utils.ZwoptexManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MugSelectionScene  extends BaseMugScene implements GridInterface{
	
	/**
	 * Hidden until the first unlocked mug is picked; replaceMug swaps its display frame rather
	 * than creating a new sprite.
	 */
	private Sprite mugSprite;
	private Button mugsButton;	
	/**
	 * Null until the first grid is opened, then replaced each time makeGridView runs.
	 */
	private GridLayer gridLayer;
	
	
	/**
	 * Constructer
	 */
	public MugSelectionScene ()
	{		
		autoRelease(true);
		setContents();		
	}
	

	@Override
	public void loadInBackground() {
	}


	@Override
	public void loadPostExecute() {
	}

	
	@Override
	protected boolean onBackButton() 
	{
		// Unlike MixIngredientsScene, this does not check the HUD state, and it builds a fresh
		// MixIngredientsScene, so the mix starts over.
		Director.getInstance().replaceScene((TransitionScene)LeftPushInTransition.make(0.5f, new MixIngredientsScene()).autoRelease());
			
		return super.onBackButton();
	}
	

	/**
	 * Called in constructer responsible for adding contents into the layer
	 */
	private void setContents()
	{	
		// Must run first: hudLayer and mugTableSprite used below are created there.
		super.setContent();
		
		hudLayer.updateHudObjectsVisibility(true, false, true, 	wySize.width/2, wySize.height/1.25f	, "Select Mug");
		
		mugsButton = Button.make(ZwoptexManager.makeSprite("button_mugs_default.png"), 
				ZwoptexManager.makeSprite("button_mugs_default.png"), 
				null,
				null, 
				this, 
				"onMugsButtonClicked");
		
		mugsButton.setPosition(wySize.width/2, wySize.height - mugsButton.getHeight()/1.25f);
		addChild(mugsButton);
		mugsButton.autoRelease(true);		
		
		ActionHandler actionHandler = new ActionHandler();
		// Keeps the mugs button pulsing in scale between 0.8 and 1.0 to draw the player's
		// attention.
		mugsButton.runAction(actionHandler.getRepeatingScaleAction(0.5f, 0.8f, 1.0f));		

		mugSprite = Sprite.make(R.drawable.mug_1);
		// The mug's bottom edge is placed at the table sprite's height divided by 1.4, so the mug
		// stands on the table.
		mugSprite.setPosition(wySize.width/2, mugSprite.getHeight()/2 + mugTableSprite.getHeight()/1.4f);
		addChild(mugSprite);	
		mugSprite.setVisible(false);
		mugSprite.autoRelease(true);		
			
	}
	
	
	/********************************** Call Backs *********************************************/
	
	@Override
	public void onGridItemClick(String itemId) 
	{	
		// The grid is closed and the HUD re-enabled before the selection is handled, including
		// when a locked mug opens the purchase screen.
		gridLayer.removeGridViewWithAction();
		hudLayer.updateHudObjectsVisibility(true, true,true);
		hudLayer.setEnabled(true);
		
		switch (Util.gridModeCurrent) 
		{
		case 1:
			// Matches ids case-insensitively and stops at the first match; an id with no match
			// changes nothing.
			for(int i=0; i<SharedGameData.getInstance().mugsList.size(); i++)
			{
				if(SharedGameData.getInstance().mugsList.get(i).getId().equalsIgnoreCase(itemId))
				{
					if(SharedGameData.getInstance().mugsList.get(i).isLocked())
					{
						// player.mugUsed is left unchanged, so the previous mug, if any, stays
						// shown.
						purchaseItem(SharedGameData.getInstance().mugsList.get(i).getPackageId());
					}
					else
					{
						SharedGameData.getInstance().player.mugUsed = SharedGameData.getInstance().mugsList.get(i);
						
						/**Tracking*/
						JSONObject apsalarProperties = new JSONObject();
						try {
							// Logs a 1-based position: the first mug in the list, i = 0, is
							// recorded as 1.
							apsalarProperties.put("mug >", (i+1));
							Apsalar.event("mug >", apsalarProperties);
						} catch (JSONException e) {
							e.printStackTrace();
						}
							
						/**Tracking Ends*/
						
						replaceMug(i);
					}
					break;
				}
			}			
			break;

		default:
			break;
		}
	}

	@Override
	public void onCrossButtonClick() {
		hudLayer.updateHudObjectsVisibility(true, true,true);
		hudLayer.setEnabled(true);
		gridLayer.removeGridViewWithAction();
		// Resetting to 0 makes any later grid callback fall through to the default case until
		// makeGridView sets a mode again.
		Util.gridModeCurrent = 0;
	}
	
	
	/********************************** Call Backs *********************************************/
	
	@Override
	public void onSoftBackButtonClicked() 
	{
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		onBackButton();
	}

	@Override
	public void onSoftNextButtonClicked() 
	{
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();		
		Director.getInstance().replaceScene((TransitionScene)RightPushInTransition.make(0.5f, new PouringScene()).autoRelease());
	}	
	
	public void onMugsButtonClicked()
	{
		makeGridView(1);
	}
	
	/**
	 *	Replaces the Mug at mug pouring Table with a new Mug
	 */
	private void replaceMug(int position)
	{		
		// Builds a temporary sprite from the mug's resource id only to copy its frame into
		// mugSprite.
		int newImageResourceId = SharedGameData.getInstance().mugsList.get(position).getImageResourceId();
		Sprite newMugSprite  = Sprite.make(newImageResourceId);
		mugSprite.setDisplayFrame(newMugSprite.makeFrame());
		newMugSprite.autoRelease(true);
		mugSprite.setVisible(true);		
	}
	
	
	private void makeGridView(int mode)
	{
		hudLayer.updateHudObjectsVisibility(false, false,false);
		
		// Closes an existing grid before building a new one, so repeated taps do not stack grids.
		if(gridLayer != null)
		{
			gridLayer.removeGridViewWithAction();			
		}
		 
		gridLayer = new GridLayer(this);
		gridLayer.setPosition(0, wySize.height - 120);
		addChild(gridLayer, 25);
		gridLayer.autoRelease(true);
		gridLayer.setZOrder(50);
		bringToFront(gridLayer);
		
		switch (mode)
		{
		case 1:
			// Set before populateGrid and before any item click, because onGridItemClick
			// dispatches on this value.
			Util.gridModeCurrent = 1;
			break;

		default:
			break;
		}		
		gridLayer.populateGrid();
		
		// Slides the grid in over 0.5 s, moving it from a y of 700 down to 0.
		MoveTo slideIn = (MoveTo) MoveTo.make(0.5f, 0, 700, 0, 0).autoRelease();
		gridLayer.runAction(slideIn);
	}
	
	
	private void purchaseItem(String packageId)
	{
		Intent allPackagesScreen = new Intent(Director.getInstance().getContext(), IABActivity.class);
		// The locked mug's package id is passed under the "item_id" extra, and the Director's
		// context is cast to MainActivity to start the billing screen.
		allPackagesScreen.putExtra("item_id", packageId);
		((MainActivity) Director.getInstance().getContext()).startActivity(allPackagesScreen);	
	}

}
