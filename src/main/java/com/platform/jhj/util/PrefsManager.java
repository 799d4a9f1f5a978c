/*
 * Process-wide singleton over one private SharedPreferences file. It keeps gesture lock data, a
 * gesture error count, the share-guide flag, the finance link and the last-seen ad ID and version.
 * init must run before any other method, because every accessor uses the preferences it opens.
 * Writes go through apply, so they are asynchronous.
 */
package com.platform.jhj.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.platform.jhj.bean.GestureInfo;
import com.platform.jhj.module.login.LoginManager;

import java.util.HashMap;
import java.util.Map;

public class PrefsManager {
    /**
     * Created eagerly, so getInstance never returns null, but the instance is unusable until init
     * runs.
     */
    private static PrefsManager instance = new PrefsManager();

    public static PrefsManager getInstance() {
        return instance;
    }

    private Context context;
    private SharedPreferences preferences;

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Calling init again replaces the stored context and reopens the same file.
        this.context = context;
        preferences = context.getSharedPreferences("jhj_info_vp", Context.MODE_PRIVATE);
    }

    /**
     * 保存手势
     *
     * @param gesture 手势
     */
    public void saveGesture(GestureInfo gesture) {
        Editor edit = preferences.edit();
        edit.putBoolean("isHasGesture", gesture.isHasGesture());
        edit.putString("gestureMobile", gesture.getGestureMobile());
        edit.putString("gestureCode", gesture.getGestureCode());
        edit.apply();
    }

    public GestureInfo loadGesture() {
        GestureInfo gesture = new GestureInfo();
        // With nothing saved, this returns hasGesture true and an empty mobile and code.
        gesture.setHasGesture(preferences.getBoolean("isHasGesture", true));
        gesture.setGestureMobile(preferences.getString("gestureMobile", ""));
        gesture.setGestureCode(preferences.getString("gestureCode", ""));
        return gesture;
    }

    /**
     * 保存手势错误次数
     *
     * @param gestureCount 手势错误的次数
     */
    public void saveGestureCount(int gestureCount) {
        Editor editor = preferences.edit();
        editor.putInt("gestureCount", gestureCount);
        editor.apply();
    }

    public int getGestureCount() {
        // Defaults to 5 when no count has been saved.
        return preferences.getInt("gestureCount", 5);
    }

    /**
     * 获得登录账号
     *
     * @return 登录账号
     */
    public String getLoginAccount() {
        return LoginManager.getInstance().getAccount();
    }

    /**
     * 登录密码不留存（无处读取）：只清除以前以明文存下的登录密码
     *
     * @param password 登录密码
     */
    public void saveLoginPassword(String password) {
        Editor edit = preferences.edit();
        edit.remove("UserLoginPwd");
        edit.apply();
    }

    /**
     * 是否显示分享指南
     */
    public boolean isShowShareGuide() {
        return preferences.getBoolean("isShowShareGuide", true);
    }

    /**
     * 修改分享指南的显示
     */
    public void setShowShareGuide(boolean show) {
        Editor editor = preferences.edit();
        editor.putBoolean("isShowShareGuide", show);
        editor.apply();
    }

    /**
     * 保存理财数据
     */
    public void saveFinanceData(String url, String paltform) {
        Editor editor = preferences.edit();
        editor.putString("GotoFinanceData_url", url);
        editor.putString("GotoFinanceData_paltform", paltform);
        editor.apply();
    }

    /**
     * The map is keyed by the same preference keys and holds empty strings for missing values.
     */
    public Map getFinanceData() {
        Map map = new HashMap();
        map.put("GotoFinanceData_url", preferences.getString("GotoFinanceData_url", ""));
        map.put("GotoFinanceData_paltform", preferences.getString("GotoFinanceData_paltform", ""));
        return map;
    }

    /**
     * 保存广告ID
     */
    public boolean saveAdId(int id){
        Editor editor = preferences.edit();
        // The default -1 makes a first save of any other ID report a change. With 3 stored,
        // saveAdId(4) stores 4 and returns true, and a second saveAdId(4) returns false. The value
        // is written on both paths.
        if (id!=preferences.getInt("ad_id",-1)){
            editor.putInt("ad_id",id).apply();
            return true;
        }
        editor.putInt("ad_id",id).apply();
        return false;
    }

    public boolean saveVersion(String version){
        Editor editor = preferences.edit();
        // Case is ignored, so saving "1.0A" after "1.0a" returns false, though the new spelling is
        // still stored. The first non-empty version differs from the default "" and returns true.
        // A null version throws.
        if (!version.equalsIgnoreCase(preferences.getString("version",""))){
            editor.putString("version",version).apply();
            return true;
        }
        editor.putString("version",version).apply();
        return false;
    }
}
