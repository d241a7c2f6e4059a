/*
 * Shows the purchase records with status "1" as a paged list with pull-to-refresh, and lets the
 * user cancel a record or attach a voucher image to it. Each request goes through the presenter
 * with the stored "token" preference and a map holding "status" and "page". The presenter answers
 * through the show* callbacks, which update the shared recordList, pageNum and state fields. A
 * button tap stores the record id first; the cancel result and the voucher submission both read
 * that id later. The voucher flow runs in order: pick an image, onActivityResult, PhotoUtil,
 * onImageInserctSucceed, uploadImage, showUploadImageResult, getUploadImage, then
 * showGetUploadImageResult, which reloads page one.
 */
package com.dorvezo.dyw.ui.activity.purchase.record.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.activity.PurchaseRecordContract;
import com.dorvezo.dyw.model.bean.PurchaseCancelOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseConfirmOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseGetUploadImageResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordDetailResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordListResult;
import com.dorvezo.dyw.model.bean.PurchaseUploadImageResult;
import com.dorvezo.dyw.presenter.activity.PurchaseRecordPresenterImpl;
import com.dorvezo.dyw.ui.activity.purchase.record.PurchaseRecordActivity;
import com.dorvezo.dyw.ui.activity.sell.record.SellRecordAdapter;
import com.dorvezo.dyw.ui.dialog.PhotoSelectorDialog;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.utils.PhotoUtil;
import com.dorvezo.dyw.utils.RetrofitUtil;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

//  待付款

public class PurchaseRecordObligationFragment extends BaseViewFragment<PurchaseRecordActivity, PurchaseRecordContract.Presenter>
        implements PurchaseRecordContract.View, SwipeRefreshLayout.OnRefreshListener, SellRecordAdapter.OnButtonClickListener, PhotoUtil.OnImageInsersetListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Built in BUTTON_OBLIGATION mode, so taps on item buttons come back through onButtonClick
     * with that showType.
     */
    private SellRecordAdapter adapter;
    /**
     * One-based index of the page last requested. showRecordList reads it to choose between
     * replacing and appending, so it must be set before each request goes out.
     */
    private int pageNum = 1;
    /**
     * Query reused by loadMore. It is created only when a page-one load starts, so loadMore
     * depends on one of those loads having run first.
     */
    private HashMap<String, String> map;
    private List<PurchaseRecordListResult> recordList = new ArrayList<>();
    private LoadMoreViewHolder holder;
    /**
     * 0 while more pages may exist and 1 once the presenter has returned a null list. The scroll
     * listener reads it to decide whether to request another page.
     */
    private int state = 0;
    /**
     * Record id from the last button tap. showCancelOrderResult and showUploadImageResult both
     * depend on it still naming that record.
     */
    private String id;
    private PhotoUtil photoUtil;
    Unbinder unbinder1;
    Unbinder unbinder;
    private String osid;

    @Override
    protected int getLayout() {
        return R.layout.fragment_purchase_record_delievered;
    }

    @Override
    protected void initView(View view) {
        // PhotoUtil is given this fragment and reports the path of the chosen image back through
        // onImageInserctSucceed.
        photoUtil = new PhotoUtil(this);
        photoUtil.setOnImageInsersetListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new SellRecordAdapter(getActivity(),SellRecordAdapter.BUTTON_OBLIGATION);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnButtonClickListener(this);
        recyclerView.addOnScrollListener(new LoadMoreListener());

    }

    @Override
    public void onResume() {
        super.onResume();

        // The reload runs only while this tab is marked visible to the user.
        if (getUserVisibleHint()) {
            pageNum = 1;
            map = new HashMap<>();
            map.put("status", "1");
            map.put("page", pageNum + "");
            mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
        }

    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();
        pageNum = 1;
        map = new HashMap<>();
        map.put("status", "1");
        map.put("page", pageNum + "");
        mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    /**
     * Result of getRecordList. Page one replaces the rows and resets state; later pages append.
     * For example, with 10 rows held and pageNum 2, a list of 10 gives 20 rows.
     */
    @Override
    public void showRecordList(List<PurchaseRecordListResult> list) {
        swipeRefresh.setRefreshing(false);
        if (list != null) {
            if (pageNum == 1) {
                recordList.clear();
                state = 0;
                recordList.addAll(list);
            } else {
                recordList.addAll(list);
            }
            adapter.setPurchaseData(recordList);
            adapter.notifyDataSetChanged();
        }

        // A null list keeps the rows from earlier pages unless this was page one. For example,
        // pageNum 3 returning null leaves 20 rows and sets state to 1.
        if (list == null) {
            if (pageNum == 1) {
                recordList.clear();
            }
            adapter.setPurchaseData(recordList);
            adapter.notifyDataSetChanged();
            state = 1;
        }
        // Runs after either branch, so an empty first page shows the no-data toast.
        if (recordList.size() == 0) {
            ToastUtils.showToast(getContext(), "暂无数据");
        }

    }

    @Override
    public void showRecordDetail(PurchaseRecordDetailResult result) {

    }

    @Override
    public void showConfirmOrderResult(PurchaseConfirmOrderResult result) {

    }

    /**
     * Drops the row whose id, converted to text, equals the id stored by the cancel tap, then
     * shows the no-data toast if nothing is left.
     */
    @Override
    public void showCancelOrderResult(PurchaseCancelOrderResult result) {

        for (int i = 0; i < recordList.size(); i++) {
            PurchaseRecordListResult purchaseRecordListResult = recordList.get(i);
            if (TextUtils.equals(purchaseRecordListResult.id + "", id)) {
                recordList.remove(i);
                adapter.notifyDataSetChanged();
            }
        }
        if (recordList.size() == 0) {
            ToastUtils.showToast(getContext(), "暂无数据");
        }

    }


    @Override
    protected PurchaseRecordContract.Presenter initPresenter() {
        return new PurchaseRecordPresenterImpl();
    }

    @Override
    public void onRefresh() {
        // Paging restarts at one, so showRecordList clears the old rows when the reply arrives.
        pageNum = 1;
        map = new HashMap<>();
        map.put("status", "1");
        map.put("page", pageNum + "");
        mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    private void singleAlbum() {
        photoUtil.callGallery(1);
    }



    private void takePhoto() {
        photoUtil.takePhoto();
    }


    /**
     * showType picks the adapter mode and leftOrRight picks the button: 0 sends a cancel and 1
     * opens the photo selector. Any other value does nothing, though the id is still stored.
     */
    @Override
    public void onButtonClick(int showType, int leftOrRight, String osid, String id) {

        this.id = id;
        if (showType == SellRecordAdapter.BUTTON_OBLIGATION) {
            if (leftOrRight == 0) {
                //取消订单
                HashMap<String, String> map = new HashMap<>();
                // The cancel request carries only the record id.
                map.put("id", id);
                mPresenter.cancelOrder(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
            } else if (leftOrRight == 1) {
                //确认付款
                new PhotoSelectorDialog(getActivity(), type -> {
                    if (type == PhotoSelectorDialog.SelectPhotoType.FROM_ALBUM) {
                        requestPermission(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                this::singleAlbum,
                                getActivity().getString(R.string.album_permission_needed));
                    } else if (type == PhotoSelectorDialog.SelectPhotoType.TAKE_PHOTO) {
                        requestPermission(new String[] { Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                this::takePhoto,
                                getActivity().getString(R.string.camera_permission_needed));
                    }
                }).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Request code 23 with data hands the Intent to
        // insertImagesSync, and request code 1 with data does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == 1) {

                } else if (requestCode == 23) {
                    photoUtil.insertImagesSync(data);
                }
            } else {
                // With code 521 no Intent data arrives, so the file is found from the name
                // PhotoUtil.getImageName returns and passed on as a file Uri.
                if (requestCode == 521) {
                    String imageName = PhotoUtil.getImageName();
                    File picture = new File(imageName);
                    Uri uri = Uri.fromFile(picture);
                    photoUtil.insertImagesSyncFromCamera(uri);
                }
            }
        }
    }

    /**
     * Advances the page and reuses the existing map. For example, after page one, pageNum becomes
     * 2 and "page" becomes "2".
     */
    private void loadMore(TextView tv_load_more) {
        tv_load_more.setText("正在加载");
        pageNum++;
        map.put("status", "1");
        map.put("page", pageNum + "");
        mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    public void onImageInserctSucceed(String imagePath) {

        // An empty path only shows a retry toast. Otherwise the file is sent as a multipart part
        // named "img".
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.showToast(getContext(), "图片获取失败，请重新拍照");
        } else {
            File file = new File(imagePath);
            MultipartBody.Part img = RetrofitUtil.getRequestPart("img",file);
            mPresenter.uploadImage(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), img);
        }
    }



    /**
     * When scrolling stops with the last adapter position visible, it either shows the all-loaded
     * text or asks for the next page. It casts that last view holder to LoadMoreViewHolder.
     */
    final class LoadMoreListener extends RecyclerView.OnScrollListener {


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //拖动结束

                if (adapter.getItemCount() > 2) {
                    // For example, with 11 items this passes only when position 10 is the last one
                    // visible.
                    if (adapter.getItemCount() - 1 == lm.findLastVisibleItemPosition()) {
                        holder = (LoadMoreViewHolder) recyclerView.findViewHolderForLayoutPosition(lm.findLastVisibleItemPosition());

                        // A value of 1 means an earlier request returned a null list.
                        if (state == 1) {
                            //  加载过了
                            holder.tv_load_more.setText("已经加载全部数据");
                        } else {
                            loadMore(holder.tv_load_more);
                        }
                    }
                }


            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void showUploadImageResult(PurchaseUploadImageResult result) {

        // A null result is ignored. An empty imgpath shows a toast; otherwise the returned path is
        // submitted as "voucher_image" for the stored id.
        if(result != null) {
            if (TextUtils.isEmpty(result.imgpath)) {
                ToastUtils.showToast(getContext(), "图片获取失败，请重新拍照");
            }else {
                HashMap<String ,String> map = new HashMap<>();
                map.put("id",id);
                map.put("voucher_image",result.imgpath);
                mPresenter.getUploadImage(SharedPreferencesHelper.getPrefString(getActivity(),"token",""),map);
            }
        }
    }

    @Override
    public void showGetUploadImageResult(PurchaseGetUploadImageResult result) {
        // After a successful submission, page one is reloaded so the list reflects the record's
        // new server state.
        ToastUtils.showToast(getContext(),"图片上传成功");

        pageNum = 1;
        map = new HashMap<>();
        map.put("status", "1");
        map.put("page", pageNum + "");
        mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    protected void initData() {

    }
}
