/*
 * Handles the settings screen's buttons. Home closes the screen. Help and about each open their
 * screen on top with an explicit intent and leave settings open to return to.
 */
package com.zalderex.figurefunguess;

import android.content.Intent;
import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so clicks from any other view are ignored.
        if (v == activity.homeButton) { // 返回按钮
            activity.finish();
        } else if (v == activity.helpButton) { // 帮助
            Intent i = new Intent();
            i.setClass(activity.getApplicationContext(), HelpActivity.class); // 跳转到 HelpActivity
            activity.startActivity(i); // 启动跳转
        } else if (v == activity.aboutButton) { // 关于
            Intent i = new Intent();
            i.setClass(activity.getApplicationContext(), AboutActivity.class);
            activity.startActivity(i);
        }
    }
}
