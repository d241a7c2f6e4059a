package com.dorvezo.dyw.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs LaunchApp (the stub server and the app from GuideActivity) under Robolectric's JUnit
 * runner, outside surefire.
 *   mvn -q test-compile exec:exec@launch                         (commands from stdin)
 *   mvn -q test-compile exec:exec@launch -Dcommands="texts;quit"
 */
public final class Launch {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
