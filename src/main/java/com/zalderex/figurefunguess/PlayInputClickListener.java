/*
 * Opens typing for the answer field when clicked. It makes the field focusable, focuses it and
 * asks the input method manager to show the soft keyboard. It then swaps the next button for the
 * send button.
 */
package com.zalderex.figurefunguess;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PlayInputClickListener implements View.OnClickListener {
    final PlayActivity activity;

    PlayInputClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both focusable flags are set before requestFocus, because a view that cannot take focus
        // ignores the request.
        activity.answerInput.setFocusable(true);
        activity.answerInput.setFocusableInTouchMode(true);
        activity.answerInput.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.answerInput
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.answerInput, 0);

        // 显示【发送】按钮
        activity.sendButton.setVisibility(View.VISIBLE);
        // The send button takes the next button's place while the player types.
        activity.nextButton.setVisibility(View.INVISIBLE);
    }
}
