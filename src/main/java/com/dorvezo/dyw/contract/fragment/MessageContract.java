/*
 * Defines the model, view and presenter interfaces for system messages; the model interface is
 * empty. The presenter loads messages with a token and a string map, and clears them with the
 * token alone. The view receives the list, a clear result and a load-finished signal.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.MessageResult;

import java.util.HashMap;
import java.util.List;

public class MessageContract {
    public interface Model {


    }

    public interface View extends BaseContract.BaseView {


        void onLoadFinish();

        void showSystemMessageResult(List<MessageResult> result);

        void showClearSystemMessageResult();

    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void getSystemMessage(String token, HashMap<String, String> map);

        void clearSystemMessage(String token);
    }
}
