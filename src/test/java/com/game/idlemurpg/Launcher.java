package com.game.idlemurpg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and prints what came up: mvn -B test -Dtest=Launcher */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        MainActivity a = TestSupport.launch();
        System.out.println("plugins: " + a.bridge.v.keySet());
        System.out.println("WebView client: " + a.bridge.o.getClass().getName());
        System.out.println("window flags: 0x" + Integer.toHexString(a.getWindow().getAttributes().flags));
    }
}
