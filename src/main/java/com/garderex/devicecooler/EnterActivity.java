/*
 * Routes each launch: the first run opens Splash and sets "first_" to false, later runs open
 * MainActivity, and this activity finishes either way so it does not stay in the back stack.
 */
package com.garderex.devicecooler;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class EnterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        boolean first = settings.getBoolean("first_", true);

        if (first) {
            startActivity(new Intent(EnterActivity.this, Splash.class));
            settings.edit().putBoolean("first_", false).commit();
        } else {
            startActivity(new Intent(EnterActivity.this, MainActivity.class));
        }

        finish();
    }

}
