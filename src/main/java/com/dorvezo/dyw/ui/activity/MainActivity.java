/*
 * Shows three pages in a ViewPager, with a bottom tab indicator kept in step with the pager.
 * initView builds an adapter over a fixed fragment array, links the indicator and then applies the
 * launch mode. onNewIntent applies the mode again when the running activity is reused, so a later
 * notification tap still switches to the message page.
 */
package com.dorvezo.dyw.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.MainContract;
import com.dorvezo.dyw.presenter.activity.MainPresenterImpl;
import com.dorvezo.dyw.ui.fragment.HomeFragment;
import com.dorvezo.dyw.ui.fragment.MessageFragment;
import com.dorvezo.dyw.ui.fragment.MineFragment;
import com.dorvezo.dyw.ui.widget.buttomtabs.AlphaTabView;
import com.dorvezo.dyw.ui.widget.buttomtabs.AlphaTabsIndicator;

/**
 * 主页：首页、消息、我的三个标签（控件由 MainActivity_ViewBinding 绑定）。
 * extra mode 为 2（点击通知打开）时显示消息页。
 */
public class MainActivity extends BaseViewActivity<MainContract.Presenter> implements MainContract.View {
    /**
     * Not assigned in this class; they must be bound before initView runs, or its first call on
     * mVpContent throws NullPointerException.
     */
    ViewPager mVpContent;
    AlphaTabView mHome;
    AlphaTabView mMessage;
    AlphaTabView mMine;
    AlphaTabsIndicator mAlphaIndicator;

    /**
     * Created once per activity: index 0 is home, 1 is messages and 2 is mine. showMode depends on
     * messages staying at index 1.
     */
    private final Fragment[] fragments = {new HomeFragment(), new MessageFragment(), new MineFragment()};

    @Override
    protected MainContract.Presenter initPresenter() {
        return new MainPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // A limit of 3 with 3 pages keeps every page alive, so switching tabs never rebuilds a
        // fragment's views.
        mVpContent.setOffscreenPageLimit(fragments.length);
        mVpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        mAlphaIndicator.setViewPager(mVpContent);
        showMode(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showMode(intent);
    }

    private void showMode(Intent intent) {
        // A missing extra defaults to 1 and leaves the current page alone. Only 2 moves to index
        // 1, and it jumps without the scroll animation.
        if (intent.getIntExtra("mode", 1) == 2) {
            mVpContent.setCurrentItem(1, false);
        }
    }
}
