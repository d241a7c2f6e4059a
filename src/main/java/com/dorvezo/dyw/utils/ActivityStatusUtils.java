/*
 * Holds one stage value that the owner updates by calling the method for each lifecycle callback;
 * only isOnDestroyed reads it.
 */
package com.dorvezo.dyw.utils;

/**
 * 记录 Activity 所处的生命周期阶段。
 */
public class ActivityStatusUtils {
    private static final int CREATED = 1, STARTED = 2, RESUMED = 3, PAUSED = 4, STOPPED = 5, DESTROYED = 6;
    /**
     * 0 until onCreate runs, which matches none of the stage constants.
     */
    private int status;

    public void onCreate() {
        status = CREATED;
    }

    public void onStart() {
        status = STARTED;
    }

    public boolean isOnResumed() {
        // Records the resumed stage and always returns true.
        status = RESUMED;
        return true;
    }

    public void onPause() {
        status = PAUSED;
    }

    public void onStop() {
        status = STOPPED;
    }

    public void onDestroy() {
        status = DESTROYED;
    }

    public boolean isOnDestroyed() {
        return status == DESTROYED;
    }
}
