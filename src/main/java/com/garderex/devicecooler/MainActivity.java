/*
 * Main screen with a button that toggles cooling mode. Each click reads the saved mode from
 * IsCoolingModeOn, asks a new CoolerUtils to switch it the other way, then relabels the button
 * from the mode read again. A second button opens SettingsActivity.
 */
package com.garderex.devicecooler;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AppCompatActivity {

    private Button cool;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main);

        cool = findViewById(R.id.cool);
        // The label is set once on creation, so the screen shows the saved mode before any click.
        showCoolingMode();

        cool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsCoolingModeOn.isCoolingEnabled()) {
                    new CoolerUtils(MainActivity.this).turnOffCooling();
                } else {
                    new CoolerUtils(MainActivity.this).turnOnCooling();
                }
                // Re-reads the saved mode after the switch, so the label follows what was stored.
                showCoolingMode();
            }
        });

        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
    }

    // The button offers to stop while cooling is on, and to cool down otherwise.
    private void showCoolingMode() {
        cool.setText(IsCoolingModeOn.isCoolingEnabled() ? R.string.stop_cooling : R.string.cool_down);
    }

}
