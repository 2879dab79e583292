package com.peldara.maker.nuttyapps.layers;

/**
 * Callback from the grid: a tap on an item or on the close button is forwarded to the listener.
 */
public interface GridInterface {

    /**
     * Receives the id of the item whose grid cell is tapped.
     */
    public void onGridItemClick(String itemId);

    public void onCrossButtonClick();
}
