// Small stand-in for Banner 1.4 (com.youth.banner, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.youth.banner.listener;

/** Told which page of a {@link com.youth.banner.Banner} was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
