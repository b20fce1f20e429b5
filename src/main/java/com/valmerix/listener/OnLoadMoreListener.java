package com.valmerix.listener;

/**
 * Told when a paged list has been scrolled to its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
