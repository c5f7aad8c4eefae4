package com.jaldator.axs.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from the tray notification: opens the startup activity class given in the extra
 * "startupActivityClass", then finishes.
 */
public class SwitchToAxsFromSystemTrayActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, (Class<?>) getIntent().getSerializableExtra("startupActivityClass")));
        finish();
    }
}
