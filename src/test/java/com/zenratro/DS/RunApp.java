package com.zenratro.DS;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Plain entry point of the README's start command: runs AppLauncher (the app under Robolectric). */
public class RunApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.aClass(AppLauncher.class));
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "app run OK" : "app run FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
