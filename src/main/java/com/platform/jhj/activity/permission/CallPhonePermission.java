/*
 * Handles the outcomes of a phone permission request made through the permission helper library.
 * When permission is granted, it opens the dialer with the stored number. For the rationale, it
 * asks the given PermissionRequester to show a dialog. When permission is denied or permanently
 * blocked, it shows a short toast.
 */
package com.platform.jhj.activity.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.app.permission.helper.listener.PhonePermissionListener;
import com.app.permission.helper.core.DialogCallback;
import com.app.permission.helper.core.PermissionRequester;
import com.platform.jhj.R;

public class CallPhonePermission implements PhonePermissionListener {

    private Context context;
    private PermissionRequester permissionRequester;
    private String phoneNumber;
    public CallPhonePermission(Context context, PermissionRequester permissionRequester, String phoneNumber){
        this.context = context;
        this.permissionRequester = permissionRequester;
        this.phoneNumber = phoneNumber;
    }
    @Override
    public void onGranted() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // A number of 123 gives the URI tel:123. ACTION_DIAL only fills in the dialer and does not
        // place the call.
        intent.setData(Uri.parse("tel:"+phoneNumber));
        context.startActivity(intent);
    }

    @Override
    public void showRationale(DialogCallback dialogCallback) {
        permissionRequester.showMessageDialog(context, R.string.permission_callphone_rationale, dialogCallback);
    }

    @Override
    public void onDenied() {
        Toast.makeText(context, R.string.permission_callphone_denied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNeverAskAgain() {
        Toast.makeText(context, R.string.permission_callphone_never_askagain, Toast.LENGTH_SHORT).show();
    }

}
