/*
 * Measures how far a display cutout intrudes on the window and reports whether the screen has one.
 * On API 28 and later it reads the platform WindowInsets and DisplayCutout of the decor view. On
 * earlier releases it probes vendor system features, a hidden system property and vendor utility
 * classes through reflection, and treats any failure as "no notch". Each margin getter fills a
 * fresh DisplayMarginSize, and getDisplayMargin turns the result into top/left/bottom/right text.
 * The inset-based paths need the decor view attached to a window, because root insets are null
 * before that.
 */
package com.calbetor.lib.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class NotchUtils {


    /**
     * 获取屏幕留白
     * @param activity 无
     * @return 屏幕留白上/左/下/右，例如 0/0/0/0
     */
    public static String getDisplayMargin(Activity activity){
        // A null activity returns the all-zero string at once, without building a size object.
        if(activity == null)
            return "0/0/0/0";
        DisplayMarginSize size =  new DisplayMarginSize();
        // Below API 28 nothing is measured, so the string carries whatever a freshly built
        // DisplayMarginSize holds. The pre-P getters further down are not consulted here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            size = getNotchSizeAtAndroidP(activity);
        }
        // The order is top, left, bottom, right. For example, a cutout with a 96-pixel top safe
        // inset and no others gives "96/0/0/0".
        StringBuilder sb = new StringBuilder();
        sb.append(size.getTop());
        sb.append("/");
        sb.append(size.getLeft());
        sb.append("/");
        sb.append(size.getBottom());
        sb.append("/");
        sb.append(size.getRight());
        return sb.toString();
    }


    /**
     * 是否具有刘海屏
     * @param activity 无
     * @return true：有，false：无
     */
    public static boolean hasNotchInScreen(Activity activity) {
        // On API 28+ the answer depends only on whether the attached window reports a
        // DisplayCutout. A decor view that is not attached yet yields null insets and therefore
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    return displayCutout != null;
                }
            }
            return  false;
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // 依次检查OPPO、VIVO、MIUI，全部检查后合并结果
            boolean oppo = false;
            // Each probe sits in its own try, so one missing vendor API cannot stop the others. An
            // exception leaves that flag false.
            try {
                oppo = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            } catch (Exception e) {
            }
            boolean vivo = false;
            try {
                // The static method is invoked with the Class object as receiver, which is ignored
                // for static methods. The constant argument is passed through as given.
                Class ftFeature = activity.getClassLoader().loadClass("android.util.FtFeature");
                vivo = (boolean) ftFeature.getMethod("isFeatureSupport", int.class).invoke(ftFeature, 0x00000020);
            } catch (Exception e) {
            }
            boolean miui = false;
            try {
                // Reads an integer system property through the hidden SystemProperties class with
                // a default of 0, and only exactly 1 counts. Catching Throwable also absorbs
                // linkage errors.
                if ((int) Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class)
                        .invoke(null, "ro.miui.notch", 0) == 1) {
                    miui = true;
                }
            } catch (Throwable e) {
            }
            return vivo | oppo | miui;
        }
        // API levels below 26 return false without any probing.
        return false;
    }

    /**
     * 使用使显示区域延伸至刘海显示区域（默认）
     * @param activity 无
     * @param use 拓展
     */
    public static void useNotch(Activity activity,boolean use) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // true selects short-edges mode, which lets content extend into the cutout; false
            // forbids it. Only the attributes object is assigned, and nothing happens below API
            // 28.
            if(use) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }else{
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            }
        }
    }

    /**
     * 全面屏窗口处理
     * @param activity 无
     */
    public static void setFullScreenWindowLayoutInDisplayCutout(Activity activity) {
        if (activity == null) {
            return;
        }
        final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // Wraps the window's current attributes in a vendor LayoutParamsEx through its
        // LayoutParams constructor and adds the given flag by reflection. Where that class is
        // absent, Class.forName throws and the call does nothing.
        try {
            Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(attrs);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, 0x00010000);
        } catch (Exception e) {
        }
    }

    /**
     * Estimates the cutout margin without the platform cutout API. It compares the decor view's
     * measured size with the display's real size and assigns the gap to the edge the cutout faces.
     * The decor view must already be laid out: with a height of 0 the top margin would equal the
     * whole screen height.
     */
    public static DisplayMarginSize getSaveSizeAndroidO(Activity activity){
        DisplayMarginSize marginSize = new DisplayMarginSize();
        int windowHeight = activity.getWindow().getDecorView().getHeight();
        int windowWidth = activity.getWindow().getDecorView().getWidth();
        int screenHeight = 0, screenWidth = 0;
        Point point = new Point();
        // getRealSize needs API 17, so older releases fall back to Tools.getWindowSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.getWindowManager().getDefaultDisplay().getRealSize(point);
            screenHeight = point.y;
            screenWidth = point.x;
        }else{
            screenHeight = Tools.getWindowSize(activity).height;
            screenWidth = Tools.getWindowSize(activity).width;
        }
        if(hasNotchInScreen(activity)) {
            // In portrait, a window as tall as the screen takes the status bar height and sets
            // type 0. Otherwise the top margin is the height gap, e.g. a 2340 screen and a 2260
            // window give 80.
            if(Tools.isPortrait(activity)){
                if(screenHeight == windowHeight){
                    marginSize.setTop(Tools.getStatusBarHeight(activity));
                    marginSize.setType(0);
                }else if(screenHeight != windowHeight){
                    marginSize.setTop(screenHeight - windowHeight);
                }
            }else{
                // In landscape, rotation 90 puts the margin on the left and rotation 270 on the
                // right. A full-width window uses the status bar height; otherwise the width gap
                // is used. Any other rotation leaves the margins unset.
                if(Tools.getRotaionMessage(activity) == Surface.ROTATION_90 && screenWidth == windowWidth) {
                    marginSize.setLeft(Tools.getStatusBarHeight(activity));
                    marginSize.setType(0);
                }else if(Tools.getRotaionMessage(activity) == Surface.ROTATION_270 && screenWidth == windowWidth){
                    marginSize.setRight(Tools.getStatusBarHeight(activity));
                    marginSize.setType(0);
                }else if(Tools.getRotaionMessage(activity) == Surface.ROTATION_90 && screenWidth != windowWidth){
                    marginSize.setLeft(screenWidth - windowWidth);
                }else if(Tools.getRotaionMessage(activity) == Surface.ROTATION_270 && screenWidth != windowWidth){
                    marginSize.setRight(screenWidth - windowWidth);
                }
            }
        }
        return marginSize;
    }

    /**
     * 是否有刘海屏
     */
    public static boolean hasNotchAtMIUI(Activity activity) {
        // Same property probe as hasNotchInScreen, but looked up with getDeclaredMethod. Any
        // Throwable is printed and reported as false.
        boolean ret = false;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getDeclaredMethod("getInt", String.class, int.class); //函数原型
            int result = (int) get.invoke(null, "ro.miui.notch", 0);//输入函数参数并调用
            ret = result == 1;
        } catch (Throwable e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    public static boolean hasNotchAtOPPO(Activity activity) {
        // An exception from the feature query is printed and leaves the result false.
        boolean ret = false;
       try {
            ret = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
       }catch (Exception e){
            e.printStackTrace();
       }
       return ret;
    }

    /**
     * 是否有刘海屏
     */
    public static boolean hasNotchAtVIVO(Activity activity) {
        // Same reflective probe as the pre-P branch of hasNotchInScreen; failures quietly return
        // false.
        boolean ret = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class); //函数原型
            ret = (boolean) get.invoke(ftFeature,0x00000020);//输入函数参数并调用
        }catch (Exception e){
        }
        return ret;
    }

    public static boolean hasNotchAtEMUI(Context context){
        // Reflectively calls hasNotchInScreen on a vendor utility class. Any Throwable, including
        // the class being absent, returns false.
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method   get =  HwNotchSizeUtil.getMethod("hasNotchInScreen");
            return (boolean) get.invoke(HwNotchSizeUtil);
        }catch (Throwable e){
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static  DisplayMarginSize getNotchSizeAtAndroidP(Activity activity){
        DisplayMarginSize marginSize = new DisplayMarginSize();
        View decorView = activity.getWindow().getDecorView();
        if(decorView != null ){
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if(windowInsets != null){
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if(displayCutout != null){
                    marginSize.setTop(displayCutout.getSafeInsetTop());
                    marginSize.setBottom(displayCutout.getSafeInsetBottom());
                    marginSize.setLeft(displayCutout.getSafeInsetLeft());
                    marginSize.setRight(displayCutout.getSafeInsetRight());
                    marginSize.setType(0);
                }
            }
        }
        return marginSize;
    }

    /**
     * Uses the second element of the vendor notch-size array as the top margin, but only when
     * Tools.getMetaData reports the given meta-data flag. If the reflective call throws, ret still
     * holds {0, 0}, so the same check applies with a value of 0.
     */
    public static DisplayMarginSize getNotchSizeAtEMUI(Activity activity){
        DisplayMarginSize marginSize = new DisplayMarginSize();
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get =  HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        }catch (Throwable e){
            if(Tools.getMetaData(activity,"android.notch_support")){
                marginSize.setTop(ret[1]);
            }
            return marginSize;
        }
        if(Tools.getMetaData(activity,"android.notch_support")){
            marginSize.setTop(ret[1]);
        }
        return marginSize;
    }

    public static DisplayMarginSize getNotchSizeAtMIUI(Activity activity){
        DisplayMarginSize marginSize = new DisplayMarginSize();
        try {
            // getIdentifier returns 0 for an unknown resource, and the > 0 check filters that out.
            // The pixel size is used only if the meta-data check also passes.
            int resourceId = activity.getResources().getIdentifier("notch_height", "dimen", "android");
            if(resourceId > 0){
                if(Tools.getMetaData(activity,"notch.config")){
                    marginSize.setTop(activity.getResources().getDimensionPixelSize(resourceId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return marginSize;
    }

    public static DisplayMarginSize getNotchSizeAtVIVO(Activity activity){
        DisplayMarginSize marginSize = new DisplayMarginSize();
        if(hasNotchAtVIVO(activity)){
            // A fixed 27 dp is converted to pixels with Tools.dp2px when the probe reports a
            // notch.
            marginSize.setTop(Tools.dp2px(activity,27.0f));
        }
        return marginSize;
    }

    public static DisplayMarginSize getNotchSizeAtOPPO(Activity activity){
        DisplayMarginSize marginSize = new DisplayMarginSize();
        if(hasNotchAtOPPO(activity)){
            // A fixed 80 pixels is used here, with no density scaling.
            marginSize.setTop(80);
        }
        return marginSize;
    }
}
