/*
 * Gives ad code access to per-app constants by reflection, deriving the constant class's name from
 * the running activity's package.
 */
package com.evreNix.utils;

import android.app.Activity;

import java.lang.reflect.Field;

public class RfUtil {
    // Reads a static String field from the AdConsf class in the activity's package
    public static String getConst(Activity activity, String fieldName) {
        String value = "";
        try {
            Class adConsfClass;
            // Replaces the last dotted segment of the activity's class name:
            // "com.example.game.MainActivity" becomes "com.example.game.AdConsf", and a class with
            // no package gives just "AdConsf".
            String className = activity.getClass().getName();
            String[] classNameParts = className.split("\\.");
            StringBuilder adConsfClassName = new StringBuilder();
            for (int i = 0 ; i < classNameParts.length ; i++) {
                if (i == classNameParts.length - 1) {
                    adConsfClassName.append("AdConsf");
                } else {
                    adConsfClassName.append(classNameParts[i]);
                    adConsfClassName.append(".");
                }
            }
            adConsfClass = Class.forName(adConsfClassName.toString());
            Field field = adConsfClass.getField(fieldName);
            value = (String) field.get(null);
        } catch (Exception e) {
            value = "";
        }
        return value;
    }
}
