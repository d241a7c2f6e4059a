package com.dorvezo.dyw.rx;

import android.support.v7.app.AppCompatActivity;

/**
 * BaseActivity 的父类（AppCompat）；事件订阅在 BaseViewActivity 中完成。
 */
public abstract class RxBusActivity extends AppCompatActivity {
}
