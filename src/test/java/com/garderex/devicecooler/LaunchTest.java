/*
 * Checks the app's entry points under Robolectric. EnterActivity sends a first launch to Splash,
 * which opens MainActivity after its delay, while a later launch goes straight to MainActivity. A
 * boot broadcast starts TempService.
 */
package com.garderex.devicecooler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call takes one intent off the queue of started activities, so calls must follow the
     * start order.
     */
    private String nextStartedActivity() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsSplashThenMainLaterLaunchesOpenMain() {
        Robolectric.buildActivity(EnterActivity.class).setup();
        assertEquals(Splash.class.getName(), nextStartedActivity());
        Robolectric.buildActivity(Splash.class).setup();
        // Idling 5 seconds passes Splash's 2000 ms delay, so its posted start of MainActivity
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), nextStartedActivity());

        // This is the same app after one launch, so EnterActivity now skips Splash.
        Robolectric.buildActivity(EnterActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStartedActivity());
    }

    @Test
    public void bootStartsTempService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the queued broadcast so the boot receiver can start the service.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TempService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

}
