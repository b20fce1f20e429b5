/*
 * Checks AppUtils helpers: number detection, trimming styled HTML text, opening the first link in
 * HTML, difficulty labels and matching the server's success reply.
 */
package com.valmerix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void isNumericAcceptsOnlyWhatParsesAsANumber() {
        assertTrue(AppUtils.isNumeric("2.50"));
        assertTrue(AppUtils.isNumeric("-3"));
        // Empty text, a comma decimal, "NaN" and null all give false, and null does not throw.
        assertFalse(AppUtils.isNumeric(""));
        assertFalse(AppUtils.isNumeric("2,5"));
        assertFalse(AppUtils.isNumeric("NaN"));
        assertFalse(AppUtils.isNumeric(null));
    }

    @Test
    public void trimDropsBlanksAtBothEndsAndKeepsStyling() {
        // The paragraph starts with a non-breaking space and a space and ends with a space, all of
        // which the trim must drop.
        Spanned html = AppUtils.fromHtml("<p>&nbsp; What is <b>x</b>? </p>");
        CharSequence trimmed = AppUtils.trim(html, 0, html.length());

        assertEquals("What is x?", trimmed.toString());
        StyleSpan[] bold = ((Spanned) trimmed).getSpans(0, trimmed.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        // The bold span moves with the text: in "What is x?" the x sits at index 8, after "What is
        // " (eight characters).
        assertEquals(8, ((Spanned) trimmed).getSpanStart(bold[0]));
    }

    @Test
    public void openLinkOpensTheFirstLinkAndRefusesTextWithoutOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Of the two links only the first, forum 12, is opened.
        AppUtils.openLink("Already asked: <a href=\"https://valmerix.com/forum/12\">here</a>"
                + " or <a href=\"https://valmerix.com/forum/99\">there</a>", activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://valmerix.com/forum/12", started.getDataString());
        try {
            // Text that mentions href but has no link must throw IllegalArgumentException and
            // start nothing.
            AppUtils.openLink("Already asked, see href list", activity);
            fail();
        } catch (IllegalArgumentException expected) {
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void difficultyLabelNamesLevelsOneToThree() {
        // Levels 1 and 3 have names, while 4 falls back to "Level 4".
        assertEquals("Easy", AppUtils.getDifficultyLabel(1));
        assertEquals("Hard", AppUtils.getDifficultyLabel(3));
        assertEquals("Level 4", AppUtils.getDifficultyLabel(4));
    }

    @Test
    public void onlyASuccessReplyCountsAsSuccess() {
        // Whitespace around Success is ignored, while any other server text, such as a limit
        // message, is not a success.
        assertTrue(AppUtils.isSuccessResponse(" Success\n"));
        assertFalse(AppUtils.isSuccessResponse("You can follow at most 500 people"));
    }
}
