/*
 * Covers the temperature warning. SettingsActivity's showNotif switch shows and saves the "warn"
 * flag, and starts or stops TempService. The settings screen shows an interstitial only if it is
 * still open when the ad comes due. TempService posts notification 12, which opens MainActivity,
 * once the battery "temperature" extra is high enough.
 */
package com.garderex.devicecooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WarnTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new SettingsActivity, which reads the saved flag afresh and schedules its
     * own ad.
     */
    private SwitchCompat openSettings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.showNotif);
    }

    @Test
    public void settingsSwitchShowsAndSavesTheWarnStateAndStartsOrStopsTempService() throws Exception {
        Launch.linkAppData(app);
        // shown is a static counter shared across tests, so it is zeroed first.
        InterstitialAd.shown = 0;
        // Saved before the screen opens, so the switch must start checked.
        TempWarn.setWarn(true, app);
        SwitchCompat showNotif = openSettings();
        assertTrue(showNotif.isChecked());

        // Unchecking writes "off" and stops TempService; a second settings screen then reads
        // "off".
        showNotif.setChecked(false);
        assertEquals("off", Launch.flag(app, "warn"));
        assertEquals(TempService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(openSettings().isChecked());

        // Checking again writes "on" and starts TempService.
        showNotif.setChecked(true);
        assertEquals("on", Launch.flag(app, "warn"));
        assertEquals(TempService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        // One interstitial for each of the two settings screens opened.
        assertEquals(2, InterstitialAd.shown);
    }

    @Test
    public void settingsClosedBeforeItsAdIsReadyShowsNoAd() {
        InterstitialAd.shown = 0;
        // Destroyed before the 350 ms idle, so the pending ad finds the screen gone and nothing is
        // counted.
        Robolectric.buildActivity(SettingsActivity.class).setup().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(0, InterstitialAd.shown);
    }

    @Test
    public void hotBatteryPostsNotificationThatOpensMain() {
        Robolectric.buildService(TempService.class).create();
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);

        // A temperature of 419 posts no notification and 425 does, so the threshold lies between
        // these two values.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 419));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notificationManager).getNotification(12));

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 425));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(notificationManager).getNotification(12);
        assertEquals("Device Cooler", notification.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

}
