/*
 * Empty FileProvider subclass, so it can be registered as its own provider.
 */
package com.platform.jhj.util;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
