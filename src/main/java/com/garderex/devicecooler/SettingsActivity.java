/*
 * Settings screen with one switch for the temperature warning: its state is loaded from TempWarn,
 * and toggling it stores the new flag and starts or stops TempService. The screen also loads an
 * interstitial ad and polls on a main-thread Handler until the ad is ready, then shows it;
 * onDestroy clears the pending polls.
 */
package com.garderex.devicecooler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends AppCompatActivity {

    private SwitchCompat warnSwitch;
    Context context;
    private InterstitialAd mInterstitialAd;
    /**
     * Created with the activity on the main thread, so its Runnables run on the main looper.
     */
    private final Handler adHandler = new Handler();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings);

        warnSwitch = findViewById(R.id.showNotif);
        context = this;

        // The state is set before the listener below is attached, so loading it neither writes the
        // flag nor starts the service.
        if (TempWarn.isWarnEnabled()) {
            warnSwitch.setChecked(true);
        }

        if (!TempWarn.isWarnEnabled()) {
            warnSwitch.setChecked(false);
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads a fresh ad after one closes; polling already ended when the ad was shown,
                // so this one is not shown automatically.
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_1").addTestDevice("TEST_DEVICE_ID_2").build());
            }
        });

        // The first check waits 350 ms on the main thread, so loadAd below is always called before
        // it.
        showAdWhenLoaded(0);
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_1").addTestDevice("TEST_DEVICE_ID_2").build());

        warnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TempWarn.setWarn(true, context);
                    startWarnService();
                }

                if (!isChecked) {
                    TempWarn.setWarn(false, context);
                    stopWarnService();
                }
            }
        });

    }

    // Polls until the interstitial has loaded, then shows it
    private void showAdWhenLoaded(final int extraDelay) {
        // Each call queues one check; every call shown passes 0, so checks repeat every 350 ms
        // until isLoaded is true.
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else showAdWhenLoaded(0);
            }
        }, 350 + extraDelay);
    }

    // Stops the polling, so a closed screen is not held and shows no ad.
    @Override
    protected void onDestroy() {
        adHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startWarnService() {
        // If TempService is already running this creates no second instance, so its receiver stays
        // registered once.
        startService(new Intent(context, TempService.class));
    }

    private void stopWarnService() {
        stopService(new Intent(context, TempService.class));
    }

}
