/*
 * Starts TempService whenever this receiver gets a broadcast; the intent's action is not checked,
 * so any delivered broadcast does it.
 */
package com.garderex.devicecooler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReciever extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Intent i = new Intent(context, TempService.class);
        context.startService(i);

    }
}
