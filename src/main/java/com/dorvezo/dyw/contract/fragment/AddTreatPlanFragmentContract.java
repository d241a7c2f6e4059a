/*
 * Defines the view and presenter pair for building a treatment plan. The presenter loads products
 * and a customer's first plan, commits a plan, changes a plan and checks stock. The view has one
 * callback for each of these five requests.
 */
package com.dorvezo.dyw.contract.fragment;

import com.dorvezo.dyw.base.BaseContract;
import com.dorvezo.dyw.model.bean.AddFristTreatPlanBean;
import com.dorvezo.dyw.model.bean.AddTreatPlanBean;
import com.dorvezo.dyw.model.bean.ChangeTreatBean;
import com.dorvezo.dyw.model.bean.CustomerTreatBean;
import com.dorvezo.dyw.model.bean.KunCunBean;

import java.util.HashMap;
import java.util.List;

public class AddTreatPlanFragmentContract {

    public interface View extends BaseContract.BaseView {
        void showProduct(List<AddTreatPlanBean> result);
        void showCustomerFristTreat( CustomerTreatBean result);
        void showCommitSuccess( );
        void showChangeTreatSuccess( );
        void showCheckKuCunResult( KunCunBean result);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * Unlike the other requests here, this one takes only the token.
         */
        void getProducts(String token );
        void getFristTreatPlan(String token , HashMap<String,String> params);
        /**
         * Sends a whole bean rather than a string map, as changeTreatPlan does with
         * ChangeTreatBean.
         */
        void comfirmCommit(String token , AddFristTreatPlanBean params);
        void changeTreatPlan(String token , ChangeTreatBean params);
        /**
         * The view's showCheckKuCunResult receives the stock check result as a KunCunBean.
         */
        void checkKunCun(String token , HashMap<String,String> params);


    }
}
