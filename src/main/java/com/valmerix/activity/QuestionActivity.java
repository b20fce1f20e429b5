package com.valmerix.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

/**
 * A forum question and its answers; forum_id is the question or one of its answers. The user can
 * answer, edit their own posts and share the question. OpenAnswerDialog puts the cursor in the
 * answer field, ShareQuestionDialog shares the question once it is loaded.
 */
public class QuestionActivity extends BaseActivity {

    AlertDialog alreadyAnsweredDialog;
    BottomSheetDialog shareDialog;
    EditText answerInput;
    TextView answersTab;
    UserSession userCacheManager;
    FirebaseAnalytics analytics;
    String questionText;
    // The thread as Forum_GetReplies gives it, the question first: a size of 1 means no answer yet.
    final ArrayList<ForumPost> answerList = new ArrayList<>();
    private String forumId;
    private LinearLayout questionLayout;
    private LinearLayout answersLayout;
    private ImageView shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_question);
        forumId = getIntent().getStringExtra("forum_id");
        userCacheManager = new UserSession(this);
        analytics = FirebaseAnalytics.getInstance(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.question);
        ImageView backButton = findViewById(R.id.ivBackButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(v -> finish());
        shareButton = findViewById(R.id.ivShare);
        shareButton.setOnClickListener(v -> shareQuestion(false));
        questionLayout = findViewById(R.id.llQuestion);
        answersLayout = findViewById(R.id.llAnswers);
        answerInput = findViewById(R.id.etAnswer);
        findViewById(R.id.btnPostAnswer).setOnClickListener(v -> postAnswer());
        ScrollView scrollView = findViewById(R.id.svQuestion);
        answersTab = findViewById(R.id.tvAnswersTab);
        answersTab.setOnClickListener(v -> scrollView.smoothScrollTo(0, answersTab.getTop()));
        if (getIntent().getBooleanExtra("OpenAnswerDialog", false)) {
            answerInput.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        refreshPostDetails();
        loadAnswers(false);
    }

    private CommonParams.Builder postParams() {
        return new CommonParams.Builder().add("token", userCacheManager.getToken())
                .add("apiKey", "YOUR_API_KEY").add("PostId", forumId);
    }

    /**
     * Shows the question. The first time, ShareQuestionDialog shares it; the extra is then dropped
     * so a later refresh does not share again.
     */
    void refreshPostDetails() {
        CommonParams params = postParams().build();
        RestClient.getNewApiInterface().getForumPostDetails(params.getMap())
                .enqueue(new ResponseResolver<ArrayList<ForumPost>>(this, "Forum_PostDetails", params.toString()) {
                    @Override
                    public void success(ArrayList<ForumPost> posts) {
                        questionText = posts.get(0).getForumComment();
                        questionLayout.removeAllViews();
                        showPost(questionLayout, posts.get(0));
                        shareButton.setVisibility(View.VISIBLE);
                        if (getIntent().getBooleanExtra("ShareQuestionDialog", false)) {
                            getIntent().removeExtra("ShareQuestionDialog");
                            shareQuestion(false);
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        Toast.makeText(QuestionActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the answers again. More answers than before means the user's answer was just posted, so
     * the share sheet follows; unanswered tells it the question had no answer until then.
     */
    void loadAnswers(boolean unanswered) {
        CommonParams params = postParams().build();
        RestClient.getNewApiInterface().getForumReplies(params.getMap())
                .enqueue(new ResponseResolver<ArrayList<ForumPost>>(this, "Forum_GetReplies", params.toString()) {
                    @Override
                    public void success(ArrayList<ForumPost> posts) {
                        boolean posted = !answerList.isEmpty() && posts.size() > answerList.size();
                        answerList.clear();
                        answerList.addAll(posts);
                        answersTab.setText(getString(R.string.answers_count, posts.size() - 1));
                        answersLayout.removeAllViews();
                        for (ForumPost post : posts.subList(1, posts.size()))
                            showPost(answersLayout, post);
                        if (posted)
                            runOnUiThread(new ShareDialogRunnable(QuestionActivity.this, unanswered));
                    }

                    @Override
                    public void failure(APIError error) {
                        Toast.makeText(QuestionActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * One post with its author; the user's own posts get Edit.
     */
    private void showPost(LinearLayout layout, ForumPost post) {
        View row = getLayoutInflater().inflate(R.layout.item_forum_post, layout, false);
        ((TextView) row.findViewById(R.id.tvPost)).setText(AppUtils.fromHtml(post.getForumComment()));
        ((TextView) row.findViewById(R.id.tvPostedBy)).setText(post.getUserName());
        if (post.getUserId() == userCacheManager.getUserId()) {
            View edit = row.findViewById(R.id.tvEdit);
            edit.setVisibility(View.VISIBLE);
            edit.setOnClickListener(v -> editPost(post));
        }
        layout.addView(row);
    }

    /**
     * The edit dialog. Its Submit button is bound after show, so pressing it does not close the
     * dialog: an empty text or a refused edit leaves it open.
     */
    private void editPost(ForumPost post) {
        View view = getLayoutInflater().inflate(R.layout.dialog_answer, null);
        EditText input = view.findViewById(R.id.etUserInput);
        input.setText(post.getForumComment());
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.edit).setView(view)
                .setPositiveButton(R.string.submit, null).setNegativeButton(R.string.cancel, null).create();
        ForumEditClickListener listener = new ForumEditClickListener(this, input, post, false);
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE)));
        dialog.show();
    }

    private void postAnswer() {
        if (answerInput.getText().toString().trim().isEmpty()) {
            answerInput.setError(getString(R.string.error_field_required));
            return;
        }
        CommonParams params = postParams().add("ForumComment", answerInput.getText()).build();
        RestClient.getNewApiInterface().saveForumPostReply(params.getMap())
                .enqueue(new AnswerSubmitResolver(this, this, true, false, "Forum_SavePostReply_Html", params.toString()));
    }

    /**
     * Asks the server for the link of the post and shares it, worded for the question or for the
     * user's answer.
     */
    void shareQuestion(boolean shareAnswer) {
        CommonParams params = postParams().build();
        RestClient.getNewApiInterface().createWebUrl(params.getMap())
                .enqueue(new ShareResponseResolver(this, this, true, false, "CreateWebUrl", params.toString(), shareAnswer));
    }

    void onFifthAnswer() {
        congratulate(5);
    }

    void onTenthAnswer() {
        congratulate(10);
    }

    void onTwentiethAnswer() {
        congratulate(20);
    }

    private void congratulate(int answers) {
        Toast.makeText(this, getString(R.string.answer_milestone, answers), Toast.LENGTH_LONG).show();
    }
}
