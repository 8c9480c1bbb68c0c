/*
 * Shows a full-screen dialog that the user cannot cancel, built from the tap_login_dialog layout.
 * Its clickable image, tap_login_img, closes the dialog and passes "tap" to the callback given to
 * show. initViewAction wires the image when the dialog creates its view. The callback is read only
 * at click time, so show sets it before the dialog appears.
 */
package com.qc.channeltap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qc.qcsmallsdk.res.UIManager;

public class LoginDialog
{
    private Callable mCallback;
    private final Activity mActivity;
    private final SystemBaseDialog mDialog;
    private ImageView tapLogin;

    public LoginDialog(Activity activity)
    {
        mActivity = activity;
        mDialog = new SystemBaseDialog.Builder(mActivity)
                .setContentView("tap_login_dialog", false)
                .setCanceled(false)
                .setOnCreateViewListener(this::initViewAction)
                .build();
    }

    private void initViewAction( View root, int screenRotation)
    {
        tapLogin = root.findViewById(UIManager.getID(mActivity, "tap_login_img"));
        tapLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginDialog.this.dismiss();
                if(mCallback != null) {
                    mCallback.call("tap");
                }
            }
        });
    }

    public void dismiss()
    {
        if(mDialog != null)
        {
            mDialog.dismiss();
        }
    }

    public void show(Callable tapCallback)
    {
        mCallback = tapCallback;
        // Stretches the built dialog's window to the full screen with a transparent background, so
        // only the layout's own content is seen.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
    }
}
