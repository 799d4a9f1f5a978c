/*
 * A push SDK intent service that turns each transmitted payload into a system notification. The
 * payload is parsed as JSON (url, content, memo) and wrapped in a NotifyEvent, which is stored in
 * NotifyEventStore. A tap on the notification fires the "com.platform.jhj.deeplink" action with
 * that event as an extra. The other callbacks only log, and command results for tag setting and
 * feedback are decoded into log lines.
 */
package com.platform.jhj.module.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.platform.jhj.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PushIntentService extends GTIntentService {
    /**
     * Static, and set as soon as a payload reaches showNotification, even if its JSON then fails
     * to parse. Nothing here resets it.
     */
    public static boolean messageReceived = false;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d("JHJPushManager", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();
        if (payload != null) {
            Log.e("JHJPushManager", new String(payload));
            try {
                // The message id string is hashed to an int, so a repeated id maps to the same
                // notification and replaces it. A payload that is not valid JSON shows no
                // notification.
                showNotification(gtTransmitMessage.getMessageId().hashCode(), new String(payload));
            } catch (JSONException e) {
            }
        } else {
            Log.e("JHJPushManager", "receiver payload = null");
        }
    }

    private void showNotification(int messageId, String json) throws JSONException {
        messageReceived = true;
        JSONObject jsonObject = new JSONObject(json);
        // optString yields "" for missing keys, so absent fields become empty strings, not null.
        String url = jsonObject.optString("url");
        String content = jsonObject.optString("content");
        String memo = jsonObject.optString("memo");

        // An implicit intent by action, so the target activity is whichever one declares this
        // action in the manifest.
        Intent intent = new Intent("com.platform.jhj.deeplink");

        NotifyEvent event = new NotifyEvent(messageId, true, url, memo);
        intent.putExtra("notifyEvent", event);
        // Stored before the notification is posted, so the event is already in the store by the
        // time a tap can happen.
        NotifyEventStore.getInstance().addEvent(event);

        // The message id is the request code, so each notification keeps its own NotifyEvent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, messageId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // DEFAULT_ALL turns on the default sound, vibration and lights, and auto-cancel removes
        // the notification when it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_stat_push_message)
                .setContentTitle("示例应用")
                .setContentText(content);

        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The same messageId serves as the notification id, so posting it again updates the
        // existing notification instead of adding one.
        notificationManager.notify(messageId, builder.build());
    }


    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("JHJPushManager", "onReceiveClientId -> " + "clientid = " + clientId);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("JHJPushManager", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

        Log.d("JHJPushManager", "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();
        // 10009: 设置标签结果, 10006: 第三方回执
        if (action == 10009) {
            // The casts rely on each action code matching its message subtype.
            logSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10006) {
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    private void logSetTagResult(SetTagCmdMessage tagCmdMsg) {
        String sn = tagCmdMsg.getSn();
        String code = tagCmdMsg.getCode();
        // Stays the text for any numeric code not listed below.
        String text = "设置标签失败, 未知异常";
        // Integer.valueOf throws NumberFormatException if the code is not numeric.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            default:
                break;
        }
        Log.d("JHJPushManager", "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Only logs the fields of the feedback receipt and does nothing else.
     */
    private void logFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();
        Log.d("JHJPushManager", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid
                + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
