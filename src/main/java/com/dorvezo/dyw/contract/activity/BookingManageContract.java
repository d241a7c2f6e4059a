/*
 * Sets four Presenter requests (member list, edit, cancel and confirm) against four View methods
 * whose names mirror them.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.BookingMemberResult;

import java.util.HashMap;

/**
 * Each request takes a token and a String-to-String parameter map. Only the list callback carries
 * data, a BookingMemberResult; the other three are bare signals.
 */
public interface BookingManageContract {

    public interface View extends BaseContract.BaseView {

        void showBookingMemberList(BookingMemberResult result);

        void showEditResult();

        void showCancelResult();

        void showSureResult();
    }

    public interface Model {

    }

    public interface Presenter extends BaseContract.BasePresenter<BookingManageContract.View> {

        void getBookingMemberList(String token, HashMap<String, String> param);

        void editBooking(String token, HashMap<String, String> param);

        void cancelBooking(String token, HashMap<String, String> param);

        void sureBooking(String token, HashMap<String, String> param);

    }


}
