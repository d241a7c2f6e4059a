// Small stand-in for XRichText (com.sendtion.xrichtext, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.sendtion.xrichtext;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Entry point for loading images, as Glide.with. */
public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
