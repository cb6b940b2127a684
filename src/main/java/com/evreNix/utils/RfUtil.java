package com.evreNix.utils;

import android.app.Activity;

import java.lang.reflect.Field;

public class RfUtil {
    // Reads a static String field from the AdConsf class in the activity's package
    public static String getConst(Activity activity, String fieldName) {
        String plfms = "";
        try {
            // Any failure gives "", including a missing class or field, a non-static field, a
            // non-String value or a null activity. A field holding null returns null.
            Class tempClass;
            String className = activity.getClass().getName();
            String[] _classNameA = className.split("\\.");
            StringBuilder classNameB = new StringBuilder();
            for (int i = 0 ; i < _classNameA.length ; i++) {
                if (i == _classNameA.length - 1) {
                    classNameB.append("AdConsf");
                } else {
                    classNameB.append(_classNameA[i]);
                    classNameB.append(".");
                }
            }
            tempClass = Class.forName(classNameB.toString());
            Field eField = tempClass.getField(fieldName);
            plfms = (String) eField.get(null);
        } catch (Exception e) {
            plfms = "";
        }
        return plfms;
    }
}
