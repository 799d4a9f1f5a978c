/*
 * Screen that loads a local HTML page into a WebView and offers three buttons: one starts a face
 * liveness check, the others start a front or back ID-card scan through FaceLivenessManager. Each
 * button first runs an asynchronous license check. On success, onCheckSuccess launches the
 * matching capture activity. onActivityResult then encodes the returned image as a base64 PNG data
 * URL and passes it to the page's JavaScript onimg function.
 */
package com.platform.jhj.module.face;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.platform.jhj.R;
import com.platform.jhj.base.AppBaseActivity;

public class FaceLivenessActivity extends AppBaseActivity implements FaceLivenessManager.FaceCheckCallback {

    private WebView webView;
    private FaceLivenessManager livenessManager;
    private String licenseKey;
    /**
     * Side for the next ID-card scan: 0 for the front button, 1 for the back. It is set before
     * startCheck(2) and read later in onCheckSuccess, so it must be assigned before the check
     * starts.
     */
    private int idCardSide;

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_face_liveness);
        licenseKey = com.megvii.livenesslib.a.a_2.b(this);
    }

    @Override
    public void initData() {
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // JavaScript must be on for onActivityResult's "javascript:onimg(...)" call to run.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);

        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        // The page comes from the app's assets folder.
        webView.loadUrl("file:///android_asset/index.html");

        Button btnLiveness = (Button) findViewById(R.id.btn_liveness);
        Button btnIdFront = (Button) findViewById(R.id.btn_id_front);
        Button btnIdBack = (Button) findViewById(R.id.btn_id_back);

        livenessManager = new FaceLivenessManager(this);

        btnLiveness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request type 1 picks the liveness flow and 2 the ID-card flow in
                // FaceLivenessManager.startCheck.
                livenessManager.startCheck(1, FaceLivenessActivity.this);
            }
        });

        btnIdFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idCardSide = 0;
                livenessManager.startCheck(2, FaceLivenessActivity.this);
            }
        });

        btnIdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idCardSide = 1;
                livenessManager.startCheck(2, FaceLivenessActivity.this);
            }
        });


    }

    @Override
    public void initOnClick(View v) {

    }

    @Override
    public void onCheckSuccess(int requestType) {
        // Runs on the UI thread because LicenseCheckTask posts its outcome there; it passes the
        // last stored idCardSide along.
        livenessManager.startCheckActivity(requestType, idCardSide);
    }

    @Override
    public void onCheckFailure(int requestType) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled capture, is ignored.
        if (data == null) {
            return;
        }
        data.getStringExtra("result");
        // Request code 101 (liveness) reads the "img" extra and any other code, such as 102 for
        // the ID card, reads "idcardImg". NO_WRAP keeps the base64 on one line so it fits inside
        // the single-quoted JavaScript string.
        String imageURL = "data:image/png;base64," + Base64.encodeToString(data.getByteArrayExtra(requestCode == 101 ? "img" : "idcardImg"), Base64.NO_WRAP);
        webView.loadUrl("javascript:onimg('" + imageURL + "')");
        imageURL.getBytes();
    }
}
