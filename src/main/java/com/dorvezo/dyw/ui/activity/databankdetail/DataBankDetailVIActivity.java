/*
 * Shows one data-bank entry whose layout depends on the integer type in the fetched result.
 * initData fires two presenter requests with the stored token from the same intent id: the detail
 * fetch keyed "id" and a view log keyed "file_id". showDataBankDetail first sets which views are
 * visible for the type, then dispatches to one loader that attaches an adapter built from
 * comma-separated strings. The bottom button opens an input dialog and sends the entered address
 * with the same id.
 */
package com.dorvezo.dyw.ui.activity.databankdetail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.DataBankDetailVIContract;
import com.dorvezo.dyw.model.bean.DataBankDetailResult;
import com.dorvezo.dyw.presenter.activity.DataBankDetailPresenterImpl;
import com.dorvezo.dyw.ui.adapter.DataMediaAdapter;
import com.dorvezo.dyw.ui.adapter.DataVideoAdapter;
import com.dorvezo.dyw.ui.adapter.VIDataBankDetailImageAdapter;
import com.dorvezo.dyw.ui.adapter.VIDataBankDetailTextAdapter;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.DialogTool;
import com.dorvezo.dyw.utils.PhotoUtil;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.sendtion.xrichtext.RichTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片、音频、文档资料详情
 */

public class DataBankDetailVIActivity extends BaseViewActivity<DataBankDetailVIContract.Presenter> implements DataBankDetailVIContract.View{
    /**
     * Shared by initData and the email click handler, so the email request carries the same id as
     * the detail fetch, 0 if the extra was absent.
     */
    private int id;
    private String type;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_data_name)
    TextView tvDataName;
    @BindView(R.id.tv_data_time)
    TextView tvDataTime;
    @BindView(R.id.tv_data_describe)
    TextView tvDataDescribe;
    @BindView(R.id.rv_databankdetailvi_image)
    RecyclerView rvDatabankdetailviImage;
    @BindView(R.id.rv_databankdetailvi_rar)
    RecyclerView rvDatabankdetailviRar;
    @BindView(R.id.btn_active_submit)
    TextView btnActiveSubmit;
    @BindView(R.id.fl_bottom_area)
    FrameLayout fl_bottom_area;
    @BindView(R.id.tv_data_content)
    RichTextView tv_data_content;

    @Override
    protected int getLayout() {
        return R.layout.activity_databankdetailvi;
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("资料详情");
        rvDatabankdetailviImage.setHasFixedSize(true);
        rvDatabankdetailviImage.setNestedScrollingEnabled(false);
        rvDatabankdetailviRar.setHasFixedSize(true);
        rvDatabankdetailviRar.setNestedScrollingEnabled(false);
        // Both lists get vertical linear managers here, but no adapter; an adapter is only
        // attached later by the loader matching the result type.
        rvDatabankdetailviImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvDatabankdetailviRar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The label is set for every entry, but showDataBankDetail makes the bottom area visible
        // only for type 1.
        btnActiveSubmit.setText("发送到邮箱");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        type = intent.getStringExtra("type");

        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("id", id+"");
        // The detail request and the view log below are sent independently; neither waits for the
        // other.
        mPresenter.getDataBankDetail(SharedPreferencesHelper.getPrefString(this, "token", ""), queryMap);

        HashMap<String, String> logMap = new HashMap<>();
        logMap.put("file_id", id+"");
        // The log uses the key "file_id" while the detail and email requests use "id", all with
        // the same value.
        mPresenter.addViewLog(SharedPreferencesHelper.getPrefString(this, "token", ""), logMap);
    }

    @Override
    protected DataBankDetailVIContract.Presenter initPresenter() {
        return new DataBankDetailPresenterImpl();
    }

    @OnClick({R.id.btn_active_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_active_submit:
                new DialogTool(this);
                DialogTool.showAlertDialogOptionTwo(this, "请输入邮箱", "", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                    @Override
                    protected void onClickOption(int flag, String data) {
                        // Only flag 1 sends the request; any other flag closes the dialog without
                        // action, and the typed text goes out unchecked as the email value.
                        if (flag == 1) {
                            HashMap<String, String> queryMap = new HashMap<>();
                            queryMap.put("id", id+"");
                            queryMap.put("email", data);
                            mPresenter.sendEmail(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), queryMap);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void showDataBankDetail(DataBankDetailResult dataBankDetailResult) {
        if (dataBankDetailResult != null) {
            tvDataName.setText(dataBankDetailResult.getFilename());
            tvDataTime.setText(dataBankDetailResult.getAddtime());
            // Type 4 hides the description and image list; the rich text view is made visible in
            // both branches.
            if (dataBankDetailResult.getType() == 4) {
                tvDataDescribe.setVisibility(View.GONE);
                rvDatabankdetailviImage.setVisibility(View.GONE);
                tv_data_content.setVisibility(View.VISIBLE);
            } else {
                tvDataDescribe.setText(dataBankDetailResult.getFile_remark());
                rvDatabankdetailviImage.setVisibility(View.VISIBLE);
                tv_data_content.setVisibility(View.VISIBLE);
            }

            // Bottom area and archive list by type: 1 shows both, 5 shows only the list, and 2, 3,
            // 4 or any other value hides both.
            if (dataBankDetailResult.getType() == 1) {
                fl_bottom_area.setVisibility(View.VISIBLE);
                rvDatabankdetailviRar.setVisibility(View.VISIBLE);
            } else if (dataBankDetailResult.getType() == 5) {
                fl_bottom_area.setVisibility(View.GONE);
                rvDatabankdetailviRar.setVisibility(View.VISIBLE);
            } else {
                fl_bottom_area.setVisibility(View.GONE);
                rvDatabankdetailviRar.setVisibility(View.GONE);
            }

            // An unknown type, for example 0 or 6, still gets the visibility settings above, but
            // no loader runs and no adapter is attached.
            switch (dataBankDetailResult.getType()) {
                case 1:
                    loadVIData(dataBankDetailResult);
                    break;
                case 2:
                    loadVideoData(dataBankDetailResult);
                    break;
                case 3:
                    loadVoiceData(dataBankDetailResult);
                    break;
                case 4:
                    loadImageTextData(dataBankDetailResult);
                    break;
                case 5:
                    loadOtherData(dataBankDetailResult);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * file_url and zip_name are comma-separated, e.g. "a.jpg,b.jpg" gives two entries. As for
     * type 1, an empty file_url gives zero images.
     */
    private void loadOtherData(final DataBankDetailResult dataBankDetailResult) {
        VIDataBankDetailImageAdapter vidataBankDetailImageAdapter = new VIDataBankDetailImageAdapter(this, TextUtils.isEmpty(dataBankDetailResult.getFile_url()) ? new String[0] : dataBankDetailResult.getFile_url().split(","));
        rvDatabankdetailviImage.setAdapter(vidataBankDetailImageAdapter);
        // Unlike file_url, zip_name is split with no empty check, so an empty name gives one blank
        // entry, because "".split(",") returns a one-element array.
        VIDataBankDetailTextAdapter vidataBankDetailTextAdapter = new VIDataBankDetailTextAdapter(dataBankDetailResult.getZip_name().split(","));
        rvDatabankdetailviRar.setAdapter(vidataBankDetailTextAdapter);
    }

    private void loadImageTextData(final DataBankDetailResult dataBankDetailResult) {
        // The fill is posted to the view's queue and runs later on the UI thread; clearAllLayout
        // is called first so the remark is built into a cleared view.
        tv_data_content.post(new Runnable() {
            @Override
            public void run() {
                tv_data_content.clearAllLayout();
                PhotoUtil photoUtil = new PhotoUtil(DataBankDetailVIActivity.this);
                photoUtil.showDataSyncTextView(tv_data_content, dataBankDetailResult.getRemark());
            }
        });
    }

    private void loadVoiceData(DataBankDetailResult dataBankDetailResult) {
        // Audio uses the image list only. An entry such as "a.mp3,b.mp3" gives the adapter two
        // URLs.
        DataMediaAdapter dataMediaAdapter = new DataMediaAdapter(dataBankDetailResult.getZip_url().split(","));
        rvDatabankdetailviImage.setAdapter(dataMediaAdapter);
    }

    private void loadVideoData(DataBankDetailResult dataBankDetailResult) {
        // URLs and names are split separately and passed as two arrays. For example, "a.mp4,b.mp4"
        // with "A,B" gives two of each; nothing here checks that the counts match.
        DataVideoAdapter dataVideoAdapter = new DataVideoAdapter(dataBankDetailResult.getZip_url().split(","), dataBankDetailResult.getZip_name().split(","));
        rvDatabankdetailviImage.setAdapter(dataVideoAdapter);
    }

    /**
     * Builds the same two adapters as loadOtherData. Types 1 and 5 differ only in the bottom-area
     * visibility set beforehand.
     */
    private void loadVIData(DataBankDetailResult dataBankDetailResult) {
        VIDataBankDetailImageAdapter vidataBankDetailImageAdapter = new VIDataBankDetailImageAdapter(this, TextUtils.isEmpty(dataBankDetailResult.getFile_url()) ? new String[0] : dataBankDetailResult.getFile_url().split(","));
        rvDatabankdetailviImage.setAdapter(vidataBankDetailImageAdapter);
        VIDataBankDetailTextAdapter vidataBankDetailTextAdapter = new VIDataBankDetailTextAdapter(dataBankDetailResult.getZip_name().split(","));
        rvDatabankdetailviRar.setAdapter(vidataBankDetailTextAdapter);
    }
}
