/*
 * Handles the Save and Not save buttons of the time-out notification. Save takes the stored
 * millisInput1, converted by AppHelper.millisToHours, and adds it to the chosen project and task
 * and through addRewardMinutes. It then sets flags in "prefs" and resets the stored preferences;
 * Not save only resets them. Both paths finish by cancelling notification -1.
 */
package com.rennero.felengaz.notiService;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.rennero.felengaz.App;
import com.rennero.felengaz.R;
import com.rennero.felengaz.AppHelper;

import java.util.Date;

import model.DateTime;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean saved = intent.getBooleanExtra("save", false);
        boolean not_saved = intent.getBooleanExtra("not_save", false);

        if (saved) {
            Toast.makeText(context, context.getString(R.string.saved), Toast.LENGTH_SHORT).show();
            AppHelper appHelper = new AppHelper();
            SharedPreferences pref = App.instance.getSharedPreferences("prefs", Context.MODE_PRIVATE);
            // As in MyService's save action, an entry or time is added only when the stored id is
            // above 0.
            if (pref.getInt("projectID_from_spinner", 0) > 0) {
                AppHelper.prizeStore.insert(new DateTime(new Date(), AppHelper.millisToHours(pref.getLong("millisInput1", 0)), pref.getInt("projectID_from_spinner", 0)));
            }
            if (pref.getInt("taskID_from_spinner", 0) > 0) {
                AppHelper.coinStore.addTime(pref.getInt("taskID_from_spinner", 0), AppHelper.millisToHours( pref.getLong("millisInput1", 0)));
            }

            appHelper.addRewardMinutes(AppHelper.millisToHours( pref.getLong("millisInput1", 0)));

            // These flags are applied before resetPreferences runs.
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("everyThingSaved", true);
            editor.putBoolean("showAlert", false);
            editor.putBoolean("fromservice", false);
            editor.apply();
            appHelper.resetPreferences();

            NotificationManager mNotificationManager =
                    (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(-1);

        }
        // This is checked apart from save, so an intent with both extras true runs both paths.
        if (not_saved) {
            AppHelper appHelper = new AppHelper();
            appHelper.resetPreferences();
            NotificationManager mNotificationManager =
                    (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(-1);

        }

    }


}
