/*
 * Reports whether an installed package is marked as a system app by looking up its ApplicationInfo
 * and testing the system flag bit.
 */
package com.jalmetix.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class PackageUtils {
    /**
     * Returns false for a null manager, a null or empty name, a package that isn't installed (the
     * NameNotFoundException is printed and swallowed) or a null ApplicationInfo. It returns true
     * only when the system bit is set.
     */
    public static boolean isSystemApp(PackageManager packageManager, String packageName) {
        boolean isSystem = false;
        if (packageManager == null) {
            return false;
        }
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // flag 1 is ApplicationInfo.FLAG_SYSTEM
            if (!(applicationInfo == null || (applicationInfo.flags & 1) <= 0)) {
                isSystem = true;
            }
            return isSystem;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
