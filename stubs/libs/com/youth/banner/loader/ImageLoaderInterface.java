// Small stand-in for Banner 1.4 (com.youth.banner, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/** Creates the view of one banner page and loads an image (path or url) into it. */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
