// Stands in for the Megvii liveness library (com.megvii.livenesslib), which isn't served: its camera
// screen. The licence is always refused, so the app never starts it; it stays a plain Activity.
package com.megvii.livenesslib;

import android.app.Activity;

public class LivenessActivity extends Activity {
}
