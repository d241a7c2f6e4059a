/*
 * A holder class, not an interface, that nests a View and a Presenter. Each of the four Presenter
 * requests takes a token and a String map.
 */
package com.dorvezo.dyw.contract.activity;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.CustomerDetailBean;
import com.dorvezo.dyw.model.bean.CustomerTreatBean;

import java.util.HashMap;

/**
 * The View gets customer details and a first treatment plan as a CustomerTreatBean, plus data-less
 * success calls for the store change and the appointment.
 */
public class CustomerDetailInfoContract {

    public interface View extends BaseContract.BaseView {

        void showCustomerInfo(CustomerDetailBean result);

        void showCustomerFristTreat(CustomerTreatBean result);

        void changeStoreSuccess();

        void appointmentSuccess();

    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void getCustomerInfo(String token,HashMap<String,String>map);

        void getFristTreatPlan(String token,HashMap<String,String>map);

        void changeStore(String token,HashMap<String,String>map);

        void comfireAppointment(String token,HashMap<String,String>map);

    }

}
