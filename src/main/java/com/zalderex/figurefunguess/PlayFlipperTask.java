/*
 * Moves play to the next page: shows the answer result, advances the problem, then flips the page
 * flipper using the activity's in and out animations.
 */
package com.zalderex.figurefunguess;

class PlayFlipperTask implements Runnable {
    final PlayActivity activity;

    PlayFlipperTask(PlayActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.showAnswerResult();
        activity.advanceProblem();

        // Both animations are set before showNext, so this flip uses them.
        activity.pageFlipper.setInAnimation(activity.pageInAnim);
        activity.pageFlipper.setOutAnimation(activity.pageOutAnim);
        activity.pageFlipper.showNext();
    }
}
