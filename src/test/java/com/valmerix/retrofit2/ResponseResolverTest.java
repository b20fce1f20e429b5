/*
 * Tests ResponseResolver and RestClient end to end against an in-process HttpServer. setUp starts
 * the server on a free port and points the API base URL property at it, then builds a plain
 * activity. Each test sets status and reply, enqueues a call through a Recorder, and polls with
 * await while idling the main looper until the Recorder sees a result. Replies are checked for
 * success bodies, server error messages, empty bodies, unreachable servers and finishing
 * activities.
 */
package com.valmerix.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;
import com.valmerix.datamodels.StatusMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import retrofit2.Call;

/**
 * Calls through RestClient to a server on 127.0.0.1 that answers every path with the status and
 * body a test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseResolverTest {
    private HttpServer server;
    /**
     * Status and body the handler sends on the next request; tests set them before enqueueing, and
     * the defaults give a 200 with no body.
     */
    private int status = 200;
    private String reply = "";
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String request;
    private Activity activity;

    @Before
    public void setUp() throws IOException {
        // Port 0 makes the system choose a free port, read back afterwards for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the path, a "?" and the raw form-encoded body, so posted fields can be
            // compared as one query-like string.
            request = exchange.getRequestURI().getPath() + "?"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body; 0 would mean a chunked body of
            // unknown length.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The trailing slash is required because Retrofit base URLs must end in one.
        System.setProperty("valmerix.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing the property keeps the next test from reaching a server that is already
        // stopped.
        System.clearProperty("valmerix.api.url");
    }

    @Test
    public void jsonReplyGoesToSuccessOnTheMainThreadAndFieldsArePosted() {
        reply = "{\"status\":200,\"blocked\":false,\"forumId\":\"f-9\"}";
        CommonParams params = new CommonParams.Builder().add("token", "tok").add("QuestionId", 7).build();
        Recorder<StatusMessage> resolver = enqueue(RestClient.getNewApiInterface().discussQuestion(params.getMap()));

        assertEquals("/Forum_DiscussQuestion?token=tok&QuestionId=7", request);
        assertEquals("f-9", resolver.body.getForumId());
        assertTrue(resolver.onMainThread);
    }

    @Test
    public void plainTextReplyIsReadAsString() {
        reply = "Followed";
        Recorder<String> resolver = enqueue(RestClient.getNewApiInterface().followUnFollow(new CommonParams.Builder().build().getMap()));
        assertEquals("Followed", resolver.body);
    }

    @Test
    public void errorStatusGivesTheServerMessage() {
        // A 401 carrying a JSON message must reach failure with that message and must not count as
        // a lost connection.
        status = 401;
        reply = "{\"message\":\"Unknown token\"}";
        Recorder<StatusMessage> resolver = enqueue(RestClient.getNewApiInterface().reportQuestion(new CommonParams.Builder().build().getMap()));
        assertEquals("Unknown token", resolver.error.getMessage());
        assertFalse(resolver.error.isNoInternet());
    }

    @Test
    public void emptyReplyIsAFailureButNotNoInternet() {
        // With the default empty 200 reply no body can be parsed, so the result must be a failure
        // that is not marked as no internet.
        Recorder<StatusMessage> resolver = enqueue(RestClient.getNewApiInterface().reportQuestion(new CommonParams.Builder().build().getMap()));
        assertNull(resolver.body);
        assertFalse(resolver.error.isNoInternet());
    }

    @Test
    public void unreachableServerIsNoInternet() {
        // Stopping the server before the call makes the connection itself fail, which must be
        // marked as no internet.
        server.stop(0);
        Recorder<StatusMessage> resolver = enqueue(RestClient.getNewApiInterface().reportQuestion(new CommonParams.Builder().build().getMap()));
        assertTrue(resolver.error.isNoInternet());
    }

    @Test
    public void progressShowsWhileTheCallRunsAndAFinishingActivityGetsNoReply() {
        reply = "{\"status\":200}";
        // With showProgress true the progress dialog appears when the resolver is built, before
        // any call is made.
        Recorder<StatusMessage> resolver = new Recorder<>(activity, true);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The activity is finished before the call is enqueued, so by the time the reply arrives
        // it is already finishing.
        activity.finish();
        RestClient.getNewApiInterface().reportQuestion(new CommonParams.Builder().build().getMap()).enqueue(resolver);

        // Once the dialog closes, the looper is idled again so any reply posted for the finishing
        // activity would have run before called is checked.
        await(() -> !progress.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(resolver.called);
    }

    /**
     * Enqueues with a Recorder that shows no progress and waits until success or failure has run.
     */
    private <T> Recorder<T> enqueue(Call<T> call) {
        Recorder<T> resolver = new Recorder<>(activity, false);
        call.enqueue(resolver);
        await(() -> resolver.called);
        return resolver;
    }

    /**
     * Replies are posted to the main looper, so it is run until the condition holds.
     */
    private static void await(BooleanSupplier condition) {
        // Polls for at most 5000 ms, idling the main looper each pass and sleeping 10 ms so the
        // network thread can progress.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("no reply within 5 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Stores whichever outcome arrives; called is set last so a waiting test sees the body or
     * error already stored.
     */
    private static class Recorder<T> extends ResponseResolver<T> {
        T body;
        APIError error;
        boolean called;
        boolean onMainThread;

        Recorder(Activity activity, boolean showProgress) {
            super(activity, showProgress, false, "test", "");
        }

        @Override
        public void success(T t) {
            body = t;
            // Notes whether success ran on the main thread, so tests can check replies are
            // delivered there rather than on a network thread.
            onMainThread = Looper.getMainLooper().isCurrentThread();
            called = true;
        }

        @Override
        public void failure(APIError error) {
            this.error = error;
            called = true;
        }
    }
}
