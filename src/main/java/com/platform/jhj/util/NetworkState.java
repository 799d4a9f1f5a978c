/*
 * Reports whether the network is usable from the state that ConnectionChangeReceiver stores on the
 * application object.
 */
package com.platform.jhj.util;

import android.content.Context;

import com.platform.jhj.PlatformApplication;
import com.platform.jhi.api.links.ApiPaths;

public class NetworkState {
  public static boolean isNetworkReady(Context context) {
    PlatformApplication platformApplication = (PlatformApplication) context.getApplicationContext();
    if (platformApplication.getNetworkState()== ApiPaths.NETWORK_AVAILABLE) {
      return true;
    } else if (platformApplication.getNetworkState() == ApiPaths.NETWORK_DISCONNECTED) {
      return false;
    }
    // Any other stored value counts as ready, so only an explicit disconnected state returns
    // false.
    return true;
  }
}
