/*
 * Defines the view and presenter pair for adding or editing a member. The presenter uploads a head
 * image, loads treatment types, commits a new member and changes member info. The view receives
 * the uploaded image URL, the new member's int id, the treatment names or a change confirmation.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class AddVIPFragmentContract {

    public interface View extends BaseContract.BaseView {


        void upHeadImgSuccess(String url);

        void showCommitSuccess(int id);

        void showAllTreats(List<String> treats);

        void showChangeInfoSuccess();
    }


    public interface Presenter extends BaseContract.BasePresenter<View> {


        /**
         * The only request here that takes no token, and no view callback in this contract carries
         * its result.
         */
        void getCityAddress();

        /**
         * Takes the image as an OkHttp multipart part, ready for a multipart upload.
         */
        void upHeadImg(String token, MultipartBody.Part partbody);

        void getAllTreatTyps(String token);

        /**
         * Map values are Object rather than String, so one map can mix value types; changeVipInfo
         * takes the same kind of map.
         */
        void comfirmCommit(String token, HashMap<String, Object> params);

        void changeVipInfo(String token, HashMap<String, Object> params);


    }
}
