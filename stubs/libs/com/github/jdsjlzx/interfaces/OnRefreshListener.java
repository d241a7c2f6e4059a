// Small stand-in for LRecyclerView (com.github.jdsjlzx, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.github.jdsjlzx.interfaces;

/** Told when an LRecyclerView is pulled down (or refresh() is called). */
public interface OnRefreshListener {
    void onRefresh();
}
