// Stands in for the Megvii ID-card SDK (com.megvii.idcardquality), which isn't served, under the
// obfuscated name the app calls: its licence manager, which always refuses (see com.megvii.a.a_2).
package com.megvii.idcardquality;

import android.content.Context;

public class b extends com.megvii.a.a_2 {
    public b(Context context) {
    }
}
