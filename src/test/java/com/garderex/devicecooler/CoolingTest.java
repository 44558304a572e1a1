/*
 * Clicks MainActivity's cool button under Robolectric and checks what cooling does: the commands
 * recorded by the RootTools shell, the "cooling" flag file and the button label. The shell is one
 * static instance shared by all tests, so setUp clears its sent list. setUp also links the app
 * data dir and grants root. The rooted path, the unrooted path and turning cooling off are each
 * tested.
 */
package com.garderex.devicecooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.Button;

import com.stericson.RootTools.RootTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoolingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager activityManager = app.getSystemService(ActivityManager.class);
    private List<String> sent;

    @Before
    public void setUp() throws Exception {
        // Makes /data/data/<package> resolve into Robolectric's files dir, which is where
        // Launch.flag reads the flag files.
        Launch.linkAppData(app);
        // Root is granted by default; the unrooted test turns it off itself.
        RootTools.accessGiven = true;
        sent = RootTools.getShell(true).sent;
        sent.clear();
    }

    private Button clickCool() {
        // Builds a fresh activity on each call, so its label starts from the mode saved at that
        // moment.
        Button cool = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.cool);
        cool.performClick();
        return cool;
    }

    private void install(String packageName, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[] {signature};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Expected frequency commands, max then min, for cpus 0 to 3. For example,
     * freqCommands("1200000") gives 8 commands starting with "echo 1200000 >
     * /sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq". The order matters because whole
     * lists are compared.
     */
    private static List<String> freqCommands(String max) {
        List<String> commands = new ArrayList<>();
        for (int cpu = 0; cpu < 4; cpu++) {
            String dir = "/sys/devices/system/cpu/cpu" + cpu + "/cpufreq/";
            commands.add("echo " + max + " > " + dir + "scaling_max_freq");
            commands.add("echo 300000 > " + dir + "scaling_min_freq");
        }
        return commands;
    }

    @Test
    public void coolingWithRootStopsOtherAppsServicesAndCapsTheCores() throws Exception {
        // "android" and com.platform.app share one signature; com.other.app has a different one.
        Signature platform = new Signature("0102");
        install("android", platform);
        install("com.platform.app", platform);
        install("com.other.app", new Signature("0304"));
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        for (String packageName : new String[] {"com.garderex.devicecooler", "com.google.android.gms",
                "com.android.vpndialogs", "com.platform.app", "com.other.app"}) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(packageName, "Service");
            services.add(info);
        }
        shadowOf(activityManager).setServices(services);

        Button cool = clickCool();

        // Only com.other.app is force-stopped. The app's own package, gms, vpndialogs and the
        // platform-signed app keep running. The cores are capped only after the force-stop.
        List<String> expected = new ArrayList<>();
        expected.add("am force-stop --user current com.other.app");
        expected.addAll(freqCommands("1200000"));
        assertEquals(expected, sent);
        assertEquals("on", Launch.flag(app, "cooling"));
        assertEquals("Stop cooling", cool.getText().toString());
    }

    @Test
    public void coolingWithoutRootKillsBackgroundAppsOutsideTheExclusions() throws Exception {
        RootTools.accessGiven = false;
        shadowOf(app.getPackageManager()).addPackage("com.swiftkey.keyboard");
        // With only com.swiftkey.keyboard installed, no background package is killed.
        clickCool();
        assertNull(shadowOf(activityManager).getBackgroundPackage());

        shadowOf(app.getPackageManager()).addPackage("com.other.app");
        // The first click turned cooling on, so it is reset; otherwise the second click would turn
        // cooling off.
        IsCoolingModeOn.setCoolingMode(false, app);
        clickCool();
        assertEquals("com.other.app", shadowOf(activityManager).getBackgroundPackage());
        // Without root, nothing reaches the shell, yet the flag is still written as on.
        assertTrue(sent.isEmpty());
        assertEquals("on", Launch.flag(app, "cooling"));
    }

    @Test
    public void stopCoolingRestoresTheCoresAndSync() throws Exception {
        IsCoolingModeOn.setCoolingMode(true, app);
        ContentResolver.setMasterSyncAutomatically(false);

        Button cool = clickCool();

        // Turning off restores 1500000 as the max on each core and keeps the same min.
        assertEquals(freqCommands("1500000"), sent);
        assertEquals("off", Launch.flag(app, "cooling"));
        // Master sync, turned off before the click, is turned back on.
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        assertEquals("Cool down", cool.getText().toString());
    }

}
