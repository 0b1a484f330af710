/*
 * Shows a message screen from a duration and a text passed in as extras, then returns a result to
 * the activity that started it for arabs.onCountdownResult() to use. The whole layout is built in
 * code as one white centered TextView. A single CountDownTimer sets RESULT_OK with a data Intent
 * and finishes the screen. With no extras or a zero duration no timer starts, so the screen stays
 * open until the user leaves it.
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Full-screen message shown for a fixed time before the interstitial, then returns RESULT_OK
public class confusing extends Activity {
    /**
     * Wait in milliseconds from the "gatherings" extra. It is 0 when there are no extras.
     */
    long durationMs;
    String message;
    /**
     * Extra name read from the stored "gambheer" value. It is put into the result Intent with an
     * empty value.
     */
    String resultKey;
    Bundle extras;
    SharedPreferences prefs;
    CountDownTimer timer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        if (extras == null) {
            durationMs = 0;
            message = "";
        } else {
            durationMs = extras.getLong("gatherings");
            message = extras.getString("pitch");
        }
        prefs=this.getSharedPreferences("surveyor", 0);
        resultKey=prefs.getString("gambheer", "");
        // Writes the same "screaming" value that showLoaded() writes before starting this screen.
        prefs.edit().putString("screaming", prefs.getString("oscommerce", "")).apply();
        // Must run before setContentView(), because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout vView = new RelativeLayout(this);
        TextView vMessage = new TextView(this);
        vView.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        vMessage.setText(message);
        vMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        vMessage.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams vParams=new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        vParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        vView.addView(vMessage, vParams);
        setContentView(vView);
        if(durationMs>0) {
            // The tick interval equals the whole duration, so the timer does its work only in
            // onFinish().
            timer = new CountDownTimer(durationMs, durationMs) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    Intent data=new Intent();
                    data.putExtra(resultKey, "");
                    setResult(RESULT_OK, data);
                    finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish() from calling setResult() and finish() after the activity is
        // already gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
