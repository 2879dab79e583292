/*
 * Runs the start menu as a loading scene: the three-argument constructor passes loading-screen
 * resources to the base class and disables input. loadInBackground loads textures and saved user
 * state, starts ads, then posts setContents to the UI thread; loadPostExecute re-enables input and
 * starts background music and more ad services. Three animated buttons push the flavor selection
 * scene, open a market search, or start the in-app billing activity. Back shows an exit dialog
 * instead of leaving.
 */
package com.peldara.maker.nuttyapps.scenes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.apsalar.sdk.Apsalar;
import com.peldara.maker.nuttyapps.MainActivity;
import com.peldara.maker.nuttyapps.R;
import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.peldara.maker.nuttyapps.handlers.AdsHandler;
import com.talvavia.support.handlers.ActionHandler;
import com.talvavia.support.inappbilling.IABActivity;
import com.talvavia.support.scenes.BaseMainScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;

public class MainScene extends BaseMainScene {

	private ActionHandler actionHandler;

	/**
	 * Builds no nodes itself; the buttons only appear once loadInBackground runs setContents.
	 */
	public MainScene() {

		autoRelease(true);

		// ////////// Following is for Base loading scene//////////
	}

	public MainScene(int loadingBackgroundResourceId, int animatingImageResourceId, String loadingMessageText) {
		super(loadingBackgroundResourceId, animatingImageResourceId, loadingMessageText);

		// Input stays off while loading, and loadPostExecute turns it back on.
		setEnabled(false);

		autoRelease(true);
	}

	@Override
	public void loadInBackground() {

		// Loading happens before the runnable is posted, so textures and saved state are in place
		// when setContents runs.
		SharedGameData.getInstance().loadTextures();
		SharedGameData.getInstance().loadUserState();

		startAdsServices();

		// The sprites and buttons join the scene on the UI thread, not on this worker thread.
		((Activity) Director.getInstance().getContext()).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				setContents();
			}
		});

	}

	@Override
	public void startAdsServices() {

		AdsHandler adsHandler = ((MainActivity) Director.getInstance().getContext()).adsHandler;

		adsHandler.showAdMobBannerAd();

		adsHandler.startAirPushSmartAds();

	}

	@Override
	public void loadPostExecute() {

		setEnabled(true);

		SharedGameData.getInstance().soundsHandler.playBackgroundFinalSound();

		((MainActivity) Director.getInstance().getContext()).adsHandler.startNuttyAdsServices();

	}

	@Override
	protected boolean onBackButton() {

		// The base result is ignored; returning true marks the back press as handled so the exit
		// dialog decides whether to quit.
		super.onBackButton();

		showExitDialog("cookies.ttf", R.drawable.button_dialog_empty);
		return true;
	}

	/**
	 * Set contents
	 */
	private void setContents() {

		// ////////////BACKGROUND/////////////
		addBackgroundSprite(R.drawable.splash_background);

		// Created here and not in the constructor, so actionHandler stays null until setContents
		// runs and must exist before addButtons.
		actionHandler = new ActionHandler();

		addButtons();
	}

	// ////////////BUTTONS/////////////
	private void addButtons() {

		// Assigned to a field inherited from BaseMainScene; the same image serves both the normal
		// and pressed states.
		playGameButton = Button.make(R.drawable.button_playgame_default, R.drawable.button_playgame_default, this,
				"onPlayGameButtonClicked");
		playGameButton.setPosition(wySize.width / 2, wySize.height / 4 + 10f);
		addChild(playGameButton);

		playGameButton.autoRelease(true);
		playGameButton
				.runAction(actionHandler.getRepeatingJumpAction(0.5f, playGameButton.getPositionX(),
						playGameButton.getPositionY(), 10));

		// ////////////// More Fun button/////////////

		moreFunButton = Button.make(R.drawable.button_morefun_default, R.drawable.button_morefun_default, this,
				"onMoreFunButtonClicked");
		// Left edge plus half the width plus 20, and 40 below the play button's base height of
		// wySize.height/4.
		moreFunButton.setPosition(moreFunButton.getWidth() / 2 + 20f, wySize.height / 4 - 40f);
		addChild(moreFunButton);

		moreFunButton.autoRelease(true);
		moreFunButton.runAction(actionHandler.getRepeatingRotateAction(0.3f, 8));

		// ////////////// Store button/////////////

		storeButton = Button.make(R.drawable.button_store_default, R.drawable.button_store_default, this,
				"onStoreButtonClicked");
		// Mirrors the more fun button at the right edge, with a 10 margin instead of 20.
		storeButton.setPosition(wySize.width - storeButton.getWidth() / 2 - 10f, wySize.height / 4 - 40f);
		addChild(storeButton);

		storeButton.autoRelease(true);
		storeButton.runAction(actionHandler.getRepeatingScaleAction(0.5f, 0.9f, 1.0f));

	}

	@Override
	public void onMoreFunButtonClicked() {

		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		Apsalar.event("MainMenu>More_Fun>Click");

		// When no activity handles the market URI, startActivity throws ActivityNotFoundException,
		// which is caught to show a short toast through runOnUiThread.
		try {
			((Activity) Director.getInstance().getContext()).startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:Example Games")));
		} catch (ActivityNotFoundException anfe) {
			((Activity) Director.getInstance().getContext()).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(Director.getInstance().getContext(), "Google Store App not found!", Toast.LENGTH_SHORT)
							.show();

				}
			});

		}

	}

	@Override
	public void onPlayGameButtonClicked() {

		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		Apsalar.event("MainMenu>Play>Click");

		// pushScene keeps this menu beneath, so the flavor scene's back button pops back here.
		Director.getInstance().pushScene(
				(TransitionScene) RightPushInTransition.make(0.5f, new FlavorSelectionScene()).autoRelease());

	}

	@Override
	public void onStoreButtonClicked() {

		Apsalar.event("MainMenu>Store>Click");

		SharedGameData.getInstance().soundsHandler.playButtonClickSound();

		// The store opens as a separate Android activity on top of the game's activity.
		Intent intent = new Intent(Director.getInstance().getContext(), IABActivity.class);
		((MainActivity) Director.getInstance().getContext()).startActivity(intent);

	}

}
