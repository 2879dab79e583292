package com.peldara.maker.nuttyapps.layers;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * The scrolling shelf grid that GridLayer fills. Items hang from its top-left corner; a tap on
 * one, locked or not, is handed to the listener with the item's id.
 */
public class GridView extends ScrollableLayer {

	private GridInterface gridInterface;

	public GridView(GridInterface gridInterface) {
		this.gridInterface = gridInterface;

		// Fills the grid background, which GridLayer centres 30 units below the window's middle.
		WYSize wySize = Director.getInstance().getWindowSize();
		// The window size is read before the content size is set, but the position below uses
		// both. In a 480x800 window this gives x = (480 - 420) / 2 = 30 and y = 400 - 30 - 290 =
		// 80.
		setContentSize(420, 580);
		setPosition((wySize.width - getWidth()) / 2, wySize.height / 2 - 30 - getHeight() / 2);
		autoRelease(true);
	}

	/**
	 * A button at the position that shows the already scaled sprite, with a lock mark on its top
	 * right corner when the item is locked.
	 */
	public Button getScrollItem(WYPoint position, Sprite sprite, boolean isLocked, String id, float scale) {
		// The item's id is bound into the selector here, so the listener gets it on every tap,
		// locked or not.
		Button itemButton = Button.make(sprite, null, null, null,
				new TargetSelector(gridInterface, "onGridItemClick(String)", new Object[] { id }));
		itemButton.setPosition(position);
		itemButton.autoRelease(true);

		if (isLocked) {
			Sprite lockSprite = ZwoptexManager.makeSprite("grid_lock.png");
			// The sprite's size is multiplied by scale, so the mark lands on the top-right corner
			// of the sprite as it is drawn.
			lockSprite.setPosition(sprite.getWidth() * scale, sprite.getHeight() * scale);
			itemButton.addChild(lockSprite);
			lockSprite.autoRelease(true);
		}
		return itemButton;
	}
}
