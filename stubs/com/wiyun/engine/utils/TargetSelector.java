// Stand-in for the WiEngine engine (com.wiyun.engine): calls a public method of its target by the
// name and signature it is given, "name" or "name(float,Object)", with the arguments it holds.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {

	private final Object target;
	private final String selector;
	private final Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.selector = selector;
		this.args = args == null ? new Object[0] : args;
	}

	public void invoke() {
		invoke(args);
	}

	/** A timer's tick: the delta takes the place of the first argument. */
	public void invokeWithDelta(float delta) {
		Object[] tickArgs = args.clone();
		if (tickArgs.length > 0)
			tickArgs[0] = delta;
		invoke(tickArgs);
	}

	private void invoke(Object[] values) {
		int open = selector.indexOf('(');
		String name = open < 0 ? selector : selector.substring(0, open);
		String[] typeNames = open < 0 ? new String[0] : selector.substring(open + 1, selector.length() - 1).split(",");
		Class<?>[] types = new Class<?>[open < 0 || typeNames[0].trim().isEmpty() ? 0 : typeNames.length];
		for (int i = 0; i < types.length; i++)
			types[i] = typeOf(typeNames[i].trim());
		try {
			Method method = target.getClass().getMethod(name, types);
			method.invoke(target, values);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No method " + selector + " on " + target.getClass().getName(), e);
		}
	}

	private static Class<?> typeOf(String name) {
		switch (name) {
		case "float":
			return float.class;
		case "int":
			return int.class;
		case "boolean":
			return boolean.class;
		case "String":
			return String.class;
		default:
			return Object.class;
		}
	}

	@Override
	public String toString() {
		return target.getClass().getSimpleName() + "." + selector;
	}
}
