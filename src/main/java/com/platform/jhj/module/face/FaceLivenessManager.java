/*
 * Runs a license check for one of two capture flows on a background pool, then starts the matching
 * capture activity. startCheck picks a detector for request type 1 (liveness) or 2 (ID card),
 * wraps it in a LicenseCheckTask and runs it on a three-thread executor. The task reports back on
 * the UI thread through FaceCheckCallback. The caller then calls startCheckActivity, which starts
 * the capture screen for result with request code 101 for liveness or 102 for the ID card. Both
 * entry points ignore any other type.
 */
package com.platform.jhj.module.face;

import android.app.Activity;
import android.content.Intent;

import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FaceLivenessManager {
    public Activity activity;
    private ExecutorService executor;
    private String licenseKey;

    /**
     * 认证结果回调
     */
    public interface FaceCheckCallback {
        void onCheckSuccess(int requestType);

        void onCheckFailure(int requestType);
    }

    public FaceLivenessManager(Activity activity) {
        this.activity = activity;
        licenseKey = com.megvii.livenesslib.a.a_2.b(activity);
        // Fixed pool of three threads; further tasks wait in its queue until a thread is free.
        executor = Executors.newFixedThreadPool(3);
    }

    public void startCheckActivity(int requestType, int idCardSide) {
        Intent intent;
        switch (requestType) {
            case 2:
                intent = new Intent(activity, IDCardScanActivity.class);
                // The side value comes from the caller unchanged, for example 0 or 1 from
                // FaceLivenessActivity's buttons.
                intent.putExtra("side", idCardSide);
                activity.startActivityForResult(intent, 102);
                break;

            case 1:
                intent = new Intent(activity, LivenessActivity.class);
                activity.startActivityForResult(intent, 101);
                break;


            default:
                break;

        }

    }

    /**
     * Only types 1 and 2 start a check; for any other value no task runs and the callback is never
     * called.
     */
    public void startCheck(int requestType, FaceCheckCallback callback) {
        switch (requestType) {
            case 2:
                checkIdCard(requestType, callback);
                break;
            case 1:
                checkWithLicense(requestType, callback);
                break;
            default:
                break;
        }
    }

    /**
     * 通过license校验
     */
    private void checkWithLicense(int type, FaceCheckCallback callback) {
        LivenessLicenseManager api = new LivenessLicenseManager(activity);
        LicenseCheckTask task = new LicenseCheckTask(api, callback, type);
        executor.execute(task);
    }

    /**
     * 身份证检测
     */
    private void checkIdCard(int type, FaceCheckCallback callback) {
        com.megvii.idcardquality.b api = new com.megvii.idcardquality.b(activity);
        LicenseCheckTask task = new LicenseCheckTask(api, callback, type);
        executor.execute(task);
    }


    /**
     * One check per instance: it holds the detector, the request type and the callback. Its work
     * runs on a pool thread, but it touches the callback only through runOnUiThread.
     */
    class LicenseCheckTask implements Runnable {
        com.megvii.a.a_2 detector;
        int type;
        FaceCheckCallback callback;

        public LicenseCheckTask(com.megvii.a.a_2 detector, FaceCheckCallback callback, int type) {
            this.detector = detector;
            this.callback = callback;
            this.type = type;
        }

        @Override
        public void run() {
            // These calls run on the pool thread, and their outcome is read from the detector
            // afterwards on the UI thread.
            com.megvii.a.b authorHelper = new com.megvii.a.b(activity);
            authorHelper.a(detector);

            authorHelper.c(licenseKey);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A positive detector.a() selects onCheckSuccess; zero or negative selects
                    // onCheckFailure. Either way the original type is passed back so the caller
                    // knows which flow to start.
                    if (detector.a() > 0) {
                        callback.onCheckSuccess(type);
                    } else {
                        callback.onCheckFailure(type);
                    }
                }
            });

        }
    }

}
