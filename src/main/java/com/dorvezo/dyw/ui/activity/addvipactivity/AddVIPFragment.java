/*
 * Collects a customer profile (name, sex, birth date, mobile, region, address, symptom tags and
 * duration, notes, one image) and sends it either as a new record or as a change to an existing
 * one. getInstance stores an optional CustomerDetailBean argument, and initView reads it to choose
 * the mode. In edit mode initData copies the bean into the fields. Both modes then ask the
 * presenter for the symptom labels, and showAllTreats builds the tag list and preselects the
 * bean's symptoms. On submit, check() validates the fields. A new local image is uploaded first,
 * and upHeadImgSuccess then sends the create or change request chosen by upType. The fragment's
 * state is held in datas (image paths), diseaseSelect (indices into disease), the three region ids
 * and upType.
 */
package com.dorvezo.dyw.ui.activity.addvipactivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.AddVIPFragmentContract;
import com.dorvezo.dyw.model.bean.CustomerDetailBean;
import com.dorvezo.dyw.presenter.fragment.AddVIPFragmentPresenterImpl;
import com.dorvezo.dyw.ui.activity.viparchives.VipArchiveActivity;
import com.dorvezo.dyw.ui.adapter.GridViewAddImgesAdpter;
import com.dorvezo.dyw.ui.dialog.PhotoSelectorDialog;
import com.dorvezo.dyw.ui.widget.CustomGridView;
import com.dorvezo.dyw.ui.widget.PickerViewManager;
import com.dorvezo.dyw.utils.CommonUtil;
import com.dorvezo.dyw.utils.DateUtil;
import com.dorvezo.dyw.utils.ImageUtils;
import com.dorvezo.dyw.utils.PhotoUtil;
import com.dorvezo.dyw.utils.RetrofitUtil;
import com.dorvezo.dyw.utils.SDCardUtil;
import com.dorvezo.dyw.utils.SMSUtil;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.TimeUtils;
import com.dorvezo.dyw.utils.ToastUtils;
import com.google.common.base.Strings;
import com.orhanobut.logger.Logger;
import com.zhihu.matisse.Matisse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MultipartBody;

public class AddVIPFragment extends BaseViewFragment<AddVIPActivity, AddVIPFragmentContract.Presenter>
         implements AddVIPFragmentContract.View {

    public static final int PHOTO_SELECT = 100;

    @BindView(R.id.cb_sex_boy)
    CheckBox cbSexBoy;
    @BindView(R.id.cb_sex_girl)
    CheckBox cbSexGirl;
    @BindView(R.id.et_disease_record)
    EditText etDiseaseRecord;


    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.tv_homeaddress)
    TextView tvHomeaddress;
    @BindView(R.id.tv_homeaddress_detail)
    EditText etHomeaddressDetail;

    @BindView(R.id.tagflowlayout)
    TagFlowLayout tagFlowLayout;

    @BindView(R.id.tv_cirformcommit)
    TextView tvCirformcommit;
    @BindView(R.id.tv_cirform_change)
    TextView tvCirformChange;
    @BindView(R.id.iv_time_arrow)
    ImageView iv_time_arrow;

    /**
     * Symptom labels received in showAllTreats. Positions in this list are what diseaseSelect
     * stores and what getTreatsDataBuffer turns back into labels, so its order must not change
     * after tags are selected.
     */
    private List<String> disease;

    /**
     * Duration labels, built on the first tap of the duration field. The options picker returns an
     * index into this list, which showDiseaseTime turns back into a label.
     */
    private List<String> diseaseTime;



    @BindView(R.id.gw)
    CustomGridView gw;
    /**
     * Image paths shown in the grid. In edit mode it first holds the bean's head_img URL. Each
     * pick result clears it before adding, and only the entry at index 0 is ever uploaded or
     * submitted.
     */
    private List<String> datas;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;

    private TagAdapter<String> tagAdapter;
    private LayoutInflater mInflater;
    /**
     * Selected positions in disease. It is seeded from the bean's symptom string in showAllTreats
     * and replaced as a whole by the tag layout's select listener.
     */
    private Set<Integer> diseaseSelect = new HashSet<>();


    /**
     * Pass null to create a new record; any non-null bean puts the screen into edit mode. The bean
     * is stored as a Serializable under the key that initView reads back.
     */
    public static AddVIPFragment getInstance(CustomerDetailBean customerDetailBean) {
        AddVIPFragment addVIPFragment = new AddVIPFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("customerDetailBean", customerDetailBean);
        addVIPFragment.setArguments(bundle);
        return addVIPFragment;
    }


    @BindView(R.id.u_tv_name)
    TextView uTvName;

    @BindView(R.id.u_tv_brithday)
    TextView uTvBrithday;

    @BindView(R.id.u_tv_body)
    TextView uTvBody;
    @BindView(R.id.et_brithday)
    TextView etBrithday;
    @BindView(R.id.u_tv_sex)
    TextView uTvSex;
    @BindView(R.id.u_tv_girl)
    TextView uTvGirl;
    @BindView(R.id.u_tv_phonenum)
    TextView uTvPhonenum;
    @BindView(R.id.u_disease)
    TextView uDisease;
    @BindView(R.id.u_disease_record)
    TextView uDiseaseRecord;
    @BindView(R.id.u_disease_photo)
    TextView uDiseasePhoto;
    @BindView(R.id.u_tv_homeaddress)
    TextView uTvHomeaddress;

    @BindView(R.id.u_disease_time)
    TextView uDiseaseTime;
    @BindView(R.id.et_disease_time)
    TextView etDiseaseTime;



    @BindView(R.id.rl_select_data)
    RelativeLayout rl_select_data;

    @Override
    protected AddVIPFragmentContract.Presenter initPresenter() {
        return new AddVIPFragmentPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_addvipinfocopy;
    }

    private int screenWidth;
    private int screenHeight;
    @BindView(R.id.ll_disease_photo)
    LinearLayout llDiseasePhoto;
    @BindView(R.id.iv_address_arrow)
    ImageView iv_address_arrow;
    @BindView(R.id.et_name)
    EditText etName;



    @BindView(R.id.et_server_name)
    EditText et_server_name;
    @BindView(R.id.et_allergy)
    EditText et_allergy;
    @Override
    protected void initView(View view) {
        datas = new ArrayList<>();
        screenWidth = CommonUtil.getScreenWidth(getActivity());
        screenHeight = CommonUtil.getScreenHeight(getActivity());

        // The argument decides the mode. With a bean, only the change button is made visible and
        // the commit button is hidden; without one, their visibility is left as the layout sets
        // it.
        customerDetailBean = (CustomerDetailBean) getArguments().getSerializable("customerDetailBean");
        if (customerDetailBean != null) {
            tvCirformChange.setVisibility(View.VISIBLE);
            tvCirformcommit.setVisibility(View.GONE);
        }
        // The adapter is built over the datas list itself, and every later refresh passes that
        // same list. Tapping any grid cell opens the source dialog, whatever the position.
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, getActivity());
        gw.setAdapter(gridViewAddImgesAdpter);
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new PhotoSelectorDialog(getActivity(), type -> {

                    if (type == PhotoSelectorDialog.SelectPhotoType.FROM_ALBUM) {
                        // The album only needs storage permission, while the camera also needs
                        // CAMERA. Each choice hands its picker call to requestPermission along
                        // with the message shown when permission is needed.
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, () -> singleAlbum(), getString(R.string.album_permission_needed));
                    } else if (type == PhotoSelectorDialog.SelectPhotoType.TAKE_PHOTO) {
                        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, () -> takePhoto(), getString(R.string.camera_permission_needed));
                    }
                }).show();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is stored here because the tag views built in showAllTreats inflate through
        // it, so it has to exist before the presenter delivers the labels.
        mInflater = LayoutInflater.from(getContext());
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * The chosen image comes back through onActivityResult, where it is downscaled and copied
     * before being shown.
     */
    private void singleAlbum() {
        new PhotoUtil(getActivity()).callGallery(1);
    }

    private void takePhoto() {
        new PhotoUtil(getActivity()).takePhoto();
    }

    @Override
    protected void initData() {
        // disease is recreated on every initData. The edit branch fills all fields before asking
        // for labels, so customerDetailBean is already set when showAllTreats matches its
        // symptoms.
        disease = new ArrayList<>();
        if (customerDetailBean == null) {
            mPresenter.getAllTreatTyps(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""));

        } else {
            String name = customerDetailBean.getName();
            etName.setText(name);
            // Sex 1 maps to the boy box and any other value to the girl box. This mirrors
            // getcommitParams, which sends 1 for boy and 2 otherwise.
            if (customerDetailBean.getSex() == 1) {
                cbSexBoy.setChecked(true);
                cbSexGirl.setChecked(false);
            } else {
                cbSexBoy.setChecked(false);
                cbSexGirl.setChecked(true);
            }
            String birth = customerDetailBean.getBirth();

            etBrithday.setText(birth);
            String mobile = customerDetailBean.getMobile();
            etPhonenum.setText(mobile);

            // Names are joined without a separator, the same format showAreaPickerView writes into
            // this view; an unset name adds nothing.
            String address = Strings.nullToEmpty(customerDetailBean.getProvince_name())
                    + Strings.nullToEmpty(customerDetailBean.getCity_name()) + Strings.nullToEmpty(customerDetailBean.getDistrict_name());
            tvHomeaddress.setText(address);

            etHomeaddressDetail.setText(customerDetailBean.getAddress());

            if (!TextUtils.isEmpty(customerDetailBean.getSymptom_years())) {
                etDiseaseTime.setText(customerDetailBean.getSymptom_years());
            }
            if(!TextUtils.isEmpty(customerDetailBean.getSer_man())){
                et_server_name.setText(customerDetailBean.getSer_man());
            }
            if(!TextUtils.isEmpty(customerDetailBean.getAllergic_history())){
                et_allergy.setText(customerDetailBean.getAllergic_history());
            }
            if (!TextUtils.isEmpty(customerDetailBean.getSymptom_desc())) {
                etDiseaseRecord.setText(customerDetailBean.getSymptom_desc());
            }

            // The existing image URL becomes datas' first entry. The change handler compares
            // against it to tell an untouched image from a newly picked one.
            if(!TextUtils.isEmpty(customerDetailBean.getHead_img())){
                datas.add(customerDetailBean.getHead_img());
                gridViewAddImgesAdpter.notifyDataSetChang1ed(datas);
            }
            // A zero id leaves the field as "", so an unset region is submitted as an empty
            // string. For example, a province id of 31 is stored as "31".
            if (customerDetailBean.getProvince_id() != 0) {
                province_id = customerDetailBean.getProvince_id() + "";
            }

            if (customerDetailBean.getCity_id() != 0) {
                city_id = customerDetailBean.getCity_id() + "";
            }

            if (customerDetailBean.getDistrict_id() != 0) {
                district_id = customerDetailBean.getDistrict_id() + "";
            }
            mPresenter.getAllTreatTyps(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""));
        }
    }

    @Override
    public void showCommitSuccess(int user_id) {
        // After a successful create, the returned id is passed as a String extra to the archive
        // screen, and this screen is closed.
        Intent intent = new Intent(getActivity(), VipArchiveActivity.class);
        intent.putExtra("user_id", user_id + "");
        startActivity(intent);
        finishActivity();
    }

    @Override
    public void showAllTreats(List<String> types) {
        disease.addAll(types);
        tagAdapter = new TagAdapter<String>(disease) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // The item is inflated with no parent and cast directly, so the item layout's root
                // must be a TextView.
                TextView textView = (TextView) mInflater.inflate(R.layout.layout_item_flowlayout, null, false);
                textView.setText(o);
                return textView;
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
        // The stored symptom string is split on commas and each label in disease equal to any part
        // is selected. For example, symptom "A,C" with disease [B,A,C] selects {1,2}; a string
        // without a comma is treated as one part, and parts matching no label are ignored.
        if (customerDetailBean != null) {
            String symptom = customerDetailBean.getSymptom();
            if (!TextUtils.isEmpty(symptom)) {
                String[] stringData;
                if (symptom.contains(",")) {
                    stringData = symptom.split(",");
                } else {
                    stringData = new String[]{symptom};
                }
                for (int i = 0; i < disease.size(); i++) {
                    for (int j = 0; j < stringData.length; j++) {
                        if (disease.get(i).equals(stringData[j])) {
                            diseaseSelect.add(i);
                        }
                    }
                }
            }

        }

        // The preselected positions are handed to the adapter before it is attached to the layout.
        tagAdapter.setSelectedList(diseaseSelect);
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The listener receives the full current selection, so the set is cleared and
                // refilled rather than updated one position at a time.
                diseaseSelect.clear();
                diseaseSelect.addAll(selectPosSet);
                Logger.e("setOnSelectListener" + selectPosSet.toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each returned Uri is resolved to a file path, downscaled to at most the screen size, and
        // written to a new file whose path is shown. A null Intent leaves the current images
        // untouched, but any result replaces all earlier ones.
        if (requestCode == 23) {
            if (data != null) {
                datas.clear();
                List<Uri> mSelected = Matisse.obtainResult(data);
                for (Uri imageUri : mSelected) {
                    String imagePath = SDCardUtil.getFilePathFromUri(getActivity(), imageUri);
                    Bitmap bitmap = ImageUtils.getSmallBitmap(imagePath, screenWidth, screenHeight);
                    imagePath = SDCardUtil.saveToSdCard(bitmap);
                    datas.add(imagePath);
                }
                gridViewAddImgesAdpter.notifyDataSetChang1ed(datas);
            }
        } else if (requestCode == 521 && resultCode == Activity.RESULT_OK) {
            // The camera result is read from the fixed path PhotoUtil.getImageName(), not from the
            // Intent. A cancelled camera keeps the images already chosen.
            datas.clear();
            File imgFile = new File(PhotoUtil.getImageName());
            if (imgFile.exists()) {
                Uri imageUri = Uri.fromFile(imgFile);
                String imagePath = SDCardUtil.getFilePathFromUri(getActivity(), imageUri);
                Bitmap bitmap = ImageUtils.getSmallBitmap(imagePath, screenWidth, screenHeight);
                imagePath = SDCardUtil.saveToSdCard(bitmap);
                datas.add(imagePath);
                gridViewAddImgesAdpter.notifyDataSetChang1ed(datas);
            }
        }
    }


    /**
     * Fields are validated in order, and the first failure shows a toast and returns false.
     * Symptoms, duration, notes, server name, allergy and image are not required. The mobile must
     * first be exactly 11 characters long and then pass the format check.
     */
    public boolean check() {
        if (checkTextEmpty(etName.getText().toString().trim())) {
            showToast("姓名不能为空");
            return false;
        }
        if (cbSexBoy.isChecked() == false && cbSexGirl.isChecked() == false) {
            showToast("请选择性别");
            return false;
        }
        if (checkTextEmpty(etBrithday.getText().toString())) {
            showToast("请选择出生日期");
            return false;
        }
        if (SMSUtil.isMatchLength(etPhonenum.getText().toString(), 11) == false) {
            showToast("手机号不能为空");
            return false;
        }
        if (SMSUtil.judgePhoneNums(etPhonenum.getText().toString()) == false) {
            showToast("请填写正确的手机号格式");
            return false;
        }
        if (checkTextEmpty(tvHomeaddress.getText().toString().trim())) {
            showToast("请选择家庭住址");
            return false;
        }
        if (checkTextEmpty(etHomeaddressDetail.getText().toString().trim())) {
            showToast("请填写详细家庭地址");
            return false;
        }
        return true;
    }

    /**
     * Only null or "" count as empty; whitespace counts as text, which is why the name and address
     * callers trim first.
     */
    public boolean checkTextEmpty(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.cb_sex_boy, R.id.cb_sex_girl
            , R.id.rl_select_data, R.id.iv_time_arrow, R.id.et_brithday ,R.id.tv_homeaddress
            , R.id.iv_address_arrow, R.id.et_disease_time
            , R.id.tv_cirformcommit, R.id.tv_cirform_change
    })
    public void onViewClicked(View view) {
        // The two sex boxes act like a radio pair: checking one unchecks the other. Tapping the
        // box that is already checked clears it, leaving neither checked, which check() then
        // rejects.
        switch (view.getId()) {
            case R.id.cb_sex_boy:
                cbSexGirl.setChecked(false);
                break;
            case R.id.cb_sex_girl:
                cbSexBoy.setChecked(false);
                break;
            case R.id.rl_select_data:
            case R.id.et_brithday:
            case R.id.iv_time_arrow:
                showSelectData();
                break;
            case R.id.tv_homeaddress:
            case R.id.iv_address_arrow:
                showAreaPickerView();
                break;
            case R.id.et_disease_time:
            case R.id.iv_disease_data_arrow:
                // The label list is built once and reused on every later opening of the picker.
                if (diseaseTime == null) {
                    diseaseTime = new ArrayList<>();
                    diseaseTime.add("半年");
                    diseaseTime.add("1年");
                    diseaseTime.add("2年");
                    diseaseTime.add("3年");
                    diseaseTime.add("4年");
                    diseaseTime.add("5年");
                    diseaseTime.add("6年");
                    diseaseTime.add("7年");
                    diseaseTime.add("8年");
                    diseaseTime.add("9年");
                    diseaseTime.add("10年");
                    diseaseTime.add("10年以上");
                }
                showDiseaseTime();
                break;
            case R.id.tv_cirformcommit:
                // upType 0 marks a create. With an image, the upload runs first and
                // upHeadImgSuccess sends the create request with the returned URL; without one,
                // the create request is sent at once with an empty head_img.
                if (check()) {
                    upType = 0;
                    List<String> datas = gridViewAddImgesAdpter.getDatas();
                    if (datas.size() > 0) {
                        File file = new File(datas.get(0));
                        MultipartBody.Part header_img = RetrofitUtil.getRequestPart("img", file);
                        mPresenter.upHeadImg(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), header_img);
                    } else {
                        HashMap<String, Object> bodyMap = getcommitParams("");
                        mPresenter.comfirmCommit(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), bodyMap);
                    }
                }
                break;
            case R.id.tv_cirform_change:
                if (check()) {
                    upType = 1;
                    List<String> datas = gridViewAddImgesAdpter.getDatas();
                    // This branch relies on customerDetailBean being non-null, which initView
                    // pairs with showing this button. Only a path different from the bean's
                    // head_img, meaning a newly picked file, is uploaded; an unchanged URL goes
                    // straight into getChangeInfoParams, which shortens it.
                    if (datas.size() > 0 && !datas.get(0).equals(customerDetailBean.getHead_img())) {
                        File file = new File(datas.get(0));
                        MultipartBody.Part header_img = RetrofitUtil.getRequestPart("img", file);
                        mPresenter.upHeadImg(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), header_img);
                    } else {
                        HashMap<String, Object> bodyMap = getChangeInfoParams(datas.size() > 0 ? datas.get(0) : "");
                        mPresenter.changeVipInfo(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), bodyMap);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showChangeInfoSuccess() {
        finishActivity();
    }

    @Override
    public void upHeadImgSuccess(String imgurl) {
        // upType was set by the click handler before the upload started. It decides whether the
        // uploaded URL goes into a create request or into a change request.
        if (upType == 0) {
            HashMap<String, Object> bodyMap = getcommitParams(imgurl);
            mPresenter.comfirmCommit(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), bodyMap);
        } else {
            HashMap<String, Object> bodyMap = getChangeInfoParams(imgurl);
            mPresenter.changeVipInfo(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), bodyMap);
        }
    }

    /**
     * Region ids are sent as strings, and "" means not chosen. They are filled from the bean in
     * initData or from the area picker, and the picker overwrites them.
     */
    private String province_id = "";
    private String city_id = "";
    private String district_id = "";
    private int upType = 0;

    private HashMap<String, Object> getcommitParams(String headImg) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("name", etName.getText().toString());
        // The sex value comes only from the boy box: checked sends 1, and anything else sends 2.
        // check() has already ensured that one box is checked.
        bodyMap.put("sex", cbSexBoy.isChecked() ? 1 : 2);
        bodyMap.put("birth", etBrithday.getText().toString());
        bodyMap.put("mobile", etPhonenum.getText().toString());
        bodyMap.put("province_id", province_id);
        bodyMap.put("city_id", city_id);
        bodyMap.put("district_id", district_id);
        bodyMap.put("address", etHomeaddressDetail.getText().toString());
        bodyMap.put("symptom_years", etDiseaseTime.getText().toString());

        bodyMap.put("symptom_desc", etDiseaseRecord.getText().toString());
        bodyMap.put("ser_man", et_server_name.getText().toString());
        bodyMap.put("allergic_history", et_allergy.getText().toString());
        bodyMap.put("head_img", headImg);
        // The symptom field is the comma-joined labels of the selected tags, or "" when none are
        // selected.
        bodyMap.put("symptom", getTreatsDataBuffer());
        return bodyMap;
    }

    private CustomerDetailBean customerDetailBean;

    private HashMap<String, Object> getChangeInfoParams(String img) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        // The record is identified by the bean's id, so this is only called in edit mode.
        bodyMap.put("user_id", customerDetailBean.getId());
        bodyMap.put("name", etName.getText().toString());
        bodyMap.put("sex", cbSexBoy.isChecked() ? 1 : 2);
        bodyMap.put("birth", etBrithday.getText().toString());
        bodyMap.put("mobile", etPhonenum.getText().toString());
        bodyMap.put("province_id", province_id);
        bodyMap.put("city_id", city_id);
        bodyMap.put("district_id", district_id);
        bodyMap.put("address", etHomeaddressDetail.getText().toString());
        bodyMap.put("symptom_years", etDiseaseTime.getText().toString());
        bodyMap.put("symptom_desc", etDiseaseRecord.getText().toString());
        bodyMap.put("ser_man", et_server_name.getText().toString());
        bodyMap.put("allergic_history", et_allergy.getText().toString());
        // An http URL containing /public is cut to its path starting at the first /public. For
        // example, a URL ending in /public/img/a.jpg is sent as /public/img/a.jpg. Empty values
        // and local paths are sent unchanged.
        bodyMap.put("head_img", (!TextUtils.isEmpty(img) && img.startsWith("http") && img.contains("/public")) ? img.substring(img.indexOf("/public"), img.length()) : img);
        bodyMap.put("symptom", getTreatsDataBuffer());
        return bodyMap;
    }

    /**
     * Labels are appended in the HashSet's iteration order, not necessarily tag order. For
     * example, selection {0,2} over [A,B,C] gives "A,C," and is trimmed to "A,C"; an empty
     * selection gives "".
     */
    private String getTreatsDataBuffer() {
        StringBuffer buffer = new StringBuffer();
        for (int id : diseaseSelect) {
            buffer.append(disease.get(id) + ",");
        }
        /*
        前台一定要进行判断,如果截取后的字符串最后一位是","号,则进行截取后面的","号,不然后面进行分割的数组多了一个,最后一个字符串是空
         */
        String treats = buffer.toString();
        if (treats.endsWith(",")) {
            treats = buffer.substring(0, buffer.length() - 1);
        }
        return treats;
    }


    private void showDiseaseTime() {
        new PickerViewManager(getActivity());
        // The keyboard is hidden before the picker opens so that it does not cover the wheel. The
        // window token is taken from the address view, which shares this fragment's window.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tvHomeaddress.getWindowToken(), 0);
        PickerViewManager pickerViewManager = PickerViewManager.getInstance(getActivity());
        OptionsPickerView optionsPickerView = pickerViewManager.getOptionsPickerView(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes diseaseTime, so this method must only run after the list has
                // been built, as the click handler does.
                etDiseaseTime.setText(diseaseTime.get(options1));
            }
        });
        optionsPickerView.setPicker(diseaseTime);
        optionsPickerView.show();
    }

    /**
     * The three region levels are nested lists: options2Items is indexed by province, and
     * options3Items by province and then city. Names and ids both come from the same manager
     * instance, so its lookups match the lists shown.
     */
    private void showAreaPickerView() {
        PickerViewManager pickerViewManager = new PickerViewManager(getActivity());
        List<String> options1Items = pickerViewManager.getOptions1Items();
        List<ArrayList<String>> options2Items = pickerViewManager.getOptions2Items();
        List<ArrayList<ArrayList<String>>> options3Items = pickerViewManager.getOptions3Items();

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tvHomeaddress.getWindowToken(), 0);
        PickerViewManager pickerViewManager1 = PickerViewManager.getInstance(getActivity());
        OptionsPickerView optionsPickerView = pickerViewManager1.getOptionsPickerView(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The text joins the three names without a separator. For example, picks (0,1,2)
                // give options1Items[0] + options2Items[0][1] + options3Items[0][1][2].
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);


                // The ids are looked up from the chosen names, with each lower level qualified by
                // its parents; only these ids, not the displayed text, are submitted.
                province_id = pickerViewManager.toProvinceId(options1Items.get(options1));
                city_id = pickerViewManager.toCityId(options1Items.get(options1), options2Items.get(options1).get(options2));
                district_id = pickerViewManager.toDistrictId(options1Items.get(options1), options2Items.get(options1).get(options2)
                        , options3Items.get(options1).get(options2).get(options3));

                tvHomeaddress.setText(tx);

                Logger.e("province_id:" + province_id + "--city_id:" + city_id + "--district_id:" + district_id);
            }
        });
        optionsPickerView.setPicker(options1Items, options2Items, options3Items);
        optionsPickerView.show();
    }

    private void showSelectData() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etBrithday.getWindowToken(), 0);

        PickerViewManager pickerViewManager = PickerViewManager.getInstance(getActivity());
        // The picker starts at the current date and time.
        TimePickerView timePickerView = pickerViewManager.getTimePickerView(getActivity(), Calendar.getInstance(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both dates are reduced to year, month and day before being turned into stamps,
                // so the comparison works by day. Today is accepted, while any later day shows a
                // toast and leaves the field unchanged.
                long selectedStamp = DateUtil.YYYMMMDDToTimeStr(DateUtil.getyyyy_MM_ddTime(date));
                long nowStamp = DateUtil.YYYMMMDDToTimeStr(DateUtil.getyyyy_MM_ddTime(new Date()));

                if (nowStamp < selectedStamp) {
                    ToastUtils.showToast(mContext, "请选择当前日期之前的日期");
                } else {
                    etBrithday.setText(TimeUtils.dateToString(date));
                }
            }
        });
        timePickerView.show();
    }


}
