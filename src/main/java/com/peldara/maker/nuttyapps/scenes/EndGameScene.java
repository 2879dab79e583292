/*
 * Builds the final screen of the milkshake game from the player's choices in SharedGameData: a
 * table, the mug, a tinted flavor fill, a straw, optional icing, side orders and add-ons, plus
 * share, save, eat, drink, feedback and menu buttons. The constructor calls setContents, and its
 * order matters because later sprites are placed from earlier ones. About a second after setup, a
 * scale action on the share button ends in a screenshot saved to external storage and then slides
 * the hidden buttons into view; sharing later decodes that same file. The eat and drink buttons
 * set a mode flag, and a touch on the matching target then schedules a 0.1-second timer that
 * shrinks a clip rectangle while the finger is held.
 */
package com.peldara.maker.nuttyapps.scenes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.MotionEvent;

import com.apsalar.sdk.Apsalar;
import com.peldara.maker.nuttyapps.MainActivity;
import com.peldara.maker.nuttyapps.R;
import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.talvavia.facebook.FacebookConnector;
import com.talvavia.support.handlers.ActionHandler;
import com.talvavia.support.scenes.BaseScene;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

import java.io.File;
import java.util.ArrayList;

public class EndGameScene extends BaseScene{

	/**
	 * Hidden until the eat or drink button is pressed; its text then tells which tap target is
	 * active.
	 */
	private Label helpMessageLabel;
	private Sprite strawSprite;
	/**
	 * Percentage of the flavor sprite's height still shown; counts down from MAX_CLIP_DEVISOR by
	 * one per drinking tick.
	 */
	private int clipDrinkingOffset;
	
	private Sprite icingSprite;
	
	private Button fbButton;
	private Button eatButton;
	private Button drinkButton;
	private Button mainMenuButton;
	
	private Sprite flavorSprite;
	private Sprite mugSprite;
	private Button saveToGalleryButton;
	
	/**
	 * Mode flags: the eat and drink buttons each set one true and the other false, and
	 * wyTouchesBegan only reacts to taps on the matching target.
	 */
	private boolean isDrinking;
	private boolean isEating;

	/**
	 * Splits a sprite's width or height into 100 steps for the clip rectangles, so an offset of 50
	 * shows half the sprite.
	 */
	private final int MAX_CLIP_DEVISOR = 100;
	private Timer eatingTimer;
	private Timer drinkingTimer;
	private TargetSelector eatingSelector;
	private TargetSelector drinkingSelector;
	/**
	 * Holds only the side-order sprites, which a tap removes whole; add-on sprites are never added
	 * here, so they cannot be eaten.
	 */
	private ArrayList<Sprite> eatableSpriteList;
	/**
	 * Percentage of the icing width still shown; it drops by two per eating tick, so it runs out
	 * in about half as many ticks as drinking.
	 */
	private int clipEatingOffset;
	protected Sprite mugTableSprite;
	protected ActionHandler actionHandler;
	/**
	 * Filled by makeBitmap on the background thread and read in onPostExecute for the share post;
	 * it keeps its last value when storage is not mounted.
	 */
	private Bitmap bitmap;
	
	/**
	 * Both offsets start at MAX_CLIP_DEVISOR, so the clip rectangles begin at full
	 * size. The selectors name tick methods by signature string, so renaming onEatingTick or
	 * onDrinkingTick breaks the timers without any compile error.
	 */
	public EndGameScene(){
		clipDrinkingOffset = MAX_CLIP_DEVISOR;
		clipEatingOffset = MAX_CLIP_DEVISOR;
		eatingTimer = null;
		drinkingTimer = null;
		
		eatableSpriteList = new ArrayList<Sprite>();
		
		eatingSelector = new TargetSelector(this , "onEatingTick(float)" , new Object[] {0f});
		drinkingSelector = new TargetSelector(this , "onDrinkingTick(float)" , new Object[] {0f});
		
        this.autoRelease(true);
        this.setTouchEnabled(true);
        
        actionHandler = new ActionHandler();
		
		setContents();
		isDrinking = false;
		isEating = false;

	}
	@Override
	public void loadInBackground() {
	}
	@Override
	public void loadPostExecute() {
	}
	
	@Override
	protected boolean onBackButton() {
		Director.getInstance().replaceScene((TransitionScene)LeftPushInTransition.make(0.5f, new DecorationScene()).autoRelease());
		return super.onBackButton();
	}
	
	/**
	 * The timers are built once and reused: wyTouchesBegan schedules them, and wyTouchesEnded or
	 * the tick methods unschedule them, so the same Timer objects must stay in these fields.
	 */
	private void setContents() {
		
		if(eatingTimer == null){
			eatingTimer = new Timer(eatingSelector, 0.1f);
		}
		if(drinkingTimer == null){
			drinkingTimer = new Timer(drinkingSelector, 0.1f);
		}
		
		setBackground();
		addHelpingText();
		// The table must exist before addPreparedMilkshake, which places the mug from the table's
		// height.
		addTable();
		// Buttons are created before the actions below run on them; most start off screen or
		// hidden, so the automatic screenshot shows the milkshake without them.
		addDrinkButton();
		addFacebookButton();
		addSaveToGalleryButton();
		addEatButton();
		addFeedbackButton();
		addMainMenuButton();
		addPreparedMilkshake();
		addSideOrders();
		addAddons();
		
		// The straw and the icing are placed relative to flavorSprite and mugSprite, so they must
		// come after addPreparedMilkshake.
		strawSprite = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.strawUsed.getImageResourceName());
		strawSprite.setPosition(flavorSprite.getPositionX() + 40 , mugSprite.getPositionY() + 75);
		strawSprite.autoRelease(true);
		this.addChild(strawSprite);
		
		addIcing();
		
		// The one-second scale works as a delay: autoScreenShot fires only after it finishes,
		// capturing the scene before runButtonsActions brings the buttons in.
		IntervalAction buttonScaleBy = (IntervalAction)ScaleBy.make(1.0f, 1.05f).autoRelease();
		CallFunc takeSnapFunc = (CallFunc)CallFunc.make(this,"autoScreenShot").autoRelease();
		Sequence snapSeq = (Sequence)Sequence.make(buttonScaleBy, takeSnapFunc).autoRelease(); 
		fbButton.runAction(snapSeq);
		
		Sequence seq=Sequence.make(DelayTime.make(1),
				CallFunc.make(this,"showHouseAds")); 
				
		this.runAction(seq); 
	}
	
	/**
	 * Called by name from the CallFunc in setContents, so renaming it breaks that call without a
	 * compile error.
	 */
	public void showHouseAds() {
		((MainActivity)Director.getInstance().getContext()).adsHandler.showChartBoostInterstitial("cb_end_loop");
		((MainActivity)Director.getInstance().getContext()).adsHandler.showOverlayNuttyAd();
	}
	private void setBackground() {
		Sprite backgroundSprite = Sprite.make(R.drawable.making_background);
		backgroundSprite.setPosition(wySize.width/2, wySize.height/2);
		backgroundSprite.setContentSize(wySize.width, wySize.height);
		backgroundSprite.setAutoFit(true);
		this.addChild(backgroundSprite);
		backgroundSprite.autoRelease(true);
	}
	private void addHelpingText() {
		helpMessageLabel = Label.make("Help Message", 40, "cookies.ttf", false, wySize.width-50);
		helpMessageLabel.setColor(new WYColor3B(255,0,0));
		helpMessageLabel.setAlignment(1);
		helpMessageLabel.setPosition(wySize.width/2, wySize.height/1.2f);
		this.addChild(helpMessageLabel);
		helpMessageLabel.autoRelease(true);
		helpMessageLabel.setVisible(false);
	}
	
	private void addTable(){
		mugTableSprite = ZwoptexManager.makeSprite("mug_table.png");
		// Starts with its centre half a height below the screen, fully hidden; the move then
		// raises it over one second until its bottom edge meets the screen bottom.
		mugTableSprite.setPosition(wySize.width/2, -mugTableSprite.getHeight()/2 );
		this.addChild(mugTableSprite);
		mugTableSprite.autoRelease(true);
		mugTableSprite.runAction(actionHandler.getMoveAction(1.0f, mugTableSprite.getPositionX(), mugTableSprite.getPositionY(), mugTableSprite.getPositionX(), mugTableSprite.getHeight()/2 ));
	}
	private void addPreparedMilkshake() {
		mugSprite = Sprite.make(SharedGameData.getInstance().player.mugUsed.getImageResourceId());
		// Uses the table's height, not its animated position, so the mug is already at its final
		// spot while the table is still rising.
		mugSprite.setPosition(wySize.width/2, mugSprite.getHeight()/2+mugTableSprite.getHeight()/1.4f);
		// Z order 13 keeps the mug above the flavor sprite, which is added without one; the icing
		// at 14 and the side orders from 13 upward layer over the mug.
		this.addChild(mugSprite , 13);
		mugSprite.autoRelease(true);
		
		// A white mug shape tinted with the chosen flavor color serves as the liquid;
		// onDrinkingTick clips its height to show it being drunk.
		flavorSprite = Sprite.make(R.drawable.mug_white);
		flavorSprite.setColor(SharedGameData.getInstance().player.flavorUsed.getColor());
		flavorSprite.setPosition(wySize.width/2 - SharedGameData.getInstance().player.mugUsed.getLeftOffset(), mugSprite.getPositionY()-2);
		this.addChild(flavorSprite);
		flavorSprite.autoRelease(true);
		
		Sprite flavorSpriteTransparent = ZwoptexManager.makeSprite("mug_alpha.png");
		flavorSpriteTransparent.setPosition(flavorSprite.getWidth()/2, flavorSprite.getHeight()/2);
		flavorSprite.addChild(flavorSpriteTransparent);
		flavorSpriteTransparent.autoRelease(true);
	}
	
	private void addSideOrders() {
		for(int i = 0 ; i < SharedGameData.getInstance().player.usedSideOrdersList.size() ; i++){
			Sprite sideOrderSprite = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedSideOrdersList.get(i).getImageResourceName());
			// Anchoring at the bottom edge makes the stored Y the spot where the item rests, not
			// its centre.
			sideOrderSprite.setAnchorY(0);
			sideOrderSprite.setPosition(SharedGameData.getInstance().player.usedSideOrdersList.get(i).getPositionX(),SharedGameData.getInstance().player.usedSideOrdersList.get(i).getPositionY());
			eatableSpriteList.add(sideOrderSprite);
			// Each later side order gets a higher z than the one before, so later items draw on
			// top.
			this.addChild(sideOrderSprite , (13 + i));	
			sideOrderSprite.autoRelease(true);
		}
		
	}
	private void addAddons(){
		for(int i = 0 ; i < SharedGameData.getInstance().player.usedAddonsList.size() ; i++){
			Sprite addonSprite = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedAddonsList.get(i).getImageResourceName());
			addonSprite.setPosition(SharedGameData.getInstance().player.usedAddonsList.get(i).getPositionX(),SharedGameData.getInstance().player.usedAddonsList.get(i).getPositionY());
			this.addChild(addonSprite,(15 + i));	
			addonSprite.autoRelease(true);
		}
	}
	private void addIcing() {
		// Icing is optional; when it is absent icingSprite stays null, which is why wyTouchesBegan
		// checks icingUsed before using it.
		if(SharedGameData.getInstance().player.icingUsed != null){
			icingSprite = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.icingUsed.getImageResourceName());
			icingSprite.setPosition(flavorSprite.getPositionX(), mugSprite.getPositionY() + mugSprite.getHeight()/2 + icingSprite.getHeight()/4 - 25);
			this.addChild(icingSprite , 14);
			icingSprite.autoRelease(true);
		}
	}
	private void addFacebookButton(){
		fbButton = Button.make(ZwoptexManager.makeSprite("button_fb_share_default.png"), ZwoptexManager.makeSprite("button_fb_share_default.png"), null, null, this, "onFacebookButtonClicked");
		// Starts 200 pixels past the right edge; runButtonsActions slides it in.
		fbButton.setPosition(wySize.width + 200, 100 + fbButton.getHeight()/2);
		this.addChild(fbButton);
		fbButton.autoRelease(true);
	}
	private void addEatButton(){
		eatButton = Button.make(ZwoptexManager.makeSprite("button_eat_default.png"), ZwoptexManager.makeSprite("button_eat_default.png"), null, null, this, "onEatButtonClicked");
		// Starts at x -100, off the left edge, and stays hidden until runButtonsActions.
		eatButton.setPosition(-100, wySize.height - eatButton.getHeight()/2 - 10);
		eatButton.setEnabled(true);
		eatButton.setVisible(false);
		this.addChild(eatButton);
		eatButton.autoRelease(true);
	}
	private void addDrinkButton(){
		drinkButton = Button.make(ZwoptexManager.makeSprite("button_drink_default.png"), ZwoptexManager.makeSprite("button_drink_default.png"), null, null, this, "onDrinkButtonClicked");
		// Starts 250 pixels above the top edge and drops in later.
		drinkButton.setPosition(wySize.width/2 - 5 , wySize.height + 250);
		drinkButton.setEnabled(true);
		this.addChild(drinkButton);
		drinkButton.autoRelease(true);
	}	
	
	private void addFeedbackButton(){
		Button feedbackButton = Button.make(R.drawable.button_feedback_default, R.drawable.button_feedback_default, this, "onFeedbackButtonClicked");
		feedbackButton.setPosition(wySize.width - feedbackButton.getWidth()/2 - 10 , wySize.height - feedbackButton.getHeight() - 100);
		this.addChild(feedbackButton);
		feedbackButton.autoRelease(true);
		feedbackButton.runAction(new ActionHandler().getRepeatingRotateAction(0.5f, 15));
	}
	
	private void addMainMenuButton(){
		mainMenuButton = Button.make(ZwoptexManager.makeSprite("button_main_default.png"), ZwoptexManager.makeSprite("button_main_default.png"), null, null, this, "onMainMenuButtonClicked");
		mainMenuButton.setPosition(wySize.width + mainMenuButton.getWidth() + 10 , wySize.height - mainMenuButton.getHeight()/2 - 10);
		this.addChild(mainMenuButton);
		mainMenuButton.autoRelease(true);
	}
	
	private void addSaveToGalleryButton() {
		saveToGalleryButton = Button.make(ZwoptexManager.makeSprite("button_save_in_gallery_default.png"), ZwoptexManager.makeSprite("button_save_in_gallery_default.png"), null, null, this, "onSaveGalleryButtonClicked");
		saveToGalleryButton.setPosition(saveToGalleryButton.getWidth()/1.5f , 100 + saveToGalleryButton.getHeight()/2);
		this.addChild(saveToGalleryButton);
		saveToGalleryButton.autoRelease(true);
		// Only hidden, not moved off screen; runButtonsActions just makes it visible.
		saveToGalleryButton.setVisible(false);
	}
	
	/**
	 * Each move starts from the button's current position and keeps one axis fixed. The drink
	 * button's final y uses eatButton's height so both top-row buttons line up: an 80-pixel-high
	 * eat button puts both centres 50 pixels below the top.
	 */
	public void runButtonsActions() {
		MoveTo eatButtonMove = MoveTo.make(0.5f, eatButton.getPositionX() , eatButton.getPositionY() , eatButton.getWidth()/2 + 10 , eatButton.getPositionY());
		MoveTo fbButtonMove = MoveTo.make(0.5f, fbButton.getPositionX() , fbButton.getPositionY() , wySize.width - fbButton.getWidth()/2 - 10 , fbButton.getPositionY());
		MoveTo drinkButtonMove = MoveTo.make(0.5f, drinkButton.getPositionX() , drinkButton.getPositionY() , drinkButton.getPositionX() , wySize.height - eatButton.getHeight()/2 - 10);
		MoveTo mainmenuButtonMove = MoveTo.make(0.5f, mainMenuButton.getPositionX() , mainMenuButton.getPositionY() , wySize.width - mainMenuButton.getWidth()/2 - 10 , mainMenuButton.getPositionY());
		
		eatButton.setVisible(true);
		saveToGalleryButton.setVisible(true);
		eatButton.runAction(eatButtonMove);
		fbButton.runAction(fbButtonMove);
		drinkButton.runAction(drinkButtonMove);
		mainMenuButton.runAction(mainmenuButtonMove);
	}
	
	public void onDrinkingTick(float delta){
		SharedGameData.getInstance().soundsHandler.playSipSound();
		// With a 200-pixel-high flavor sprite, offset 99 clips it to 198 pixels; at one step per
		// 0.1 s the fill empties after about 100 ticks, roughly ten seconds of holding.
		clipDrinkingOffset -= 1;
		flavorSprite.setClipRect(WYRect.make(0, 0, flavorSprite.getWidth(), flavorSprite.getHeight()/MAX_CLIP_DEVISOR*clipDrinkingOffset), true);
		// Stops the timer once the offset goes below zero; wyTouchesBegan also won't reschedule at
		// zero or below, so an empty mug stays empty.
		if(clipDrinkingOffset < 0){
			Scheduler.getInstance().unschedule(drinkingTimer);
		}
	}
	public void onEatingTick(float delta){
		SharedGameData.getInstance().soundsHandler.playEatMunchSound();
		clipEatingOffset -= 2;
		// Clips the width instead of the height from a zero origin, so the icing shrinks from the
		// right; at two steps per tick the offset goes below zero after 51 ticks, about five
		// seconds.
		icingSprite.setClipRect(WYRect.make(0, 0, icingSprite.getWidth()/MAX_CLIP_DEVISOR*clipEatingOffset, icingSprite.getHeight() ), true);
		if(clipEatingOffset < 0){
			Scheduler.getInstance().unschedule(eatingTimer);
		}
	}
	public void onFacebookButtonClicked() {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		((MainActivity)Director.getInstance().getContext()).runOnUiThread(new Runnable()
        {
		 public void run()
		    {
			 new AsyncTask<Void, Void, Void>(){
				 @Override
				 protected void onPreExecute() {
				 }
					@Override
					protected Void doInBackground(Void... params) {
						// Fills the bitmap field from the screenshot file; the return value is not
						// used.
						makeBitmap();
						return null;
					}
					@Override
					protected void onPostExecute(Void result) {
						FacebookConnector connector=new FacebookConnector(Director.getInstance().getContext().getResources().getString(R.string.facebook_app_id), (MainActivity)Director.getInstance().getContext(), Director.getInstance().getContext());
						connector.updateTimelineWithPic(" made a colorful milkshake in Milkshake Maker Game. Click here to see it.", bitmap);
					}
				}.execute();
		 }
	   });
		Apsalar.event("EndGame>FB_share>Click"); // to track button click of FB POST
	}
	public void onSaveGalleryButtonClicked() {
		// Writes over the same file that autoScreenShot saved, so a later share uses this newer
		// capture.
		takeScreenShot();
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
	}
	
	public void onEatButtonClicked() {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		// Only switches the mode; nothing is eaten until a tap lands on a side order or the icing.
		helpMessageLabel.setVisible(true);
		helpMessageLabel.setText("Tap to eat");
		isEating = true;
		isDrinking = false;
	}
	
	public void onDrinkButtonClicked() {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		helpMessageLabel.setVisible(true);
		helpMessageLabel.setText("Tap straw to drink");
		// Clears eating mode, so one touch cannot start both timers.
		isEating = false;
		isDrinking = true;	
	}
	
	public void onFeedbackButtonClicked(){
		((MainActivity)Director.getInstance().getContext()).adsHandler.showNuttyFeedbackDialog();
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
	}
	public void onMainMenuButtonClicked(){
		Apsalar.event("EndGame>MainMenu>Click"); // to track button click
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		// Pops back to the scene below on the stack, unlike onBackButton, which replaces this
		// scene with a new DecorationScene.
		Director.getInstance().popSceneWithTransition((TransitionScene)LeftPushInTransition.make(0.5f, null).autoRelease());
	}
	public void autoScreenShot(){
		takeScreenShot();
		runButtonsActions();
	}
	/**
	 * Deletes the old file first so the exists check below does not report a stale capture;
	 * returns false when external storage is not mounted or no file appears.
	 */
	private boolean takeScreenShot() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
	     {
			File deleteFileExist = new File(Environment.getExternalStorageDirectory().getPath() + "/MilkshakeMaker/milkshake.png");
	    	deleteFileExist.delete();
	    	
			Director.getInstance().makeScreenshot(Environment.getExternalStorageDirectory().getPath() + "/MilkshakeMaker/milkshake.png");
			File fileExist = new File(Environment.getExternalStorageDirectory().getPath() + "/MilkshakeMaker/milkshake.png");
	    	if(fileExist.exists()){
		    	return true;
	    	}
	     }	
		return false;
	}
	/**
	 * Decodes the saved screenshot and falls back to the launcher icon when decoding gives null,
	 * such as for a missing file; when storage is not mounted it returns null and leaves the field
	 * unchanged.
	 */
	private Bitmap makeBitmap() {
		Bitmap bitmap = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
	     {
	    	 File fileExist = new File(Environment.getExternalStorageDirectory().getPath() + "/MilkshakeMaker/milkshake.png");
	    	 this.bitmap = BitmapFactory.decodeFile(fileExist.getAbsolutePath());
	    	if(this.bitmap == null)
	    	{
	    		this.bitmap = 	BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), R.drawable.ic_launcher);
			}
	    	bitmap = this.bitmap;
	     }
		return bitmap;
	}
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Touch coordinates are converted to the engine's GL coordinates before any hit test
		// against node bounding boxes.
		WYPoint locPoint = Director.getInstance().convertToGL(event.getX(), event.getY());
		if(isDrinking){
			if(strawSprite.getBoundingBoxRelativeToWorld().containsPoint(locPoint)){
				if(clipDrinkingOffset > 0){
					// The timer then ticks every 0.1 s until the touch ends or the fill runs out.
					Scheduler.getInstance().schedule(drinkingTimer);
				}
			}	
		}
		
		// Eating needs icing, since icingSprite exists only then; without icing, side orders can't
		// be eaten either.
		if(isEating && SharedGameData.getInstance().player.icingUsed != null){
			for(int i = 0 ; i < eatableSpriteList.size() ; i++){
				// Removes at most one side order per tap; the break also stops the loop after the
				// removal shifts the indexes.
				if(eatableSpriteList.get(i).getBoundingBoxRelativeToWorld().containsPoint(locPoint)){
					SharedGameData.getInstance().soundsHandler.playEatMunchSound();
					this.removeChild(eatableSpriteList.get(i), true);
					eatableSpriteList.remove(i);
					break;
				}
			}
			// If the boxes overlap, one tap can both remove a side order and start eating the
			// icing.
			if(icingSprite.getBoundingBoxRelativeToWorld().containsPoint(locPoint)){
				if(clipEatingOffset > 0){
					Scheduler.getInstance().schedule(eatingTimer);
				}
			}
		}
		return true;
	}
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		// Lifting the finger stops both timers, so drinking and eating only advance while a touch
		// is held.
		Scheduler.getInstance().unschedule(drinkingTimer);
		Scheduler.getInstance().unschedule(eatingTimer);
		return true;
	}
	

}
