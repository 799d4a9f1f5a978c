/*
 * Records connectivity changes on the application object, where NetworkState later reads them. An
 * available active network stores NETWORK_AVAILABLE; anything else shows a disconnection toast and
 * stores NETWORK_DISCONNECTED.
 */
package com.platform.jhj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.PlatformApplication;
import com.platform.jhj.base.utils.ToastUtils;

public class ConnectionChangeReceiver extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    // The cast needs PlatformApplication to be the app's application class, or it throws
    // ClassCastException.
    PlatformApplication platformApplication = (PlatformApplication) context.getApplicationContext();
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // Only the active network decides the state, and a null one means no connection, so it takes
    // the disconnected branch.
    if ( null != activeNetworkInfo && activeNetworkInfo.isAvailable()) {
      platformApplication.setNetworkState(ApiPaths.NETWORK_AVAILABLE);
    } else {
      ToastUtils.show(context,"你的网络已断开连接，请检查你的网络");
      platformApplication.setNetworkState(ApiPaths.NETWORK_DISCONNECTED);
    }
  }
}
