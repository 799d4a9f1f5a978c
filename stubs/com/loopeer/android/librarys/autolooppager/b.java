// Stands in for loopeer's auto-loop pager (com.loopeer.android.librarys.autolooppager), which isn't
// served, under the obfuscated name the app uses: the adapter making AutoLoopLayout's pages.
package com.loopeer.android.librarys.autolooppager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface b<T> {
    /** Makes a page view. */
    View a(ViewGroup parent, LayoutInflater inflater, Context context);

    /** Shows item (at position) on a page view. */
    void a(View view, int position, T item);
}
