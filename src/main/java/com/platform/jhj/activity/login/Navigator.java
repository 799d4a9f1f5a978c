/*
 * Static helpers that build Intents and start the app's screens, so callers need not know each
 * target activity or its extras. Login always opens with the TYPE_LOGIN type extra, either plainly
 * or for a result. startInviteFriends logs an analytics event and checks the shared login state
 * first. startMain and startGestureEdit can also finish the calling activity.
 */
package com.platform.jhj.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.activity.MainActivity;
import com.platform.jhj.activity.MyCouponsActivity;
import com.platform.jhj.activity.NewInviteFriendsDetailActivity;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.base.analytics.AnalyticsEvent;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.featrue.gesture.GestureEditActivity;
import com.platform.jhj.module.login.LoginContentActivity;

public final class Navigator {
    /**
     * The login result comes back to the activity's onActivityResult with this requestCode.
     */
    public static void startLoginForResult(Activity activity,int requestCode){
        Intent intent=new Intent(activity, LoginContentActivity.class);
        intent.putExtra(LoginContentActivity.typeExtra,LoginContentActivity.TYPE_LOGIN);
        activity.startActivityForResult(intent,requestCode);

    }
    public static void startLogin(Context context){
        Intent intent = new Intent(context, LoginContentActivity.class);
        intent.putExtra(LoginContentActivity.typeExtra,LoginContentActivity.TYPE_LOGIN);
        context.startActivity(intent);
    }
    public static void startInviteFriends(Context context){
        // The event is logged on every call, whether or not the user is logged in.
        AnalyticsEvent.onEvent(context, "100040");
        // A logged-out user is sent to login instead of the invite details screen.
        if(!DataCenter.getInstance().isLogin()){
            Intent intent=new Intent(context, LoginContentActivity.class);
            intent.putExtra(LoginContentActivity.typeExtra,LoginContentActivity.TYPE_LOGIN);
            ContextCompat.startActivity(context,intent,null);

        }else{
            ContextCompat.startActivity(context,new Intent(context, NewInviteFriendsDetailActivity.class),null);
        }
    }

    public static void startMain(Activity activity,boolean isFinish){
        Intent intent = new Intent(activity, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed and it comes
        // to the top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ContextCompat.startActivity(activity, intent, null);
        // Finishing after the start removes the caller from the back stack, so Back does not
        // return to it.
        if(isFinish){
            activity.finish();
        }
    }
    public static void startGestureEdit(Activity activity, String phoneNumber, String typeFrom,boolean isFinish){
        Intent intent = new Intent(activity, GestureEditActivity.class);
        // The extras use these literal keys, and the receiving screen must read them with the same
        // strings.
        intent.putExtra("type_from", typeFrom);
        intent.putExtra("PARAM_PHONE_NUMBER", phoneNumber);
        ContextCompat.startActivity(activity, intent, null);
        if(isFinish){
            activity.finish();
        }
    }
    public static void startMyCoupons(Activity activity){
        ContextCompat.startActivity(activity,new Intent(activity, MyCouponsActivity.class),null);
    }
    public static void startWeb(Context context,String url,String signType){
        Intent mIntent = new Intent(context, WebActivity.class);
        mIntent.putExtra(ApiPaths.URL_PARAM,url);
        mIntent.putExtra("type_sgin",signType);
        ContextCompat.startActivity(context, mIntent, null);
    }
}
