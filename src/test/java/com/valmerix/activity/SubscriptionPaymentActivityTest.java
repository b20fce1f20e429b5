/*
 * Exercises the subscription payment screen: the contact dialog's options, the pay button, and the
 * feedback asked for on leaving. pick opens the contact dialog from tvContactUs, clicks an option
 * in lvOptions and presses btnAction, then returns the dialog's root view so a test can inspect
 * the panel that option switched to. Dialog state is read through the activity's contactDialog and
 * alertDialog fields.
 */
package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valmerix.Backend;
import com.valmerix.ScreenTest;
import com.valmerix.gate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionPaymentActivityTest extends ScreenTest {
    private SubscriptionPaymentActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh activity, so no dialog state carries over between tests.
        activity = Robolectric.buildActivity(SubscriptionPaymentActivity.class).setup().get();
    }

    /** Opens the contact dialog, picks an option and presses the action button. */
    private View pick(int option) {
        activity.findViewById(R.id.tvContactUs).performClick();
        // The root of lvOptions is the dialog's content, so views elsewhere in the same dialog can
        // be found from it.
        View dialog = activity.contactDialog.findViewById(R.id.lvOptions).getRootView();
        ListView list = dialog.findViewById(R.id.lvOptions);
        shadowOf(list).performItemClick(option);
        dialog.findViewById(R.id.btnAction).performClick();
        return dialog;
    }

    @Test
    public void questionFormRefusesAnEmptyQuestionAndSendsATypedOne() throws Exception {
        // Option 0 swaps the options list for the etHelp field. Pressing the action with an empty
        // field sets an error and sends nothing.
        View dialog = pick(0);
        EditText help = dialog.findViewById(R.id.etHelp);
        assertTrue(help.isShown());
        assertFalse(dialog.findViewById(R.id.lvOptions).isShown());
        dialog.findViewById(R.id.btnAction).performClick();
        assertNotNull(help.getError());

        help.setText("Can I pay in two parts?");
        dialog.findViewById(R.id.btnAction).performClick();
        // The dialog closes only after the question is sent, so its closing marks the moment the
        // stored message can be read.
        Backend.await(() -> !activity.contactDialog.isShowing());
        assertFalse(activity.contactDialog.isShowing());
        assertEquals("Can I pay in two parts?",
                server.list("paymentProblems").get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void otherOptionsShowBankDetailsOpenTheStorePayAndGoBack() {
        // Option 1 reveals the bank details and relabels the action button. tvBack brings the
        // options list back.
        View dialog = pick(1);
        assertTrue(dialog.findViewById(R.id.llBankDetails).isShown());
        assertEquals("Okay, Got It", ((TextView) dialog.findViewById(R.id.btnAction)).getText().toString());
        dialog.findViewById(R.id.tvBack).performClick();
        assertTrue(activity.contactDialog.findViewById(R.id.lvOptions).isShown());

        // Option 2 ends in the generic something-went-wrong toast.
        pick(2);
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());

        // Option 3 shows the same unpaid message that the pay button gives.
        pick(3);
        assertEquals("The payment was not completed.", message());

        // Option 4 keeps the contact dialog showing, but its content root differs from the one
        // pick returned.
        View options = pick(4);
        assertTrue(activity.contactDialog.isShowing());
        assertNotSame(options, activity.contactDialog.findViewById(R.id.lvOptions).getRootView());
    }

    private static String message() {
        // android.R.id.message is the body text of a standard AlertDialog, which is why the latest
        // dialog's message can be read by that id.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void payButtonAnswersUnpaid() {
        activity.findViewById(R.id.btnPay).performClick();
        assertEquals("The payment was not completed.", message());
    }

    @Test
    public void leavingAsksForFeedbackAndSendsIt() throws Exception {
        // Going back opens a list of reasons. Picking item 4 opens a second dialog with a text
        // input, held in activity.alertDialog.
        activity.onBackPressed();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(reasons.getListView()).performItemClick(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The input is found by searching the dialog's decor view, not by an id.
        EditText input = findEditText(activity.alertDialog.getWindow().getDecorView());
        // Pressing send with the input empty keeps the dialog open and the activity alive.
        activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(activity.alertDialog.isShowing());
        assertFalse(activity.isFinishing());

        input.setText(" slow ");
        activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A typed reason closes the screen. The stored feedback starts with the fixed first line,
        // then the chosen reason followed by the typed text.
        assertTrue(activity.isFinishing());
        Backend.await(() -> server.list("feedback").size() > 0);
        assertTrue(server.list("feedback").get(0).getAsJsonObject().get("message").getAsString()
                .startsWith("Infinity Back Button\n Other slow"));
    }

    private static EditText findEditText(View view) {
        // This is a depth-first search that returns the first EditText in child order. It gives
        // null when view holds none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
