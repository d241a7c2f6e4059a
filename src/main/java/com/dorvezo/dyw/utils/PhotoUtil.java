/*
 * Launches media pickers and the camera, turns each returned Uri into a local file path, and hands
 * that path to the registered listener. An instance wraps either an activity or a fragment, and
 * start routes each request so the result reaches that owner's onActivityResult, which must then
 * call the matching insert method. Every result goes through deliver, which resolves the Uri with
 * SDCardUtil. The static split helper breaks HTML into text runs and img sources so it can be
 * shown in the rich text widgets.
 */
package com.dorvezo.dyw.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;

import com.sendtion.xrichtext.RichTextEditor;
import com.sendtion.xrichtext.RichTextView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * 相册 / 拍照 / 视频选取，以及富文本内容的显示。
 * 请求码写死在调用方的 onActivityResult 里：相册图片 23，相册视频 24，拍照 521，拍视频 522。
 * 拿到的文件路径通过 OnImageInsersetListener 交给页面上传（读不到时为 ""）。
 * 拍照文件放在应用外部目录 Pictures 下，7.0 起经 FileProvider（authority 为 包名.fileprovider）交给相机。
 */
public class PhotoUtil {

    /**
     * Captures the src value of each img tag, with either kind of quote; img tags without a quoted
     * src stay in the surrounding text.
     */
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*?src=[\"']([^\"']+)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);

    /** 最近一次拍照的文件路径 */
    private static String imageName;

    /**
     * Exactly one of activity and fragment is non-null, depending on which constructor was used.
     */
    private final Activity activity;
    private final Fragment fragment;
    private OnImageInsersetListener listener;

    public interface OnImageInsersetListener {
        void onImageInserctSucceed(String imagePath);
    }

    public PhotoUtil(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    /** 结果回到 fragment 的 onActivityResult */
    public PhotoUtil(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setOnImageInsersetListener(OnImageInsersetListener listener) {
        this.listener = listener;
    }

    public static String getImageName() {
        return imageName;
    }

    /**
     * For a fragment, the host activity is looked up on each call and is null while the fragment
     * is detached.
     */
    private Activity activity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    /**
     * The fragment's own startActivityForResult is used so that the result is routed back to that
     * fragment.
     */
    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** 从相册选图，max > 1 时允许多选 */
    public void callGallery(int max) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Only whether max exceeds 1 is sent; the number itself never reaches the picker.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        start(intent, 23);
    }

    /** 从相册选视频 */
    public void callGalleryVideo(int max) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        start(intent, 24);
    }

    /** 拍照，照片写到 getImageName() */
    public void takePhoto() {
        Activity context = activity();
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        // The path is stored statically before the camera starts, so it outlives this instance and
        // can be read with getImageName when the result arrives; each takePhoto overwrites it.
        imageName = file.getAbsolutePath();
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, 521);
    }

    /** 拍视频，结果的 data 带视频 Uri */
    public void takeVideo() {
        // No output Uri is given, so the camera app chooses the location and returns it in the
        // result intent.
        start(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 522);
    }

    /** 相册选图的结果（可多张） */
    public void insertImagesSync(Intent data) {
        // Each chosen Uri is delivered separately, so the listener is called once per image.
        for (Uri uri : Matisse.obtainResult(data)) {
            deliver(uri);
        }
    }

    /** 富文本里的图片先上传，页面拿到地址后再插入编辑器 */
    public void insertImagesSync(RichTextEditor editor, Intent data) {
        insertImagesSync(data);
    }

    public void insertImagesSyncFromCamera(Uri uri) {
        deliver(uri);
    }

    public void insertImagesSyncFromCamera(RichTextEditor editor, Uri uri) {
        deliver(uri);
    }

    /** 相册选视频的结果 */
    public void insertVideoSyncFromSelect(Intent data) {
        // data must be non-null; a null Uri inside it reaches the listener as an empty path.
        deliver(data.getData());
    }

    /** 拍视频的结果 */
    public void insertVideoSyncFrom(Intent data) {
        deliver(data.getData());
    }

    /**
     * The listener is called exactly once per Uri, even when resolving fails; if no listener is
     * set, the path is dropped.
     */
    private void deliver(Uri uri) {
        String path = SDCardUtil.getFilePathFromUri(activity(), uri);
        if (path == null || !new File(path).exists()) {
            path = "";
        }
        if (listener != null) {
            listener.onImageInserctSucceed(path);
        }
    }

    /** 把 HTML（文字 + img 标签）填进编辑器 */
    public void showDataSync(RichTextEditor editor, String html) {
        // Each run is appended at the current end, so the content keeps its HTML order; the editor
        // is not cleared first, so a second call appends the content again.
        split(html, text -> editor.addEditTextAtIndex(editor.getLastIndex(), text),
                src -> editor.addImageViewAtIndex(editor.getLastIndex(), src));
        // 最后总留一段文字（与 insertImage 一样），可接着输入
        if (!(editor.getChildAt(editor.getLastIndex() - 1) instanceof EditText)) {
            editor.addEditTextAtIndex(editor.getLastIndex(), "");
        }
    }

    /** 把 HTML（文字 + img 标签）显示在富文本控件里，先清掉旧内容 */
    public void showDataSyncTextView(RichTextView textView, String html) {
        textView.clearAllLayout();
        split(html, text -> textView.addTextViewAtIndex(textView.getLastIndex(), text),
                src -> textView.addImageViewAtIndex(textView.getLastIndex(), src));
    }

    /**
     * Walks the HTML once: each img match first emits the text before it and then its src, and the
     * tail after the last match is emitted as text. Example: a<img src="x.png">b calls onText(a),
     * onImage(x.png), onText(b). Null HTML produces no calls.
     */
    private static void split(String html, Action1<CharSequence> onText, Action1<String> onImage) {
        if (html == null) {
            return;
        }
        Matcher matcher = IMG_TAG.matcher(html);
        int last = 0;
        while (matcher.find()) {
            addText(html.substring(last, matcher.start()), onText);
            onImage.call(matcher.group(1));
            last = matcher.end();
        }
        addText(html.substring(last), onText);
    }

    private static void addText(String text, Action1<CharSequence> onText) {
        // Whitespace-only runs, such as the gap between two adjacent images, produce no call.
        if (!TextUtils.isEmpty(text.trim())) {
            // 带标签的段落按 HTML 显示，纯文字保留换行
            onText.call(text.contains("<") ? Html.fromHtml(text) : text);
        }
    }
}
