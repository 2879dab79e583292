/*
 * Shows a scrollable grid of selectable items on a background panel with a close button, and
 * passes taps to a GridInterface listener. The constructor builds the GridView, then the
 * background, then the cross button, which sits on the background. populateGrid reads
 * Util.gridModeCurrent and fills the view from one of the SharedGameData lists, adding a shelf
 * sprite for every three items. removeGridViewWithAction slides the layer away and then calls
 * removeGridView, while cross taps go straight to the listener.
 */
package com.peldara.maker.nuttyapps.layers;

import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.peldara.maker.nuttyapps.util.Util;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * The constructor does not run populateGrid, so the grid shows no items until that method is
 * called.
 */
public class GridLayer extends Layer {

    /**
     * Holds the shelf sprites and item buttons that populateGrid adds. removeGridView detaches it.
     */
    public GridView gridView;
    private GridInterface gridInterface;
    private Sprite background;
    private Button crossButton;
    /**
     * Read once when the layer is created. setGridBackground centres the panel from it.
     */
    private WYSize wySize = Director.getInstance().getWindowSize();

    public GridLayer(GridInterface listener) {

        this.gridInterface = listener;

        // The same listener goes to GridView, which receives the item buttons built in
        // populateGrid.
        gridView = new GridView(gridInterface);
        // Z order 1 keeps the grid above the background, which is added without one.
        addChild(gridView, 1);
        setGridBackground();
        // Must follow setGridBackground, because the cross button is positioned from background
        // and added to it, and background is null until then.
        addCrossButton();
    }

    public void removeGridView() {

        // The cross button is a child of background, so removing background takes it off screen
        // too.
        removeChild(gridView, true);
        removeChild(background, true);
    }

    public void removeGridViewWithAction() {

        // Moves the layer itself from (0, 0) to (0, 700) over half a second, carrying all of its
        // children with it.
        MoveTo slideOut = MoveTo.make(0.5f, 0, 0, 0, 700);
        // The engine calls removeGridView by this name once the slide ends, so that method must
        // stay public and keep its name.
        CallFunc moveClose = CallFunc.make(this, "removeGridView");
        Sequence closeSeq = Sequence.make(slideOut, moveClose);
        runAction(closeSeq);
    }


    private void setGridBackground() {

        background = ZwoptexManager.makeSprite("grid_view_background.png");
        // Centred horizontally and 30 units below the window centre. On a 480 by 800 window that
        // is (240, 370).
        background.setPosition(wySize.width / 2, wySize.height / 2 - 30);
        addChild(background);

        background.autoRelease(true);
    }

    private void addCrossButton() {

        // One image serves the first two button states, and the last two are null. Taps call
        // onCrossButtonClicked by that name.
        crossButton = Button.make(ZwoptexManager.makeSprite("button_cross_default.png"), ZwoptexManager.makeSprite(
                "button_cross_default.png"), null, null, this, "onCrossButtonClicked");
        // These coordinates are in the background's own space because the button is its child,
        // which puts the button 15 units in from the panel's top-right corner.
        crossButton.setPosition(background.getWidth() - 15, background.getHeight() - 15);
        background.addChild(crossButton);

        crossButton.autoRelease(true);
    }

    /**
     * Lays items out three per shelf. Each shelf is 130 units lower than the last, starting at y =
     * -130. Within a shelf, x = 115 * column, with column at 0.85, 1.85 and 2.85, giving about 97.75,
     * 212.75 and 327.75. An empty list adds nothing, and a mode outside 1 to 5 leaves the grid
     * unchanged.
     */
    public void populateGrid() {

        float column = 0.0f;   // horizontal slot multiplier within the current shelf (three items per shelf)
        // Top of the current shelf. It starts at 0, so the first item moves it to -130.
        int y = 0;
        boolean isFirstInRow;
        // Counts the items placed so far. Taken modulo 3 it gives the slot on the shelf, and minus
        // one it gives the list index.
        int repeatCount = 0;

        // Mode 1 shows mugs, 2 add-ons, 3 icings, 4 side orders and 5 straws. Every case repeats
        // the same shelf layout.
        switch (Util.gridModeCurrent) {
            case 1:
                // The counter i only sets how many times the loop runs. Items are read at
                // repeatCount - 1, so they are placed from index 0 upward even though i counts
                // down.
                for (int i = SharedGameData.getInstance().mugsList.size() - 1; i >= 0; i--) {

                    // A new shelf starts at items 0, 3, 6 and so on. For example, the fourth item
                    // (repeatCount 3) drops y from -130 to -260 and resets column to 0.85.
                    if (repeatCount % 3 == 0) {
                        y -= 130;
                        column = 0.85f;
                        isFirstInRow = true;
                    } else {
                        column++;
                        isFirstInRow = false;
                    }

                    Sprite imageShadow;

                    if (isFirstInRow) {
                        imageShadow = ZwoptexManager.makeSprite("grid_shelf.png");
                        // The shelf goes 55 below its item row, at y = -185 for the first shelf.
                        // Its x of width / 1.925 is a little right of centre, about 207.8 on a
                        // 400-wide view.
                        imageShadow.setPosition((gridView.getWidth()) / 1.925f, y - 55);
                        gridView.addScrollableChild(imageShadow);

                        imageShadow.autoRelease(true);
                    }

                    repeatCount++;
                    // Mugs build their sprite from a resource id and use a fixed 0.2 scale,
                    // whereas the other modes load a named frame.
                    Sprite s = Sprite.make(SharedGameData.getInstance().mugsList.get(repeatCount - 1).getImageResourceId());
                    s.scale(0.2f);
                    // The button gets the item's locked flag and id, plus the same scale applied
                    // to the sprite.
                    Button mugsButton = gridView.getScrollItem(WYPoint.make(115 * column, y), s, SharedGameData.getInstance().mugsList.get(repeatCount - 1).isLocked(), SharedGameData.getInstance().mugsList.get(repeatCount - 1).getId(), 0.2f);
                    gridView.addScrollableChild(mugsButton);
                }
                break;

            case 2:
                for (int i = SharedGameData.getInstance().addonsList.size() - 1; i >= 0; i--) {

                    if (repeatCount % 3 == 0) {
                        y -= 130;
                        column = 0.85f;
                        isFirstInRow = true;
                    } else {
                        column++;
                        isFirstInRow = false;
                    }

                    Sprite imageShadow;

                    if (isFirstInRow) {
                        imageShadow = ZwoptexManager.makeSprite("grid_shelf.png");
                        imageShadow.setPosition((gridView.getWidth()) / 1.925f, y - 55);
                        gridView.addScrollableChild(imageShadow);

                        imageShadow.autoRelease(true);
                    }
                    repeatCount++;
                    Sprite s = ZwoptexManager.makeSprite(SharedGameData.getInstance().addonsList.get(repeatCount - 1).getImageResourceName());
                    // Add-ons, icings and side orders use each item's own scale, so the sprite and
                    // its button always use the same value.
                    float scale = SharedGameData.getInstance().addonsList.get(repeatCount - 1).getScaleValue();
                    s.scale(scale);
                    Button addonsButton = gridView.getScrollItem(WYPoint.make(115 * column, y), s, SharedGameData.getInstance().addonsList.get(repeatCount - 1).isLocked(), SharedGameData.getInstance().addonsList.get(repeatCount - 1).getId(), scale);
                    gridView.addScrollableChild(addonsButton);

                }
                break;

            case 3:
                for (int i = SharedGameData.getInstance().icingsList.size() - 1; i >= 0; i--) {

                    if (repeatCount % 3 == 0) {
                        y -= 130;
                        column = 0.85f;
                        isFirstInRow = true;
                    } else {
                        column++;
                        isFirstInRow = false;
                    }

                    Sprite imageShadow;

                    if (isFirstInRow) {
                        imageShadow = ZwoptexManager.makeSprite("grid_shelf.png");
                        imageShadow.setPosition((gridView.getWidth()) / 1.925f, y - 55);
                        gridView.addScrollableChild(imageShadow);

                        imageShadow.autoRelease(true);
                    }
                    repeatCount++;
                    Sprite s = ZwoptexManager.makeSprite(SharedGameData.getInstance().icingsList.get(repeatCount - 1).getImageResourceName());
                    float scale = SharedGameData.getInstance().icingsList.get(repeatCount - 1).getScaleValue();
                    s.scale(scale);
                    Button icingsButton = gridView.getScrollItem(WYPoint.make(115 * column, y), s, SharedGameData.getInstance().icingsList.get(repeatCount - 1).isLocked(), SharedGameData.getInstance().icingsList.get(repeatCount - 1).getId(), scale);
                    gridView.addScrollableChild(icingsButton);

                }
                break;

            case 4:
                for (int i = SharedGameData.getInstance().sideOrdersList.size() - 1; i >= 0; i--) {

                    if (repeatCount % 3 == 0) {
                        y -= 130;
                        column = 0.85f;
                        isFirstInRow = true;
                    } else {
                        column++;
                        isFirstInRow = false;
                    }

                    Sprite imageShadow;

                    if (isFirstInRow) {
                        imageShadow = ZwoptexManager.makeSprite("grid_shelf.png");
                        imageShadow.setPosition((gridView.getWidth()) / 1.925f, y - 55);
                        gridView.addScrollableChild(imageShadow);

                        imageShadow.autoRelease(true);
                    }
                    repeatCount++;
                    Sprite s = ZwoptexManager.makeSprite(SharedGameData.getInstance().sideOrdersList.get(repeatCount - 1).getImageResourceName());
                    float scale = SharedGameData.getInstance().sideOrdersList.get(repeatCount - 1).getScaleValue();
                    s.scale(scale);
                    Button sideOrdersButton = gridView.getScrollItem(WYPoint.make(115 * column, y), s, SharedGameData.getInstance().sideOrdersList.get(repeatCount - 1).isLocked(), SharedGameData.getInstance().sideOrdersList.get(repeatCount - 1).getId(), scale);
                    gridView.addScrollableChild(sideOrdersButton);
                }
                break;

            case 5:
                for (int i = SharedGameData.getInstance().strawsList.size() - 1; i >= 0; i--) {

                    if (repeatCount % 3 == 0) {
                        y -= 130;
                        column = 0.85f;
                        isFirstInRow = true;
                    } else {
                        column++;
                        isFirstInRow = false;
                    }

                    Sprite imageShadow;

                    if (isFirstInRow) {
                        imageShadow = ZwoptexManager.makeSprite("grid_shelf.png");
                        imageShadow.setPosition((gridView.getWidth()) / 1.925f, y - 55);
                        gridView.addScrollableChild(imageShadow);

                        imageShadow.autoRelease(true);
                    }
                    repeatCount++;
                    Sprite s = ZwoptexManager.makeSprite(SharedGameData.getInstance().strawsList.get(repeatCount - 1).getImageResourceName());
                    // Straws ignore any per-item scale and use 0.2, the same as mugs.
                    float scale = 0.2f;
                    s.scale(scale);
                    Button strawsButton = gridView.getScrollItem(WYPoint.make(115 * column, y), s, SharedGameData.getInstance().strawsList.get(repeatCount - 1).isLocked(), SharedGameData.getInstance().strawsList.get(repeatCount - 1).getId(), scale);
                    gridView.addScrollableChild(strawsButton);
                }
                break;

        }
    }

    /**
     * The cross button finds this method by name, so it must stay public with no parameters. It
     * only forwards the tap to the listener.
     */
    public void onCrossButtonClicked() {

        gridInterface.onCrossButtonClick();
    }
}
