package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.platform.jhj.activity.MainActivity;
import com.platform.jhj.module.login.LoginService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: the My tab, reached from the main screen's bottom bar after logging in. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Host.backend();
    }

    private View openMyTab(String mobile) {
        final boolean[] done = new boolean[1];
        new LoginService().loginWithPassword(mobile, "abc12345", "00:00", new LoginService.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(String cause) {
                throw new AssertionError(cause);
            }
        });
        Host.waitFor(() -> done[0]);
        main = Host.start(MainActivity.class, new Intent());
        main.findViewById(R.id.action_my).performClick();
        Host.waitFor(() -> main.findViewById(R.id.quanbao_item) != null);
        return main.findViewById(R.id.quanbao_item).getRootView();
    }

    private String row(int id) {
        return Host.texts(main.findViewById(id)).toString();
    }

    @Test
    public void memberSeesCountsAndPromoCard() {
        openMyTab("13800000001");
        Host.settle(3000);
        System.out.println("[p3] " + Host.texts(main.findViewById(R.id.quanbao_item).getRootView()));
        System.out.println("[p3] car " + row(R.id.my_car_insurance) + " ins " + row(R.id.moiv_insurance) + " fin " + row(R.id.moiv_finance) + " q " + row(R.id.quanbao_item));
    }

    @Test
    public void agentSeesPanel() {
        openMyTab("13800000002");
        Host.settle(3000);
        System.out.println("[p3] " + Host.texts(main.findViewById(R.id.quanbao_item).getRootView()));
    }
}
