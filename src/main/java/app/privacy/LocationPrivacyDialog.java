/*
 * Shows a location privacy consent overlay on an activity and records acceptance. setActivity must
 * be called before show. show inflates one of two layouts on the UI thread, places it inside an
 * AlertDialog or over the activity content according to dialogStyle, and wires up the terms link,
 * the privacy link and the accept button. The showing flag stops a second show from building
 * another overlay until accept or a failed build clears it. Accepting stores a preference flag,
 * removes the overlay, sets accepted and notifies ServiceHub and any LocationMgr callback.
 */
package app.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nf.location.LocationMgr;

import privacy.AppLinks;
import locationres.LayoutIds;
import locationres.ViewIds;
import locationres.XmlIds;

import app.util.Logger;
import app.util3.AppInfo;
import app.util3.SpUtils;

import hub.ServiceHub;

public class LocationPrivacyDialog {
    /**
     * Root of the inflated overlay; replaced on each show that gets past the showing check and
     * detached from its parent on accept when dialogStyle is 2.
     */
    FrameLayout contentView;
    private ProgressDialog progressDialog = null;
    private Activity activity = null;
    /**
     * True from the start of show until accept or a build failure; it keeps overlays from stacking
     * up.
     */
    private boolean showing = false;
    // 1 shows an AlertDialog, 2 adds the view over the activity content
    private int dialogStyle = 2;

    /**
     * Public flag set to true by the accept handler, for callers to inspect.
     */
    public boolean accepted = false;

    /**
     * Empty overridable hook, run on the calling thread in each show call that passes the showing
     * check.
     */
    public void onBeforeShow() {
    }

    public void onHidden() {
    }

    /**
     * Returns this so it can be chained with show(); the activity is used to inflate and attach
     * the overlay and to start the link intents.
     */
    public LocationPrivacyDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void show() {
        // A call made while the overlay is up only logs and returns.
        if (showing) {
            Logger.info(" NFLocaltion \u5df2\u7ecf\u663e\u793aui\u4e86\uff0c\u4e0d\u91cd\u590d\u663e\u793a");
            return;
        }
        // onBeforeShow runs on the calling thread before the UI work is posted. showing is set
        // here, so a second call before the posted work runs returns early.
        onBeforeShow();
        showing = true;

        // All view work is posted to the UI thread, so show can be called from any thread;
        // exceptions there are caught and reset showing so a later show can try again.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LayoutInflater layoutInflater = LayoutInflater.from(activity);
                    // An integer resource picks the layout: the value 1 selects
                    // toast_custom_privacy, and any other value selects toast_custom_privacy2.
                    if (AppInfo.getIntegerRes(XmlIds.lib_location_privacy_xml) == 1) {
                        contentView = (FrameLayout) layoutInflater.inflate(LayoutIds.toast_custom_privacy, null);
                    } else {
                        contentView = (FrameLayout) layoutInflater.inflate(LayoutIds.toast_custom_privacy2, null);
                    }
                    // Alpha 0x8C is 140 of 255, a black layer about 55% opaque behind the content.
                    contentView.setBackground(new ColorDrawable(Color.argb(0x8C, 0, 0, 0)));

                    // Stays null under style 2; the accept handler checks the style before it
                    // touches this dialog.
                    AlertDialog dialog = null;
                    if (dialogStyle == 1) {
                        dialog = new AlertDialog.Builder(activity).create();
                        // Not cancelable, so the back key cannot dismiss it and only accept closes
                        // it.
                        dialog.setCancelable(false);
                        dialog.show();
                        dialog.getWindow().setContentView(contentView);
                    } else if (dialogStyle == 2) {//添加window，不以dialog显示
                        // MATCH_PARENT in both directions makes the dimmed layer cover the whole
                        // content area.
                        FrameLayout.LayoutParams rootParam = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        rootParam.gravity = Gravity.CENTER_HORIZONTAL;
                        activity.addContentView(contentView, rootParam);
                    }

                    // Both links open their URL through ACTION_VIEW in whatever activity handles
                    // it.
                    TextView txtLinkService = contentView.findViewById(ViewIds.txtLinkService);
                    txtLinkService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse(AppLinks.termsUrl);
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    });

                    TextView txtLinkPrivacy = contentView.findViewById(ViewIds.txtLinkPrivacy);
                    txtLinkPrivacy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse(AppLinks.PRIVACY_URL);
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    });

                    // Effectively final copy of dialog, so the click listener can capture it.
                    AlertDialog finalDialog = dialog;
                    Button btnAccept = contentView.findViewById(ViewIds.btnAccept);
                    btnAccept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Consent is saved first under the key LocationAccept, so it
                                // persists even if removing the view or a later callback throws.
                                SpUtils.putBoolean("LocationAccept", true);

                                if (dialogStyle == 1 && finalDialog != null) {
                                    finalDialog.dismiss();
                                } else if (dialogStyle == 2) {
                                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                                }
                                
                                // showing is cleared only here or on a build failure, so show
                                // works again after accept.
                                accepted = true;
                                showing = false;
                                
                                ServiceHub.getInstance().onLocationAccepted();
                                // The LocationMgr callback is optional; when it is set it receives
                                // onAccept and then onComplete, in that order.
                                if (LocationMgr.getCallback() != null) {
                                    LocationMgr.getCallback().onAccept();
                                    LocationMgr.getCallback().onComplete();
                                }
                                
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    showing = false;
                }
            }
        });
    }

    /**
     * Drops the activity reference; show needs setActivity to supply an activity again before it
     * is used.
     */
    public void clearActivity() {
        this.activity = null;
    }
}
