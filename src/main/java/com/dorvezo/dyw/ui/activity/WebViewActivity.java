/*
 * Opens a web page inside the app under a title bar. Callers use start to pack the title and url
 * as extras. initView reads the title and sets up the WebView, and initData then loads the url,
 * which relies on mWebView already being set in initView. Back steps through the page history
 * before leaving, and onDestroy releases the WebView.
 */
package com.dorvezo.dyw.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.WebViewContract;
import com.dorvezo.dyw.presenter.activity.WebViewPresenterImpl;
import com.dorvezo.dyw.ui.widget.TitleLayout;

/**
 * 网页页面：标题栏显示 "title"，WebView 打开 "url"（轮播图链接、积分商城、问卷调查）。
 */
public class WebViewActivity extends BaseViewActivity<WebViewContract.Presenter> implements WebViewContract.View {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private WebView mWebView;

    /**
     * The extra keys are private constants, so other screens should launch this one through this
     * method rather than building the Intent themselves.
     */
    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra(EXTRA_TITLE, title);
        starter.putExtra(EXTRA_URL, url);
        context.startActivity(starter);
    }

    @Override
    protected WebViewContract.Presenter initPresenter() {
        return new WebViewPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        TitleLayout titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        // WebView turns off JavaScript and DOM storage (localStorage) by default; both are
        // switched on for the pages loaded here.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this WebView instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // The url comes from the extra packed by start.
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen at its first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's native resources; nothing may call mWebView after this.
        mWebView.destroy();
        super.onDestroy();
    }
}
