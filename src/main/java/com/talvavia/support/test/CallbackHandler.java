/*
 * Empty class with only a no-argument constructor and no state.
 */
package com.talvavia.support.test;

public class CallbackHandler 
{
	public CallbackHandler() 
	{
	}
}
