/*
 * Turns picked media Uris into readable file paths and writes bitmaps as JPEG files on external
 * storage. Uris are tried in turn: first as a file scheme, then through the media store DATA
 * column, and finally as a byte copy into the cache directory. I/O failures come back as null
 * instead of being thrown.
 */
package com.dorvezo.dyw.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 存储卡文件：把选取结果的 Uri 换成文件路径，把图片存成 JPEG。
 */
public class SDCardUtil {

    /**
     * file:// 直接取路径；content:// 先查媒体库的 DATA 列，查不到（如文档选择器）
     * 就把内容复制到应用缓存目录。失败时返回 null。
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the cursor, and a RuntimeException from the query, such as an
        // unknown column, sends control to the copy below.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // 没有 DATA 列，改为复制
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        // The extension comes from the MIME type, so image/png gives a .png name and an unknown
        // type gives no extension; each call creates a new file, and nothing here deletes it.
        File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + (ext != null ? "." + ext : ""));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** 存到 存储卡/dyw/ 下，返回文件路径；bitmap 为空或写入失败返回 null */
    public static String saveToSdCard(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "dyw");
        // The result of mkdirs is not checked; if the directory is missing, the FileOutputStream
        // throws and null is returned.
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            // JPEG at quality 80 of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
