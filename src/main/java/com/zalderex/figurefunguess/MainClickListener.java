/*
 * Routes clicks from the main screen's four buttons to their screens. Recommend, user info,
 * settings and play each start a new activity through an explicit intent built on the application
 * context. The main activity is not finished, so it stays open beneath each of them.
 */
package com.zalderex.figurefunguess;

import android.content.Intent;
import android.view.View;

class MainClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    // 按钮点击事件
    @Override
    public void onClick(View view) {
        // Views are matched by reference, so a click from any view other than these four does
        // nothing.
        if (view == activity.recommendButton) {
            Intent i = new Intent();
            i.setClass(activity.getApplicationContext(), RecommentActivity.class);
            activity.startActivity(i);
        } else if (view == activity.userInfoButton) {
            Intent i = new Intent();
            i.setClass(activity.getApplicationContext(), UserInfoActivity.class);
            activity.startActivity(i);
        } else if (view == activity.settingButton) { // 退出按钮 => 设置
            Intent i = new Intent();
            i.setClass(activity.getApplicationContext(), SettingActivity.class);
            activity.startActivity(i);
        } else if (view == activity.startButton) { // 开始按钮
            Intent i = new Intent();
            i.setClass(activity.getApplicationContext(), PlayActivity.class);
            activity.startActivity(i);
        }
    }
}
