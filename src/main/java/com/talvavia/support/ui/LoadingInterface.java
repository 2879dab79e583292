package com.talvavia.support.ui;

/**
 * Load steps for a scene: one runs on a worker thread, the other runs afterwards.
 */
public interface LoadingInterface 
{
	
	/**This method is called on the separate thread so that the tasks taking significant amount of time like asset loading, animations etc 
	 * with specific task related to the calling activity can be done here.
	 */
	public void loadInBackground();
	
	/**This method is called when the tasks in the separate thread are completed in order to perform the UI related tasks.
	 */
	public void loadPostExecute();
	
}
