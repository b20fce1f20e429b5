/*
 * Checks that FormValidator.validateRequired fails a blank field and sets the given error on it,
 * and that it passes and clears the error once the field has text.
 */
package com.valmerix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {

    @Test
    public void aBlankRequiredFieldFailsWithItsError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        FormValidator validator = new FormValidator(activity);

        // Spaces only count as blank.
        input.setText("   ");
        assertFalse(validator.validateRequired(input, "This field is required!"));
        assertEquals("This field is required!", input.getError().toString());

        input.setText("slow");
        assertTrue(validator.validateRequired(input, "This field is required!"));
        // A passing check removes the error left by the failed one.
        assertNull(input.getError());
    }
}
