/*
 * Checks that the upload chooser passes its ids on to the editor and relays the editor's result.
 * setUp opens UploadActivity with courseId "7" as a string and classId 3 as an int. open clicks a
 * tile, records the started-for-result intent in started and builds EditorActivity from it. send
 * types the content, presses Done, waits for the editor to finish and delivers its result code
 * back to the chooser, so open must run before send.
 */
package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valmerix.Backend;
import com.valmerix.ScreenTest;
import com.valmerix.gate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest extends ScreenTest {
    private UploadActivity upload;

    @Before
    public void setUp() throws Exception {
        upload = Robolectric.buildActivity(UploadActivity.class,
                new Intent().putExtra("courseId", "7").putExtra("classId", 3)).setup().get();
    }

    /**
     * Set by open and read by send and the tests to deliver the editor's result for the same
     * request.
     */
    private ShadowActivity.IntentForResult started;

    private EditorActivity open(int tile) {
        upload.findViewById(tile).performClick();
        started = shadowOf(upload).getNextStartedActivityForResult();
        return Robolectric.buildActivity(EditorActivity.class, started.intent).setup().get();
    }

    private void send(EditorActivity editor, String content) throws InterruptedException {
        ((EditText) editor.findViewById(R.id.etContent)).setText(content);
        editor.findViewById(R.id.tvDone).performClick();
        Backend.await(editor::isFinishing);
        // Only the editor's result code is relayed; the result data is null.
        shadowOf(upload).receiveResult(started.intent, shadowOf(editor).getResultCode(), null);
    }

    @Test
    public void writeUpIsStoredWithTheForwardedIdsAndOkIsPassedBack() throws Exception {
        EditorActivity editor = open(R.id.llWriteUp);
        // Pressing Done with an empty title sets a required-field error, and the editor does not
        // finish.
        editor.findViewById(R.id.tvDone).performClick();
        assertEquals("This field is required", ((EditText) editor.findViewById(R.id.etTitle)).getError().toString());
        ((EditText) editor.findViewById(R.id.etTitle)).setText("Heaps");
        send(editor, "Heapify is O(n).");
        JsonObject stored = server.list("uploads").get(0).getAsJsonObject();
        assertEquals("Heaps", stored.get("Title").getAsString());
        assertEquals("writeup", stored.get("type").getAsString());
        assertEquals("7", stored.get("courseId").getAsString());
        assertEquals("3", stored.get("classId").getAsString());
        assertTrue(upload.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
    }

    @Test
    public void videoLinkIsStoredAndOkIsPassedBack() throws Exception {
        // For the video tile, the content is stored as VideoUrl.
        send(open(R.id.llVideo), "https://youtu.be/abc123");
        assertEquals("https://youtu.be/abc123", server.list("uploads").get(0).getAsJsonObject().get("VideoUrl").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
    }

    @Test
    public void cancelledEditorClosesTheChooserWithoutOk() throws Exception {
        EditorActivity editor = open(R.id.llVideo);
        // Going back gives the editor's own result code. The chooser then finishes with
        // RESULT_CANCELED and nothing is stored.
        editor.findViewById(R.id.ivBackButton).performClick();
        shadowOf(upload).receiveResult(started.intent, shadowOf(editor).getResultCode(), null);
        assertTrue(upload.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(upload).getResultCode());
        assertEquals(0, server.list("uploads").size());
    }
}
