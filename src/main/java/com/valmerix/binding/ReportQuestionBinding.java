/*
 * Wraps the report-question dialog's root and its three input views so callers reach them as
 * fields. inflate builds the layout with no parent and hands it to bind, which looks up each view
 * once, in a fixed order, and fails at once, naming the first id it cannot find.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valmerix.gate.R;
import com.valmerix.util.LatoBoldText;

/**
 * Binds dialog_report_question, the form for reporting an error in a test question. Field
 * names drop the prefixes of the ids they are found under.
 */
public final class ReportQuestionBinding {
    private final LinearLayout rootView;

    public final LatoBoldText cancelButton;

    public final EditText explanationInput;

    public final LatoBoldText submitButton;

    private ReportQuestionBinding(LinearLayout rootView, LatoBoldText cancelButton,
            EditText explanationInput, LatoBoldText submitButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.explanationInput = explanationInput;
        this.submitButton = submitButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot false, the root is returned detached and its XML layout
     * params are not applied; the caller attaches it, for example as dialog content.
     */
    public static ReportQuestionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_report_question, null, false));
    }

    /**
     * rootView must be this layout's LinearLayout root, since it is cast at the end. The lookups
     * run cancel, explanation, submit, so if both btnCancel and btnSubmit are missing the message
     * names btnCancel.
     */
    public static ReportQuestionBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each failed lookup leaves id holding the id just tried and jumps past the return to the
        // throw below.
        missingId: {
            id = R.id.btnCancel;
            LatoBoldText cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.etExplanation;
            EditText explanationInput = rootView.findViewById(id);
            if (explanationInput == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            LatoBoldText submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            return new ReportQuestionBinding((LinearLayout) rootView, cancelButton,
                    explanationInput, submitButton);
        }
        // getResourceName gives the full name in the form package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
