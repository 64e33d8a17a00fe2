package com.rennero.felengaz.splashscreen;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher, which every notification of the app opens with action test.action.main. Opening
 * MainActivity from it comes with the start and shell (MainActivity isn't in the build yet).
 */
public class SplashScreen extends AppCompatActivity {
}
