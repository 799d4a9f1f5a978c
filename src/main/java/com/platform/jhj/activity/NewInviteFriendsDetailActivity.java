/*
 * Hosts the referral-reward page in a web view and exposes a JavaScript bridge through which the
 * page opens the partner share dialog. After the toolbar and web settings are set up, initData
 * issues two requests through InviteShareDialog. A successful first request may add a rules link
 * to the toolbar, and a successful second one loads the user's reward-rule URL into the web view.
 * initView creates the binding and the dialog first, because both callbacks and the bridge use
 * them.
 */
package com.platform.jhj.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhj.R;
import com.platform.jhj.base.AppWebViewClient;
import com.platform.jhj.base.InviteShareDialog;
import com.platform.jhj.base.JsBridge;
import com.platform.jhj.databinding.ActivityNewInviteFriendsDetailBinding;
import com.platform.jhj.module.login.UserSession;

public class NewInviteFriendsDetailActivity extends BaseActivity {

    private ActivityNewInviteFriendsDetailBinding binding;
    private InviteShareDialog shareDialog;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_invite_friends_detail);
        shareDialog = new InviteShareDialog(this);
    }

    class InviteJsBridge extends JsBridge {

        public InviteJsBridge(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        public void showParterDIalog(String partnerId) {
            shareDialog.showPartnerDialog(partnerId);
        }
    }


    @Override
    public void initData() {
        binding.toolbar.setTitle("示例平台  推荐有礼");
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.toolbar.setNavigationIcon(R.drawable.view_head_btn_back_bg_selector);
        AppWebViewClient webViewClient = new AppWebViewClient(binding.webView);
        WebSettings ws = webViewClient.getSettings();
        // Pages are always fetched from the network instead of the HTTP cache, and images from the
        // network are blocked from loading.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAppCacheEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setBlockNetworkImage(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webView.setWebViewClient(webViewClient);
        InviteJsBridge jsBridge = new InviteJsBridge(this);
        // Page scripts reach the bridge as the global object "injs" and must call the method by
        // the name showParterDIalog, spelled exactly as declared.
        binding.webView.addJavascriptInterface(jsBridge, "injs");
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        loadActivityRule();
        loadRewardRule();
    }
    private void loadActivityRule() {
        shareDialog.requestShareUrl(new BaseV2ResponseCallback<String>() {
            @Override
            public void onSuccess(final BaseResponseV2<String> response) {
                // The rules link appears only when errorMsg equals "111111", ignoring case. Any
                // other reply, or a failure, leaves the toolbar without right text.
                if ("111111".equalsIgnoreCase(response.body.errorMsg)) {
                    // One intent is built per successful reply and reused on every tap, and each
                    // tap overwrites its URL extra.
                    final Intent intent = new Intent(NewInviteFriendsDetailActivity.this, WebActivity.class);
                    binding.toolbar.setRightText("活动规则");
                    binding.toolbar.setOnRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = response.body.content;
                            String wholeUrl;
                            if (url.startsWith("http://") || url.startsWith("https://")) {
                                wholeUrl = url;
                            } else {
                                // relative rule paths are resolved against the app host
                                String domainName = "https://apps.service.example/";
                                int index = domainName.lastIndexOf("/");
                                domainName = domainName.substring(0, index);
                                wholeUrl = domainName.concat(url);
                            }
                            intent.putExtra(ApiPaths.URL_PARAM, wholeUrl);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, BaseResponseV2<String> errorResponse) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back steps through the web view's history first and leaves the screen only when there is
        // no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
            binding.webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initOnClick(View v) {

    }

    private void loadRewardRule() {
        // The user is read when the request starts. Its reward-rule URL is loaded only after the
        // invite text has loaded, and on a failure nothing is loaded.
        final User user = UserSession.getInstance().getUser();
        shareDialog.loadInviteText(new InviteShareDialog.LoadCallback() {
            @Override
            public void onSuccess() {
                binding.webView.loadUrl(user.getRewardRuleUrl());
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
