package com.talvavia.support.handlers;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;

/**
 * Builds the engine actions the scenes run on their nodes.
 */
public class ActionHandler {

	/**
	 * Moves from the start point to the end point.
	 */
	public IntervalAction getMoveAction(float duration, float startX, float startY, float endX, float endY) {
		// The start point is given, so the node begins at that point rather than where it stands.
		return (IntervalAction) MoveTo.make(duration, startX, startY, endX, endY).autoRelease();
	}

	/**
	 * Moves to the end point, then bounces there the given number of times.
	 */
	public IntervalAction getMoveBounceInAction(float duration, float startX, float startY, float endX, float endY,
			int bounces) {
		IntervalAction move = getMoveAction(duration, startX, startY, endX, endY);
		// All the bounces share 0.3 seconds, each 20 units high. The whole action lasts duration +
		// 0.3.
		IntervalAction bounce = (IntervalAction) JumpTo.make(0.3f, endX, endY, endX, endY, 20, bounces).autoRelease();
		return (IntervalAction) Sequence.make(move, bounce).autoRelease();
	}

	/**
	 * Jumps in place, forever.
	 */
	public Action getRepeatingJumpAction(float duration, float x, float y, float height) {
		// Each jump takes the whole duration and lands where it started.
		IntervalAction jump = (IntervalAction) JumpTo.make(duration, x, y, x, y, height, 1).autoRelease();
		return (Action) RepeatForever.make(jump).autoRelease();
	}

	/**
	 * Rocks to the given angle on each side and back, forever.
	 */
	public Action getRepeatingRotateAction(float duration, float angle) {
		// The middle swing covers twice the arc in twice the time, so the speed stays even. One
		// rock lasts 4 × duration; for example, 0.5 gives 2 seconds.
		IntervalAction rock = (IntervalAction) Sequence.make(RotateTo.make(duration, 0, angle),
				RotateTo.make(duration * 2, angle, -angle), RotateTo.make(duration, -angle, 0)).autoRelease();
		return (Action) RepeatForever.make(rock).autoRelease();
	}

	/**
	 * Shrinks to the from scale and grows back to the to scale, forever.
	 */
	public Action getRepeatingScaleAction(float duration, float from, float to) {
		// The pulse begins at the to scale and shrinks first. One pulse lasts 2 × duration.
		IntervalAction pulse = (IntervalAction) Sequence.make(ScaleTo.make(duration, to, from),
				ScaleTo.make(duration, from, to)).autoRelease();
		return (Action) RepeatForever.make(pulse).autoRelease();
	}
}
