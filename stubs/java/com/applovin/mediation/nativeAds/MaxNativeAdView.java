/*
 * Stand-in for AppLovin MAX's MaxNativeAdView: inflates the binder's layout (or, for a template
 * ad, a plain title view) and fills its views from the loaded ad. Attaching a filled view to a
 * window counts as the ad's impression.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdView extends FrameLayout {
    private TextView titleTextView;
    private TextView bodyTextView;
    private TextView advertiserTextView;
    private ImageView iconImageView;
    private ViewGroup mediaContentViewGroup;
    private ViewGroup optionsContentViewGroup;
    private ViewGroup starRatingContentViewGroup;
    private Button callToActionButton;
    private Runnable impressionListener;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        titleTextView = root.findViewById(binder.titleTextViewId);
        bodyTextView = root.findViewById(binder.bodyTextViewId);
        advertiserTextView = root.findViewById(binder.advertiserTextViewId);
        iconImageView = root.findViewById(binder.iconImageViewId);
        mediaContentViewGroup = root.findViewById(binder.mediaContentViewGroupId);
        optionsContentViewGroup = root.findViewById(binder.optionsContentViewGroupId);
        starRatingContentViewGroup = root.findViewById(binder.starRatingContentViewGroupId);
        callToActionButton = root.findViewById(binder.callToActionButtonId);
    }

    MaxNativeAdView(Context context) {
        super(context);
        titleTextView = new TextView(context);
        addView(titleTextView);
    }

    /**
     * A view MAX renders from an adapter's native ad: title, body, icon, media, options and call
     * to action, one under the other.
     */
    public MaxNativeAdView(MaxNativeAd ad, String template, Context context) {
        // The template name is ignored and the same plain column is built for any value, whereas
        // MAX picks its layout by the template.
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        iconImageView = new ImageView(context);
        if (ad.getIcon() != null && ad.getIcon().getUri() != null) {
            iconImageView.setImageURI(ad.getIcon().getUri());
        }
        column.addView(iconImageView);
        titleTextView = new TextView(context);
        titleTextView.setText(ad.getTitle());
        column.addView(titleTextView);
        bodyTextView = new TextView(context);
        bodyTextView.setText(ad.getBody());
        column.addView(bodyTextView);
        mediaContentViewGroup = new FrameLayout(context);
        if (ad.getMediaView() != null) {
            mediaContentViewGroup.addView(ad.getMediaView());
        }
        column.addView(mediaContentViewGroup);
        optionsContentViewGroup = new FrameLayout(context);
        if (ad.getOptionsView() != null) {
            optionsContentViewGroup.addView(ad.getOptionsView());
        }
        column.addView(optionsContentViewGroup);
        callToActionButton = new Button(context);
        callToActionButton.setText(ad.getCallToAction());
        column.addView(callToActionButton);
    }

    /**
     * Writes the ad unit id, network name and format label rather than the ad's own title,
     * advertiser and body as MAX does; the impression runs at once when already attached,
     * otherwise on the next attach, and at most once per render.
     */
    void render(MaxAd ad, Runnable onImpression) {
        if (titleTextView != null) {
            titleTextView.setText(ad.getAdUnitId());
        }
        if (advertiserTextView != null) {
            advertiserTextView.setText(ad.getNetworkName());
        }
        if (bodyTextView != null) {
            bodyTextView.setText(ad.getFormat().getLabel());
        }
        impressionListener = onImpression;
        if (isAttachedToWindow()) {
            fireImpression();
        }
    }

    private void fireImpression() {
        Runnable listener = impressionListener;
        impressionListener = null;
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        fireImpression();
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getBodyTextView() {
        return bodyTextView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public ViewGroup getMediaContentViewGroup() {
        return mediaContentViewGroup;
    }
}
