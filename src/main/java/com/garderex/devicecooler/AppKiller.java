/*
 * Kills the background processes of installed apps that pass a name filter and are not
 * platform-signed; AppHibernator uses this when root access is not given.
 */
package com.garderex.devicecooler;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppKiller {

    public static void killAllAppsForCooling(Context c) {

        PackageManager pm = c.getPackageManager();
        // Flag 0 lists every installed application, not only running ones, so each package that
        // passes gets a kill request whether or not it has processes.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        ActivityManager mActivityManager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);

        for (ApplicationInfo packageInfo : packages) {
            // Unlike AppHibernator's list, any name containing "google" is skipped here.
            if (!packageInfo.packageName.equals("com.garderex.devicecooler") && !packageInfo.packageName.contains("cyanogenmod") && !packageInfo.packageName.contains("google") && !packageInfo.packageName.contains("swiftkey") && !packageInfo.packageName.contains("inputmethod") && !isSystemApp(packageInfo.packageName, c)) {

                // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and only
                // affects processes in the background.
                mActivityManager.killBackgroundProcesses(packageInfo.packageName);
            }

        }
    }

    public static boolean isSystemApp(String packageName, Context c) {

        boolean system = false;

        PackageManager pm = c.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            PackageInfo sys = pm.getPackageInfo("android", PackageManager.GET_SIGNATURES);
            // A NameNotFoundException for either package lands in the catch and gives false.
            if (pkgInfo != null && pkgInfo.signatures != null) {
                system = sys.signatures[0]
                        .equals(pkgInfo.signatures[0]);
            }
            return system;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }

}
