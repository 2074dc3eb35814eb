package com.zalderex.figurefunguess;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

class PlayKeyListener implements View.OnKeyListener {
    final PlayActivity activity;

    PlayKeyListener(PlayActivity activity) {
        this.activity = activity;
    }

    /**
     * 键盘点击监听
     *
     * @param v       点击的View对象，这里是EditText
     * @param keyCode 按键
     * @param event   事件
     * @return false, if you have not consumed the event, true otherwise.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returns true only for Enter. The back key hides the keyboard but is left unconsumed, so
        // it still reaches other handling.
        boolean result = false;

        Log.d(activity.logTag, "keyCode = " + keyCode);

        // KeyEvent.KEYCODE_ENTER 对应 Enter 按键，值是 66
        //  event.getAction() == 0 获取硬件按键动作状态，按下时返回 0，弹起时返回 1

        // KEYCODE_BACK 对应通用按键中的 返回 按键（硬件键盘中的 ESC），值是 4

        if ((KeyEvent.KEYCODE_ENTER == keyCode)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Only the key-down half of Enter submits, so the matching key-up does not send the
            // answer a second time.
            Log.d(activity.logTag, "keyCode = sendInputText" + keyCode);
            activity.submitAnswer();
            result = true;
        } else if (KeyEvent.KEYCODE_BACK == keyCode) {
            Log.d(activity.logTag, "keyCode = hideKeyBoard" + keyCode);
            activity.hideKeyboard();
        }

        return result;
    }
}
