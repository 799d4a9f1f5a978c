// Stands in for the Megvii liveness SDK (com.megvii.livenessdetection), which isn't served: its licence
// manager, which always refuses (see com.megvii.a.a_2).
package com.megvii.livenessdetection;

import android.content.Context;

public class LivenessLicenseManager extends com.megvii.a.a_2 {
    public LivenessLicenseManager(Context context) {
    }
}
