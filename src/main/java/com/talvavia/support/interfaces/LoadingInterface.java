package com.talvavia.support.interfaces;

/**
 * BaseScene calls loadInBackground on a worker thread, then loadPostExecute on the UI thread
 * before the loading layer is removed.
 */
public interface LoadingInterface {
	
	/**
	 * load in background
	 */
	public void loadInBackground();
	
	/**
	 * on load completion
	 */
	public void loadPostExecute();

}
