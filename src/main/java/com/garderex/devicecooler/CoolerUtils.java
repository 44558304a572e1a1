/*
 * Switches cooling mode: turning on first runs AppHibernator, records the flag, then with root
 * lowers CPU frequency caps; turning off records the flag, restores the caps with root and
 * re-enables automatic account sync.
 */
package com.garderex.devicecooler;

import android.content.ContentResolver;
import android.content.Context;

import com.stericson.RootTools.RootTools;

public class CoolerUtils {

    Context context;

    public CoolerUtils(Context context) {
        this.context = context;
    }

    public void turnOffCooling() {
        IsCoolingModeOn.setCoolingMode(false, context);

        if (RootTools.isAccessGiven()) {
            SetFreq.setRealFreq();
        }

        ContentResolver.setMasterSyncAutomatically(true);
    }

    public void turnOnCooling() {
        AppHibernator.hibernateApps(context);

        IsCoolingModeOn.setCoolingMode(true, context);

        if (RootTools.isAccessGiven()) {
            SetFreq.setFreq();
        }
    }

}
