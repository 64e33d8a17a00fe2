package qc;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.rennero.felengaz.notiService.MyService;

/**
 * MyService's countdown. Each tick keeps the time left in the service and broadcasts it as
 * "Counter"; at the end it sets "showAlert" and broadcasts the time-out, so the home screen asks
 * whether to save.
 */
public class ProjectHelperActivity extends CountDownTimer {

    public final MyService service;

    public ProjectHelperActivity(MyService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        service.remainingTimeMillis = millisUntilFinished;
        Intent intent = new Intent("Counter");
        intent.putExtra("TimeRemaining", millisUntilFinished);
        intent.putExtra("fromservice", true);
        service.sendBroadcast(intent);
    }

    @Override
    public void onFinish() {
        service.remainingTimeMillis = 0;
        service.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("showAlert", true).apply();
        Intent intent = new Intent("Counter");
        intent.putExtra("TimeRemaining", 0L);
        intent.putExtra("time_out", true);
        intent.putExtra("showAlert", true);
        intent.putExtra("fromservice", true);
        service.sendBroadcast(intent);
    }
}
