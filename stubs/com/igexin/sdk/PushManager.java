// Stands in for the Getui push SDK (com.igexin.sdk), which isn't served. It keeps the state the app sets
// (client id, intent service, alias) in memory; no push server can be reached, so messages come
// only through deliver(), which starts the registered intent service as the service does.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import java.io.Serializable;
import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private String clientId;
    private Class<?> intentService;
    private String alias;

    public static PushManager getInstance() {
        return instance;
    }

    public synchronized void initialize(Context context, Class<?> userService) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public synchronized void registerPushIntentService(Context context, Class<?> service) {
        intentService = service;
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public synchronized boolean isPushTurnedOn(Context context) {
        return clientId != null;
    }

    /** The result (code 0) reaches the intent service as a SetTagCmdMessage. */
    public synchronized int setTag(Context context, Tag[] tags, String sn) {
        send(context, new SetTagCmdMessage(sn, "0"));
        return 0;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        if (clientId == null) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        boolean bound = alias != null && alias.equals(this.alias);
        if (bound) {
            this.alias = null;
        }
        return bound;
    }

    /** Delivers a pass-through payload to the registered intent service; returns the intent used, or null if none is registered. */
    public Intent deliver(Context context, byte[] payload) {
        return send(context, new GTTransmitMessage(UUID.randomUUID().toString(), payload));
    }

    private synchronized Intent send(Context context, Serializable message) {
        if (intentService == null) {
            return null;
        }
        Intent intent = new Intent(context, intentService).putExtra(GTIntentService.EXTRA_MESSAGE, message);
        context.startService(intent);
        return intent;
    }
}
