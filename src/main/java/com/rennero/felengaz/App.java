/*
 * Keeps the running Application in a static field once onCreate runs, so code that has no Context
 * of its own can still reach it through App.instance.
 */
package com.rennero.felengaz;

import android.app.Application;

public class App extends Application {

    public   static App instance;



    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
        getResources();
    }
}
