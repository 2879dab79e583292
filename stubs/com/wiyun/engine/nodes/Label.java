// Stand-in for the WiEngine engine (com.wiyun.engine): a text label. A font other than "" is
// loaded from the assets (a missing one throws); the size is estimated from the text.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.graphics.Typeface;

public class Label extends Node {

	private final float fontSize;
	private final float lineWidth;
	private String text;
	private int alignment;

	private Label(String text, float fontSize, String fontPath, boolean isFile, float lineWidth) {
		this.fontSize = fontSize;
		this.lineWidth = lineWidth;
		if (fontPath != null && fontPath.length() > 0) {
			Context context = Director.getInstance().getContext();
			if (isFile)
				Typeface.createFromFile(fontPath);
			else
				Typeface.createFromAsset(context.getAssets(), fontPath);
		}
		setText(text);
	}

	/**
	 * The style is ignored in this stub, unlike WiEngine, which applies it to the text.
	 */
	public static Label make(String text, float fontSize, int style) {
		return new Label(text, fontSize, null, false, 0);
	}

	public static Label make(String text, float fontSize, int style, String fontPath, float lineWidth) {
		return new Label(text, fontSize, fontPath, false, lineWidth);
	}

	public static Label make(String text, float fontSize, String fontPath, boolean isFile, float lineWidth) {
		return new Label(text, fontSize, fontPath, isFile, lineWidth);
	}

	public void setText(String text) {
		this.text = text;
		float width = text.length() * fontSize / 2;
		int lines = lineWidth > 0 ? (int) Math.ceil(width / lineWidth) : 1;
		setContentSize(lines > 1 ? lineWidth : width, fontSize * Math.max(1, lines));
	}

	public String getText() {
		return text;
	}

	/**
	 * The alignment is only stored and moves no text here, unlike WiEngine.
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	@Override
	public String toString() {
		return "Label \"" + text + "\" at (" + getPositionX() + ", " + getPositionY() + ")";
	}
}
