package com.valmerix;

import org.junit.After;
import org.junit.Before;

import api.ApiServer;

/**
 * Base of the screen tests: the app's providers created, the backend stand-in running for each
 * test, and Asha (101) signed in.
 */
public abstract class ScreenTest {
    protected ApiServer server;

    @Before
    public void startBackend() throws Exception {
        Backend.createProviders();
        server = Backend.start();
        Backend.signIn(server.user(101));
    }

    @After
    public void stopBackend() {
        server.stop();
    }
}
