/*
 * Lets the player decorate the finished milkshake: it draws the mug, the tinted flavor fill, the
 * straw and a hidden icing, then offers four top buttons that each open a GridLayer of add-ons,
 * icings, side orders or straws. The static Util.gridModeCurrent records which grid is open (0
 * none, 2 add-ons, 3 icings, 4 side orders, 5 straws). The button handlers set it through
 * makeGridView, onGridItemClick reads it to know which list a picked id belongs to, and the apply
 * helpers reset it to 0. Picks are written to the shared player object, locked items open the
 * purchase activity instead, and dragging moves placed add-ons.
 */
package com.peldara.maker.nuttyapps.scenes;

import android.content.Intent;
import android.view.MotionEvent;

import com.apsalar.sdk.Apsalar;
import com.peldara.maker.nuttyapps.MainActivity;
import com.peldara.maker.nuttyapps.R;
import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.peldara.maker.nuttyapps.layers.GridInterface;
import com.peldara.maker.nuttyapps.layers.GridLayer;
import com.peldara.maker.nuttyapps.model.Addon;
import com.peldara.maker.nuttyapps.model.SideOrder;
import com.peldara.maker.nuttyapps.util.Util;
import com.talvavia.support.handlers.ActionHandler;
import com.talvavia.support.inappbilling.IABActivity;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DecorationScene extends BaseMugScene implements GridInterface {

	private Sprite mugSprite;
	private Sprite flavorSprite;
	private Sprite strawSprite;
	private Sprite icingSprite;
	/**
	 * Holds only the most recently created side-order sprite; once the limit is reached, its frame
	 * is the one swapped.
	 */
	private Sprite sideOrderSprite;

	private Button icingButton;
	private Button strawButton;
	private Button addonButton;
	private Button sideOrderButton;

	/**
	 * A separate instance from the base class's protected actionHandler; the side-order bounce
	 * uses this one.
	 */
	private ActionHandler actionHandler;

	private GridLayer gridLayer;

	private int MAX_SIDEORDERS_LIMIT = 2;
	/**
	 * Kept index-aligned with player.usedAddonsList: addAddon appends to both, and the constructor
	 * clears the player list, so index i in one matches index i in the other.
	 */
	private ArrayList<Sprite> addonSpriteList;

	public DecorationScene() {
		setTouchEnabled(true);
		autoRelease(true);
		actionHandler = new ActionHandler();
		addonSpriteList = new ArrayList<Sprite>();

		// Resets the player's picks for a new decoration pass: the straw defaults to the first
		// entry of strawsList, so that list must not be empty. Side orders and add-ons start
		// empty.
		SharedGameData.getInstance().player.strawUsed = SharedGameData
				.getInstance().strawsList.get(0);
		SharedGameData.getInstance().player.usedSideOrdersList.clear();
		SharedGameData.getInstance().player.usedAddonsList.clear();

		Util.gridModeCurrent = 0;
		setContents();
	}

	@Override
	public void loadInBackground() {
	}

	@Override
	public void loadPostExecute() {
	}

	@Override
	protected boolean onBackButton() {
		Director.getInstance()
				.replaceScene(
						(TransitionScene) LeftPushInTransition.make(0.5f, new PouringScene())
								.autoRelease());
		return super.onBackButton();
	}

	private void setContents() {
		// Must run first: the mug is placed from mugTableSprite's height and the grids use
		// hudLayer, both created here.
		super.setContent();

		hudLayer.updateHudObjectsVisibility(true, true, true, wySize.width / 2,
				wySize.height / 1.25f, "Decorate Your Milkshake");
		addButtonsOnTop();
		// The straw and icing below are positioned from mugSprite and flavorSprite, so the
		// milkshake has to exist before them.
		addPreparedMilkshake();

		strawSprite = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.strawUsed
				.getImageResourceName());
		// Straw sits 40 px right of the flavor fill's centre and 75 px above the mug's centre.
		strawSprite.setPosition(flavorSprite.getPositionX()+40, mugSprite.getPositionY() + 75);
		strawSprite.autoRelease(true);
		addChild(strawSprite);

		// icing default, hidden until one is chosen
		icingSprite = ZwoptexManager.makeSprite("icing_1.png");
		// y is the mug's top edge (centre plus half height), raised by a quarter of the icing
		// height and lowered by 28 px; replaceIcing repeats this because a new frame can change
		// the height.
		icingSprite.setPosition(
				flavorSprite.getPositionX(),
				mugSprite.getPositionY() + mugSprite.getHeight() / 2
						+ (icingSprite.getHeight() / 4) - 28);
		icingSprite.setVisible(false);
		addChild(icingSprite, 14);
		icingSprite.autoRelease(true);
		
		// No icing counts as chosen until the player picks one, matching the hidden sprite.
		SharedGameData.getInstance().player.icingUsed = null; 
	}

	private void addButtonsOnTop() {
		// The same sprite serves as normal and pressed image. The string names the method invoked
		// on this scene, so the on*ButtonClicked names must match these strings.
		icingButton = Button.make(ZwoptexManager
				.makeSprite("button_icing_default.png"), ZwoptexManager
				.makeSprite("button_icing_default.png"), null, null, this,
				"onIcingButtonClicked");
		// First button sits 10 px from the left and 20 px below the top; each later one is offset
		// by its own width / 1.2 plus a gap of 15, 5 and 15 px.
		icingButton.setPosition(icingButton.getWidth() / 2 + 10, wySize.height
				- (icingButton.getHeight() / 2) - 20);
		addChild(icingButton);
		icingButton.autoRelease(true);
		// Fades opacity from 0 to 255 over two seconds.
		icingButton.runAction((Action) FadeTo.make(2, 0, 255).autoRelease());

		strawButton = Button.make(ZwoptexManager
				.makeSprite("button_straw_default.png"), ZwoptexManager
				.makeSprite("button_straw_default.png"), null, null, this,
				"onStrawButtonClicked");
		strawButton.setPosition(
				icingButton.getPositionX() + strawButton.getWidth() / 1.2f + 15,
				icingButton.getPositionY());
		addChild(strawButton);
		strawButton.autoRelease(true);
		strawButton.runAction((Action) FadeTo.make(2, 0, 255).autoRelease());

		addonButton = Button.make(ZwoptexManager
				.makeSprite("button_addon_default.png"), ZwoptexManager
				.makeSprite("button_addon_default.png"), null, null, this,
				"onAddonButtonClicked");
		addonButton
				.setPosition(strawButton.getPositionX()
						+ addonButton.getWidth() / 1.2f + 5, icingButton
						.getPositionY());
		addChild(addonButton);
		addonButton.autoRelease(true);
		addonButton.runAction((Action) FadeTo.make(2, 0, 255).autoRelease());

		sideOrderButton = Button.make(ZwoptexManager
				.makeSprite("button_sideorder_default.png"), ZwoptexManager
				.makeSprite("button_sideorder_default.png"), null, null, this,
				"onSideOrderButtonClicked");
		sideOrderButton.setPosition(
				addonButton.getPositionX() + sideOrderButton.getWidth() / 1.2f
						+ 15, icingButton.getPositionY());
		addChild(sideOrderButton);
		sideOrderButton.autoRelease(true);
		sideOrderButton.runAction((Action) FadeTo.make(2, 0, 255).autoRelease());
	}

	private void addPreparedMilkshake() {
		// mug and flavor fill
		mugSprite = Sprite.make(SharedGameData.getInstance().player.mugUsed.getImageResourceId());
		// Centre y is half the mug height plus table height / 1.4, so the mug's bottom edge rests
		// at table height / 1.4.
		mugSprite.setPosition(wySize.width / 2, mugSprite.getHeight() / 2
				+ mugTableSprite.getHeight() / 1.4f);
		addChild(mugSprite, 13);
		mugSprite.autoRelease(true);

		// A white mug shape tinted with the chosen flavor's color. It is added without a z order,
		// so it is drawn below the mug at 13, shifted left by the mug's left offset and 2 px
		// lower.
		flavorSprite = Sprite.make(R.drawable.mug_white);
		flavorSprite.setColor(SharedGameData.getInstance().player.flavorUsed.getColor());
		flavorSprite.setPosition(wySize.width / 2
				- SharedGameData.getInstance().player.mugUsed.getLeftOffset(), mugSprite.getPositionY() - 2);
		addChild(flavorSprite);
		flavorSprite.autoRelease(true);

		Sprite flavorSpriteTransparent = ZwoptexManager
				.makeSprite("mug_alpha.png");
		// Positioned in the parent's local coordinates, so width/2, height/2 centres the overlay
		// on the flavor fill.
		flavorSpriteTransparent.setPosition(flavorSprite.getWidth() / 2,
				flavorSprite.getHeight() / 2);
		flavorSprite.addChild(flavorSpriteTransparent);
		flavorSpriteTransparent.autoRelease(true);
	}

	// communication with GridLayer
	@Override
	public void onGridItemClick(String itemId) {
		// The grid always closes and the HUD comes back before the pick is handled, whether it is
		// applied or sent to purchase.
		gridLayer.removeGridViewWithAction();
		hudLayer.updateHudObjectsVisibility(true, true, true);
		hudLayer.setEnabled(true);

		// The open grid's mode says which list itemId belongs to. Ids match case-insensitively,
		// and the first match ends the search. Locked items go to purchaseItem, while unlocked
		// ones log an analytics event with the 1-based list position and are then applied.
		switch (Util.gridModeCurrent) {
		case 2:
			for (int i = 0; i < SharedGameData.getInstance().addonsList.size(); i++) {
				if (SharedGameData.getInstance().addonsList.get(i).getId()
						.equalsIgnoreCase(itemId)) {
					if (SharedGameData.getInstance().addonsList.get(i).isLocked()) {
						purchaseItem(SharedGameData.getInstance().addonsList.get(i)
								.getPackageId());
					} else {
						JSONObject apsalarProperties = new JSONObject();
						try {
							apsalarProperties.put("addon >", i + 1);
							Apsalar.event("addon >", apsalarProperties);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						addAddon(i);
					}
					break;
				}
			}
			break;
		case 3:
			for (int i = 0; i < SharedGameData.getInstance().icingsList.size(); i++) {
				if (SharedGameData.getInstance().icingsList.get(i).getId()
						.equalsIgnoreCase(itemId)) {
					if (SharedGameData.getInstance().icingsList.get(i).isLocked()) {
						purchaseItem(SharedGameData.getInstance().icingsList.get(i)
								.getPackageId());
					} else {
								SharedGameData.getInstance().player.icingUsed = SharedGameData
										.getInstance().icingsList.get(i);
						
						JSONObject apsalarProperties = new JSONObject();
						try {
							apsalarProperties.put("icing >", i + 1);
							Apsalar.event("icing >", apsalarProperties);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						replaceIcing(i);
					}
					break;
				}
			}
			break;
		case 4:
			for (int i = 0; i < SharedGameData.getInstance().sideOrdersList.size(); i++) {
				if (SharedGameData.getInstance().sideOrdersList.get(i).getId()
						.equalsIgnoreCase(itemId)) {
					if (SharedGameData.getInstance().sideOrdersList.get(i).isLocked()) {
						purchaseItem(SharedGameData.getInstance()
								.sideOrdersList.get(i).getPackageId());
					} else {
						JSONObject apsalarProperties = new JSONObject();
						try {
							apsalarProperties.put("sideorder >", i + 1);
							Apsalar.event("sideorder >", apsalarProperties);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						addSideOrder(i);
					}
					break;
				}
			}
			break;
		case 5:
			for (int i = 0; i < SharedGameData.getInstance().strawsList.size(); i++) {
				if (SharedGameData.getInstance().strawsList.get(i).getId()
						.equalsIgnoreCase(itemId)) {
					if (SharedGameData.getInstance().strawsList.get(i).isLocked()) {
						purchaseItem(SharedGameData.getInstance().strawsList.get(i)
								.getPackageId());
					} else {

						SharedGameData.getInstance().player.strawUsed = SharedGameData
								.getInstance().strawsList.get(i);
						
						JSONObject apsalarProperties = new JSONObject();
						try {
							apsalarProperties.put("straw >", i + 1);
							Apsalar.event("straw >", apsalarProperties);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						replaceStraw(i);
					}
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Closes the grid without a pick and clears the mode.
	 */
	@Override
	public void onCrossButtonClick() {
		hudLayer.updateHudObjectsVisibility(true, true, true);
		hudLayer.setEnabled(true);
		gridLayer.removeGridViewWithAction();

		Util.gridModeCurrent = 0;
	}

	@Override
	public void onSoftBackButtonClicked() {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		onBackButton();
	}

	@Override
	public void onSoftNextButtonClicked() {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		Director.getInstance()
				.replaceScene(
						(TransitionScene) RightPushInTransition.make(0.5f, new EndGameScene())
								.autoRelease());
	}

	/**
	 * Toggle behaviour shared by all four buttons: any open grid is closed first. A different
	 * button then opens its own grid, while pressing the button whose grid was open (mode 3 here)
	 * just leaves the mode at 0. For example, with the straw grid open (5), pressing icing closes
	 * it and opens mode 3.
	 */
	public void onIcingButtonClicked() {
		if (Util.gridModeCurrent != 0) {
			hudLayer.updateHudObjectsVisibility(true, true, true);
			gridLayer.removeGridViewWithAction();
		}

		if (Util.gridModeCurrent != 3) {
			Util.gridModeCurrent = 0;
			Apsalar.event("deco_screen>icing>Click");
			makeGridView(3);
		} else {
			Util.gridModeCurrent = 0;
		}
	}

	public void onStrawButtonClicked() {
		if (Util.gridModeCurrent != 0) {
			hudLayer.updateHudObjectsVisibility(true, true, true);
			gridLayer.removeGridViewWithAction();
		}

		if (Util.gridModeCurrent != 5) {
			Util.gridModeCurrent = 0;
			Apsalar.event("deco_screen>straw>Click");
			makeGridView(5);
		} else {
			Util.gridModeCurrent = 0;
		}
	}

	public void onSideOrderButtonClicked() {
		if (Util.gridModeCurrent != 0) {
			hudLayer.updateHudObjectsVisibility(true, true, true);
			gridLayer.removeGridViewWithAction();
		}

		if (Util.gridModeCurrent != 4) {
			Util.gridModeCurrent = 0;
			Apsalar.event("deco_screen>side_on>Click");
			makeGridView(4);
		} else {
			Util.gridModeCurrent = 0;
		}
	}

	public void onAddonButtonClicked() {
		if (Util.gridModeCurrent != 0) {
			hudLayer.updateHudObjectsVisibility(true, true, true);
			gridLayer.removeGridViewWithAction();
		}

		if (Util.gridModeCurrent != 2) {
			Util.gridModeCurrent = 0;
			Apsalar.event("deco_screen>add_on>Click");
			makeGridView(2);
		} else {
			Util.gridModeCurrent = 0;
		}
	}

	/**
	 * Hides the HUD while a grid is shown and replaces any previous grid with a fresh one.
	 */
	private void makeGridView(int mode) {
		hudLayer.updateHudObjectsVisibility(false, false, false);

		if (gridLayer != null) {
			gridLayer.removeGridViewWithAction();
		}
		gridLayer = new GridLayer(this);
		gridLayer.setPosition(0, wySize.height - 120);
		addChild(gridLayer, 25);
		gridLayer.autoRelease(true);

		gridLayer.setZOrder(50);
		bringToFront(gridLayer);

		// Only modes 2 to 5 are stored; any other value leaves gridModeCurrent as the caller set
		// it.
		switch (mode) {
		case 2:
			Util.gridModeCurrent = 2;
			break;
		case 3:
			Util.gridModeCurrent = 3;
			break;
		case 4:
			Util.gridModeCurrent = 4;
			break;
		case 5:
			Util.gridModeCurrent = 5;
			break;
		default:
			break;
		}

		gridLayer.populateGrid();
		// Slides the grid from y 700 to y 0 over half a second.
		MoveTo slideIn = (MoveTo) MoveTo.make(0.5f, 0, 700, 0, 0).autoRelease();
		gridLayer.runAction(slideIn);
	}

	// replace straw
	private void replaceStraw(int i) {
		String imageResource = SharedGameData.getInstance().strawsList.get(i)
				.getImageResourceName();
		SharedGameData.getInstance().player.strawUsed = SharedGameData.getInstance().strawsList
				.get(i);
		// Swaps only the displayed frame, so the straw keeps the position it was given at scene
		// setup.
		strawSprite.setDisplayFrame(((Sprite) ZwoptexManager.makeSprite(imageResource)
				.autoRelease()).makeFrame());
		Util.gridModeCurrent = 0;
	}

	// replace icing
	private void replaceIcing(int i) {
		String imageResource = SharedGameData.getInstance().icingsList.get(i)
				.getImageResourceName();
		SharedGameData.getInstance().player.icingUsed = SharedGameData.getInstance().icingsList
				.get(i);
		icingSprite.setDisplayFrame(((Sprite) ZwoptexManager.makeSprite(imageResource)
				.autoRelease()).makeFrame());

		icingSprite.setPosition(
				flavorSprite.getPositionX(),
				mugSprite.getPositionY() + mugSprite.getHeight() / 2
						+ (icingSprite.getHeight() / 4) - 28);

		// The first icing pick reveals the sprite hidden in setContents; later picks only change
		// its frame and position.
		if (icingSprite.isVisible() == false) {
			icingSprite.setVisible(true);
		}

		Util.gridModeCurrent = 0;
	}

	// adding side order; once the limit is reached the last one is replaced
	private void addSideOrder(int i) {
		Util.gridModeCurrent = 0;

		SideOrder sideOrderItem = new SideOrder(SharedGameData.getInstance().sideOrdersList
				.get(i).getId(),
				SharedGameData.getInstance().sideOrdersList.get(i).getName(),
				SharedGameData.getInstance().sideOrdersList.get(i).getImageName(),
				SharedGameData.getInstance().sideOrdersList.get(i).isLocked(),
				SharedGameData.getInstance().sideOrdersList.get(i).getPackagePrice(),
				SharedGameData.getInstance().sideOrdersList.get(i).getScaleValue(),
				SharedGameData.getInstance().sideOrdersList.get(i).getPackageId());

		// x comes from Util's random range with width - 50 and 50 as bounds; y puts it at the same
		// table level as the mug's base.
		sideOrderItem.setPositionX(Util.getRandomFloatWithRange(wySize.width - 50, 50));
		sideOrderItem.setPositionY(mugTableSprite.getHeight() / 1.4f);

		// Below the limit of 2, a new sprite is anchored at its bottom, starts at mid-screen
		// height and bounces down onto the table over one second. Its z order is list size + 12,
		// giving 13 for the first and 14 for the second.
		if (SharedGameData.getInstance().player.usedSideOrdersList.size() < MAX_SIDEORDERS_LIMIT) {
			SharedGameData.getInstance().player.usedSideOrdersList.add(sideOrderItem);
			sideOrderSprite = ZwoptexManager.makeSprite(sideOrderItem.getImageResourceName());
			sideOrderSprite.setAnchorY(0);
			sideOrderSprite.setPosition(sideOrderItem.getPositionX(),
					wySize.height / 2);
			addChild(sideOrderSprite,
					SharedGameData.getInstance().player.usedSideOrdersList.size() + 12);
			sideOrderSprite.autoRelease(true);
			sideOrderSprite.runAction(actionHandler.getMoveBounceInAction(1,
					sideOrderSprite.getPositionX(),
					sideOrderSprite.getPositionY(),
					sideOrderItem.getPositionX(),
					sideOrderItem.getPositionY(), 1));
		} else {
			// At the limit, the last entry is replaced in place: the new item inherits its x, and
			// the newest sprite's frame is swapped. So a third pick replaces the second side order
			// and no sprite is added.
			sideOrderItem.setPositionX(SharedGameData.getInstance().player.usedSideOrdersList
					.get(SharedGameData.getInstance().player.usedSideOrdersList.size() - 1).getPositionX());
			SharedGameData.getInstance().player.usedSideOrdersList
					.remove(SharedGameData.getInstance().player.usedSideOrdersList.size() - 1);
			SharedGameData.getInstance().player.usedSideOrdersList.add(sideOrderItem);
			sideOrderSprite.setDisplayFrame(((Sprite) ZwoptexManager.makeSprite(sideOrderItem.getImageResourceName())
					.autoRelease()).makeFrame());
		}
	}

	// adding addon
	private void addAddon(int i) {
		Util.gridModeCurrent = 0;

		Addon addonItem = new Addon(SharedGameData.getInstance().addonsList.get(i).getId(),
				SharedGameData.getInstance().addonsList.get(i).getName(),
				SharedGameData.getInstance().addonsList.get(i).getImageName(),
				SharedGameData.getInstance().addonsList.get(i).isLocked(),
				SharedGameData.getInstance().addonsList.get(i).getPackagePrice(),
				SharedGameData.getInstance().addonsList.get(i).getScaleValue(),
				SharedGameData.getInstance().addonsList.get(i).getPackageId());

		// New add-ons start at screen centre; wyTouchesMoved updates both the sprite and this
		// stored position when dragged.
		addonItem.setPositionX(wySize.width / 2);
		addonItem.setPositionY(wySize.height / 2);
		SharedGameData.getInstance().player.usedAddonsList.add(addonItem);

		Sprite addonSprite = ZwoptexManager.makeSprite(addonItem
				.getImageResourceName());
		addonSprite.setPosition(addonItem.getPositionX(),
				addonItem.getPositionY());
		addonSpriteList.add(addonSprite);
		// One above the icing's z order of 14, so add-ons draw over the icing.
		addChild(addonSprite, icingSprite
				.getZOrder() + 1);
		addonSprite.autoRelease(true);
	}

	// purchase item
	private void purchaseItem(String itemId) {
		Util.gridModeCurrent = 0;

		Intent intent = new Intent(Director.getInstance().getContext(),
				IABActivity.class);
		intent.putExtra("item_id", itemId);
		((MainActivity) Director.getInstance().getContext())
				.startActivity(intent);
	}

	// drags the touched addon and stores its new position
	@Override
	public boolean wyTouchesMoved(final MotionEvent event) {

		WYPoint locationPoints = Director.getInstance().convertToGL(
				event.getX(), event.getY());

		// Picks the first add-on in list order whose world bounding box contains the touch; if
		// add-ons overlap, the one added earliest wins. The matching index also addresses
		// player.usedAddonsList, relying on the two lists being aligned.
		boolean isTouched = false;
		int selectedIndex = 0;
		if (addonSpriteList.size() > 0) {
			for (int i = 0; i < addonSpriteList.size(); i++) {
				if (addonSpriteList.get(i).getBoundingBoxRelativeToWorld()
						.containsPoint(locationPoints)) {
					isTouched = true;
					selectedIndex = i;
					break;
				}
			}
		}
		if (isTouched) {
			addonSpriteList.get(selectedIndex).setPosition(locationPoints);
			SharedGameData.getInstance().player.usedAddonsList.get(selectedIndex)
					.setPositionX(locationPoints.x);
			SharedGameData.getInstance().player.usedAddonsList.get(selectedIndex)
					.setPositionY(locationPoints.y);
		}
		// Returns true whether or not an add-on was hit.
		return true;
	}
}
