package com.dorvezo.dyw.ui.activity.membershipservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.widget.TitleLayout;

public class MemberShipServiceMainFragment_ViewBinding<T extends MemberShipServiceMainFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MemberShipServiceMainFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.activityTitleLayout = Utils.findRequiredViewAsType(source, R.id.activity_titleLayout, "field 'activityTitleLayout'", TitleLayout.class);
        target.tabMembershipserviceLayout = Utils.findRequiredViewAsType(source, R.id.tab_membershipservice_layout, "field 'tabMembershipserviceLayout'", TabLayout.class);
        target.vpMembershipservice = Utils.findRequiredViewAsType(source, R.id.vp_membershipservice, "field 'vpMembershipservice'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // unbind can run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.activityTitleLayout = null;
        target.tabMembershipserviceLayout = null;
        target.vpMembershipservice = null;

        // Clearing target is what makes the check above fail on a repeat call.
        this.target = null;
    }
}
