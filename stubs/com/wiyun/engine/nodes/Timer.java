// Stand-in for the WiEngine engine (com.wiyun.engine): a selector the Scheduler calls every
// interval, with the tick's delta as its first argument.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.utils.TargetSelector;

public class Timer extends BaseWYObject {

	final TargetSelector selector;
	final float interval;

	public Timer(TargetSelector selector, float interval) {
		this.selector = selector;
		this.interval = interval;
	}
}
