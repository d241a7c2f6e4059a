/*
 * Shows a member's uploaded image and video files in a two-column grid and lets the user add, view
 * or delete them. Loading starts in onLazyInitData, which sends the stored token and the user_id
 * argument to the presenter. Replies come back through showResoresDatas, showUpSuccess and
 * showDeleteSuccess, each of which gives a list to the adapter and switches between the grid and
 * the empty view. Adding a file runs a picker dialog, then a permission request, then
 * onActivityResult, then PhotoUtil's insert callback, then an OssServer upload, and finally the
 * presenter's upData call. The fields result, deletePosition, upType and upImgPath carry state
 * from a request to its later callback.
 */
package com.dorvezo.dyw.ui.activity.viparchives;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.VipArchiveDataConstract;
import com.dorvezo.dyw.model.bean.OssAuthBean;
import com.dorvezo.dyw.model.bean.VipDataBean;
import com.dorvezo.dyw.model.net.OssServer;
import com.dorvezo.dyw.presenter.fragment.VipArchiveDataPresenterImpl;
import com.dorvezo.dyw.ui.activity.PhotoMediaViewActivity;
import com.dorvezo.dyw.ui.adapter.VipDataAdapter;
import com.dorvezo.dyw.ui.dialog.PhotoSelectorDialog;
import com.dorvezo.dyw.utils.PhotoUtil;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class VipArchiveDataFragment extends BaseViewFragment<VipArchiveActivity, VipArchiveDataConstract.Presenter> implements VipArchiveDataConstract.View, PhotoUtil.OnImageInsersetListener, VipDataAdapter.OnActiveDataDeleteListener {
    @BindView(R.id.tv_upload_image)
    TextView tvUploadImage;
    @BindView(R.id.tv_upload_video)
    TextView tvUploadVideo;
    @BindView(R.id.rv_activedata)
    RecyclerView rvActivedata;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Bundle key under which getInstance stores the user id and onLazyInitData reads it back.
     */
    public static String infoKey = "user_id";
    private PhotoUtil photoUtil;
    /**
     * The list last shown. onActiveDataDeleted, showDeleteSuccess and onActiveDataView all index
     * into it by adapter position, so its order has to match what the adapter was given.
     */
    private VipDataBean result = new VipDataBean();
    private VipDataAdapter adapter;
    /**
     * Local path of the file being uploaded. onImageInserctSucceed sets it and showGetOssAuth
     * reads it.
     */
    private String upImgPath = "";
    private String user_id;
    /**
     * 1 for an image and 2 for a video. The four picker methods set it before PhotoUtil runs, and
     * the upload success callback later sends it as file_type.
     */
    private int upType = 0;
    /**
     * Index kept between the delete request and showDeleteSuccess, which removes that entry from
     * result.
     */
    private int deletePosition;

    public VipArchiveDataFragment() {
    }

    /**
     * Puts the user id into the arguments Bundle rather than a field, so Android keeps it when it
     * re-creates the fragment.
     */
    public static VipArchiveDataFragment getInstance(String user_id) {
        Bundle bundle = new Bundle();
        bundle.putString(infoKey, user_id);
        VipArchiveDataFragment vipArchiveDataFragment = new VipArchiveDataFragment();
        vipArchiveDataFragment.setArguments(bundle);
        return vipArchiveDataFragment;
    }

    @Override
    protected VipArchiveDataConstract.Presenter initPresenter() {
        return new VipArchiveDataPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_vip_data;
    }

    @Override
    protected void initView(View rootView) {
        // Registers this fragment so that PhotoUtil hands each picked or captured file to
        // onImageInserctSucceed.
        photoUtil = new PhotoUtil(getActivity());
        photoUtil.setOnImageInsersetListener(this);
        rvActivedata.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new VipDataAdapter(getContext());
        adapter.setOnActiveDataDeleteListener(this);
        rvActivedata.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();
        // The id is read on the first lazy load. When it is null or empty, no request is sent and
        // the grid stays as the layout defines it.
        user_id = getArguments().getString(infoKey);
        if (!TextUtils.isEmpty(user_id)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", user_id);
            // The token comes from shared preferences and is an empty string when none is stored.
            mPresenter.getData(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
        }
    }

    @Override

    public void onResume() {
        super.onResume();
    }

    @Override
    public void showResoresDatas(VipDataBean bean) {
        // A null bean or a null or empty list shows the empty view.
        if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
            tv_no_data.setVisibility(View.VISIBLE);
            rvActivedata.setVisibility(View.GONE);
        } else {
            // Only a non-empty reply replaces result, so after an empty reply any earlier list
            // stays in result.
            result = bean;
            adapter.addData(result.getList());
            rvActivedata.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUpSuccess(VipDataBean result) {
        // A null or empty reply is ignored with no message.
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            showToast("文件上传成功");
            // The server's reply becomes the new result, so later delete and view positions follow
            // the list the server returned.
            this.result = result;
            adapter.addData(result.getList());
            rvActivedata.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeleteSuccess() {
        // Removes the entry at the position saved by onActiveDataDeleted and passes the shorter
        // list to the adapter. For example, deleting position 1 of three items leaves two and
        // keeps the grid visible, while deleting the only item shows the empty view.
        result.getList().remove(deletePosition);
        adapter.addData(result.getList());
        if (result.getList() == null || result.getList().size() <= 0) {
            rvActivedata.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            rvActivedata.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);

        }
    }

    @Override
    public void showGetOssAuth(OssAuthBean ossAuthBean) {
        // Without an auth bean nothing is uploaded.
        if (ossAuthBean == null) {
            return;
        }
        // Builds the uploader from the bean's temporary key, secret and token, then uploads
        // upImgPath under the object name "video". A successful upload is only logged.
        OssServer.getInstance(getActivity()).build1(ossAuthBean.getAccessKeyId(), ossAuthBean.getAccessKeySecret(), ossAuthBean.getSecurityToken()).asynTask("video", upImgPath, new OssServer.OnUpDataCallBack() {
            @Override
            public void callBackSuccess(String resualt) {
                Logger.e("上传成功" + resualt);
            }

            @Override
            public void callBackonFailure() {

            }
        });
    }

    @OnClick({R.id.tv_upload_image, R.id.tv_upload_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upload_image:
                // Picking from the album asks for storage permission only, while taking a photo
                // asks for camera and storage. The matching picker method is passed to
                // requestPermission together with the rationale text.
                PhotoSelectorDialog photoSelectorDialog = new PhotoSelectorDialog(getActivity(), selectPhotoType -> {
                    if (selectPhotoType == PhotoSelectorDialog.SelectPhotoType.FROM_ALBUM) {
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::singleAlbum, getActivity().getString(R.string.album_permission_needed));
                    } else if (selectPhotoType == PhotoSelectorDialog.SelectPhotoType.TAKE_PHOTO) {
                        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::takePhoto, getActivity().getString(R.string.camera_permission_needed));
                    }
                });
                photoSelectorDialog.show();
                break;
            case R.id.tv_upload_video:
                PhotoSelectorDialog photoselector = new PhotoSelectorDialog(getActivity(), selectPhotoType -> {
                    if (selectPhotoType == PhotoSelectorDialog.SelectPhotoType.FROM_ALBUM) {
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::singleAlbumVideo, getActivity().getString(R.string.album_permission_needed));
                    } else if (selectPhotoType == PhotoSelectorDialog.SelectPhotoType.TAKE_PHOTO) {
                        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::takeVideo, getActivity().getString(R.string.camera_permission_needed));
                    }
                });
                // The video dialog changes the label of its capture option.
                photoselector.setTakeText("拍摄");
                photoselector.show();

                break;
            default:
        }
    }

    private void singleAlbumVideo() {
        // upType is set before PhotoUtil starts because the upload success callback reads it much
        // later.
        upType = 2;
        photoUtil.callGalleryVideo(1);
    }

    private void takeVideo() {
        upType = 2;
        photoUtil.takeVideo();
    }

    private void singleAlbum() {
        upType = 1;
        photoUtil.callGallery(1);
    }

    private void takePhoto() {
        upType = 1;
        photoUtil.takePhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                // When no Intent comes back, only request code 521 is handled, by loading the file
                // at the path PhotoUtil.getImageName returns.
                if (requestCode == 521) {
                    String imgPath = PhotoUtil.getImageName();
                    Uri imageUri = Uri.fromFile(new File(imgPath));
                    photoUtil.insertImagesSyncFromCamera(imageUri);
                }
            } else {
                // When an Intent is present, codes 23, 24 and 522 are routed to different
                // PhotoUtil insert methods, code 1 does nothing, and any other code is ignored.
                switch (requestCode) {
                    case 1:

                        break;
                    case 23:
                        photoUtil.insertImagesSync(data);
                        break;
                    case 24:
                        photoUtil.insertVideoSyncFromSelect(data);
                        break;
                    case 522:
                        photoUtil.insertVideoSyncFrom(data);
                        break;
                    default:
                }
            }
        }

    }

    @Override
    public void onActiveDataDeleted(int position) {
        // position indexes result's list, which is the same list last given to the adapter.
        VipDataBean.DataBean dataBean = result.getList().get(position);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("file_id", dataBean.getId());
        // Saved here and used in showDeleteSuccess. A second delete before the first reply arrives
        // overwrites it.
        deletePosition = position;
        mPresenter.deleteData(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    public void onActiveDataView(int position) {
        ArrayList<String> photos = new ArrayList<>();
        ArrayList<String> file_types = new ArrayList<>();
        // Builds two lists in the same order, so each index refers to the same item in both. A
        // type of 2, for example, is sent as the string "2".
        for (VipDataBean.DataBean dataBean : result.getList()) {
            photos.add(dataBean.getUrl());
            file_types.add(dataBean.getType() + "");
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

        // The file name is the text after the last slash, so "/storage/a/b.jpg" gives "b.jpg".
        // With no slash, lastIndexOf returns -1 and the whole path is used.
        int i = upImgPath.lastIndexOf("/");
        String fileName = upImgPath.substring(i + 1, upImgPath.length());
        //上传到后台
        showLoadingDialog();
        // OssServer is built with the endpoint formed from api_base_url plus "api/Oss/getSts".
        // Only after the upload succeeds is the presenter asked to record file_type, user_id and
        // file_name.
        OssServer.getInstance(getActivity()).build(getString(R.string.api_base_url) + "api/Oss/getSts").asynTask(fileName, upImgPath, new OssServer.OnUpDataCallBack() {
            @Override
            public void callBackSuccess(String resualt) {
                Logger.e("上传成功" + resualt);
                HashMap<String, String> map = new HashMap<>();
                map.put("file_type", upType + "");
                map.put("user_id", user_id);
                map.put("file_name", fileName);
                mPresenter.upData(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
            }

            @Override
            public void callBackonFailure() {
                showToast("上传失败,请查看网络后重试！");
                dismissLoadingDialog();

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
