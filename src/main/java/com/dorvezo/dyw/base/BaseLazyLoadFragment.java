/*
 * Loads data at most once per created view: the subclass calls initLazyLoadCreate once its view
 * exists, and the first onLazyInitData after that runs onLazyLoad.
 */
package com.dorvezo.dyw.base;

import android.support.v4.app.Fragment;

/**
 * 懒加载 Fragment：视图创建后，宿主在页面被选中时调用 onLazyInitData，第一次调用时触发 onLazyLoad。
 */
public abstract class BaseLazyLoadFragment extends Fragment {
    private boolean isViewCreated;
    private boolean isLoaded;

    protected void initLazyLoadCreate() {
        isViewCreated = true;
        isLoaded = false;
    }

    /**
     * 页面被选中时调用；视图已创建且尚未加载时触发 onLazyLoad。
     */
    public void onLazyInitData() {
        // A call made while the fragment is not attached leaves isLoaded false, so a later
        // selection still loads.
        if (isViewCreated && !isLoaded && isAdded()) {
            isLoaded = true;
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {
    }
}
