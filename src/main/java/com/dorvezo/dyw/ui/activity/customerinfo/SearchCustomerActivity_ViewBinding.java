package com.dorvezo.dyw.ui.activity.customerinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.widget.SearchEditText;
import com.dorvezo.dyw.ui.widget.TitleLayout;

/**
 * Binds the title, search box and result list by id. A missing or wrong-typed view throws while
 * binding.
 */
public class SearchCustomerActivity_ViewBinding<T extends SearchCustomerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchCustomerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", SearchEditText.class);
    target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views.
    target.titleLayout = null;
    target.searchEditText = null;
    target.recyclerSearch = null;

    this.target = null;
  }
}
