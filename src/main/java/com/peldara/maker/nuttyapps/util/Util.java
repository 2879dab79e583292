package com.peldara.maker.nuttyapps.util;

import java.util.Random;

/**
 * Shared helpers for the scenes.
 */
public class Util {

	/**
	 * The grid that is open: 0 none, 1 mugs, 2 add-ons, 3 icings, 4 side orders, 5 straws.
	 */
	public static int gridModeCurrent = 0;

	/**
	 * A random float from min up to max.
	 */
	public static float getRandomFloatWithRange(float max, float min) {
		// The result runs from min inclusive to max exclusive. Note the argument order: (5, 1)
		// yields 1 up to just under 5.
		return min + new Random().nextFloat() * (max - min);
	}
}
