/*
 * Layer subclass whose constructor ignores its three arguments and sets nothing.
 */
package com.talvavia.support.ui;

import com.wiyun.engine.nodes.Layer;

public class LoadingLayer extends Layer 
{

	public LoadingLayer(int loadingBgResourceId, int rotatoryImageResourceId, String loadingMessage)
	{
	}

}
