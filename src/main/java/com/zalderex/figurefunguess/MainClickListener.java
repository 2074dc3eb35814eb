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
        // These field names do not match their targets: help opens RecommentActivity, about opens
        // UserInfoActivity, exit opens SettingActivity. Follow the targets when editing.
        if (view == activity.helpButton) {
            Intent i = new Intent();
            i.setClass(activity.getApplicationContext(), RecommentActivity.class);
            activity.startActivity(i);
        } else if (view == activity.aboutButton) {
            Intent i = new Intent();
            i.setClass(activity.getApplicationContext(), UserInfoActivity.class);
            activity.startActivity(i);
        } else if (view == activity.exitButton) { // 退出按钮 => 设置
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
