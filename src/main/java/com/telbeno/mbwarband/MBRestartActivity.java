package com.telbeno.mbwarband;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Short-lived activity that relaunches the app's launch activity in a fresh task
 * after a short delay and removes its own task.
 */
public final class MBRestartActivity extends Activity {
    private static final long RESTART_DELAY_MS = 650L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After 650 ms on the main thread, the launch activity starts in a new, cleared task. This
        // task is removed even when no launch intent exists.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                finishAndRemoveTask();
            }
        }, RESTART_DELAY_MS);
    }
}
