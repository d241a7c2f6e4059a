// Small stand-in for Matisse (com.zhihu.matisse, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Reads the media picked in a picker (ACTION_PICK / ACTION_GET_CONTENT) from its result Intent. */
public final class Matisse {

    private Matisse() {
    }

    /** The Uris picked: every item of the clip data for a multiple pick, else the data Uri. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
