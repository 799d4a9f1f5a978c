/*
 * Shows the signed-in user's VIP level and a list of VIP tiers. initData binds the views and the
 * adapter. initListener then starts two independent background tasks, one for the user's VIP
 * status and one for the tier list, each signing the user id and token before calling the reward
 * engine. Only the status task drives the loading dialog. Each task's result is applied on the UI
 * thread and skipped when the task reports an error.
 */
package com.platform.jhj.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhj.R;
import com.platform.jhj.activity.adapter.VipAdapter;
import com.platform.jhj.base.net.exception.NetException;
import com.platform.jhj.base.utils.AsyncBaseTask;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.bean.UserVip;
import com.platform.jhj.bean.Vip;
import com.platform.jhj.engine.IRewardEngine;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.Md5Signer;
import com.platform.jhj.util.NetworkState;
import com.platform.jhj.view.widget.LoadingHelper;

import java.util.List;
import java.util.TreeMap;

public class VipLvActivity extends BaseActivity {

    private RelativeLayout leftBtn;
    private RelativeLayout rightMoreBtn;
    private TextView leftCircleTextTop;
    private TextView leftCircleTextBottom;
    private TextView midInnerCircleTextTop;
    private TextView midInnerCircleTextBottom;
    private TextView rightCircleTextTop;
    private TextView rightCircleTextBottom;
    private ListView listView;
    private VipAdapter adapter;
    private RelativeLayout rightCircle;

    private LoadingHelper loadingDialog;

    /**
     * Set in initListener from the session. Its id and token feed both tasks.
     */
    private HjlcUserInfo userInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_vip_lv);
    }

    @Override
    public void initData() {
        // These lookups assume the layout set in initView is already in place; otherwise
        // findViewById returns null and the casts below yield null views.
        leftBtn = (RelativeLayout) findViewById(R.id.left_btn);
        rightMoreBtn = (RelativeLayout) findViewById(R.id.right_more_btn);

        leftCircleTextTop = (TextView) findViewById(R.id.left_circle_text_top);
        leftCircleTextBottom = (TextView) findViewById(R.id.left_circle_text_bottom);

        midInnerCircleTextTop = (TextView) findViewById(R.id.mid_inner_circle_text_top);
        midInnerCircleTextBottom = (TextView) findViewById(R.id.mid_inner_circle_text_bottom);

        rightCircle = (RelativeLayout) findViewById(R.id.right_circle);
        rightCircleTextTop = (TextView) findViewById(R.id.right_circle_text_top);
        rightCircleTextBottom = (TextView) findViewById(R.id.right_circle_text_bottom);

        listView = (ListView) findViewById(R.id.list_view);

        // The adapter starts empty and is filled only when VipListTask returns a non-empty list.
        adapter = new VipAdapter(this);
        listView.setAdapter(adapter);

        leftBtn.setOnClickListener(this);
        rightMoreBtn.setOnClickListener(this);

        loadingDialog = new LoadingHelper(this);

    }

    @Override
    public void initListener() {
        // Requests are made only when the session user has a real id (-1 marks no user) and the
        // network is ready; otherwise the screen keeps its layout defaults.
        userInfo = UserSession.getInstance().getHjlcUser();
        if (userInfo.getId() != -1
                && NetworkState.isNetworkReady(this)) {
            // The two tasks run independently with no ordering between them, so the list may
            // arrive before or after the status.
            UserVipTask vipTask = new UserVipTask(String.valueOf(userInfo.getId()), userInfo.getToken());
            vipTask.execute();

            VipListTask vipListTask = new VipListTask(String.valueOf(userInfo.getId()), userInfo.getToken());
            vipListTask.execute();
        }
    }

    @Override
    public void initOnClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
        }
    }

    /**
     * Loads the tier list in the background and hands it to the adapter. Unlike UserVipTask, it
     * does not touch the loading dialog.
     */
    class VipListTask extends AsyncBaseTask<Void, Void, Void> {

        private String sign;
        private String userId;
        private String token;

        private List<Vip> vipList;

        public VipListTask(String userId, String token) {
            // A TreeMap keeps keys in natural order, so iterating it always yields "token" before
            // "userId", whatever order they are put in.
            TreeMap<String, Object> values = new TreeMap<String, Object>();
            values.put("userId", userId);
            values.put("token", token);
            this.sign = Md5Signer.sign(values);
            this.userId = userId;
            this.token = token;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            IRewardEngine vipEngine = ServiceLocator.getInstance().get(IRewardEngine.class);
            try {
                vipList = vipEngine.getVipList(VipLvActivity.this, sign, token, userId);
            } catch (NetException e) {
                // The NetException is stored on the task instead of being thrown, and vipList
                // stays null for the post-execute check.
                this.exception = e;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            onVipListLoaded(result);
        }

        /**
         * Runs on the UI thread from onPostExecute. On error nothing is applied, and the base
         * post-execute step is skipped as well.
         */
        protected void onVipListLoaded(Void result) {
            if (!hasError(VipLvActivity.this)) {
                // A null or empty list leaves the adapter's current contents unchanged rather than
                // clearing them.
                if (vipList != null && vipList.size() != 0) {
                    adapter.setVips(vipList);
                }
                super.onPostExecute(result);
            }

        }
    }


    class UserVipTask extends AsyncBaseTask<Void, Void, Void> {
        private String sign;
        private String userId;
        private String token;

        private UserVip vip;

        public UserVipTask(String userId, String token) {
            TreeMap<String, Object> values = new TreeMap<String, Object>();
            values.put("userId", userId);
            values.put("token", token);
            this.sign = Md5Signer.sign(values);
            this.userId = userId;
            this.token = token;
        }

        @Override
        protected void onPreExecute() {
            // Only this task shows the dialog, so its dismissal in onVipLoaded does not wait for
            // the tier list.
            loadingDialog.getDialog().show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            IRewardEngine vipEngine = ServiceLocator.getInstance().get(IRewardEngine.class);
            try {
                vip = vipEngine.getUserVip(VipLvActivity.this, sign, token, userId);
            } catch (NetException e) {
                this.exception = e;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            onVipLoaded(result);
        }

        protected void onVipLoaded(Void result) {
            // The dialog is dismissed before the error check, so it closes on failure as well as
            // on success.
            loadingDialog.getDialog().dismiss();
            if (!hasError(VipLvActivity.this)) {
                if (vip != null) {
                    showVip(vip);
                }
                super.onPostExecute(result);
            }

        }
    }

    /**
     * Fills the middle circle with the current level and points, e.g. level 3 shows "VIP3". The
     * right circle shows the next level and the points it needs.
     */
    public void showVip(UserVip vip) {
        midInnerCircleTextTop.setText("VIP" + vip.getLevel());
        midInnerCircleTextBottom.setText(vip.getPoints());

        // Treats a null or empty next level as having no next tier and removes the right circle
        // from the layout with GONE. The else branch does not set it visible again.
        if (vip.getNextLevel() == null || "".equals(vip.getNextLevel())) {
            rightCircle.setVisibility(View.GONE);
        } else {
            rightCircleTextTop.setText("VIP" + vip.getNextLevel());
            rightCircleTextBottom.setText(vip.getNextLevelPoints());
        }


    }

}
