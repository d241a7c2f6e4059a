/*
 * Serialises the editor's blocks in order into one string, writing text as typed and each image as
 * an img tag around its path.
 */
package com.dorvezo.dyw.utils;

import android.text.TextUtils;

import com.sendtion.xrichtext.RichTextEditor;

/**
 * 富文本编辑器内容转 HTML：文字原样，图片写成 &lt;img src="..."/&gt;。
 * PhotoUtil.showDataSync 按同样的格式读回。
 */
public class XRichTextUtil {

    public static String getEditData(RichTextEditor editor) {
        StringBuilder content = new StringBuilder();
        for (RichTextEditor.EditData item : editor.buildEditData()) {
            // Empty parts add nothing, and a block holding both text and an image writes the text
            // before the tag.
            if (!TextUtils.isEmpty(item.inputStr)) {
                content.append(item.inputStr);
            }
            if (!TextUtils.isEmpty(item.imagePath)) {
                content.append("<img src=\"").append(item.imagePath).append("\"/>");
            }
        }
        return content.toString();
    }
}
