// Small stand-in for Banner 1.4 (com.youth.banner, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.youth.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The ViewPager that a {@link com.youth.banner.Banner} pages with; also usable from layouts. */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
