/*
 * A process-wide singleton around the push SDK's PushManager. Every SDK call uses the context
 * stored by setContext, and the context parameters of the other methods are not used, so
 * setContext must come first, then register, then the tag and alias calls. register initializes
 * the SDK and routes pushes to the given service class. The "bind" preference flag keeps bindAlias
 * from binding again until unbindAlias clears it.
 */
package com.platform.jhj.module.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

public final class AppPushManager {

    private static AppPushManager instance = new AppPushManager();
    private Context context;
    private SharedPreferences preferences;

    public static AppPushManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void register(Context context, Class cls) {
        // Preferences are created only here, so bindAlias and unbindAlias need register to have
        // run first.
        preferences = this.context.getSharedPreferences("jhj_push", Context.MODE_PRIVATE);
        PushManager.getInstance().initialize(this.context, null);
        // cls is the intent service class that receives push callbacks, such as PushIntentService.
        PushManager.getInstance().registerPushIntentService(this.context, cls);
        // The client id can still be empty right after initialize; it is only logged here.
        String clientid = PushManager.getInstance().getClientid(this.context);
        boolean state = PushManager.getInstance().isPushTurnedOn(this.context);
        Log.e("JHJPushManager", clientid + "==============>" + state);
    }

    public void setTags(Context context, String... tags) {
        // Tags are sent only once the SDK has a client id; until then the call does nothing.
        if (!TextUtils.isEmpty(PushManager.getInstance().getClientid(this.context))) {
            Tag[] tgs = new Tag[tags.length];
            for (int i = 0; i < tags.length; i++) {
                Log.e("JHJPushManager", PushManager.getInstance().getClientid(this.context) + "==============>" + tags[i]);
                Tag tag = new Tag();
                tag.setName(tags[i]);
                tgs[i] = tag;
            }
            // The current time in milliseconds is the serial number that comes back as sn in the
            // set-tag result.
            PushManager.getInstance().setTag(this.context, tgs, System.currentTimeMillis() + "");
        }
    }

    public void bindAlias(Context context, String alias) {
        String clientid = PushManager.getInstance().getClientid(this.context);
        // The binding is skipped if the flag is already set or there is no client id yet. The flag
        // stores the SDK's returned state, so a false result lets the next call try again.
        if (!preferences.getBoolean("bind", false) && !TextUtils.isEmpty(clientid)) {
            boolean state = PushManager.getInstance().bindAlias(this.context, alias);
            preferences.edit().putBoolean("bind", state).apply();
            Log.e("JHJPushManager", alias + "=bind=>" + state);
        }
    }

    public void unbindAlias(Context context, String alias) {
        boolean state = PushManager.getInstance().unBindAlias(this.context, alias, true);
        // The flag is cleared whatever the unbind result, so the next bindAlias always attempts a
        // binding.
        preferences.edit().putBoolean("bind", false).apply();
        Log.e("JHJPushManager", alias + "=unbind=>" + state);
    }

}
