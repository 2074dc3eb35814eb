/*
 * Handles the recommend screen's buttons. The calendar button only shows a long toast asking the
 * user to download through a phone assistant app. The home button closes the screen.
 */
package com.zalderex.figurefunguess;

import android.view.View;
import android.widget.Toast;

class RecommendClickListener implements View.OnClickListener {
    final RecommentActivity activity;

    RecommendClickListener(RecommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.calendarButton) {
            Toast.makeText(activity.context, "请用手机助手下载，亲", Toast.LENGTH_LONG).show();
        } else if (v == activity.homeButton) {
            activity.finish();
        }
    }
}
