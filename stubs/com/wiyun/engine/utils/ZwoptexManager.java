// Stand-in for the WiEngine engine (com.wiyun.engine): the sprite sheets. A sheet's zwoptex plist
// (res/raw) names its frames and their rects inside the texture; an unknown frame gives null, as
// the engine does.
package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.opengl.Texture2D;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZwoptexManager {

	private static final Pattern FRAME = Pattern.compile(
			"<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{(\\d+),(\\d+)\\},\\{(\\d+),(\\d+)\\}\\}</string>");
	private static final Map<String, Map<String, SpriteFrame>> sheets = new ConcurrentHashMap<String, Map<String, SpriteFrame>>();

	public static void addZwoptex(String name, int plistResId, Texture2D texture) {
		InputStream in = Director.getInstance().getContext().getResources().openRawResource(plistResId);
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String plist = scanner.hasNext() ? scanner.next() : "";
		scanner.close();
		Map<String, SpriteFrame> frames = new ConcurrentHashMap<String, SpriteFrame>();
		Matcher matcher = FRAME.matcher(plist);
		while (matcher.find()) {
			int x = Integer.parseInt(matcher.group(2)), y = Integer.parseInt(matcher.group(3));
			int width = Integer.parseInt(matcher.group(4)), height = Integer.parseInt(matcher.group(5));
			if (x + width > texture.getWidth() || y + height > texture.getHeight())
				throw new IllegalArgumentException("Frame " + matcher.group(1) + " lies outside " + name);
			// Only each frame's size is kept and its x and y in the texture are dropped, unlike
			// the engine, whose frames keep their texture rect.
			frames.put(matcher.group(1), new SpriteFrame(matcher.group(1), width, height));
		}
		sheets.put(name, frames);
	}

	public static void removeZwoptex(String name) {
		sheets.remove(name);
	}

	public static SpriteFrame getSpriteFrame(String frameName) {
		for (Map<String, SpriteFrame> frames : sheets.values()) {
			SpriteFrame frame = frames.get(frameName);
			if (frame != null)
				return frame;
		}
		return null;
	}

	public static Sprite makeSprite(String frameName) {
		SpriteFrame frame = getSpriteFrame(frameName);
		return frame == null ? null : new Sprite(frame);
	}
}
