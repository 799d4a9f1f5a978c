/*
 * Turns taps on account-menu items into actions: logging an analytics event, opening a web page,
 * or dialing a number. The helper is a layout component; onAttach stores the layout and its
 * context and registers the helper as the layout's click listener, and onClick then branches on
 * the id of the tapped view.
 */
package com.platform.jhj.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhi.api.links.UrlBuilder;
import com.platform.jhj.R;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.base.analytics.AnalyticsEvent;
import com.platform.jhj.base.utils.MoneyFormatter;
import com.platform.jhj.components.AccountItemLayoutCom;
import com.platform.jhj.components.LayoutComponent;

public class AccountItemMenuHelper implements View.OnClickListener, LayoutComponent {
    private AccountItemLayoutCom layout;
    private Context context;

    /**
     * Must run before any click, because onClick and openRecommendation both use the context
     * captured here.
     */
    @Override
    public void onAttach(AccountItemLayoutCom layout) {
        this.layout = layout;
        context = layout.getContext();
        layout.setOnClickListener(this);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onClick(View view) {
        // Only the first three entries log an analytics event before navigating; the help, about
        // and feedback entries open a built URL with an empty third argument, and an unlisted id
        // falls to default and does nothing.
        switch (view.getId()) {
            case R.id.my_financing_campaign:
                AnalyticsEvent.onEvent(context, "100046");
                openRecommendation();
                break;
            case R.id.moiv_help:
                AnalyticsEvent.onEvent(context, "100047");
                Navigator.startWeb(context, UrlBuilder.getHelpCenterUrl(), "");
                break;
            case R.id.moiv_about:
                AnalyticsEvent.onEvent(context, "100048");
                Navigator.startWeb(context, UrlBuilder.getAboutUsUrl(), "");
                break;
            case R.id.moiv_custom_service:
                MoneyFormatter.dial(context, "400-0000-000");
                break;
            case R.id.item_feedback:
                Navigator.startWeb(context, UrlBuilder.getFeedbackUrl(), "");
                break;
            default:
                break;

        }
    }

    /**
     * Starts WebActivity directly rather than through Navigator, passing the fixed page address
     * under ApiPaths.URL_PARAM and a "type_hjlc" extra of 110.
     */
    private void openRecommendation() {
        Intent intent = new Intent(context, WebActivity.class);
        String url = "https://apps.example/mine/html/weChat/recommendation.html";
        intent.putExtra("type_hjlc", 110);
        intent.putExtra(ApiPaths.URL_PARAM, url);
        context.startActivity(intent);

    }


}
