/*
 * Base activity for engine screens: a static block loads the native libraries, and onCreate
 * creates the GL surface view and registers the activity as a Director lifecycle listener.
 * onDestroy unregisters it again. A full wake lock is held from onResume until onPause, keeping
 * the screen on while the activity is visible. When the surface is created, checkPrecondition is
 * consulted, and a non-empty message appears in a dialog whose button finishes the activity.
 * Subclasses adjust behaviour through isTransparent, checkPrecondition and setBaseSize.
 */
package com.talvavia.support.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public abstract class WiEngineBaseActivity extends Activity implements Director.IDirectorLifecycleListener  
{
	/**
	 * Runs once when the class is loaded, so the native code is present before onCreate touches
	 * the Director.
	 */
	static
	{
		System.loadLibrary("wiskia");
		System.loadLibrary("xml2");
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("lua");
		System.loadLibrary("chipmunk");
		System.loadLibrary("box2d");
		System.loadLibrary("wisound");
	}
	
	protected WYGLSurfaceView mGLSurfaceView;
	
	private PowerManager.WakeLock wakeLock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		 mGLSurfaceView = new WYGLSurfaceView(this, this.isTransparent());
       setContentView(mGLSurfaceView);
       /**
        * Registers this activity as a lifecycle listener of the director.
        */
       Director.getInstance().addLifecycleListener(this);
	}
	
    protected void onResume() 
    {
        super.onResume();
        
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A new lock is made on every resume, and onPause releases the one made most recently.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WiEngineBaseActivity");
        wakeLock.acquire();
    }

    protected void onPause() 
    {
        super.onPause();
        
        wakeLock.release();
    }
    
	protected void onDestroy() 
	{
		super.onDestroy();
		// The director outlives this activity, so it stops calling it here.
		Director.getInstance().removeLifecycleListener(this);
	}
	
    public void onSurfaceCreated() 
    { 
        final String error = checkPrecondition();
        
        // Null and empty both count as no error, so the default null from checkPrecondition shows
        // no dialog.
        if (!TextUtils.isEmpty(error))
        {
            // runOnUiThread makes sure the dialog is built on the UI thread whatever thread
            // delivers this callback.
            runOnUiThread(new Runnable() 
            {
                public void run()
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WiEngineBaseActivity.this);
                    builder.setMessage(error)
                           .setNegativeButton("OK", new DialogInterface.OnClickListener()
                            {
                               public void onClick(DialogInterface dialog, int id) 
                               {
                            	   finish();
                               }
                    }).show();
                }
            });
        }
    }
    
    /**
     * Sets the base size
     */
    protected void setBaseSize(int scaleMode, int baseWidth, int baseHeight)
    {
    	// The scale mode is set before the base size; TestActivity passes 1, 480 and 800.
    	Director.getInstance().setScaleMode(scaleMode);
    	Director.getInstance().setBaseSize(baseWidth, baseHeight);
    }
    
    /**
	 * Subclass shall override this method if it wants the application background to be transparent
	 */
	protected boolean isTransparent() 
	{
		return false;
	}
    

    protected String checkPrecondition() 
    {
        return null;
    }
    
	
}
