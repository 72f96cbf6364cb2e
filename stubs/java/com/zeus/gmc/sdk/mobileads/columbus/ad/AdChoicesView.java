/*
 * Stand-in for Xiaomi's Columbus ad SDK (not served here). No network: a load for a non-empty
 * placement id answers loaded on the main looper, an empty one the error; a shown ad reports its
 * impression, a click only when its view is clicked, then what its format reports at the end.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad;

import android.content.Context;
import android.widget.FrameLayout;

import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAd;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeAd ad) {
        super(context);
    }
}
