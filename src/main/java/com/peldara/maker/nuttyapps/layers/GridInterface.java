package com.peldara.maker.nuttyapps.layers;

/**
 * Callback from the grid: a tap on an item or on the close button is forwarded to the listener.
 */
public interface GridInterface {

    /**
     * Receives the string form of an item when a grid cell is tapped.
     */
    public void onGridItemClick(String imageName);

    public void onCrossButtonClick();
}
