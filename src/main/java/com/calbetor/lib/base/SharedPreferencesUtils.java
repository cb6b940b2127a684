/*
 * Wraps one private SharedPreferences file with typed get and put helpers that share one key
 * namespace. All writes go through a single, lazily created Editor kept for the object's life.
 * Put, remove and clear therefore take effect only after apply(), and since they return this,
 * calls can be chained. Reads go straight to the preferences, so they do not see pending edits
 * that have not been applied.
 */
package com.calbetor.lib.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

/**
 * SharedPreferences存储工具
 */
public class SharedPreferencesUtils {

    // 用户数据
    public static final String SP_USER = "user";
    // 广告数据
    public static final String SP_AD = "w";
    public static final String SP_SQL = "sql";
    // 协议数据
    public static final String SP_POLICY = "Policy";
    public static final String SP_ANALYSIS= "analysis";
    public static final String SP_BASE_DATA= "app_data";

    public SharedPreferences preferences;
    /**
     * Created on the first write and reused afterwards, so edits from several puts are batched
     * into one apply.
     */
    public SharedPreferences.Editor editor = null;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param preferencesName 存储文件名
     */
    public SharedPreferencesUtils(Context context, String preferencesName) {
        // MODE_PRIVATE limits the file to the calling app.
        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * 获得Editor对象
     *
     * @return Editor对象
     */
    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    /**
     * Editor.apply() updates memory at once and writes to disk asynchronously. The same editor
     * stays in use for later edits.
     */
    public SharedPreferencesUtils apply() {
        getEditor().apply();
        return this;
    }

    public SharedPreferencesUtils clear() {
        // Within one batch, Editor.clear() runs before any puts, whatever the call order.
        getEditor().clear();
        return this;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String get(String key, String defValue) {
        // A null or empty key returns defValue without a read. A key stored with another type
        // makes SharedPreferences throw ClassCastException; the same holds for the other typed
        // getters.
        return (!TextUtils.isEmpty(key) ? preferences.getString(key, defValue) : defValue);
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public SharedPreferencesUtils put(String key, String values) {
        // Empty keys are silently ignored here and in the other puts. remove and contains do not
        // check the key.
        if (!TextUtils.isEmpty(key)) {
            getEditor().putString(key, values);
        }
        return this;
    }

    public SharedPreferencesUtils remove(String key) {
        getEditor().remove(key);
        return this;
    }

    public int get(String key, int defValue) {
        return (!TextUtils.isEmpty(key) ? preferences.getInt(key, defValue) : defValue);
    }

    public SharedPreferencesUtils put(String key, int values) {
        if (!TextUtils.isEmpty(key)) {
            getEditor().putInt(key, values);
        }
        return this;
    }

    public boolean get(String key, boolean defValue) {
        return (!TextUtils.isEmpty(key) ? preferences.getBoolean(key, defValue) : defValue);
    }

    public SharedPreferencesUtils put(String key, boolean values) {
        if (!TextUtils.isEmpty(key)) {
            getEditor().putBoolean(key, values);
        }
        return this;
    }

    public long get(String key, long defValue) {
        return (!TextUtils.isEmpty(key) ? preferences.getLong(key, defValue) : defValue);
    }

    public SharedPreferencesUtils put(String key, long values) {
        if (!TextUtils.isEmpty(key)) {
            getEditor().putLong(key, values);
        }
        return this;
    }


    public float get(String key, float defValue) {
        return (!TextUtils.isEmpty(key) ? preferences.getFloat(key, defValue) : defValue);
    }

    public SharedPreferencesUtils put(String key, float values) {
        if (!TextUtils.isEmpty(key)) {
            getEditor().putFloat(key, values);
        }
        return this;
    }
}
