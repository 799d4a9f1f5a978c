// Stands in for the Megvii face / ID-card SDK (com.megvii), which isn't served, under the obfuscated
// name the app calls: the licence manager base. a() is checkCachedLicense, the expiry of the cached
// licence; no licence is ever granted here, so it is always 0 (refused).
package com.megvii.a;

public abstract class a_2 {
    public long a() {
        return 0;
    }
}
