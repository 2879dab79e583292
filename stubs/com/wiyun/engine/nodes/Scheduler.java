// Stand-in for the WiEngine engine (com.wiyun.engine): ticks scheduled timers on the main looper
// until they are unscheduled.
package com.wiyun.engine.nodes;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Scheduler {

	private static final Scheduler instance = new Scheduler();

	private final Map<Timer, Handler> ticks = new HashMap<Timer, Handler>();

	public static Scheduler getInstance() {
		return instance;
	}

	public synchronized void schedule(final Timer timer) {
		if (ticks.containsKey(timer))
			return;
		final Handler handler = new Handler(Looper.getMainLooper());
		final long delay = (long) (timer.interval * 1000);
		ticks.put(timer, handler);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Every tick gets the fixed interval as its delta, where the engine passes the
				// measured elapsed time.
				timer.selector.invokeWithDelta(timer.interval);
				synchronized (Scheduler.this) {
					if (ticks.get(timer) == handler)
						handler.postDelayed(this, delay);
				}
			}
		}, delay);
	}

	public synchronized void unschedule(Timer timer) {
		Handler handler = ticks.remove(timer);
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
	}
}
