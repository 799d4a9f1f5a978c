// Stands in for the old WeChat SDK (com.tencent.mm.sdk), which isn't served: a request sent by IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** The command type (ConstantsAPI). */
    public abstract int getType();
}
