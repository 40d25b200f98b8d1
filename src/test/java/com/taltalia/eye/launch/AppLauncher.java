/*
 * Runs LaunchApp through JUnitCore, prints each failure's header, message and stack trace to
 * standard error, then a one-line verdict, and ends the process with status 0 on success or 1
 * otherwise.
 */
package com.taltalia.eye.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command: runs {@link LaunchApp} under Robolectric and exits (Robolectric leaves threads running). */
public final class AppLauncher {
    public static void main(String[] args) {
        // A value given on the command line wins; only when none is set is Robolectric told not to
        // use its preinstrumented jars.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "app started OK" : "app start FAILED");
        // The verdict becomes the exit status that a calling script sees.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
