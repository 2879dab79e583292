// Stand-in for the WiEngine engine (com.wiyun.engine): an action with no duration.
package com.wiyun.engine.actions;

public abstract class InstantAction extends FiniteTimeAction {
}
