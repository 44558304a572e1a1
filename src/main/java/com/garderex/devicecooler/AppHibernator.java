/*
 * Stops other apps to reduce load: with root access it hands the packages of running services to
 * Hibernate's force-stop command, and without root it falls back to AppKiller, which kills
 * background processes across all installed apps. A package is skipped when it matches the fixed
 * exclusion list or is signed with the same certificate as the "android" platform package.
 */
package com.garderex.devicecooler;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.stericson.RootTools.RootTools;

import java.util.List;

public class AppHibernator {

    public static void hibernateApps(Context c) {
        if (RootTools.isAccessGiven()) {
            ActivityManager mActivityManager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            // At most 50 running services are returned; a package with several running services
            // appears once per service and is passed to Hibernate each time.
            List<ActivityManager.RunningServiceInfo> services = mActivityManager.getRunningServices(50);

            for (int i = 0; i < services.size(); i++) {
                ActivityManager.RunningServiceInfo info = services.get(i);

                // Some entries match the whole package name and others any name containing the
                // text, so every package with "vpn" anywhere in its name is kept; isSystemApp
                // comes last in the && chain, so it runs only after all string checks pass.
                if (!info.service.getPackageName().equals("com.garderex.devicecooler") && !info.service.getPackageName().contains("cyanogenmod") && !info.service.getPackageName().contains("vpn") && !info.service.getPackageName().contains("inputmethod") && !info.service.getPackageName().contains("swiftkey") && !info.service.getPackageName().equals("system") && !info.service.getPackageName().equals("com.google.android.gms") && !info.service.getPackageName().equals("com.android.inputmethod.latin") && !info.service.getPackageName().equals("com.google.android.gms.persistent") && !info.service.getPackageName().contains("com.garderex.androenergyv2") && !info.service.getPackageName().equals("eu.chainfire.supersu") && !info.service.getPackageName().equals("com.google.android.googlequicksearchbox") && !info.service.getPackageName().equals("com.android.providers.media") && !isSystemApp(info.service.getPackageName(), c)) {
                    Hibernate.hibernate(info.service.getPackageName());
                }
            }
        } else {
            AppKiller.killAllAppsForCooling(c);
        }

    }

    /**
     * True only when the package's first signature equals the platform package's first signature;
     * a package that cannot be found gives false.
     */
    public static boolean isSystemApp(String packageName, Context c) {

        boolean system = false;

        PackageManager pm = c.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            PackageInfo sys = pm.getPackageInfo("android", PackageManager.GET_SIGNATURES);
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
