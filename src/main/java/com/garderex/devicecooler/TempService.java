/*
 * Watches battery temperature while started: onCreate registers a receiver for
 * ACTION_BATTERY_CHANGED and onDestroy unregisters it. Each update above 41 °C posts a
 * notification that opens MainActivity. onBind returns null, so clients get no binder;
 * BootReciever and SettingsActivity start it.
 */
package com.garderex.devicecooler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class TempService extends Service {

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // The value is in tenths of a degree Celsius; a missing extra gives 0, which never
            // triggers the warning.
            int temperature = intent.getIntExtra("temperature", 0); // gives
            // temperature

            if (temperature / 10 > 41) {
                // Reached when the tenths divided by 10, rounded down, exceed 41: 425 gives 42 and
                // notifies, 419 gives 41 and does not.
                createNotification(context);
            }
        }
    };

    public void createNotification(Context aContext) {
        Intent intent = new Intent(aContext, MainActivity.class);
        // The request code is the current time truncated to int, so successive notifications get
        // different codes.
        PendingIntent pIntent = PendingIntent.getActivity(aContext,
                (int) System.currentTimeMillis(), intent, 0);

        NotificationManager notificationManager = (NotificationManager) aContext.getSystemService(NOTIFICATION_SERVICE);

        Notification noti = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            noti = new Notification.Builder(this)
                    .setContentTitle(getString(R.string.app_name)).setContentText("Your device temp is high please cool it")
                    .setSmallIcon(R.drawable.ic_cooler)
                    .setContentIntent(pIntent)
                    .setOngoing(false).build();
        }
        noti.flags |= Notification.FLAG_AUTO_CANCEL;

        // The fixed id 12 makes repeated warnings replace one notification rather than stack;
        // FLAG_AUTO_CANCEL removes it when tapped.
        notificationManager.notify(12, noti);

    }

    public void closeNotif() {
        // Uses the context field set in onCreate.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        this.registerReceiver(this.mBatInfoReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.mBatInfoReceiver);
    }

}
