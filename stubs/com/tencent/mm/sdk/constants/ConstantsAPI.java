// Stands in for the old WeChat SDK (com.tencent.mm.sdk), which isn't served: the command types.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    /** Type of a pay request and of its response. */
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
