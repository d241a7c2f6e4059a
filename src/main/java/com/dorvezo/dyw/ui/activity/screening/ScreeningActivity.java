/*
 * Builds a screening filter from a date range, two sex checkboxes, a set of treatment types and a
 * set of age groups, and returns it to the caller as a ScreeningBean. initView restores any
 * earlier filter passed in the "lastScreening" extra and asks the presenter for the treatment
 * types and age groups. The presenter answers through showAllTreats and showAllAges, which build
 * the selection widgets and tick the earlier choices. Confirm collects every widget's state into a
 * new bean and finishes with result code 200, while reset clears every widget in place.
 */
package com.dorvezo.dyw.ui.activity.screening;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.ScreeningContract;
import com.dorvezo.dyw.model.bean.AgeBean;
import com.dorvezo.dyw.model.bean.ScreeningBean;
import com.dorvezo.dyw.presenter.activity.ScreeningPresenterImpl;
import com.dorvezo.dyw.ui.adapter.ScrenningAgeAdapter;
import com.dorvezo.dyw.ui.widget.PickerViewManager;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.DateUtil;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.TimeUtils;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScreeningActivity extends BaseViewActivity<ScreeningPresenterImpl> implements ScreeningContract.View {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.et_time_start)
    EditText etTimeStart;
    @BindView(R.id.cb_sex_boy)
    CheckBox cbSexBoy;
    @BindView(R.id.cb_sex_girl)
    CheckBox cbSexGirl;
    @BindView(R.id.tagflowlayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.recycler_age)
    RecyclerView recyclerAge;
    @BindView(R.id.et_time_end)
    EditText etTimeEnd;
    @BindView(R.id.tv_recover)
    TextView tvRecover;
    @BindView(R.id.tv_comfire)
    TextView tvComfire;
    /**
     * Treatment names from the presenter, in display order; the selected positions in
     * mSelectTreatPosSet are indexes into this list, which is why it is passed along with them.
     */
    private List<String> disease;
    private List<String> comdireTreatSelect;
    private List<AgeBean> age;
    /**
     * Positions into disease of the treatments currently ticked, kept equal to the flow layout's
     * selection by the listener set in showAllTreats.
     */
    private Set<Integer> mSelectTreatPosSet = new HashSet<>();
    private TagAdapter<String> tagAdapter;
    private List<AgeBean> ages;
    /**
     * Filter from the previous visit, or null when the launching intent has no "lastScreening"
     * extra; every restore step checks for null first.
     */
    private ScreeningBean lastScreeningBean;
    private ScrenningAgeAdapter screnningAgeAdapter;
    /**
     * The launching intent, reused as the result intent so the new filter goes back on the same
     * object.
     */
    private Intent intent;
    private boolean isRecover = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_screening;
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("筛选");
        intent = getIntent();
        lastScreeningBean = (ScreeningBean) intent.getSerializableExtra("lastScreening");
        disease = new ArrayList<>();
        comdireTreatSelect = new ArrayList<>();
        ages = new ArrayList<>();
        screnningAgeAdapter = new ScrenningAgeAdapter(this);
        // Two age groups per row, with a GridDivider spacing of the dp15 dimension.
        recyclerAge.setLayoutManager(new GridLayoutManager(this, 2));
        int height = getResources().getDimensionPixelSize(R.dimen.dp15);
        recyclerAge.addItemDecoration(new GridDivider(height));
        recyclerAge.setAdapter(screnningAgeAdapter);

        if (lastScreeningBean != null) {
            Logger.e("上次筛选的结果" + lastScreeningBean.toString());

            // A stored time of 0 means no bound was set; otherwise times are kept in seconds and
            // multiplied by 1000 to get milliseconds for formatting, e.g. 1,500,000,000 s becomes
            // 1,500,000,000,000 ms.
            if (lastScreeningBean.getStartTime() == 0) {
                etTimeStart.setText("");
            } else {
                etTimeStart.setText(DateUtil.timeStrToYYYMMMDD(lastScreeningBean.getStartTime()*1000));
            }
            if (lastScreeningBean.getEndTime() == 0) {
                etTimeEnd.setText("");
            } else {
                etTimeEnd.setText(DateUtil.timeStrToYYYMMMDD(lastScreeningBean.getEndTime()*1000));
            }
            cbSexBoy.setChecked(lastScreeningBean.isCheckedBoy());
            cbSexGirl.setChecked(lastScreeningBean.isCheckedGril());
        }

        // Both requests are sent at once and may answer in either order; the saved token is sent,
        // or an empty string if none is stored.
        mPresenter.getAllTreatTyps(SharedPreferencesHelper.getPrefString(this, "token", ""));
        mPresenter.getAllAges();
    }

    @Override
    protected ScreeningPresenterImpl initPresenter() {
        return new ScreeningPresenterImpl();
    }

    @OnClick({R.id.et_time_start, R.id.et_time_end, R.id.tv_recover, R.id.tv_comfire,R.id.cb_sex_boy,R.id.cb_sex_girl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_time_start:
                showSelectData(etTimeStart, 0);
                break;
            case R.id.et_time_end:
                showSelectData(etTimeEnd, 1);
                break;
            // Reset clears both mSelectTreatPosSet and the adapter's own selection. The set is
            // only changed by the flow layout listener, so clearing the adapter alone would leave
            // stale positions behind. Before the treatment types arrive there is no adapter yet.
            case R.id.tv_recover:
                etTimeStart.setText("");
                etTimeEnd.setText("");
                cbSexBoy.setChecked(false);
                cbSexGirl.setChecked(false);
                screnningAgeAdapter.reset();
                mSelectTreatPosSet.clear();
                if (tagAdapter != null) {
                    Set<Integer> selectSet = new HashSet<>();
                    tagAdapter.setSelectedList(selectSet);
                    tagAdapter.notifyDataChanged();
                }
                break;
            case R.id.tv_comfire:
                // The dates are stored in seconds: dateToTimeStamp yields milliseconds as a
                // string, which is parsed and divided by 1000, the reverse of the times-1000 step
                // in initView. An empty field sets no time on the bean.
                Map<String, String> agesSelect = screnningAgeAdapter.getAgesSelect();
                ScreeningBean screeningBean = new ScreeningBean();
                screeningBean.setSelectAges(agesSelect);
                // The live set is handed over, not a copy.
                screeningBean.setSelectTreats(mSelectTreatPosSet);
                screeningBean.setAllTreats(disease);
                if (!TextUtils.isEmpty(etTimeStart.getText().toString())) {
                    screeningBean.setStartTime(Long.parseLong(TimeUtils.dateToTimeStamp(etTimeStart.getText().toString())) / 1000);
                }
                if (!TextUtils.isEmpty(etTimeEnd.getText().toString())) {
                    screeningBean.setEndTime(Long.parseLong(TimeUtils.dateToTimeStamp(etTimeEnd.getText().toString())) / 1000);
                }
                screeningBean.setCheckedBoy(cbSexBoy.isChecked());
                screeningBean.setCheckedGril(cbSexGirl.isChecked());
                intent.putExtra("screeningBean", screeningBean);
                setResult(200, intent);
                finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the soft keyboard the EditText tap would open, then shows a time picker that starts at
     * the current time. The picked date is written into the field as text by
     * TimeUtils.dateToString, and confirm later parses that text back with dateToTimeStamp. The
     * second argument is not read here.
     */
    private void showSelectData(final EditText editText, int selectIntial) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        PickerViewManager pickerViewManager = PickerViewManager.getInstance(getActivity());
        TimePickerView timePickerView = pickerViewManager.getTimePickerView(getActivity(), Calendar.getInstance(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date , View v) {
                editText.setText(TimeUtils.dateToString(date));
            }
        });
        timePickerView.show();
    }

    @Override
    public void showAllTreats(List<String> types) {
        // New types are appended to disease, which the adapter is then built on, so tag positions
        // match disease indexes.
        disease.addAll(types);
        tagAdapter = new TagAdapter<String>(disease) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(ScreeningActivity.this).inflate(R.layout.layout_item_flowlayout, null, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }

        };
        // The earlier selection is put into both the adapter and mSelectTreatPosSet, because the
        // select listener only fires on taps and would not fill the set on its own.
        if (lastScreeningBean != null) {
            Set<Integer> selectTreats = lastScreeningBean.getSelectTreats();
            mSelectTreatPosSet.addAll(selectTreats);
            tagAdapter.setSelectedList(selectTreats);
        }
        tagFlowLayout.setAdapter(tagAdapter);
        // Each callback carries the whole current selection, so the set is replaced rather than
        // updated.
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Logger.e("tagFlowLayout:" + selectPosSet.toString());
                mSelectTreatPosSet.clear();
                mSelectTreatPosSet.addAll(selectPosSet);
            }
        });
    }

    @Override
    public void showAllAges(List<AgeBean> ageBeanList) {
        // Each age group whose id is a key in the earlier selected-ages map is marked checked
        // before the list goes to the adapter; the map's values are not read.
        age = ageBeanList;
        if (lastScreeningBean != null) {
            //设置上次选择的结果
            Map<String, String> selectAges = lastScreeningBean.getSelectAges();
            for (int i = 0; i < age.size(); i++) {
                AgeBean ageBean = age.get(i);
                if (selectAges.containsKey(ageBean.getId())) {
                    ageBean.setChecked(true);
                    age.set(i, ageBean);
                }
            }
        }
        screnningAgeAdapter.updata(age);

    }


}
