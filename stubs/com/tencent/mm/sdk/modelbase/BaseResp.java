// Stands in for the old WeChat SDK (com.tencent.mm.sdk), which isn't served: the answer handed to
// IWXAPIEventHandler.onResp.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    private final int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    /** The command type (ConstantsAPI) of the request this answers. */
    public int getType() {
        return type;
    }
}
