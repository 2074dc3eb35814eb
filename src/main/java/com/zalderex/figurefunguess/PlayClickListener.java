package com.zalderex.figurefunguess;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final PlayActivity activity;

    PlayClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    /**
     * 游戏里的按钮点击
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        if (view == activity.pauseButton) { // 暂停 button
            activity.onPauseClicked(); // 暂停
        } else if (view == activity.addTimeButton) { // 加时 button
            activity.addTime();
        } else if (view == activity.hintButton) { // 提示 button
            activity.showHint();
        } else if (view == activity.nextButton) { // 下一题 button
            activity.nextProblem(); // 下一题
        } else if (view == activity.quitButton) { // 暂停界面的 返回 button
            activity.finish();
        } else if (view == activity.adButton) {
            activity.unlockNoAds(); // ad_button
        } else if (view == activity.closeButton) {
            activity.goBackPage(); // close_button
        } else if (view == activity.sendButton) { // 输入框中的 发送 button
            activity.submitAnswer(); // 提交答案
        }
    }
}
