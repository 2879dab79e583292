// Stand-in for the WiEngine engine (com.wiyun.engine): the engine's surface, a plain View that
// renders nothing. Making it starts the Director in its activity; once it has a size the lifecycle
// listeners hear of the surface; its touches and back key go to the Director.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {

	private boolean backKeyTaken;

	public WYGLSurfaceView(Context context, boolean transparent) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		Director.getInstance().attach(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
	}

	@Override
	protected void onSizeChanged(final int width, final int height, int oldWidth, int oldHeight) {
		post(new Runnable() {
			@Override
			public void run() {
				Director.getInstance().surfaceChanged(width, height);
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.getInstance().touch(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		backKeyTaken = keyCode == KeyEvent.KEYCODE_BACK && Director.getInstance().back();
		return backKeyTaken || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return (keyCode == KeyEvent.KEYCODE_BACK && backKeyTaken) || super.onKeyUp(keyCode, event);
	}
}
