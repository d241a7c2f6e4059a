// Small stand-in for LRecyclerView (com.github.jdsjlzx, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.github.jdsjlzx.interfaces;

/** Told when an LRecyclerView is scrolled to its end and more may be loaded. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
