/*
 * Extends WebView so that each scroll change is forwarded to one optional callback.
 */
package com.nf.view.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyWebView extends WebView {
    public MyWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private ScrollCallback scrollCallback;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // super runs first; then only the new horizontal and vertical offsets reach the callback,
        // and the old ones are dropped.
        if(scrollCallback!=null){
            scrollCallback.onScroll(l, t);
        }
    }

    public ScrollCallback getOnScrollChangedCallback() {
        return scrollCallback;
    }

    /**
     * Replaces any earlier callback; passing null stops forwarding.
     */
    public void setOnScrollChangedCallback(final ScrollCallback onScrollChangedCallback) {
        this.scrollCallback = onScrollChangedCallback;
    }

    public  interface ScrollCallback{
        void onScroll(int l,int t);
    }
}
