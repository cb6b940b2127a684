package com.evreNix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cross-promotion ("home") ad. loadHomeAds asks the home-ads host for the current ad through
 * HttpClient, keeps its picture in the app's files directory and starts CCHomeAdsActivity, which
 * shows it.
 *
 * The host answers http://host/homeads?pd=(this app's package) with one line of JSON:
 * {"file":"a.png","time":3000,"url":"market://details?id=...","package":"...",
 *  "close":[left,top,right,bottom],"freeAds":[left,top,right,bottom]}
 * (the picture's file name, how many ms it stays up, the link of its "FreeAds" button, the
 * promoted package, and the close and FreeAds areas in the picture's pixels), and
 * http://host/(file) with the picture. Shows and clicks are counted at http://host/in?pd= and
 * http://host/out?pd= with the promoted package.
 */
public class CCHomeAds {

    public static class CAdsInfo {
        public String mFileName;
        public int mAdsShowTime;
        public String mFreeAdsUrl;
    }

    public static Activity mActivity;
    public static String mHost;
    /**
     * Null: the pictures are kept in the app's files directory.
     */
    public static String mFileFolderPath;
    public static String mPackageName;
    /**
     * Pixel areas of the close and FreeAds buttons within the picture; they are empty until an ad
     * loads.
     */
    public static Rect mCloseBtn = new Rect();
    public static Rect mFreeAdsBtn = new Rect();
    /**
     * Null until an ad has loaded.
     */
    public static CAdsInfo mCurAdsInfo;

    /**
     * Works on a thread of its own; without an answer from the host nothing is shown.
     */
    public static void loadHomeAds(final Activity activity, final String host) {
        mActivity = activity;
        mHost = host;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the answer is not JSON with these keys, the code drops into the catch and
                    // nothing is shown.
                    JSONObject json = new JSONObject(HttpClient.doRequest2String("http://" + host + "/homeads?pd=" + activity.getPackageName()));
                    CAdsInfo adsInfo = new CAdsInfo();
                    adsInfo.mFileName = json.getString("file");
                    adsInfo.mAdsShowTime = json.getInt("time");
                    adsInfo.mFreeAdsUrl = json.getString("url");

                    // The picture is saved under the name the host gave, in the app's files
                    // directory.
                    InputStream in = HttpClient.doPost("http://" + host + "/" + adsInfo.mFileName, null);
                    OutputStream out = new FileOutputStream(new File(activity.getFilesDir(), adsInfo.mFileName));
                    byte[] buffer = new byte[8192];
                    // Copies until read reports the end of the stream with -1.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();

                    // The button areas and the current ad are set only after the picture is saved,
                    // so the activity starts only once its file exists.
                    mPackageName = json.getString("package");
                    mCloseBtn = toRect(json.getJSONArray("close"));
                    mFreeAdsBtn = toRect(json.getJSONArray("freeAds"));
                    mCurAdsInfo = adsInfo;
                    // Activities are started from the UI thread, not from this download thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.startActivity(new Intent(activity, CCHomeAdsActivity.class));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The order is left, top, right, bottom, which is how Rect takes them.
     */
    private static Rect toRect(JSONArray array) throws Exception {
        return new Rect(array.getInt(0), array.getInt(1), array.getInt(2), array.getInt(3));
    }

    public static CAdsInfo getCurAdsInfo() {
        return mCurAdsInfo;
    }

    /**
     * Counts a show of the promoted package's ad.
     */
    public static void adInFlow(String packageName) {
        countFlow("in", packageName);
    }

    /**
     * Counts a click through to the promoted package.
     */
    public static void adOutFlow(String packageName) {
        countFlow("out", packageName);
    }

    /**
     * Uses the host from the last loadHomeAds call, and the reply is ignored.
     */
    private static void countFlow(final String flow, final String packageName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpClient.doRequest2String("http://" + mHost + "/" + flow + "?pd=" + packageName);
            }
        }).start();
    }
}
