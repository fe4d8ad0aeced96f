package com.zenlabex.b2c.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;

/** Starts the app outside the tests: mvn -q test-compile exec:exec@run-app (see README). */
public class LaunchApp {

    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.aClass(AppLauncher.class));
        r.getFailures().forEach(f -> System.err.println(f.getTestHeader() + ": " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
