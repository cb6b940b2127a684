/*
 * Gathers runtime permissions into one static queue and asks for the ones still missing in a
 * single request. Callers add names with addRequestPermission and then call requestPermission from
 * an Activity. Results reach that activity's onRequestPermissionsResult under requestCode.
 */
package com.calbetor.lib.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;

public class RequestPermission {

    /**
     * Passed to ActivityCompat.requestPermissions, so the activity's result callback can match on
     * it.
     */
    public static int requestCode = 123;
    /**
     * Shared by all callers for the life of the process. An entry leaves only when a later
     * requestPermission finds it granted.
     */
    public static ArrayList<String> pendingPermissions = new ArrayList<>();


    /**
     * add request permission
     *  @param permission permission
     */
    public static void addRequestPermission(String permission) {
        if (TextUtils.isEmpty(permission))
            return;
        // Duplicates are dropped, so each permission appears once in the request array.
        if (!pendingPermissions.contains(permission))
            pendingPermissions.add(permission);
    }


    public static boolean grantPermission(Activity activity,String permission){
        // Before API 23, permissions are granted at install time, so true is returned without a
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //版本小于23
            return true;
        }
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity){

        if (activity == null)
            return;
        if(!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)){
            return;
        }
        //如果没有待申请的权限
        if (pendingPermissions.size() == 0) {
            return;
        }
        // 检查当前的Activity是否已经有该权限，有的话从pendingPermissions中移除
        Iterator<String> iterator = pendingPermissions.iterator();
        while (iterator.hasNext()) {
            String permission = iterator.next();
            int setPermissionResult = ContextCompat.checkSelfPermission(activity, permission);
            // 如果已经允许了某个权限，从队列中清除掉
            if (setPermissionResult == PackageManager.PERMISSION_GRANTED) {
                iterator.remove();
            }
        }
        if (pendingPermissions.size() == 0) {
            return;
        }
        // Permissions that are not yet granted stay queued after the request. A later call
        // re-checks them and drops any the user has granted since.
        String[] requestPermissions = new String[pendingPermissions.size()];
        for (int i = 0; i < pendingPermissions.size(); i++) {
            requestPermissions[i] = pendingPermissions.get(i);
        }
        ActivityCompat.requestPermissions(activity, requestPermissions, requestCode);
    }
}
