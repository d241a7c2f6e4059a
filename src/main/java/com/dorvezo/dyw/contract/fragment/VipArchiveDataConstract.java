/*
 * Defines the view and presenter pair for a member's archive data. The presenter gets OSS
 * authorization, uploads, fetches and deletes data, each with a token and a string map. The view
 * gets an OssAuthBean, a VipDataBean for both the fetch and the upload, and a delete signal.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.OssAuthBean;
import com.dorvezo.dyw.model.bean.VipDataBean;

import java.util.HashMap;

public class VipArchiveDataConstract {

    public interface View extends BaseContract.BaseView {


        void showGetOssAuth(OssAuthBean result);

        void showResoresDatas(VipDataBean result);

        void showUpSuccess(VipDataBean result);

        void showDeleteSuccess();
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void getOssAuth(String token, HashMap<String, String> params);

        void upData(String token, HashMap<String, String> params);

        void getData(String token, HashMap<String, String> params);

        void deleteData(String token, HashMap<String, String> params);

    }
}
