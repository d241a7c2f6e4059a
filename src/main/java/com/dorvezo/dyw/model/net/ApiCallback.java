/*
 * Turns RxJava Subscriber events into three callbacks: onSuccess, onFailure and onFinish. Each
 * emitted value first passes a multi-login check and reaches onSuccess only if that check allows
 * it. An error code of 100000 posts a MultiLoginEvent on the default EventBus instead. Errors
 * become user-facing messages chosen by HTTP status or network state, and both the error and
 * completion paths end in onFinish.
 */
package com.dorvezo.dyw.model.net;

import com.dorvezo.dyw.base.SweeJarApp;
import com.dorvezo.dyw.event.MultiLoginEvent;
import com.dorvezo.dyw.utils.NetUtil;
import com.google.common.base.Objects;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * Describe: 公用的统一泛型callback,通过该类返回客户想要的泛型，减少自定义callback类
 * 检测返回的结果是否登陆唯一
 */
public abstract class ApiCallback<M> extends Subscriber<M> {

    /**
     * 请求失败
     */
    public abstract void onFailure(String msg);

    /**
     * 请求成功
     */
    public abstract void onSuccess(M model);

    /**
     * 请求结束
     */
    public abstract void onFinish();


    /**
     * 访问出现异常
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Logger.e("111111111111111=" + e.getMessage());
        // The message starts as the exception text, and each later check overwrites it: 502 and
        // 404 get the server-error text, 500 gets the request-failed text.
        if (e instanceof HttpException) {     //HTTP错误
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.getMessage();
            httpException.response().toString();
            Logger.e("code=" + code);
            if (httpException.response().toString() == null) {
                msg = "请重新登录";
            }
            if (code == 504) {
                msg = "网络不给力";
            }
            if (code == 500) {
                msg = "请求失败";
            }
            if (code == 502 || code == 404) {
                msg = "服务器异常，请稍后再试";
            }
            onFailure(msg);
        } else if (!NetUtil.isNetworkConnected(SweeJarApp.getAppContext())) {
            onFailure("请检查网络");
        } else {
            onFailure("网络不给力...请稍后再试!");
        }
        // Runs after onFailure, so every error still ends with onFinish.
        onFinish();
    }


    /**
     * 请求完成传过来的值
     */
    @Override
    public void onNext(M model) {
        if (checkMultiLogin(model)) {
            onSuccess(model);
        }
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    /**
     * 拦截反馈消息，判断是否多地点登录
     *
     * @param model {@link M}
     * @return 返回结果用于判断系统消息后，是否需要将结果反馈至客户端
     */
    @SuppressWarnings(value = "unchecked")
    private boolean checkMultiLogin(M model) {
        // Only an exact class match counts, so subclasses and other types return false and never
        // reach onSuccess.
        Class modelClass = model.getClass();
        if (ResponseBean.class == modelClass) {
            ResponseBean responseBean = (ResponseBean) model;
            return checkLogin(String.valueOf(responseBean.getErrorCode()), responseBean.getMsg());
        }
        if (ResponseListBean.class == model.getClass()) {
            ResponseListBean responseListBean = (ResponseListBean) model;
            return checkLogin(String.valueOf(responseListBean.getErrorCode()), responseListBean.getMsg());
        }
        return false;

    }

    /**
     * Returns false and posts a MultiLoginEvent with the code and message only for "100000"; any
     * other code lets the value through.
     */
    private boolean checkLogin(String errorCode, String mes) {
        boolean falg = true;
        if (Objects.equal(errorCode, "100000")) {
            EventBus.getDefault().post(new MultiLoginEvent(errorCode, mes));
            falg = false;
        }
        return falg;
    }


}
