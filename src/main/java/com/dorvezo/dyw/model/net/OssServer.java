/*
 * Holds one shared client for uploading local files to an OSS bucket. getInstance lazily creates
 * the single instance, and its constructor reads the endpoint from the api_base_url string
 * resource. build or build1 must run before asynTask: build gets credentials through a provider
 * built from a URL, and build1 uses a given STS id, key and token. asynTask sends a put request to
 * the fixed bucket and reports the outcome through the callback passed to it. The last started
 * upload is kept so that destroy can cancel it.
 */
package com.dorvezo.dyw.model.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.utils.ToastUtils;
import com.orhanobut.logger.Logger;

public class OssServer {
    /**
     * Null until build or build1 creates a client; asynTask checks it before any upload.
     */
    OSS oss;
    private final String endpoint;//OSS 服务地址：应用的服务器设置 api_base_url
    private String bucket = "duyizhang";//上传至OSS上的BUCKET名字

    //注意：移动端长时间保存AccessKey是一件存在一定安全隐患的事情。在这里，我们不推荐您直接保存AccessKey到客户端上。
    private String SecurityToken = "YOUR_SECURITY_TOKEN";
    private String AccessKeyId = "YOUR_ACCESS_KEY_ID";
    private String AccessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private String stsServer = "STS应用服务器地址，例如http://abc.com";
    /**
     * The instance returned by getInstance and by every builder method.
     */
    private static OssServer server;
    private final Context mContext;
    /**
     * Each asynTask call overwrites this, so only the most recent upload can be cancelled.
     */
    private OSSAsyncTask task;
    private OnUpDataCallBack onUpDataCallBack;

    /**
     * Synchronized so two threads cannot both see null and create two instances; the Context of
     * the first caller is kept, and later contexts are ignored.
     */
    public static synchronized OssServer getInstance(Context mContext) {
        if (server == null) {
            server = new OssServer(mContext);
        }
        return server;
    }

    public OssServer(Context context) {
        this.mContext = context;
        endpoint = context.getString(R.string.api_base_url);
    }

    /**
     * The credential provider gets its credentials through the given URL, and the same four limits
     * as in build1 apply (15 * 1000 = 15000 ms for each timeout).
     */
    public OssServer build(String url) {
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(url);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The application context is passed so that the client does not hold on to an Activity.
        oss = new OSSClient(mContext.getApplicationContext(), endpoint, credentialProvider, conf);
        return server;
    }

    /**
     * Each call replaces the client, so new credentials take effect for uploads that start
     * afterwards.
     */
    public OssServer build1(String ossId, String ossKey, String ossToken) {

        //如果获取不到
        if (TextUtils.isEmpty(ossId) || TextUtils.isEmpty(ossKey) || TextUtils.isEmpty(ossToken)) {
            Logger.e("oss配置信息获取失败");
            return server;
        }

        AccessKeyId = ossId;
        AccessKeySecret = ossKey;
        SecurityToken = ossToken;
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(mContext.getApplicationContext(), endpoint, credentialProvider, conf);
        return server;
    }

    public OssServer asynTask(String objectKey, String uploadFilePath, OnUpDataCallBack onUpDataCallBack) {

        if (oss == null) {
            ToastUtils.showToast(mContext, "请初始化OSSClient");
            return server;
        }

        // objectKey becomes the object's name in the bucket, and uploadFilePath is the local file
        // that is read.
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, uploadFilePath);
        // The progress callback is registered but ignores the sizes it is given.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        // The call returns at once and the result arrives later in one of the two callbacks below.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The local file path is used only in the log.
                String filePath = request.getUploadFilePath();
                String serverCallbackReturnBody = result.getServerCallbackReturnBody();
                Logger.e("OSS上传结果serverCallbackReturnBody:" + serverCallbackReturnBody + "上传文件路径" + filePath);
                // This is the method's parameter, which hides the field of the same name, so the
                // listener given to setOnUpDataCallBack is not used for this upload.
                if (onUpDataCallBack != null)
                    onUpDataCallBack.callBackSuccess(serverCallbackReturnBody);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Neither exception reaches the listener; callers see only that the upload failed.
                Logger.e("OSS文件上传失败");
                if (onUpDataCallBack != null)
                    onUpDataCallBack.callBackonFailure();
            }
        });

        return server;
    }

    /**
     * Cancels only the task stored last; the client and the shared instance stay as they are.
     */
    public void destroy() {
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Receives an upload's outcome: the server callback body on success, and no details on
     * failure.
     */
    public interface OnUpDataCallBack {
        void callBackSuccess(String returnBody);

        void callBackonFailure();
    }

    public void setOnUpDataCallBack(OnUpDataCallBack upDataCallBack) {
        onUpDataCallBack = upDataCallBack;
    }
}
