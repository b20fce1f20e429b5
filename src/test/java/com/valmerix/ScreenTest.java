package com.valmerix;

import org.junit.After;
import org.junit.Before;

import api.ApiServer;

/**
 * Base of the screen tests: the backend stand-in runs for each test, with Asha (101) signed in.
 */
public abstract class ScreenTest {
    protected ApiServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        Backend.signIn(server.user(101));
    }

    @After
    public void stopBackend() {
        server.stop();
    }
}
