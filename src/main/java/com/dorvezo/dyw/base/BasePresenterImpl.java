/*
 * Gives each presenter one shared Retrofit service and a place to run requests. addSubscription
 * subscribes on the io scheduler, delivers on the main thread and keeps the subscription, and
 * detachView cancels them all. attachView stores the view before calling the subclass hook, so the
 * hook can already use mView.
 */
package com.dorvezo.dyw.base;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.net.ApiStores;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类：持有 View 与接口 apiStores，请求在 io 线程执行、结果回到主线程，
 * View 解绑时取消未完成的请求。服务器地址来自设置 R.string.api_base_url。
 */
public abstract class BasePresenterImpl<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {
    private static ApiStores sApiStores;

    protected V mView;
    /**
     * Runs when the presenter is constructed, so SweeJarApp.onCreate must already have set the app
     * context or getString fails.
     */
    protected ApiStores apiStores = getApiStores();
    private CompositeSubscription mCompositeSubscription;

    private static synchronized ApiStores getApiStores() {
        if (sApiStores == null) {
            // Converter order matters: Retrofit asks the factories in turn, so scalars handles
            // String and primitive bodies before Gson takes the rest.
            sApiStores = new Retrofit.Builder()
                    .baseUrl(SweeJarApp.getAppContext().getString(R.string.api_base_url))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(ApiStores.class);
        }
        return sApiStores;
    }

    @Override
    public void attachView(V view) {
        mView = view;
        attachView();
    }

    protected abstract void attachView();

    @Override
    public void detachView() {
        if (mCompositeSubscription != null) {
            // An unsubscribed CompositeSubscription cancels anything added to it later, so
            // requests started after detachView never deliver.
            mCompositeSubscription.unsubscribe();
        }
    }

    @SuppressWarnings("unchecked")
    protected void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
