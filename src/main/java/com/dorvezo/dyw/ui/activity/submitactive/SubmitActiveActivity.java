/*
 * Form for creating an activity entry or editing an existing one. An ActiveBasicDataResult passed
 * in the intent switches the form to edit mode and fills the fields; without one, date and time
 * start from TimeHelper's formatting of the current moment. Images come from the gallery or camera
 * after a permission request. PhotoUtil inserts them and calls onImageInserctSucceed, which
 * uploads each one, and showUploadActiveImgResult then inserts the server's image URL into the
 * rich editor. Submitting checks the fields and builds a string map; it is sent to submitActive
 * for a new entry, or to editActive with act_id added when editing.
 */
package com.dorvezo.dyw.ui.activity.submitactive;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.SubmitActiveContract;
import com.dorvezo.dyw.helper.TimeHelper;
import com.dorvezo.dyw.model.bean.ActiveBasicDataResult;
import com.dorvezo.dyw.model.bean.UploadActiveImgResult;
import com.dorvezo.dyw.presenter.activity.SubmitActivePresenterImpl;
import com.dorvezo.dyw.ui.dialog.PhotoSelectorDialog;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.ActivityUtils;
import com.dorvezo.dyw.utils.DateTimePickerUtil;
import com.dorvezo.dyw.utils.DateUtil;
import com.dorvezo.dyw.utils.HtmlUtil;
import com.dorvezo.dyw.utils.InputMethodUtils;
import com.dorvezo.dyw.utils.PhotoUtil;
import com.dorvezo.dyw.utils.RetrofitUtil;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.ToastUtils;
import com.dorvezo.dyw.utils.XRichTextUtil;
import com.sendtion.xrichtext.RichTextEditor;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MultipartBody;

public class SubmitActiveActivity extends BaseViewActivity<SubmitActiveContract.Presenter> implements SubmitActiveContract.View, PhotoUtil.OnImageInsersetListener {
    @BindView(R.id.titleLayout)
    TitleLayout mTitleLayout;
    @BindView(R.id.et_active_name)
    EditText mEtActiveName;
    @BindView(R.id.tv_active_date)
    TextView mTvActiveDate;
    @BindView(R.id.tv_active_time)
    TextView mTvActiveTime;
    @BindView(R.id.et_active_place)
    EditText mEtActivePlace;
    @BindView(R.id.et_new_content)
    RichTextEditor mEtNewContent;
    @BindView(R.id.iv_active_image_add)
    ImageView mIvActiveImageAdd;
    @BindView(R.id.btn_active_submit)
    TextView mBtnActiveSubmit;
    @BindView(R.id.fl_bottom_area)
    FrameLayout fl_bottom_area;
    private DateTimePickerUtil dateTimePickerUtil;

    private ActiveBasicDataResult mResult;
    private PhotoUtil photoUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView touches photoUtil only inside a posted Runnable, and that Runnable runs after
        // this onCreate has finished.
        photoUtil = new PhotoUtil(this);
        photoUtil.setOnImageInsersetListener(this);
        dateTimePickerUtil = new DateTimePickerUtil(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_submitactive;
    }


    @Override
    protected void initView() {
        // getSerializableExtra returns null when the extra is missing. The null value selects
        // create mode, and submit later tests it again to choose between submit and edit.
        mResult = (ActiveBasicDataResult) getIntent().getSerializableExtra("activebasicdataresult");
        fl_bottom_area.setVisibility(View.VISIBLE);
        if (mResult == null) {
            Date date = new Date();
            // In create mode the date field starts with TimeHelper.dateToStringNextDay and the
            // time field with the current time.
            mTvActiveDate.setText(TimeHelper.dateToStringNextDay(date));

            mTvActiveTime.setText(TimeHelper.timeToString(date));
            // The listener returns true, so every touch event delivered to the editor view itself
            // is reported as consumed.
            mEtNewContent.setOnTouchListener((v, event) -> true);
            mTitleLayout.setTitle("发布活动");
            mBtnActiveSubmit.setText("确定发布");

        } else {
            mEtActiveName.setText(mResult.getName());
            mTvActiveDate.setText(DateUtil.getStringDateOnlyFromMillisHanzi(mResult.getStart_time()));
            mTvActiveTime.setText(DateUtil.getStringTimeOnlyFromMillisHanzi(mResult.getStart_time()));
            mEtActivePlace.setText(mResult.getAddress());
            mEtNewContent.setRtTextInitHint("");
            // Posting delays the reload until the editor has handled its queued work. The editor
            // is cleared and then filled from the stored description after HtmlUtil.changeHtml has
            // run on it.
            mEtNewContent.post(new Runnable() {
                @Override
                public void run() {
                    mEtNewContent.clearAllLayout();
                    photoUtil.showDataSync(mEtNewContent, HtmlUtil.changeHtml(mResult.getDescription()));
                }
            });
            mEtNewContent.setOnTouchListener((v, event) -> true);
            mTitleLayout.setTitle("修改活动");
            mBtnActiveSubmit.setText("确定修改");

        }
    }

    @Override
    protected SubmitActiveContract.Presenter initPresenter() {
        return new SubmitActivePresenterImpl();
    }

    @OnClick({R.id.tv_active_date, R.id.tv_active_time, R.id.iv_active_image_add, R.id.btn_active_submit})
    public void onClick(View view) {
        // Each failed check below uses break to leave the whole switch, so no request is sent.
        switch (view.getId()) {
            case R.id.btn_active_submit:
                if (mEtActiveName.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast(this, "请填写活动名称");
                    break;
                } else if (mEtActivePlace.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast(this, "请填写活动地点");
                    break;
                } else if (mEtNewContent.buildEditData().size() == 1) {
                    if (mEtNewContent.buildEditData().get(0).inputStr.isEmpty()) {
                        ToastUtils.showToast(this, "请填写活动说明");
                        break;
                    }
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("name", mEtActiveName.getText().toString());
                // The date and time labels are joined with a space. The result is parsed to
                // milliseconds with the Hanzi parser, and that number is formatted again to give
                // the start_time string.
                map.put("start_time", DateUtil.getStringDateFromMilliseconds(DateUtil.getMillisecondsFromStringHanzi(mTvActiveDate.getText().toString() + " " + mTvActiveTime.getText().toString())));
                map.put("address", mEtActivePlace.getText().toString());
                map.put("description", XRichTextUtil.getEditData(mEtNewContent));
                if (mResult == null) {
                    mPresenter.submitActive(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
                } else {
                    // The numeric id is turned into a string by joining it with "", because the
                    // map only holds strings.
                    map.put("act_id", mResult.getId() + "");
                    mPresenter.editActive(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
                }
                break;
            case R.id.tv_active_date:
                dateTimePickerUtil.showTimerPickerView(mTvActiveDate);
                break;
            case R.id.tv_active_time:
                // A time can only be picked once the date label has text other than spaces.
                if (TextUtils.isEmpty(mTvActiveDate.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请先选择日期");
                    break;
                }
                dateTimePickerUtil.showHourMinutePickerView(mTvActiveTime);
                break;
            case R.id.iv_active_image_add:
                InputMethodUtils.closeSoftKeyInput(this);
                // Album selection asks only for storage write permission. Camera selection asks
                // for both camera and storage permission. The matching method reference is passed
                // to requestPermission as the action to run.
                PhotoSelectorDialog dialog = new PhotoSelectorDialog(SubmitActiveActivity.this, type -> {
                    if (type == PhotoSelectorDialog.SelectPhotoType.FROM_ALBUM) {
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::singleAlbum, getString(R.string.album_permission_needed));
                    } else if (type == PhotoSelectorDialog.SelectPhotoType.TAKE_PHOTO) {
                        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::takePhoto, getString(R.string.camera_permission_needed));
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 打开相册
     */
    private void singleAlbum() {
        photoUtil.callGallery(3);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        photoUtil.takePhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Gallery results (23) carry data. The camera result
        // (521) arrives with null or empty data, so its image is read from the path
        // PhotoUtil.getImageName() returns. Code 1 is ignored.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode != 521) {
                switch (requestCode) {
                    case 1:
                    default:
                        break;
                    case 23:
                        photoUtil.insertImagesSync(mEtNewContent, data);
                        break;
                }
            } else {
                if (requestCode == 521) {
                    // The camera result has no data to read, so the image file is located from the
                    // path PhotoUtil.getImageName() returns. That path is wrapped as a file Uri.
                    File file = new File(PhotoUtil.getImageName());
                    Uri uri_image = Uri.fromFile(file);
                    photoUtil.insertImagesSyncFromCamera(mEtNewContent, uri_image);
                }
            }
        }
    }


    @Override
    public void showSubmitActiveResult() {
        // After a new entry is created, the confirmation screen is opened and this form is closed.
        // Back navigation then does not return to the filled form.
        ActivityUtils.startActivity(this, SubmitActiveFinishActivity.class);
        finishActivity();
    }

    @Override
    public void showUploadActiveImgResult(String picturePath, UploadActiveImgResult data) {
        // A null upload result is ignored, and nothing is inserted.
        if (data != null) {
            // The returned image path is joined to the api_base_url resource to build the full
            // URL. The image is sized using the editor's measured width.
            mEtNewContent.insertImage(getString(R.string.api_base_url) + data.getImgpath(), mEtNewContent.getMeasuredWidth());
        }
    }

    @Override
    public void showEditActiveResult() {
        ToastUtils.showToast(this, "修改成功");
        // Editing ends with a toast and closes the form, without the confirmation screen that
        // creation shows.
        finish();
    }

    @Override
    public void onImageInserctSucceed(String imagePath) {
        Log.e("图片路径是", imagePath);
        File file = new File(imagePath);
        // The file is sent as a multipart part named "img". The local path is also passed to the
        // presenter along with it.
        MultipartBody.Part imagePart = RetrofitUtil.getRequestPart("img", file);
        mPresenter.uploadActiveImg(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), imagePart, imagePath);
    }
}
