package com.talvavia.support.interfaces;

/**
 * Callbacks for the on-screen next and back buttons, kept apart from the hardware back key.
 */
public interface HudLayerInterface {
	
	/**
	 * on next soft button clicked
	 */
	public void onSoftNextButtonClicked();
	
	/**
	 * on back soft button clicked
	 */
	public void onSoftBackButtonClicked();

}
