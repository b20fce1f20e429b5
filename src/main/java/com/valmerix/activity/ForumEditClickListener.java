/*
 * Submits an edited forum answer when the edit dialog's confirm button is pressed. Non-empty input
 * is packed with the user token, API key, comment text, root post id and post id into a form map.
 * The map is sent through updateForumPost, with a ForumUpdateResolver that receives the open
 * dialog. Empty input sends nothing and puts a required-field error on the input instead.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.valmerix.datamodels.ForumPost;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

class ForumEditClickListener implements DialogInterface.OnClickListener {
    final QuestionActivity questionActivity;
    final EditText input;
    final ForumPost post;
    /**
     * Passed on to ForumUpdateResolver, where it decides whether the answer list is reloaded after
     * the edit is saved.
     */
    final boolean alreadyAnswered;

    ForumEditClickListener(QuestionActivity questionActivity, EditText input, ForumPost post, boolean alreadyAnswered) {
        this.questionActivity = questionActivity;
        this.input = input;
        this.post = post;
        this.alreadyAnswered = alreadyAnswered;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!input.getText().toString().isEmpty()) {
            CommonParams params = new CommonParams.Builder().add("token", questionActivity.userCacheManager.getToken())
                    .add("apiKey", "YOUR_API_KEY").add("ForumComment", input.getText())
                    .add("RootPostId", post.getRootPostId())
                    .add("PostId", post.getPostId())
                    .build();
            RestClient.getNewApiInterface().updateForumPost(params.getMap())
                    .enqueue(new ForumUpdateResolver(this, questionActivity, " Forum_UpdatePost", params.toString(), dialog));
        } else
            input.setError(questionActivity.getString(R.string.error_field_required));
    }
}
