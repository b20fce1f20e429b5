/*
 * Checks that WebViewActivity loads the url extra unchanged into its WebView, and that its back
 * button finishes the activity with RESULT_CANCELED.
 */
package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.valmerix.gate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheUrlAndBackReportsCanceled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1/terms.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The shadow WebView records the last url passed to it, which must equal the extra
        // exactly.
        assertEquals("http://127.0.0.1/terms.html", shadowOf((WebView) activity.findViewById(R.id.wvPayment)).getLastLoadedUrl());

        activity.findViewById(R.id.ivBackButton).performClick();
        assertTrue(activity.isFinishing());
        // The back button gives a canceled result, not OK, so a caller waiting on this screen sees
        // it as abandoned.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
