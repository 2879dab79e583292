// Stand-in for the WiEngine engine (com.wiyun.engine): an action over a duration; only its end state is applied.
package com.wiyun.engine.actions;

public abstract class IntervalAction extends FiniteTimeAction {
}
