package com.rennero.felengaz.splashscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rennero.felengaz.MainActivity;

/**
 * The launcher; every notification opens it too (action test.action.main). It opens MainActivity.
 */
public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
