// Stands in for the Megvii ID-card library (com.megvii.idcardlib), which isn't served: its camera
// screen. The licence is always refused, so the app never starts it; it stays a plain Activity.
package com.megvii.idcardlib;

import android.app.Activity;

public class IDCardScanActivity extends Activity {
}
