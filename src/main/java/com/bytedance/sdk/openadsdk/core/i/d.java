/*
 * Builds a JSON description of the device and app, posts it through a network request, and hands
 * the reply to the config object `a`. `a(boolean)` limits sends to one per ten minutes using the
 * shared timestamp `d_3`, then queues `run()` on a single-thread executor. `run()` builds the
 * payload with `g()` and encrypts it when `g` is set. It sends the request and, in the callback,
 * parses and optionally decrypts the reply and checks a signed TTL from the headers. It then
 * passes the JSON to `a.a(JSONObject)`, or calls `a.a()` on any failure. When `b_2.c()` is true,
 * the send time and a success notice are broadcast, and the receiver `a_2` applies them in each
 * process.
 */
package com.bytedance.sdk.openadsdk.core.i;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bykv.vk.openvk.component.video.a.b.d_2;
import com.bytedance.sdk.component.a.j;
import com.bytedance.sdk.component.b.a.l;
import com.bytedance.sdk.component.utils.o;
import com.bytedance.sdk.openadsdk.core.h_2;
import com.bytedance.sdk.openadsdk.core.j_2;
import com.bytedance.sdk.openadsdk.core.m;
import com.bytedance.sdk.openadsdk.multipro.aidl.a.h;
import com.bytedance.sdk.openadsdk.multipro.b_2;
import com.bytedance.sdk.openadsdk.utils.n;
import com.bytedance.sdk.openadsdk.utils.u;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class d implements Runnable {

    @SuppressLint("StaticFieldLeak")
    public static volatile d e_3;
    /**
     * Time in milliseconds of the last accepted report. Its start value of 0 lets the first call
     * pass the ten-minute check, and broadcasts from other processes also update it.
     */
    public static final AtomicLong d_3 = new AtomicLong(0L);
    /**
     * Becomes true after the first reply is handed to `a.a(JSONObject)`; read and written through
     * `e()` and `b(boolean)`.
     */
    public static volatile boolean f_3 = false;
    public static boolean g = true;

    public final Context b_3;
    public final b a;
    /**
     * A single worker thread, so queued reports run one at a time in the order they were
     * submitted.
     */
    public final Executor c_3;

    public d(b config) {
        // A null config falls back to `m.h()`, so `a` is never null when `m.h()` returns a value.
        this.a = config != null ? config : m.h();
        this.b_3 = m.a();
        this.c_3 = Executors.newSingleThreadExecutor();
        // The receiver is registered only in the same mode in which `a(long)` and `b()` send their
        // broadcasts; any registration error is swallowed.
        if (b_2.c()) {
            try {
                IntentFilter filter = new IntentFilter(com.bytedance.sdk.component.e.c.d.d1656477576760dc(""));
                // From API 33, the overload with an export flag is used so the receiver stays
                // private to this app.
                if (Build.VERSION.SDK_INT >= 33) {
                    b_3.registerReceiver(new a_2(), filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    b_3.registerReceiver(new a_2(), filter);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Double-checked locking: once the instance exists, the config passed to later calls is
     * ignored.
     */
    public static d a(b config) {
        if (e_3 == null) {
            synchronized (d.class) {
                if (e_3 == null) {
                    e_3 = new d(config);
                }
            }
        }
        return e_3;
    }

    public void a(boolean force) {
        try {
            // With no value from `h_2.d().f()`, nothing is sent and `d_3` is left unchanged, so
            // the next call may try again at once.
            if (f()) return;

            long now = System.currentTimeMillis();
            // Report at most once every ten minutes unless forced.
            if (force || now - d_3.get() >= 600_000L) {
                // Example: last report at 1,000,000 ms and now at 1,500,000 ms gives a gap of
                // 500,000, which is under 600,000, so nothing is sent unless forced. The time is
                // stored before the request runs, so a failed request still blocks further sends
                // for ten minutes.
                d_3.set(now);
                if (b_2.c()) {
                    // Tells the other processes the new time, so their throttle matches this one.
                    a(now);
                }
                c_3.execute(this);
            }
        } catch (Throwable t) {
            // Errors are logged, never thrown to the caller.
            com.bytedance.sdk.component.utils.l.a(d_2.d1656477576822dc(""), d_2.d1656477576822dc(""), t);
        }
    }

    public void c() {
        com.bytedance.sdk.openadsdk.utils.e.g();
    }

    @Override
    public void run() {
        // When `o.a` returns false, no request is built, and only the failure call `a.a()` is
        // made.
        if (!o.a(b_3)) {
            try {
                a.a();
            } catch (Throwable ignored) {
            }
        } else {
            // Checked again because `h_2.d().f()` may have changed between queueing and running.
            if (f()) return;
            com.bytedance.sdk.component.utils.l.c(d_2.d1656477576822dc(""), d_2.d1656477576822dc(""));
            JSONObject payload = g();
            com.bytedance.sdk.component.e.b.d request = com.bytedance.sdk.openadsdk.i.d.a().b().b();
            try {
                // Header setup errors are ignored, so the request is still sent without those
                // headers.
                request.a(com.bytedance.sdk.openadsdk.c.d.a(request, u.g(d_2.d1656477576822dc(""))));
                request.b(d_2.d1656477576822dc(""), u.b());
            } catch (Exception ignored) {
            }
            // The body is `g()`'s payload, encrypted by `a(JSONObject)` when `g` is true.
            request.c(a(payload).toString());
            request.a(new com.bytedance.sdk.component.e.a.a_2() {
                @Override
                public void a(com.bytedance.sdk.component.e.b.c call, com.bytedance.sdk.component.e.b_2 response) {
                    // Only a successful reply with a non-empty body is processed; every other case
                    // ends in `a.a()`.
                    if (response != null && response.f() && !TextUtils.isEmpty(response.d())) {
                        String decryptedData = null;
                        JSONObject json = null;

                        try {
                            json = new JSONObject(response.d());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (json != null) {
                            // When this field equals 3, another field is decrypted and parsed to
                            // replace `json`. If decryption gives an empty string or parsing
                            // fails, the outer object is kept. In every other case `decryptedData`
                            // stays null, which makes the TTL below fall back to 1.
                            if (json.optInt(j.j1656477576833dc(""), -1) == 3) {
                                decryptedData = com.bytedance.sdk.component.utils.a_2.b(json.optString(j.j1656477576833dc("")));
                                if (!TextUtils.isEmpty(decryptedData)) {
                                    try {
                                        json = new JSONObject(decryptedData);
                                    } catch (Throwable t) {
                                        com.bytedance.sdk.component.utils.l.a(j.j1656477576833dc(""), j.j1656477576833dc(""), t);
                                    }
                                }
                            }

                            try {
                                Map<String, String> headers = response.c();
                                // Checks the TTL header against the decrypted body.
                                d.a(d.this, decryptedData, headers);
                            } catch (Throwable ignored) {
                            }
                            try {
                                // `a.a(json)` runs before the flag is set, so `f_3` becomes true
                                // only if that call does not throw.
                                d.a(d.this).a(json);
                                if (!d.e()) {
                                    d.b(true);
                                }
                            } catch (Throwable ignored) {
                            }

                            if (b_2.c()) {
                                // Tells the receivers that a reply was handled.
                                d.b();
                            }
                        } else {
                            try {
                                // The body was not valid JSON.
                                d.a(d.this).a();
                            } catch (Throwable ignored) {
                            }
                        }
                    } else {
                        try {
                            d.a(d.this).a();
                        } catch (Throwable ignored) {
                        }
                    }
                }

                @Override
                public void a(com.bytedance.sdk.component.e.b.c call, IOException e) {
                    try {
                        // A transport error takes the same path as a bad reply.
                        d.a(d.this).a();
                    } catch (Throwable ignored) {
                    }
                }
            });
        }

        // Runs after every `run()`, including when no request was made. It runs right after the
        // request is started, not after its callback.
        c();
    }

    // Encrypts the payload when g is set.
    private JSONObject a(JSONObject raw) {
        return g ? com.bytedance.sdk.component.utils.a_2.a(raw) : raw;
    }

    /**
     * Static bridge that lets the anonymous callback reach the private `a(String, Map)`.
     */
    public static void a(d reporter, String body, Map headers) {
        reporter.a(body, headers);
    }

    private void a(String body, Map<String, String> headers) {
        // Default TTL, used unless every header is present, parses, and the signature matches.
        int ttl = 1;
        try {
            if (!TextUtils.isEmpty(body) && headers != null) {
                // A missing or non-numeric header makes `valueOf` throw; the error is caught and
                // the TTL stays 1.
                int value = Integer.valueOf(headers.get(com.bytedance.sdk.component.utils.l.l1656477576795dc("")));
                long version = Long.valueOf(headers.get(com.bytedance.sdk.component.utils.l.l1656477576795dc("")));
                String expectedSign = headers.get(com.bytedance.sdk.component.utils.l.l1656477576795dc(""));
                // The value checked is the hash of body, value and version joined as text.
                // Example: value 3600 and version 7 hash `body + "36007"`. A case-insensitive
                // match keeps 3600; any mismatch gives 1.
                String actualSign = com.bykv.vk.openvk.component.video.api.f.b.a(body + value + version);
                ttl = (actualSign != null && actualSign.equalsIgnoreCase(expectedSign)) ? value : 1;
            }
        } catch (Throwable ignored) {
        }
        // Always called, with either the checked value or 1.
        e.a(ttl);
    }

    @NonNull
    private JSONObject g() {
        // An exception partway through stops further fields but still returns the fields added so
        // far.
        JSONObject json = new JSONObject();

        u.a(json, true);
        try {
            int sw = h_2.d().j();

            com.bytedance.sdk.component.utils.l.b(com.bytedance.sdk.component.utils.l.l1656477576795dc(""),
                    com.bytedance.sdk.component.utils.l.l1656477576795dc("") + m.h().x());
            json.put(com.bytedance.sdk.component.utils.l.l1656477576795dc(""), Build.MODEL);
            json.put(com.bytedance.sdk.component.utils.l.l1656477576795dc(""), u.n());
            f config = m.h();
            // These fields are added only when the config's `p` check passes for the given key.
            if (config.p(com.bytedance.sdk.component.utils.l.l1656477576795dc(""))) {
                json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""),
                        com.com.bytedance.overseas.sdk.b.a_2.a().b());
            }
            json.put(com.bytedance.sdk.component.utils.l.l1656477576795dc(""), sw);
            json.put(com.bytedance.sdk.component.utils.l.l1656477576795dc(""), h_2.d().i());
            json.put(com.bytedance.sdk.component.utils.l.l1656477576795dc(""), h_2.d().v());
            com.bytedance.sdk.component.utils.l.c(com.bytedance.sdk.component.utils.l.l1656477576795dc(""),
                    com.bytedance.sdk.component.utils.l.l1656477576795dc("") + h_2.d().i());
            if (config.p(com.bytedance.sdk.component.utils.l.l1656477576795dc(""))) {
                json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), n.b());
            }
            json.put(com.bytedance.sdk.component.utils.l.l1656477576795dc(""), u.p(b_3));

            json.put(com.bytedance.sdk.component.utils.l.l1656477576795dc(""), 1);
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), 1);
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), String.valueOf(Build.VERSION.RELEASE));
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""),
                    com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""));

            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), j_2.a());
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), u.q());
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), u.d());
            boolean isMemOk = u.c(b_3, u.d());
            com.bytedance.sdk.component.utils.l.c(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""),
                    com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc("") + isMemOk);
            // Encodes the `u.c` memory check as 1 for true and 2 for false.
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), isMemOk ? 1 : 2);
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), u.f());
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), Build.MANUFACTURER);
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), j_2.c(b_3));
            if (h_2.d() != null && h_2.d().f() != null) {
                json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), h_2.d().f());
            }

            // The timestamp is in seconds, and the same value goes into both the payload and the
            // signature input.
            long ts = System.currentTimeMillis() / 1000L;
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), ts);

            // The signature input is `h_2.d().f()`, the seconds value and a fixed suffix, joined
            // in that order. Example: "abc" and 1700000000 give "abc1700000000" plus the suffix.
            // The input is an empty string when there is no `f()` value, and either way it is
            // hashed by `e.a`.
            String sign = (h_2.d() != null && h_2.d().f() != null)
                    ? h_2.d().f().concat(String.valueOf(ts))
                            .concat(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""))
                    : "";
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""),
                    com.bytedance.sdk.component.utils.e.a(sign));
            // Adds stored preference values read by the static helpers below.
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), b(b_3));
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""), a(b_3));
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""),
                    com.bytedance.sdk.openadsdk.utils.e.b());
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""),
                    com.bytedance.sdk.openadsdk.utils.e.c());
            json.put(com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""),
                    com.bykv.vk.openvk.component.video.a.b.b.c.c1656477576827dc(""));
        } catch (Exception ignored) {
        }

        return json;
    }

    private boolean f() {
        // `TextUtils.isEmpty` treats null as empty, so this returns true when `f()` is null or "".
        return TextUtils.isEmpty(h_2.d().f());
    }

    /**
     * Returns the stored int, or -1 if it is missing. Returns -2 when the context is null or `c`
     * finds neither key.
     */
    public static int a(Context context) {
        if (context != null && c(context)) {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt(h.h1656477576791dc(""), -1);
        }
        return -2;
    }

    /**
     * Returns "" for a null context or a missing key.
     */
    public static String b(Context context) {
        return context != null
                ? PreferenceManager.getDefaultSharedPreferences(context).getString(f.b_3, "")
                : "";
    }

    public static boolean c(Context context) {
        if (context != null) {
            // `Integer.MIN_VALUE` marks a missing key, so the method returns true if either key is
            // stored. A null context also returns true.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int v1 = prefs.getInt(h.h1656477576791dc(""), Integer.MIN_VALUE);
            int v2 = prefs.getInt(h.h1656477576791dc(""), Integer.MIN_VALUE);

            return v1 != Integer.MIN_VALUE || v2 != Integer.MIN_VALUE;
        }
        return true;
    }

    /**
     * Shares the last report time with the receivers in other processes.
     */
    public static void a(long timeMillis) {
        // Non-positive times are dropped, which matches the receiver accepting only positive
        // values.
        if (timeMillis <= 0) {
            return;
        } else if (m.a() != null) {
            try {
                Intent intent = new Intent();
                intent.setAction(com.bytedance.sdk.component.e.c.d.d1656477576760dc(""));
                // Limiting the broadcast to this app's package keeps it within the app's own
                // processes.
                intent.setPackage(m.a().getPackageName());
                // Code 1 tells the receiver to store the time extra in `d_3`.
                intent.putExtra(com.bytedance.sdk.component.e.c.d.d1656477576760dc(""), 1);
                intent.putExtra(com.bytedance.sdk.component.e.c.d.d1656477576760dc(""), timeMillis);
                m.a().sendBroadcast(intent);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Notifies the receivers in other processes after a successful report.
     */
    public static void b() {
        if (m.a() != null) {
            try {
                Intent intent = new Intent();
                intent.setAction(com.bytedance.sdk.component.e.c.d.d1656477576760dc(""));
                intent.setPackage(m.a().getPackageName());
                // Code 2 makes each receiver call `a.a()`.
                intent.putExtra(com.bytedance.sdk.component.e.c.d.d1656477576760dc(""), 2);
                m.a().sendBroadcast(intent);
            } catch (Throwable ignored) {
            }
        }
    }

    public static boolean e() {
        return f_3;
    }

    public static boolean b(boolean busy) {
        // Sets the flag and returns the new value.
        return f_3 = busy;
    }

    public static AtomicLong d() {
        return d_3;
    }

    public static b a(d reporter) {
        return reporter.a;
    }

    /**
     * Deletes a stored SharedPreferences file.
     */
    public static void a() {
        try {
            Context context = m.a();
            File spDir;

            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 the preference directory sits under `getDataDir()`. Earlier versions
                // reach the same data directory through two parents of a database path.
                spDir = new File(context.getDataDir(), l.l1656477576815dc(""));
            } else {
                File dbPath = context.getDatabasePath(l.l1656477576815dc(""));
                spDir = new File(dbPath.getParentFile().getParentFile(), l.l1656477576815dc(""));
            }

            String fileName = l.l1656477576815dc("");
            File targetFile = new File(spDir, fileName);
            if (targetFile.exists() && targetFile.isFile()) {
                // Removes the file suffix to get the preference name that the context APIs expect.
                String prefName = targetFile.getName().replace(l.l1656477576815dc(""), "");

                if (Build.VERSION.SDK_INT >= 24) {
                    // From API 24 the platform deletes the file and its cached instance together.
                    context.deleteSharedPreferences(prefName);
                } else {
                    // Before API 24, the cached preferences are cleared first and then the file is
                    // deleted directly.
                    context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                            .edit().clear().apply();
                    com.bytedance.sdk.component.utils.f.c(targetFile);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Receives the broadcasts from `a(long)` and `b()`; the sending process also gets its own
     * broadcast when its receiver is registered.
     */
    private class a_2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            // A missing action extra reads as -1 and is ignored.
            int action = intent.getIntExtra(com.bykv.vk.openvk.component.video.a.b.a.c.c1656477576827dc(""), -1);
            if (action == 1) {
                long time = intent.getLongExtra(com.bykv.vk.openvk.component.video.a.b.a.c.c1656477576827dc(""), -1L);
                if (time > 0) {
                    // Writing the shared timestamp makes the ten-minute limit hold across
                    // processes.
                    d.d().set(time);
                }
            } else if (action == 2) {
                try {
                    // Calls `a.a()` whenever a code 2 broadcast arrives.
                    if (d.a(d.this) != null) {
                        d.a(d.this).a();
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
