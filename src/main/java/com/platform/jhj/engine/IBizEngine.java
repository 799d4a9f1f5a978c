/*
 * Declares stat, which takes a Context and a page name and may throw NetException.
 */
package com.platform.jhj.engine;

import android.content.Context;

import com.platform.jhj.base.net.exception.NetException;

public interface IBizEngine {
    void stat(Context context, String page) throws NetException;
}
