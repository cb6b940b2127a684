/*
 * Stand-in for ThinkingData's TDConfig (not served on Maven Central): an app id, its server and
 * a mode.
 */
package cn.thinkingdata.android;

import android.content.Context;

public class TDConfig {
    public enum ModeEnum {
        DEBUG
    }

    public final Context context;
    public final String appId;
    public final String serverUrl;
    public ModeEnum mode;

    TDConfig(Context context, String appId, String serverUrl) {
        this.context = context;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(context, appId, serverUrl);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }
}
