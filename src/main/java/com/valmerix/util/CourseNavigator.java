package com.valmerix.util;

import android.content.Context;
import android.content.Intent;

import com.valmerix.activity.QuestionActivity;

/**
 * Opens the screen a list row leads to: the forum question of a discussed test question.
 */
public class CourseNavigator {

    private CourseNavigator() {
    }

    /**
     * The forum question (or answer) forumId; openAnswerDialog puts the cursor in the answer field.
     */
    public static void openForum(Context context, String forumId, boolean openAnswerDialog) {
        context.startActivity(new Intent(context, QuestionActivity.class)
                .putExtra("forum_id", forumId).putExtra("OpenAnswerDialog", openAnswerDialog));
    }
}
