/*
 * Lists the media files of one activity in a two-column grid, and lets the user add images or
 * videos and delete files. initView reads act_id and list_type from the arguments and asks the
 * presenter for the list; the presenter answers through showActiveData, which builds the adapter.
 * For an upload, a button sets file_type and opens a picker dialog, and after permission is
 * granted PhotoUtil starts the gallery or the camera. The result comes back through
 * onActivityResult, which the host activity forwards, and PhotoUtil then calls
 * onImageInserctSucceed with a local path. That file is sent through OssServer, registered through
 * presenter.upData, and the new list arrives in showUpSuccess. A delete goes from the adapter to
 * onActiveDataDeleted, then to the presenter, and comes back in showActiveDataDelete.
 */
package com.dorvezo.dyw.ui.activity.activedetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.ActiveDataFragmentContract;
import com.dorvezo.dyw.model.bean.ActiveDataResult;
import com.dorvezo.dyw.model.net.OssServer;
import com.dorvezo.dyw.presenter.fragment.ActiveDataFragmentPresenterImpl;
import com.dorvezo.dyw.ui.activity.PhotoMediaViewActivity;
import com.dorvezo.dyw.ui.dialog.PhotoSelectorDialog;
import com.dorvezo.dyw.utils.PhotoUtil;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActiveDataFragment extends BaseViewFragment<ActiveDetailActivity, ActiveDataFragmentContract.Presenter> implements ActiveDataFragmentContract.View, ActiveDataAdapter.OnActiveDataDeleteListener, PhotoUtil.OnImageInsersetListener {

    private static final String KEY = "EXTRA";
    @BindView(R.id.rv_activedata)
    RecyclerView rvActivedata;
    private ActiveDataAdapter adapter;
    /**
     * Read in initView from the arguments newInstance sets, so each instance keeps its own
     * activity, also when the system recreates it.
     */
    private int act_id;
    /**
     * A value of "0" hides the upload area here and the delete icons in the adapter.
     */
    private String list_type;
    /**
     * Set by showActiveData, which uses an empty result when the server sends none; the delete and
     * upload callbacks edit its list, and the adapter shows that list.
     */
    private ActiveDataResult result;
    @BindView(R.id.tv_upload_image)
    TextView tvUploadImage;
    @BindView(R.id.tv_upload_video)
    TextView tvUploadVideo;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.ll_update_area)
    LinearLayout llUpdateArea;
    private PhotoUtil photoUtil;
    /**
     * Holds the local path of the last file PhotoUtil handed back; the upload name is taken from
     * it.
     */
    private String upImgPath = "";
    /**
     * 1 for an image and 2 for a video. It is set when an upload button is tapped and sent later
     * as file_type when the uploaded file is registered, so it keeps whichever button was tapped
     * last.
     */
    private int file_type = 0;

    @Override
    protected ActiveDataFragmentContract.Presenter initPresenter() {
        return new ActiveDataFragmentPresenterImpl();
    }

    /**
     * Puts the title, act_id and list_type into the arguments Bundle that initView reads.
     */
    public static ActiveDataFragment newInstance(String extra, int act_id, String list_type) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, extra);
        bundle.putInt("act_id", act_id);
        bundle.putString("list_type", list_type);
        ActiveDataFragment fragment = new ActiveDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_activity_data;
    }

    @Override
    protected void initView(View view) {
        // getInt gives 0 when act_id is missing from the arguments.
        act_id = getArguments().getInt("act_id");
        list_type = getArguments().getString("list_type");
        // list_type must be present in the arguments, because equals is called on it here.
        if (list_type.equals("0")) {
            llUpdateArea.setVisibility(View.GONE);
        }

        // This fragment is the listener, so each file PhotoUtil inserts arrives in
        // onImageInserctSucceed.
        photoUtil = new PhotoUtil(getActivity());
        photoUtil.setOnImageInsersetListener(this);

        rvActivedata.setLayoutManager(new GridLayoutManager(getContext(), 2));
        HashMap<String, String> map = new HashMap<>();
        map.put("act_id", act_id + "");
        // The saved login token is sent with the request, or an empty string if none is stored.
        mPresenter.getActiveData(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_upload_image, R.id.tv_upload_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upload_image:
                // file_type is set before the dialog opens so the later upload callback reports
                // the matching type.
                file_type = 1;
                PhotoSelectorDialog dialog = new PhotoSelectorDialog(getActivity(), selectPhotoType -> {
                    if (selectPhotoType == PhotoSelectorDialog.SelectPhotoType.FROM_ALBUM) {
                        //从相册选择
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::singleAlbum, getActivity().getString(R.string.album_permission_needed));
                    } else if (selectPhotoType == PhotoSelectorDialog.SelectPhotoType.TAKE_PHOTO) {
                        //直接拍照
                        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::takePhoto, getActivity().getString(R.string.camera_permission_needed));
                    }
                });
                dialog.show();
                break;
            case R.id.tv_upload_video:
                file_type = 2;
                PhotoSelectorDialog dialog_v = new PhotoSelectorDialog(getActivity(), selectPhotoType -> {
                    if (selectPhotoType == PhotoSelectorDialog.SelectPhotoType.FROM_ALBUM) {
                        //从相册选择
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::singleAlbumVideo, getActivity().getString(R.string.album_permission_needed));
                    } else if (selectPhotoType == PhotoSelectorDialog.SelectPhotoType.TAKE_PHOTO) {
                        //拍摄视频
                        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::takeVideo, getActivity().getString(R.string.camera_permission_needed));
                    }
                });
                // Changes the label of the camera option for the video picker.
                dialog_v.setTakeText("拍摄");
                dialog_v.show();
                break;
        }
    }

    /**
     * These four helpers are passed as method references to requestPermission, and each one starts
     * the matching PhotoUtil picker or capture.
     */
    private void singleAlbumVideo() {
        photoUtil.callGalleryVideo(1);
    }

    private void singleAlbum() {
        photoUtil.callGallery(1);
    }

    private void takePhoto() {
        photoUtil.takePhoto();
    }

    private void takeVideo() {
        photoUtil.takeVideo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("fragment回调", "onActivityResult回调");
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 23, 24 and 522 return their result in data. Request 521 arrives with null or
        // empty data, so the photo is read from the file at PhotoUtil.getImageName().
        if (resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK result is handled. For example, request 24 with data goes to
            // insertVideoSyncFromSelect, while any other code that has data falls to the default
            // branch and is ignored.
            if (data != null && requestCode != 521) {
                switch (requestCode) {
                    case 23: //相册
                        photoUtil.insertImagesSync(data);
                        break;
                    case 24://相册视频
                        photoUtil.insertVideoSyncFromSelect(data);
                        break;
                    case 522://视频选取
                        photoUtil.insertVideoSyncFrom(data);
                        break;
                    default:
                        break;
                }
            } else {
                // This branch also receives codes other than 521 when their data is null, and it
                // ignores those codes.
                if (requestCode == 521) {
                    //通过拍照返回的数据保存为Uri
                    Uri mUri = Uri.fromFile(new File(PhotoUtil.getImageName()));
                    photoUtil.insertImagesSyncFromCamera(mUri);
                }
            }
        }
    }


    @Override
    public void showActiveData(ActiveDataResult result) {
        // A null result, a null list or an empty list is replaced with an empty result, so later
        // handlers and the adapter can read a list without checking for null.
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            this.result = result;
            tv_no_data.setVisibility(View.GONE);
            rvActivedata.setVisibility(View.VISIBLE);
        } else {
            List<ActiveDataResult.ListBean> listBeans = new ArrayList<>();
            ActiveDataResult emptyResult = new ActiveDataResult();
            emptyResult.setList(listBeans);
            this.result = emptyResult;
            tv_no_data.setVisibility(View.VISIBLE);
            rvActivedata.setVisibility(View.GONE);
        }
        // A new adapter is built and attached on every response instead of reusing the old one.
        adapter = new ActiveDataAdapter(getContext(), this.result, list_type);
        adapter.setOnActiveDataDeleteListener(this);
        rvActivedata.setAdapter(adapter);
    }

    @Override
    public void showActiveDataDelete(HashMap<String, String> map) {
        // Removes the file the confirmed request named, then switches between the grid and the
        // empty text.
        for (ActiveDataResult.ListBean listBean : result.getList()) {
            // An item matches only when its file name and its add_time, turned into a string (1500
            // becomes "1500"), both equal the values in the map. These are the same two keys
            // onActiveDataDeleted puts in its request.
            if (listBean.getFile_name().equals(map.get("file_name")) && (listBean.getAdd_time() + "").equals(map.get("add_time"))) {
                result.getList().remove(listBean);
                // Leaving the loop right after the remove means only the first match is removed,
                // and the for-each loop never advances over the changed list, which would throw
                // ConcurrentModificationException.
                break;
            }
        }
        // A full refresh is used because the index of the removed item is not tracked.
        adapter.notifyDataSetChanged();
        if (result.getList().size() > 0) {
            tv_no_data.setVisibility(View.GONE);
            rvActivedata.setVisibility(View.VISIBLE);
        } else {
            tv_no_data.setVisibility(View.VISIBLE);
            rvActivedata.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUpSuccess(ActiveDataResult result) {
        // A null or empty response leaves the current list as it is. Otherwise the server's whole
        // list replaces the contents of the existing list, so the adapter that reads it shows the
        // new items.
        if (result != null && result.getList() != null && result.getList().size() > 0){
            this.result.getList().clear();
            this.result.getList().addAll(result.getList());
            adapter.notifyDataSetChanged();

            if (result.getList().size() > 0) {
                tv_no_data.setVisibility(View.GONE);
                rvActivedata.setVisibility(View.VISIBLE);
            } else {
                tv_no_data.setVisibility(View.VISIBLE);
                rvActivedata.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActiveDataDeleted(int position) {
        // position indexes result.getList(), in the same order the adapter shows.
        ActiveDataResult.ListBean listBean = result.getList().get(position);
        HashMap<String, String> map = new HashMap<>();
        map.put("file_name", listBean.getFile_name());
        map.put("act_id", act_id + "");
        map.put("add_time", listBean.getAdd_time() + "");
        mPresenter.deleteActiveData(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    public void onActiveDataView(int position) {
        // photos and file_types are parallel, so index i in both describes the same item and
        // currentPosition points at the tapped one in each.
        ArrayList<String> photos = new ArrayList<>();
        ArrayList<String> file_types = new ArrayList<>();
        for (ActiveDataResult.ListBean listBean : result.getList()) {
            photos.add(listBean.getUrl());
            file_types.add(listBean.getFile_type() + "");
        }
        Intent intent = new Intent(getActivity(), PhotoMediaViewActivity.class);
        intent.putExtra("currentPosition", position);
        intent.putStringArrayListExtra("photos", photos);
        intent.putStringArrayListExtra("file_types", file_types);
        startActivity(intent);
    }

    @Override
    public void onImageInserctSucceed(String imagePath) {
        upImgPath = imagePath;
        //从路径中取文件名称
        int i = upImgPath.lastIndexOf("/");
        String fileName = upImgPath.substring(i + 1, upImgPath.length());

        // The failure callback dismisses this dialog.
        showLoadingDialog();
        // asynTask sends the local file under its bare name and reports back through
        // OnUpDataCallBack.
        OssServer.getInstance(getActivity()).build(getString(R.string.api_base_url) + "api/Oss/getSts").asynTask(fileName, upImgPath, new OssServer.OnUpDataCallBack() {
            @Override
            public void callBackSuccess(String resualt) {
                Logger.e("上传成功" + resualt);
                HashMap<String, String> params = new HashMap<>();
                params.put("file_type", file_type+"");
                params.put("act_id", act_id + "");
                params.put("file_name", fileName);
                mPresenter.upData(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
            }

            @Override
            public void callBackonFailure() {
                showToast("上传失败,请查看网络后重试！");
                dismissLoadingDialog();
            }
        });

        Logger.e("path:" + imagePath + "name:" + upImgPath.substring(i + 1, upImgPath.length()));
    }
}
