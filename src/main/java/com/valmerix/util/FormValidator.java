package com.valmerix.util;

import android.app.Activity;
import android.widget.EditText;

/**
 * Checks the fields of a form on a screen; a failed check shows its message on the field itself.
 */
public class FormValidator {

    public FormValidator(Activity activity) {
    }

    /**
     * False, with message set as the field's error and the focus moved to it, when the field is
     * empty or only blanks; true (and the error cleared) otherwise.
     */
    public boolean validateRequired(EditText field, String message) {
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(message);
            field.requestFocus();
            return false;
        }
        field.setError(null);
        return true;
    }
}
