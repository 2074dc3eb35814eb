package com.zalderex.figurefunguess;

class PlayDelayedTask implements Runnable {
    final PlayActivity activity;
    private final int position;

    /**
     * The position is fixed at construction, so the later loadProblem call uses this index.
     */
    PlayDelayedTask(PlayActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void run() {
        activity.loadProblem(position);
    }
}
