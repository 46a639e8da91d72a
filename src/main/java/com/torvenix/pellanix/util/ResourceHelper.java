/*
 * Finds Android resource ids by name, either through another installed package's Resources or by
 * reflection over the nested classes of a package's generated R class. The name-only shortcuts use
 * the static resPackage, which setResPackage must fill first. Failed lookups print the trace and
 * return 0, which is never a valid resource id.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.lang.reflect.Field;

public class ResourceHelper {
    /**
     * With the default "", Class.forName(".R") fails, so every shortcut returns 0 until this is
     * set.
     */
    public static String resPackage = "";
    public static Context appContext;

    public ResourceHelper() {
    }

    public static void setResPackage(String resPackage) {
        ResourceHelper.resPackage = resPackage;
    }

    public static int getResIdFromPackage(Context ctx, String name, String type, String pkgName) {
        // As a side effect, stores ctx in the static appContext.
        appContext = ctx;
        int id = 0;
        PackageManager pm = ctx.getPackageManager();

        try {
            Resources thatRes = pm.getResourcesForApplication(pkgName);
            // getIdentifier itself returns 0 when the package has no resource with that name and
            // type.
            id = thatRes.getIdentifier(name, type, pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return id;
    }

    public static int getResId(String resPackage, String type, String name) {
        int id = 0;

        try {
            // Needs the R class of resPackage in this app's classes; nested types are named like
            // "pkg.R$string".
            Class rIdClass = Class.forName(resPackage + ".R");
            Class[] classes = rIdClass.getClasses();
            Class cls = null;

            for (int j = 0; j < classes.length; ++j) {
                // Splitting "pkg.R$string" on '$' gives {"pkg.R", "string"}, and the second part
                // is compared with type.
                String[] clsNames = classes[j].getName().split("\\$");
                String temp = clsNames[1];
                if (temp.equals(type)) {
                    cls = classes[j];
                    break;
                }
            }

            // If no nested class matches type, id stays 0.
            if (cls != null) {
                Field field = cls.getField(name);
                // The field is static, so getInt ignores its object argument.
                id = field.getInt(cls);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return id;
    }

    public static int getIdResId(String name) {
        return getResId(resPackage, "id", name);
    }

    public static int getStringResId(String name) {
        return getResId(resPackage, "string", name);
    }

    public static int getDrawableResId(String name) {
        return getResId(resPackage, "drawable", name);
    }

    public static int getLayoutResId(String name) {
        return getResId(resPackage, "layout", name);
    }

    public static int getStyleResId(String name) {
        return getResId(resPackage, "style", name);
    }

    public static int getAnimResId(String name) {
        return getResId(resPackage, "anim", name);
    }
}
