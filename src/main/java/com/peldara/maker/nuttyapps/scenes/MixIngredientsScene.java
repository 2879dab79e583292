/*
 * Builds the milkshake mixing step and runs the mix once. setContents lays out the background,
 * shelves and machine base with its push button, then the ingredient jug, then a lid that bounces
 * down onto the jug; the jug layers depend on the base position and the lid depends on the jug
 * position. Pressing the button disables the button and HUD, fades the ingredient layers, plays
 * two stacked five-frame loops and vibrates for the same ten seconds. When the loop sequence ends,
 * onMixingActionEnd re-enables the HUD and clears the ingredient layers. The flavor image and tint
 * come from the player's flavorUsed in SharedGameData, so it must be set before this scene is
 * built.
 */
package com.peldara.maker.nuttyapps.scenes;

import android.content.Context;
import android.os.Vibrator;

import com.peldara.maker.nuttyapps.MainActivity;
import com.peldara.maker.nuttyapps.R;
import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.talvavia.support.handlers.ActionHandler;
import com.talvavia.support.interfaces.HudLayerInterface;
import com.talvavia.support.layers.HudLayer;
import com.talvavia.support.scenes.BaseScene;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.ZwoptexManager;

public class MixIngredientsScene extends BaseScene implements HudLayerInterface
{
	
	//Private Members
	private Sprite	ingJugSprite, ingMachineBaseSprite;
	/**
	 * Ingredient layers drawn inside the jug; they are faded out on the button press and removed
	 * in onMixingActionEnd.
	 */
	private Sprite	milkJugSprite, iceJugSprite, icecreamJugSprite, flavorJugSprite, sugarJugSprite;
	
	/**
	 * Child of ingMachineBaseSprite, so its position is local to the base; once pressed it is
	 * never re-enabled, so the mix runs once per scene instance.
	 */
	private Button	ingMachinePushButton;
	private HudLayer hudLayer;
	
	/**
	 * Supplies the bounce action that drops the lid.
	 */
	private ActionHandler actionHandler;
	private Vibrator vibrator;
	
	
	public MixIngredientsScene()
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
		// The HUD is disabled from the button press until onMixingActionEnd, so the back
		// transition is skipped while mixing runs; super.onBackButton is still called in both
		// cases.
		if(hudLayer.isEnabled())
			Director.getInstance().replaceScene((TransitionScene)LeftPushInTransition.make(0.5f, new AddIngredientsScene()).autoRelease());
			
		return super.onBackButton();
	}
	

	private void setContents()
	{
		actionHandler = new ActionHandler();		
		vibrator = (Vibrator) Director.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
		
		Sprite backgroundSprite = Sprite.make(R.drawable.making_background);
		backgroundSprite.setPosition(wySize.width/2, wySize.height/2);
		backgroundSprite.setContentSize(wySize.width, wySize.height);
		backgroundSprite.setAutoFit(true);
		addChild(backgroundSprite);
		backgroundSprite.autoRelease(true);
		
		hudLayer=new HudLayer(this);
		// Back and next buttons, title font, red text, size 35 and a width of the screen minus 30
		// for the HUD text.
		hudLayer.setContents("button_back_default.png", "button_back_default.png", "button_next_default.png", "button_next_default.png", "cookies.ttf", new WYColor3B(255, 0, 0), 35, wySize.width-30);
		// The second flag is false here and true in onMixingActionEnd, the only step in this file
		// that changes it after setup.
		hudLayer.updateHudObjectsVisibility(true, false, true, 	wySize.width/2, wySize.height - 60,"Make Milkshake");		
		hudLayer.setButtonsPositionY(100, 100);		
		addChild(hudLayer);
		hudLayer.autoRelease(true);
		// Z order 25 keeps the HUD above the jug (20) and the lid (21).
		hudLayer.setZOrder(25);
		bringToFront(hudLayer);
		
		Sprite shelfCupboardSprite =  ZwoptexManager.makeSprite("shelf_cupboard.png");
		// Anchored to the top-left corner: half its width in from the left, half its height down
		// from the top.
		shelfCupboardSprite.setPosition (shelfCupboardSprite.getWidth()/2, wySize.height - shelfCupboardSprite.getHeight()/2);
		addChild(shelfCupboardSprite);		
		shelfCupboardSprite.autoRelease(true);
		
		Sprite shelfSprite =  ZwoptexManager.makeSprite("base_shelf.png");
		shelfSprite.setPosition (wySize.width/2, shelfSprite.getHeight()/2);
		addChild(shelfSprite);		
		shelfSprite.autoRelease(true);
		
		Sprite mixingShelfSprite =  ZwoptexManager.makeSprite("mixing_ing_shelf.png");
		// Placed near the top-right corner, inset slightly more than half its size, since the
		// divisors 1.9 and 1.8 are below 2.
		mixingShelfSprite.setPosition (wySize.width - mixingShelfSprite.getWidth()/1.9f, wySize.height - mixingShelfSprite.getHeight()/1.8f);
		addChild(mixingShelfSprite);	
		mixingShelfSprite.autoRelease(true);
		
		
		ingMachineBaseSprite = ZwoptexManager.makeSprite("mixing_machine_base.png");
		// Stands the base on the shelf: its center is raised by its height divided by 1.7 above
		// the shelf's center.
		ingMachineBaseSprite.setPosition(wySize.width/2, shelfSprite.getPositionY() + ingMachineBaseSprite.getHeight()/1.7f	 );
		addChild(ingMachineBaseSprite);		
		ingMachineBaseSprite.autoRelease(true);
				
		ingMachinePushButton = Button.make(ZwoptexManager.makeSprite("button_mixing_machine_default.png"),
				ZwoptexManager.makeSprite("button_mixing_machine_pressed.png"), 
				null, null,
				this,"onIngMachinePushButtonPressed");
		// Half the base's width and height, which centers the button on the base because the
		// coordinates are local to the base.
		ingMachinePushButton.setPosition(ingMachineBaseSprite.getWidth()/2, ingMachineBaseSprite.getHeight()/2);
		ingMachineBaseSprite.addChild(ingMachinePushButton);
		ingMachinePushButton.autoRelease(true);
		
		// Order matters: the jug reads the base position, and addMachineLid reads ingJugSprite,
		// which is null until addIngredientsJug has run.
		addIngredientsJug();
		addMachineLid();
		
		showInterstitialAds();
	}

	
	private void addIngredientsJug()
	{
		ingJugSprite =  ZwoptexManager.makeSprite("ing_jug.png");
		// The jug's bottom edge meets the base's top edge (base center plus half the base height
		// plus half the jug height), shifted 33 px right of center.
		ingJugSprite.setPosition(wySize.width/2 + 33, ingJugSprite.getHeight()/2 + ingMachineBaseSprite.getPositionY() + ingMachineBaseSprite.getHeight()/2);
		addChild(ingJugSprite, 20);
		ingJugSprite.autoRelease(true);
		
		
		flavorJugSprite = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.flavorUsed.getImageResourceName());
		// The flavor layer's bottom sits 9 px above the jug's bottom edge and 28 px left of its
		// center; every other layer is positioned from this one.
		flavorJugSprite.setPosition(ingJugSprite.getPositionX() - 28, ingJugSprite.getPositionY() - ingJugSprite.getHeight()/2 + flavorJugSprite.getHeight()/2 + 9);
		// Z orders 2 to 6 stack the ingredient layers in order, all below the jug at 20, so the
		// jug outline draws over them.
		addChild(flavorJugSprite, 2);	
		flavorJugSprite.autoRelease(true);
		
		iceJugSprite = ZwoptexManager.makeSprite("ing_jug_ice_image.png");
		iceJugSprite.setPosition(flavorJugSprite.getPositionX(), flavorJugSprite.getPositionY());
		addChild(iceJugSprite, 3);	
		iceJugSprite.autoRelease(true);
		
		milkJugSprite = ZwoptexManager.makeSprite("ing_jug_milk_image.png");
		milkJugSprite.setPosition(flavorJugSprite.getPositionX(), flavorJugSprite.getPositionY() + 20);
		addChild(milkJugSprite, 4);	
		milkJugSprite.autoRelease(true);
		
		icecreamJugSprite = ZwoptexManager.makeSprite("ing_jug_icecream_image.png");
		icecreamJugSprite.setPosition(flavorJugSprite.getPositionX() + 10 , flavorJugSprite.getPositionY() + 10);
		addChild(icecreamJugSprite, 5);	
		icecreamJugSprite.autoRelease(true);
		
		sugarJugSprite = ZwoptexManager.makeSprite("ing_jug_sugar_image.png");
		sugarJugSprite.setPosition(flavorJugSprite.getPositionX() - 30, flavorJugSprite.getPositionY());
		addChild(sugarJugSprite, 6);	
		sugarJugSprite.autoRelease(true);		
		
		
		
	}

	
	private void addMachineLid()
	{
		Sprite machineCoverSprite = ZwoptexManager.makeSprite("mixing_machine_lid.png");
		// Starts 200 px above the top of the screen so the lid drops in from off-screen.
		machineCoverSprite.setPosition(wySize.width/2 + 2 , wySize.height + 200);
		addChild(machineCoverSprite, 21);	
		machineCoverSprite.autoRelease(true);
		// Bounces from that start point to y equal to the jug's top edge minus 5, so the lid
		// overlaps and rests on the jug.
		machineCoverSprite.runAction(actionHandler.getMoveBounceInAction(1, machineCoverSprite.getPositionX(), machineCoverSprite.getPositionY(),  machineCoverSprite.getPositionX(), ingJugSprite.getPositionY() + ingJugSprite.getHeight()/2 - 5, 1));
		
	}


	private void showInterstitialAds()
	{
		// The flag is cleared before the ads are shown, so rebuilding this scene, for example by
		// coming back from mug selection, shows nothing until the flag is set true again.
		if(((MainActivity)Director.getInstance().getContext()).adsHandler.showMiddleInterstitial)
		{
			((MainActivity)Director.getInstance().getContext()).adsHandler.showMiddleInterstitial = false;			
			((MainActivity)Director.getInstance().getContext()).adsHandler.showChartBoostInterstitial("cb_middle_game");
			((MainActivity)Director.getInstance().getContext()).adsHandler.showOverlayNuttyAd();
		}
			
		
	}


	/**
	 * Invoked by the CallFunc at the end of flavorSprite's sequence, after 20 loops of 5 frames at
	 * 0.1 s, which is about 10 seconds after the press.
	 */
	public void onMixingActionEnd()
	{
		hudLayer.updateHelpMessage("Press Next Arrow");
		hudLayer.updateHudObjectsVisibility(true, true,true);
		hudLayer.setEnabled(true);
		
		// The layers are already invisible from the 2-second fades; removing them with cleanup
		// also stops any actions still attached.
		removeChild(milkJugSprite, true);
		removeChild(iceJugSprite, true);
		removeChild(icecreamJugSprite, true);		
		removeChild(flavorJugSprite, true);
		removeChild(sugarJugSprite, true);
		
		// Drops the pressed-image overlay added on press; the button itself stays disabled.
		ingMachinePushButton.removeAllChildren(true);
		
		
	}
	
	/********************************** Call Backs *********************************************/
	
	@Override
	public void onSoftBackButtonClicked() 
	{
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		// Goes through onBackButton so the same HUD-enabled guard applies to the soft button.
		onBackButton();
	}

	@Override
	public void onSoftNextButtonClicked() 
	{
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		Director.getInstance().replaceScene((TransitionScene)RightPushInTransition.make(0.5f, new MugSelectionScene()).autoRelease());
	}
	
	
	public void onIngMachinePushButtonPressed()
	{
		SharedGameData.getInstance().soundsHandler.playFlavorGrindingSound();
		
		// Disabling both the button and the HUD blocks a second press and any navigation until
		// onMixingActionEnd.
		ingMachinePushButton.setEnabled(false);
		hudLayer.setEnabled(false);
		
		// Overlay that keeps the button showing its pressed image during the mix, since the button
		// reverts when released.
		Sprite imagePush = ZwoptexManager.makeSprite("button_mixing_machine_pressed.png");
		imagePush.setPosition(ingMachinePushButton.getWidth()/2, ingMachinePushButton.getHeight()/2);
		ingMachinePushButton.addChild(imagePush);
		imagePush.autoRelease(true);
		
		hudLayer.updateHelpMessage("Please Wait . . ");
		
		FadeTo fadeTo;
		IntervalAction action;		
		
		// A new FadeTo is made for each sprite so that each layer runs its own action instance for
		// 2 seconds.
		fadeTo = FadeTo.make(2, 255,0);
		action = (IntervalAction) fadeTo.autoRelease();
		milkJugSprite.runAction(action);
		
		fadeTo = FadeTo.make(2, 255,0);
		action =(IntervalAction) fadeTo.autoRelease();
		iceJugSprite.runAction(action);
		
		fadeTo = FadeTo.make(2, 255,0);
		action =(IntervalAction) fadeTo.autoRelease();
		icecreamJugSprite.runAction(action);
		
		fadeTo = FadeTo.make(2, 255,0);
		action = (IntervalAction) fadeTo.autoRelease();
		sugarJugSprite.runAction(action);
		
		fadeTo = FadeTo.make(2, 255,0);
		action =(IntervalAction) fadeTo.autoRelease();
		flavorJugSprite.runAction(action);
		
		
		// Base layer of the mix animation, tinted with the flavor color and placed at z 1 beneath
		// the faded ingredient layers, 32.5 px left of the jug center and 9 px above its bottom.
		Sprite flavorWhiteSprite = ZwoptexManager.makeSprite("ing_mix_animation_white1.png");
		flavorWhiteSprite.setPosition(ingJugSprite.getPositionX() - 32.5f, ingJugSprite.getPositionY() - ingJugSprite.getHeight()/2 + flavorWhiteSprite.getHeight()/2 + 9);
		flavorWhiteSprite.setColor(SharedGameData.getInstance().player.flavorUsed.getColor());
		addChild(flavorWhiteSprite,1);	
		flavorWhiteSprite.autoRelease(true);
		
		Animation whiteMixingAnim;
		Animate mixAnimate;		
		Repeat mixRepeat;
		whiteMixingAnim = (Animation) new Animation(0).autoRelease();		
		
		
		// Five frames at 0.1 s each gives 0.5 s per loop; 20 repeats run for 10 s.
		for(int i=1; i<=5; i++)
		{
			SpriteFrame frame = ZwoptexManager.getSpriteFrame("ing_mix_animation_white" + i + ".png");
			frame.setDuration(0.1f);
			whiteMixingAnim.addFrame(frame); 
		}
		
		 mixAnimate = (Animate) Animate.make(whiteMixingAnim).autoRelease();		
		 mixRepeat =(Repeat) Repeat.make(mixAnimate, 20).autoRelease();
		 flavorWhiteSprite.runAction(mixRepeat);		 
		 		
		 // Untinted frames added as a child, centered in the white sprite's local coordinates so
		 // both loops stay aligned.
		 Sprite flavorSprite = ZwoptexManager.makeSprite("ing_mix_animation1.png");		
		 flavorSprite.setPosition(flavorWhiteSprite.getWidth()/2, flavorWhiteSprite.getHeight()/2);
		 flavorWhiteSprite.addChild(flavorSprite);	
		 flavorSprite.autoRelease(true);
		 
		 Animation mixAnim;
		 mixAnim = (Animation)new Animation(0).autoRelease();
		 
		 for(int i=1; i<=5; i++)
			{
				SpriteFrame frame = ZwoptexManager.getSpriteFrame("ing_mix_animation" + i + ".png");
				frame.setDuration(0.1f);
				mixAnim.addFrame(frame); 
			}
		 
		 mixAnimate = (Animate) Animate.make(mixAnim).autoRelease();		
		 mixRepeat =(Repeat) Repeat.make(mixAnimate, 20).autoRelease();		
		 
		 // Only this second loop carries the callback; because both loops have the same 10 s
		 // length, the end callback fires when both finish.
		 CallFunc callfunc = (CallFunc) CallFunc.make(this, "onMixingActionEnd").autoRelease();
		 IntervalAction sequenceAction = (IntervalAction) Sequence.make(mixRepeat, callfunc).autoRelease();
		 
		 flavorSprite.runAction(sequenceAction);
		 
		 // 10*1000 ms is 10 s, matching the length of the mix animation.
		 vibrator.vibrate(10*1000);
		 
	
	}

}
