/*
 * One-second tick for the current problem that reposts itself on the activity's handler until time
 * runs out.
 */
package com.zalderex.figurefunguess;

class PlayTimerTask implements Runnable {
    final PlayActivity activity;

    PlayTimerTask(PlayActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.elapsedSeconds++;
        activity.timeUsed++;

        if (activity.timeUsed == 5) {
            activity.checkNewDay();
        }

        activity.updateTimerView();

        // Once elapsed equals the duration, the tick is not reposted, which ends the loop, and the
        // timeout counts as a wrong answer.
        if (activity.elapsedSeconds == activity.durationSeconds) {
            activity.onAnswerResult(false);
        } else {
            activity.handler.postDelayed(this, 1000);
        }
    }
}
