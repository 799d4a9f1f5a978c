package com.platform.jhj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.platform.jhj.activity.HjlcWebActivity;
import com.platform.jhj.activity.NewInviteFriendsDetailActivity;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.module.login.LoginService;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.WebUtil;
import com.platform.stub.backend.BackendStandIn;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class P4ScratchTest {
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void probe() throws Exception {
        Host.backend();
        new LoginService().loginWithPassword("13800000002", "abc12345", "t", new LoginService.LoginCallback() {
            public void onSuccess() {}
            public void onFailure(String c) {}
        });
        Host.waitFor(() -> UserSession.getInstance().isLoggedIn());
        WebUtil.openWebActivityInNewTask(app, BackendStandIn.baseUrl() + "/web/a.html", "-1");
        WebActivity web = Host.start(WebActivity.class, shadowOf(app).getNextStartedActivity());
        WebView v = web.findViewById(R.id.webview);
        Object b = shadowOf(v).getJavascriptInterface("injs");
        String[][] calls = {
            {"getUserInfo"}, {"getHjlcUserInfo"}, {"isLogin"}, {"getAppInfo"}, {"getVersionCode"}, {"getUserId"},
            {"setWebViewTitle", "我的奖励"}, {"getRole"}, {"toBalancesPage"}, {"toMyRewardViewActivity"},
            {"transferAction", "3001"}, {"myTransfer"}, {"toBankActivity", "https%253A%252F%252Fx.example%252Fb.html"},
            {"downLoadEContract", "https://x.example/c.pdf"},
            {"shareArray", "{\"imgUrl\":\"\",\"platform\":[{\"app\":1,\"title\":\"t\",\"desc\":\"d\",\"shareUrl\":\"https://x/r?recommendCode=\"},{\"app\":5,\"title\":\"t\",\"desc\":\"d\",\"shareUrl\":\"https://x/r?recommendCode=\"}]}"},
            {"showShareViewWithPayed"}, {"closeShare"}, {"redirectTo", "https://x.example/r.html"}, {"showParterDIalog", "P123"},
        };
        for (String[] c : calls) {
            try {
                Class<?>[] t = new Class<?>[c.length - 1];
                java.util.Arrays.fill(t, String.class);
                Method m = b.getClass().getMethod(c[0], t);
                Object r = m.invoke(b, (Object[]) java.util.Arrays.copyOfRange(c, 1, c.length));
                Host.settle(100);
                Intent n = shadowOf(web).getNextStartedActivity();
                System.out.println("P4 " + c[0] + " -> " + r + " | started " + n + (n != null && n.getExtras() != null ? n.getExtras().keySet() + " " + n.getStringExtra("url") : ""));
            } catch (Throwable e) {
                System.out.println("P4 " + c[0] + " FAILED " + e + " / " + e.getCause());
                if (e.getCause() != null) e.getCause().printStackTrace(System.out);
            }
        }
        System.out.println("P4 title " + Host.texts(web.findViewById(R.id.head_view)) + " dialog " + ShadowDialog.getLatestDialog());
        // navigation signing for type -1
        System.out.println("P4 nav " + shadowOf(v).getWebViewClient().shouldOverrideUrlLoading(v, "https://x.example/next.html") + " " + shadowOf(v).getLastLoadedUrl());
        shadowOf(v).getWebViewClient().onReceivedError(v, -2, "x", "https://x.example/next.html");
        System.out.println("P4 err " + shadowOf(v).getLastLoadedUrl());
        shadowOf(v).getWebChromeClient().onReceivedTitle(v, "注册");
        System.out.println("P4 title2 " + Host.texts(web.findViewById(R.id.head_view)));
        // hjlc
        Intent i = new Intent(app, HjlcWebActivity.class).putExtra("type_hjlc", 113).putExtra("url", BackendStandIn.baseUrl() + "/web/team.html");
        HjlcWebActivity h = Host.start(HjlcWebActivity.class, i);
        Object hb = shadowOf((WebView) h.findViewById(R.id.webview)).getJavascriptInterface("injs");
        for (String m : new String[]{"getUniqueSign", "getRole", "getToken", "getUserId", "getVersionCode"}) {
            System.out.println("P4 hjlc " + m + " -> " + hb.getClass().getMethod(m).invoke(hb));
        }
        hb.getClass().getMethod("setWebViewTitle", String.class).invoke(hb, "团队");
        Host.settle(100);
        System.out.println("P4 hjlc title " + Host.texts(h.findViewById(R.id.head_view)));
        Intent i2 = new Intent(app, HjlcWebActivity.class).putExtra("type_hjlc", 1).putExtra("url", BackendStandIn.baseUrl() + "/web/team.html");
        HjlcWebActivity h2 = Host.start(HjlcWebActivity.class, i2);
        System.out.println("P4 hjlc type1 bridge " + shadowOf((WebView) h2.findViewById(R.id.webview)).getJavascriptInterface("injs"));
        // invite partner dialog
        NewInviteFriendsDetailActivity inv = Host.start(NewInviteFriendsDetailActivity.class, new Intent(app, NewInviteFriendsDetailActivity.class));
        Host.settle(1000);
        Object ib = shadowOf((WebView) inv.findViewById(R.id.vw_webview)).getJavascriptInterface("injs");
        Method pm = ib.getClass().getMethod("showParterDIalog", String.class);
        pm.setAccessible(true);
        pm.invoke(ib, "P123");
        Host.settle(100);
        android.widget.GridView g = ShadowDialog.getLatestDialog().findViewById(R.id.share_item_view);
        g.performItemClick(null, 4, 0);
        android.content.ClipboardManager cm = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        System.out.println("P4 invite clip " + cm.getPrimaryClip().getItemAt(0).getText() + " toast " + ShadowToast.getTextOfLatestToast());
        System.out.println("P4 invite texts " + Host.texts(inv.getWindow().getDecorView()));
    }
}
