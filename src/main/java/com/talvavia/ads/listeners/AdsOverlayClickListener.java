package com.talvavia.ads.listeners;

/**
 * Receives a tap on an overlay ad.
 */
public interface AdsOverlayClickListener {
	/**
	 * This takes the tapped ad's id and its data.
	 */
	public abstract void onClick(int id, String data);
}
