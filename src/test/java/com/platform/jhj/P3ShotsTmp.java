package com.platform.jhj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.platform.jhj.activity.MainActivity;
import com.platform.jhj.featrue.msg.MsgActivity;
import com.platform.jhj.featrue.msg.MsgDetailsActivity;
import com.platform.jhj.module.login.LoginService;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3ShotsTmp {
    static void shot(Activity a, String name) throws Exception {
        View close = a.findViewById(R.id.main_popup_close_adimg);
        if (close != null) close.performClick();
        android.app.Dialog dl = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dl != null) dl.dismiss();
        Host.settle(300);
        View d = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        d.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/p3shots/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    static void login(String m) {
        final boolean[] in = new boolean[1];
        new LoginService().loginWithPassword(m, "abc12345", "", new LoginService.LoginCallback() {
            public void onSuccess() { in[0] = true; }
            public void onFailure(String cause) { }
        });
        Host.waitFor(() -> in[0]);
    }

    @Test
    public void agent() throws Exception {
        Host.backend();
        login("13800000002");
        MainActivity main = Host.start(MainActivity.class, new Intent());
        main.findViewById(R.id.action_my).performClick();
        Host.settle(3000);
        shot(main, "my-agent");
        main.findViewById(R.id.action_discovery).performClick();
        Host.settle(3000);
        shot(main, "discovery");
        main.findViewById(R.id.action_guarantee).performClick();
        Host.settle(1000);
        shot(main, "guarantee");
        MsgActivity msgs = Host.start(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
        Host.settle(2000);
        shot(msgs, "msgs");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MsgDetailsActivity.class);
        i.putExtra("id", "G2");
        MsgDetailsActivity d = Host.start(MsgDetailsActivity.class, i);
        Host.settle(2000);
        shot(d, "detail");
    }

    @Test
    public void member() throws Exception {
        Host.backend();
        login("13800000001");
        MainActivity main = Host.start(MainActivity.class, new Intent());
        main.findViewById(R.id.action_my).performClick();
        Host.settle(3000);
        shot(main, "my-member");
    }
}
