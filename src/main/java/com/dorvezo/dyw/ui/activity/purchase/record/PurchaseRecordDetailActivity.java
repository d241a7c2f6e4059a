/*
 * Shows the details of one purchase order and offers the actions allowed for its state. initView
 * reads type, osid and id from the intent, then sets the status icon, bottom margin and visible
 * sections by type. It then asks the presenter for the detail by osid with the stored token, and
 * showRecordDetail fills the views and may override the icon and sections from the server's status
 * and type. For type 2 the two buttons contact after-sales or confirm receipt; for type 3 they
 * cancel the order or upload a payment voucher. A voucher upload is a chain: a photo is picked or
 * taken, PhotoUtil reports it to onImageInserctSucceed, and the file is uploaded.
 * showUploadImageResult then sends the returned path with the order id, and
 * showGetUploadImageResult closes the screen.
 */
package com.dorvezo.dyw.ui.activity.purchase.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.PurchaseRecordContract;
import com.dorvezo.dyw.model.bean.PurchaseCancelOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseConfirmOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseGetUploadImageResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordDetailResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordListResult;
import com.dorvezo.dyw.model.bean.PurchaseUploadImageResult;
import com.dorvezo.dyw.presenter.activity.PurchaseRecordPresenterImpl;
import com.dorvezo.dyw.ui.activity.PhotoViewActivity;
import com.dorvezo.dyw.ui.dialog.PhotoSelectorDialog;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.DialogTool;
import com.dorvezo.dyw.utils.PhotoUtil;
import com.dorvezo.dyw.utils.RetrofitUtil;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.ToastUtils;
import com.othershe.library.NiceImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PurchaseRecordDetailActivity extends BaseViewActivity<PurchaseRecordContract.Presenter> implements PurchaseRecordContract.View, PhotoUtil.OnImageInsersetListener {

    @BindView(R.id.fl_all)
    FrameLayout flAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.cl_logistics)
    ConstraintLayout clLogistics;
    @BindView(R.id.cl_cancel_upload)
    ConstraintLayout clCancelUpload;
    @BindView(R.id.cl_real_amount)
    ConstraintLayout clActualAmount;
    @BindView(R.id.cl_get_voucher)
    ConstraintLayout clGetVoucher;
    @BindView(R.id.tv_upload_image)
    TextView tvUploadImage;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_real_amount)
    TextView tvActualAmount;
    @BindView(R.id.tv_upload_date)
    TextView tvUploadDate;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.iv1)
    NiceImageView iv1;
    @BindView(R.id.cl_voucher)
    ConstraintLayout clVoucher;
    @BindView(R.id.cl_total_amount)
    ConstraintLayout clTotalAmount;
    @BindView(R.id.cl_detail_all)
    ConstraintLayout clDetailAll;
    /**
     * Screen mode from the caller, -1 if absent; only 0, 2, 3 and 5 change the layout in initView,
     * and button actions exist only for 2 and 3.
     */
    private int type;
    /**
     * Order key sent as "osid" for the detail and confirm-receipt requests; -1 if the extra is
     * missing.
     */
    private int osid;
    /**
     * Order id sent as "id" for cancelling and for saving the uploaded voucher; this is a separate
     * value from osid.
     */
    private String id;
    private PhotoUtil photoUtil;
    /**
     * Voucher image URL and time, both filled by showRecordDetail; they stay null until the detail
     * arrives, so tapping iv1 earlier does nothing.
     */
    private String voucher_image;
    private String time;
    private PurchaseRecordDetailAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_purchase_record_detail;
    }

    @Override
    protected void initView() {
        photoUtil = new PhotoUtil(getActivity());
        photoUtil.setOnImageInsersetListener(this);
        type = getIntent().getIntExtra("type", -1);
        osid = getIntent().getIntExtra("osid", -1);
        id = getIntent().getStringExtra("id");
        // Each case builds new LayoutParams for llAll, replacing any margins from the layout file.
        // Types 2 and 3 show the clCancelUpload button bar and get a 100 px bottom margin; types 0
        // and 5 hide it and get none.
        switch (type) {
            case 0:
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(0, 0, 0, 0);
                llAll.setLayoutParams(layoutParams1);
                ivOrderStatus.setImageResource(R.drawable.icon_order_to_be_shipped);
                clVoucher.setVisibility(View.VISIBLE);
                clLogistics.setVisibility(View.GONE);
                clCancelUpload.setVisibility(View.GONE);
                break;
            case 2:
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 100);
                llAll.setLayoutParams(layoutParams);
                clVoucher.setVisibility(View.VISIBLE);
                clCancelUpload.setVisibility(View.VISIBLE);
                ivOrderStatus.setImageResource(R.drawable.icon_order_delievered);
                // For type 2 the two buttons are relabelled for after-sales contact and receipt
                // confirmation, which is what onViewClicked does for that type.
                tvCancelOrder.setText("联系售后");
                tvUploadImage.setText("确认收货");
                break;
            case 3:
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins(0, 0, 0, 100);
                llAll.setLayoutParams(layoutParams2);
                clVoucher.setVisibility(View.GONE);
                ivOrderStatus.setImageResource(R.drawable.icon_order_obligation);
                clCancelUpload.setVisibility(View.VISIBLE);
                break;
            case 5:
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams3.setMargins(0, 0, 0, 0);
                llAll.setLayoutParams(layoutParams3);
                ivOrderStatus.setImageResource(R.drawable.icon_order_done);
                clVoucher.setVisibility(View.VISIBLE);
                clCancelUpload.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        titleLayout.setTitle("进货单详情页");

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PurchaseRecordDetailAdapter(this, 1);
        recyclerView.setAdapter(adapter);


        // The int is sent as its decimal string, for example osid 42 becomes "42"; the token falls
        // back to an empty string when none is stored.
        HashMap<String, String> params = new HashMap<>();
        params.put("osid", osid + "");
        mPresenter.getRecordDetail(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
    }

    /**
     * Always two decimals and at least one integer digit, with no grouping: 12.5 gives "12.50",
     * 0.456 gives "0.46" and 1234.5 gives "1234.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    protected PurchaseRecordContract.Presenter initPresenter() {
        return new PurchaseRecordPresenterImpl();
    }

    @OnClick({R.id.tv_cancel_order, R.id.tv_upload_image, R.id.iv1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                // The image viewer receives both the URL and the voucher time.
                if (!TextUtils.isEmpty(voucher_image)) {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    intent.putExtra("image", voucher_image);
                    intent.putExtra("time", time);
                    startActivity(intent);
                }
                break;
            case R.id.tv_cancel_order:
                // The same button means contact after-sales for type 2 and cancel order for type
                // 3; other types get no action.
                if (type == 2) {
                    DialogTool.showAlertDialogOption(mContext,
                            "如您遇到问题请联系售后", "取消", "拨打电话",
                            new DialogTool.OnAlertDialogOptionListener() {
                                @Override
                                protected void onClickOption(int position) {
                                    // Position 1 is the second option, the dial button; choosing
                                    // the first only closes the dialog.
                                    if (position == 1) {
                                        callPhone();
                                    }
                                }
                            });
                } else if (type == 3) {
                    DialogTool.showAlertDialogOptionOne(mContext,
                            "确定要取消订单吗？", "取消", "确定",
                            new DialogTool.OnAlertDialogOptionListener() {
                                @Override
                                protected void onClickOption(int position) {
                                    if (position == 1) {
                                        HashMap<String, String> params = new HashMap<>();
                                        // Cancelling is keyed by id, not osid; on success
                                        // showCancelOrderResult shows a toast and closes the
                                        // screen.
                                        params.put("id", id + "");
                                        mPresenter.cancelOrder(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_upload_image:
                // For type 2 this button confirms receipt, keyed by osid; for type 3 it starts a
                // voucher upload.
                if (type == 2) {
                    DialogTool.showAlertDialogOptionOne(mContext,
                            "确定已经收货了吗？", "取消", "确定",
                            new DialogTool.OnAlertDialogOptionListener() {
                                @Override
                                protected void onClickOption(int position) {
                                    if (position == 1) {
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("osid", osid + "");
                                        mPresenter.confirmOrder(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
                                    }
                                }
                            });
                } else if (type == 3) {
                    // Inside this lambda, type is the source chosen in the dialog and not the
                    // activity's type field. Each branch runs its action only through
                    // requestPermission with the listed permissions.
                    new PhotoSelectorDialog(getActivity(), type -> {
                        if (type == PhotoSelectorDialog.SelectPhotoType.FROM_ALBUM) {
                            requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::singleAlbum, getActivity().getString(R.string.album_permission_needed));
                        } else if (type == PhotoSelectorDialog.SelectPhotoType.TAKE_PHOTO) {
                            requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::takePhoto, getActivity().getString(R.string.camera_permission_needed));
                        }
                    }).show();
                }
                break;
        }
    }

    public void callPhone() {
        // Dials at once if the permission is already granted; otherwise the dial runs through
        // requestPermission with the rationale string.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            call();
        } else {
            requestPermission(new String[]{Manifest.permission.CALL_PHONE}, this::call, getActivity().getString(R.string.call_phone_permission_needed));
        }
    }

    @SuppressLint("MissingPermission")
    void call() {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01234567890"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void singleAlbum() {
        photoUtil.callGallery(1);
    }

    private void takePhoto() {
        photoUtil.takePhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Code 23 arrives with data that PhotoUtil turns into
        // an image, code 1 is ignored, and code 521 arrives without data.
        if (resultCode == Activity.RESULT_OK) {
            if (null != data) {
                switch (requestCode) {
                    case 1:
                        break;

                    case 23:
                        photoUtil.insertImagesSync(data);
                        break;
                }
            } else {
                // 拍照返回时没有data，从保存的图片路径读取
                if (requestCode == 521) {
                    Uri urt = Uri.fromFile(new File(PhotoUtil.getImageName()));
                    photoUtil.insertImagesSyncFromCamera(urt);
                }
            }
        }
    }

    @Override
    public void onImageInserctSucceed(String imgPath) {
        File file = new File(imgPath);
        //将图片封装成MultipartBody.Part类型
        MultipartBody.Part img = RetrofitUtil.getRequestPart("img", file);
        mPresenter.uploadImage(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), img);
    }

    @Override
    public void showRecordList(List<PurchaseRecordListResult> list) {

    }

    @Override
    public void showRecordDetail(PurchaseRecordDetailResult result) {
            // A null result leaves every view as set by initView.
            if (result != null) {
                this.voucher_image = result.voucher_image;
                this.time = result.voucher_time;
                tvOrderNumber.setText(result.order_sn);
                tvOrderDate.setText(result.starttime);
                tvShopName.setText(result.store_name);
                tvReceiverAddress.setText(result.address);
                tvReceiver.setText(result.name);
                tvTel.setText(result.mobile);
                // price must be a numeric string, so "99.9" shows as "￥99.90". real_money is
                // formatted only when non-empty; otherwise its view keeps the text from the
                // layout.
                tvTotalAmount.setText("￥" + df.format(Double.parseDouble(result.price)));
                if (!TextUtils.isEmpty(result.real_money)) {
                    tvActualAmount.setText("￥" + df.format(Double.parseDouble(result.real_money)));
                }
                tvUploadDate.setText(result.voucher_time);
                tvLogistics.setText(result.order_number);
                // A null goodsinfo keeps the adapter's previous rows, but the list is still
                // redrawn.
                if (result.goodsinfo != null) {
                    adapter.setPurchaseDataSet(result.goodsinfo);
                }
                adapter.notifyDataSetChanged();
                // The server status overrides the icon chosen from type: status 5 shows the
                // cancelled icon and hides the voucher section, and status 4 shows the done icon.
                if (result.status == 5) {
                    ivOrderStatus.setImageResource(R.drawable.icon_order_canceled);
                    clVoucher.setVisibility(View.GONE);
                } else if (result.status == 4) {
                    ivOrderStatus.setImageResource(R.drawable.icon_order_done);
                }
                // For result.type 1, the get-voucher section is hidden and the actual amount
                // shown, and on a type 3 screen the cancel and upload bar is hidden too. Any other
                // result.type hides the actual amount.
                if (result.type == 1) {
                    if (type == 3) {
                        clCancelUpload.setVisibility(View.GONE);
                    }
                    clGetVoucher.setVisibility(View.GONE);
                    clActualAmount.setVisibility(View.VISIBLE);
                } else {
                    clActualAmount.setVisibility(View.GONE);
                }
                Glide.with(this).load(result.voucher_image).into(iv1);
            }
    }

    @Override
    public void showConfirmOrderResult(PurchaseConfirmOrderResult result) {
        // Receipt confirmation closes the screen without reading the result.
        finish();
    }

    @Override
    public void showCancelOrderResult(PurchaseCancelOrderResult result) {
        ToastUtils.showToast(this, "订单取消成功");
        finish();
    }

    @Override
    public void showUploadImageResult(PurchaseUploadImageResult result) {
        // Second step of the voucher upload: it stores the server path from the upload under this
        // order's id.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("voucher_image", result.imgpath);
        mPresenter.getUploadImage(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    public void showGetUploadImageResult(PurchaseGetUploadImageResult result) {
        // Closes the screen once the voucher has been recorded; the result is not read.
        finish();
    }
}
