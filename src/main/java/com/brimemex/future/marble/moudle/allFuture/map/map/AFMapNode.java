package com.brimemex.future.marble.moudle.allFuture.map.map;

/**
 * Base of the items the map shows as markers (FeedItem): keeps the z-index; the subclass gives the
 * unique id and the location.
 */
public abstract class AFMapNode implements IAFMapNode {
    public int zIndex;

    @Override
    public int getZIndex() {
        return zIndex;
    }

    @Override
    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
