package com.zenbevio.udp.example;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtensionExample {
    public static void main(String[] args) {
        org.junit.runner.Result r = JUnitCore.runClasses(ExtensionExample.class); r.getFailures().forEach(f -> f.getException().printStackTrace()); System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("activity " + a + " app " + a.getApplication());
    }
}
