// Stand-in for the WiEngine engine (com.wiyun.engine): an action with an end.
package com.wiyun.engine.actions;

public abstract class FiniteTimeAction extends Action {
}
