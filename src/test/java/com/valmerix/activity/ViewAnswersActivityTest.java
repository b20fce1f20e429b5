package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valmerix.Backend;
import com.valmerix.ScreenTest;
import com.valmerix.gate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewAnswersActivityTest extends ScreenTest {
    private TextView placeholderAfterLoad() throws InterruptedException {
        ViewAnswersActivity activity = Robolectric.buildActivity(ViewAnswersActivity.class).setup().get();
        TextView placeholder = activity.findViewById(R.id.tvPlaceholder);
        Backend.await(() -> !placeholder.getText().toString().equals(activity.getString(R.string.loading))
                || activity.findViewById(R.id.llNoInternet).isShown());
        return placeholder;
    }

    @Test
    public void answersNewestFirstTypedByTheirAnswer() throws Exception {
        TextView placeholder = placeholderAfterLoad();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) placeholder.getRootView().findViewById(R.id.rvRecentAnswers)).getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals(20, adapter.getItemViewType(0));
        assertEquals(18, adapter.getItemViewType(1));
        assertEquals(View.GONE, placeholder.getRootView().findViewById(R.id.rlPlaceholder).getVisibility());
    }

    @Test
    public void emptyListSaysNothingHereYet() throws Exception {
        while (server.list("answers").size() > 0) server.list("answers").remove(0);
        assertEquals("Nothing here yet", placeholderAfterLoad().getText().toString());
    }

    @Test
    public void refusedCallShowsTheServersMessage() throws Exception {
        JsonObject stranger = server.user(101).deepCopy();
        stranger.addProperty("token", "expired");
        Backend.signIn(stranger);
        assertEquals("Your session has expired. Please sign in again.", placeholderAfterLoad().getText().toString());
    }

    @Test
    public void noServerShowsTryAgain() throws Exception {
        server.stop();
        assertTrue(placeholderAfterLoad().getRootView().findViewById(R.id.tvTryAgain).isShown());
    }
}
