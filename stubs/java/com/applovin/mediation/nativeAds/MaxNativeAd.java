/*
 * Stand-in for AppLovin MAX's MaxNativeAd: the assets of a native ad, as an adapter hands them to
 * MAX.
 */
package com.applovin.mediation.nativeAds;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;

import java.util.List;

public class MaxNativeAd {
    private final MaxAdFormat format;
    private final String title;
    private final String body;
    private final String callToAction;
    /**
     * Kept, but this stub has no getter for it, unlike MAX's getStarRating.
     */
    private final Double starRating;
    private final View mediaView;
    private final View optionsView;
    private final MaxNativeAdImage icon;

    public MaxNativeAd(Builder builder) {
        format = builder.format;
        title = builder.title;
        body = builder.body;
        callToAction = builder.callToAction;
        starRating = builder.starRating;
        mediaView = builder.mediaView;
        optionsView = builder.optionsView;
        icon = builder.icon;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public View getMediaView() {
        return mediaView;
    }

    public View getOptionsView() {
        return optionsView;
    }

    public MaxNativeAdImage getIcon() {
        return icon;
    }

    /**
     * MAX calls this with the views of the ad it rendered; an adapter registers them with its
     * network. The default registers nothing.
     */
    public boolean prepareForInteraction(List<View> clickableViews, ViewGroup container) {
        return false;
    }

    /**
     * Only a Uri image here; MAX's image can also wrap a Drawable.
     */
    public static class MaxNativeAdImage {
        private final Uri uri;

        public MaxNativeAdImage(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    public static class Builder {
        private MaxAdFormat format;
        private String title;
        private String body;
        private String callToAction;
        private Double starRating;
        private View mediaView;
        private View optionsView;
        private MaxNativeAdImage icon;

        public Builder setAdFormat(MaxAdFormat format) {
            this.format = format;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setStarRating(Double starRating) {
            this.starRating = starRating;
            return this;
        }

        public Builder setMediaView(View mediaView) {
            this.mediaView = mediaView;
            return this;
        }

        public Builder setOptionsView(View optionsView) {
            this.optionsView = optionsView;
            return this;
        }

        public Builder setIcon(MaxNativeAdImage icon) {
            this.icon = icon;
            return this;
        }

        public MaxNativeAd build() {
            return new MaxNativeAd(this);
        }
    }
}
