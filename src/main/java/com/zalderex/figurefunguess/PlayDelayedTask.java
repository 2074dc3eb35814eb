package com.zalderex.figurefunguess;

class PlayDelayedTask implements Runnable {
    final PlayActivity activity;
    private final int position;

    /**
     * The coin count is fixed at construction, so the later showCoinText call shows this count.
     */
    PlayDelayedTask(PlayActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void run() {
        activity.showCoinText(position);
    }
}
