/*
 * Overlay layer that shakes an enlarged icon and blinks, then hands control to the
 * LoadingInterface it was given. The blink sequence ends in a CallFunc that calls load(boolean) by
 * name. That method runs the background step and then the post-execute step synchronously, one
 * after the other, and removes this layer from its parent. The layer must therefore have a parent
 * by the time the blink finishes.
 */
package com.talvavia.support.test;

import com.talvavia.support.ui.LoadingInterface;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Blink;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.grid.ReuseGrid;
import com.wiyun.engine.actions.grid.Shaky3D;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYGridSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Random;

public class TestScene2 extends Layer
{
    private LoadingInterface loadingInterface;
    
    public TestScene2(LoadingInterface loadingInterface)
    {
    	this.loadingInterface = loadingInterface;
    	
    	// The loop body runs once, so exactly one sprite is made.
    	for(int i=0; i< 1; i++)
    	{
            Sprite mSprite = Sprite.make(R.drawable.loading_animating_icon);
            addChild(mSprite);
            mSprite.setPosition(new Random().nextInt(480), new Random().nextInt(800));
            mSprite.setScale(4);
            // Shaky3D over a 12 by 20 grid followed by ReuseGrid, the pair repeated forever on the
            // sprite.
            IntervalAction action = (IntervalAction)Sequence.make((IntervalAction)Shaky3D.make(1200.0f, WYGridSize.make(12, 20), 5, false).autoRelease(), (FiniteTimeAction)ReuseGrid.make(1).autoRelease()).autoRelease();
       	    mSprite.runAction((Action)RepeatForever.make(action).autoRelease());
       	    IntervalAction blinkAction = (IntervalAction)Blink.make(1.0f, 5).autoRelease();
       	    // The selector string must match the public signature of load; the boolean argument is
       	    // passed but load ignores it.
       	    CallFunc blinkEndedCallback = (CallFunc)CallFunc.make(new TargetSelector(this, "load(boolean)", new Object[] {true})).autoRelease();
            IntervalAction blinkAndCallback = (IntervalAction)Sequence.make(blinkAction, blinkEndedCallback).autoRelease();
            runAction(blinkAndCallback);
    	}
    }
    
    public void load(boolean delta) 
    {
    	loadingInterface.loadInBackground();
    	loadingInterface.loadPostExecute();
    	getParent().removeChild(TestScene2.this, true);
    }    
}
