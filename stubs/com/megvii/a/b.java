// Stands in for the Megvii face / ID-card SDK (com.megvii), which isn't served, under the obfuscated
// name the app calls: the licence helper. a(manager) registers a licence manager and c(uuid) is
// takeLicenseFromNetwork. No licence server can be reached, so c always fails and a registered manager
// is never licensed: nothing needs keeping.
package com.megvii.a;

import android.content.Context;

public class b {
    public b(Context context) {
    }

    public void a(a_2 manager) {
    }

    /** Returns whether a licence was taken: never. */
    public boolean c(String uuid) {
        return false;
    }
}
