/*
 * Shows questions marked for review, each drawn as HTML in a WebView with its options colored by
 * the user's answer and the correct answer, plus an optional solution and two buttons. Discuss
 * posts the question to a forum endpoint and reacts with a link dialog, a plain message dialog or
 * an offer to open the new forum thread. Remove clears the review mark on the server and, on an
 * HTTP 200 status, deletes the question from the list and redraws. The list is the caller's own
 * object, so removals also change the caller's list. The context is cast to Activity throughout,
 * so it must be one.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.dialog.ConfirmDialog;
import com.valmerix.dialog.AlertDialogHelper;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.UserSession;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplies the token sent with both the discuss request and the remove request.
     */
    private final UserSession userSession;
    private final Context context;
    /**
     * The same list object the caller passed in; a successful remove deletes from it directly.
     */
    private final ArrayList<Question> questions;

    public QuestionAdapter(Context context, ArrayList<Question> questions) {
        this.context = context;
        this.questions = questions;

        userSession = new UserSession(context);
    }

    /**
     * Performs no bounds check, so position must be a valid index into questions.
     */
    public Question getQuestion(int position) {
        return questions.get(position);
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    /**
     * Returns the base class value, so every row has the same view type and onCreateViewHolder
     * never branches on viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type depends on whether inflation succeeded in onCreateViewHolder; a
        // WarningViewHolder only gets its button wired.
        if (holder instanceof QuestionViewHolder) {
            final Question question = getQuestion(position);
            if (!TextUtils.isEmpty(question.getqName())) {
                ((QuestionViewHolder) holder).quizNameText.setVisibility(View.VISIBLE);
                ((QuestionViewHolder) holder).quizNameText.setText(question.getqName());
            } else
                ((QuestionViewHolder) holder).quizNameText.setVisibility(View.GONE);

            // Null becomes empty, so the contains checks below match nothing and no option takes
            // the state color.
            String userAnswer = question.getUserAnswer() == null ? "" : question.getUserAnswer();

            // "#000" marks an option with no color; the border checks below compare against this
            // exact value.
            String colorA = "#000";
            String colorB = "#000";
            String colorC = "#000";
            String colorD = "#000";
            String colorE = "#000";

            // Stays "#000" for any state other than 5 or 55, so a chosen option in another state
            // looks unchanged.
            String stateColor = "#000";

            switch (question.getState()) {

                case 5: //Questions attempted correctly
                    stateColor = "#08BD80";
                    break;

                case 55: //Questions attempted incorrectly
                    stateColor = "#EB5757";
                    break;
            }

            // only the first option found in the user's answer takes the state color
            if (userAnswer.contains("A") || userAnswer.contains("a"))
                colorA = stateColor;
            else if (userAnswer.contains("B") || userAnswer.contains("b"))
                colorB = stateColor;
            else if (userAnswer.contains("C") || userAnswer.contains("c"))
                colorC = stateColor;
            else if (userAnswer.contains("D") || userAnswer.contains("d"))
                colorD = stateColor;
            else if (userAnswer.contains("E") || userAnswer.contains("e"))
                colorE = stateColor;

            // Applied after the user's answer, so green wins on an option that is both. Several
            // letters can turn green, e.g. "AC" colors A and C. Unlike userAnswer, the answer has no
            // null guard, so it must be non-null.
            String correctAnswer = question.getAnswer();

            // Example: a user answer of "b" with state 55 and a correct answer of "a" colors B
            // with the incorrect color and A green; a user answer of "a" with a correct answer of
            // "a" leaves A green whatever the state.
            if (correctAnswer.contains("A") || correctAnswer.contains("a"))
                colorA = "#08BD80";
            if (correctAnswer.contains("B") || correctAnswer.contains("b"))
                colorB = "#08BD80";
            if (correctAnswer.contains("C") || correctAnswer.contains("c"))
                colorC = "#08BD80";
            if (correctAnswer.contains("D") || correctAnswer.contains("d"))
                colorD = "#08BD80";
            if (correctAnswer.contains("E") || correctAnswer.contains("e"))
                colorE = "#08BD80";

            // The question text goes into the HTML as it is, wrapped in bold with 1.5 line height.
            String bodyText = "<b style='line-height: 1.5'>" + question.getQues() + "</b>";

            // Options with empty text are left out, so the letters can skip; an empty C shows a, b
            // and d.
            if (!TextUtils.isEmpty(question.getA())) {
                // An option that contains an image and has a color gets a solid border in that
                // color instead of colored text.
                if(question.getA().contains("<img") && !colorA.equalsIgnoreCase("#000"))
                    bodyText = bodyText + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorA + ";'>" + "a. &nbsp;" + question.getA().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                else
                    bodyText = bodyText + "<p style='margin-left: 5px; color:" + colorA + "'>" + "a. &nbsp;" + question.getA().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
            }
            // The regex strips opening and closing p tags, and the newlines are removed, so each
            // option sits inside the single wrapper paragraph after its letter prefix.
            if (!TextUtils.isEmpty(question.getB())) {
                if(question.getB().contains("<img") && !colorB.equalsIgnoreCase("#000"))
                    bodyText = bodyText + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorB + ";'>" + "b. &nbsp;" + question.getB().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                else
                    bodyText = bodyText + "<p style='margin-left: 5px; color:" + colorB + "'>" + "b. &nbsp;" + question.getB().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
            }
            if (!TextUtils.isEmpty(question.getC())) {
                if(question.getC().contains("<img") && !colorC.equalsIgnoreCase("#000"))
                    bodyText = bodyText + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorC + ";'>" + "c. &nbsp;" + question.getC().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                else
                    bodyText = bodyText + "<p style='margin-left: 5px; color:" + colorC + "'>" + "c. &nbsp;" + question.getC().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
            }
            if (!TextUtils.isEmpty(question.getD())) {
                if(question.getD().contains("<img") && !colorD.equalsIgnoreCase("#000"))
                    bodyText = bodyText + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorD + ";'>" + "d. &nbsp;" + question.getD().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                else
                    bodyText = bodyText + "<p style='margin-left: 5px; color:" + colorD + "'>" + "d. &nbsp;" + question.getD().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
            }
            if (!TextUtils.isEmpty(question.getE())) {
                if(question.getE().contains("<img") && !colorE.equalsIgnoreCase("#000"))
                    bodyText = bodyText + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorE + ";'>" + "e. &nbsp;" + question.getE().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                else
                    bodyText = bodyText + "<p style='margin-left: 5px; color:" + colorE + "'>" + "e. &nbsp;" + question.getE().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
            }

            // The stylesheet link resolves against the asset base URL passed next, so solution.css
            // is read from the app assets. Every img is given a max-width of 100% to fit the view
            // width.
            bodyText = "<link rel='stylesheet' type='text/css' href='solution.css' />" + bodyText.replace("<img ", "<img style='max-width: 100%' ");
            ((QuestionViewHolder) holder).questionWebView.loadDataWithBaseURL("file:///android_asset/", bodyText, "text/html; charset=utf-8", "UTF-8", null);
            // The solution loads with an empty base URL, unlike the question. The label and the
            // WebView are shown or hidden together.
            if (!TextUtils.isEmpty(question.getSol())) {
                String html = question.getSol().replace("<img ", "<img style=\"max-width: 100%\" ");
                ((QuestionViewHolder) holder).solutionWebView.loadDataWithBaseURL("", html, "text/html; charset=utf-8", "UTF-8", "");
                ((QuestionViewHolder) holder).solutionWebView.setVisibility(View.VISIBLE);
                ((QuestionViewHolder) holder).solutionText.setVisibility(View.VISIBLE);
            } else {
                ((QuestionViewHolder) holder).solutionText.setVisibility(View.GONE);
                ((QuestionViewHolder) holder).solutionWebView.setVisibility(View.GONE);
            }

            ((QuestionViewHolder) holder).discussButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Built on each click from the question captured when the row was bound.
                    CommonParams commonParams = new CommonParams.Builder()
                            .add("token", userSession.getToken())
                            .add("apiKey", "YOUR_API_KEY")
                            .add("QuizId", question.getQuizId())
                            .add("QuestionId", question.getId())
                            .build();
                    // The failure callback has an empty body, so a failed request changes nothing
                    // on screen from this adapter.
                    RestClient.getNewApiInterface().discussQuestion(commonParams.getMap())
                            .enqueue(new ResponseResolver<StatusMessage>((Activity) context, true, true, "Forum_DiscussQuestion", commonParams.toString()) {
                                @Override
                                public void success(StatusMessage data) {
                                    // A blocked reply whose message contains "href" is taken as a
                                    // link and opened through AppUtils.openLink from a dialog; any
                                    // other blocked message appears in a plain OK dialog.
                                    if (data.isBlocked()) {
                                        String message = data.getMessage();

                                        if (!TextUtils.isEmpty(message) && message.contains("href")) {
                                            // This inflated dialog view hides the clicked view
                                            // parameter of the same name.
                                            View view = View.inflate(context, R.layout.dialog_question_already_posted, null);
                                            final CardView viewQuestionCard = view.findViewById(R.id.cvViewQuestion);
                                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                            builder.setView(view);
                                            builder.setCancelable(true);
                                            AlertDialog alertDialog = builder.create();
                                            // Dismisses the dialog before opening the link; any
                                            // exception while opening shows a toast instead.
                                            viewQuestionCard.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    try {
                                                        alertDialog.dismiss();
                                                        AppUtils.openLink(message,(Activity) context);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });

                                            // The show is skipped when the activity is finishing
                                            // or destroyed, because a dialog cannot attach to a
                                            // window that is gone.
                                            try {
                                                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                                                    alertDialog.show();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else
                                            AlertDialogHelper.getInstance((Activity) context).show(null, data.getMessage(), "OK", true, new AlertDialogHelper.AlertCallback() {
                                                @Override
                                                public void onConfirm() {
                                                }
                                            });
                                    } else if (!TextUtils.isEmpty(data.getForumId())) {
                                        // With no block, a non-empty forum id means the post was
                                        // made, and confirming opens that forum. An unblocked
                                        // reply with an empty id shows nothing.
                                        ConfirmDialog.getInstance((Activity) context).show(null, context.getString(R.string.discuss_test_que_success), context.getString(R.string.view), context.getString(R.string.cancel), false, new ConfirmDialog.ActionCallback() {
                                            @Override
                                            public void onConfirm() {
                                                CourseNavigator.openForum(context, data.getForumId(), false);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void failure(APIError error) {
                                }
                            });
                }
            });

            ((QuestionViewHolder) holder).removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the lower-case key "quizid", unlike the "QuizId" key in the discuss
                    // request.
                    CommonParams commonParams = new CommonParams.Builder()
                            .add("quizid", question.getQuizId())
                            .add("QuestionId", question.getId())
                            .add("selectedValue", 0)
                            .add("token", userSession.getToken())
                            .add("apiKey", "YOUR_API_KEY")
                            .build();
                    RestClient.getNewApiInterface().markForReview(commonParams.getMap())
                            .enqueue(new ResponseResolver<StatusMessage>((Activity) context, "Test_OneTime_SaveQuestionsAnswerMarkForReview", commonParams.toString()) {
                                @Override
                                public void success(StatusMessage data) {
                                    // Only status 200 removes the question. List.remove(Object)
                                    // finds it by equality, and the full redraw refreshes the
                                    // positions and the last-row label.
                                    if (data.getStatus() == HttpURLConnection.HTTP_OK) {
                                        questions.remove(question);
                                        QuestionAdapter.this.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void failure(APIError error) {
                                }
                            });
                }
            });

            // The marked-for-review statement shows under the last row only; after a removal the
            // full rebind moves it to the new last row.
            if (position == questions.size() - 1) {
                ((QuestionViewHolder) holder).markedStatusText.setVisibility(View.VISIBLE);
            } else {
                ((QuestionViewHolder) holder).markedStatusText.setVisibility(View.GONE);
            }
        } else if (holder instanceof WarningViewHolder) {
            ((WarningViewHolder) holder).cardOkay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Opens the store page for the Android System WebView package; if no app
                        // handles the intent a toast appears, and an exception finishes the
                        // activity.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        PackageManager packageManager = context.getPackageManager();
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview"));
                        if (intent.resolveActivity(packageManager) != null) {
                            context.startActivity(intent);
                        } else
                            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((Activity)context).finish();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any exception while inflating, not only one from WebView, leads to the warning layout.
        RecyclerView.ViewHolder viewHolder = null;

        // falls back to a warning item when the WebView cannot be inflated
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.item_view_marked_for_review, parent, false);
            viewHolder = new QuestionViewHolder(view);
        } catch (Exception e) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_view_solution_no_webview, parent, false);
            viewHolder = new WarningViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // Position ids mean every later row's id shifts after a removal.
        return position;
    }


    /**
     * Looks up the row's views by id once, when the holder is created.
     */
    static class QuestionViewHolder extends RecyclerView.ViewHolder {

        private TextView quizNameText;
        private TextView markedStatusText, solutionText;
        private WebView questionWebView, solutionWebView;
        private Button discussButton, removeButton;

        public QuestionViewHolder(View itemView) {
            super(itemView);

            this.questionWebView = itemView.findViewById(R.id.wvQuestion);
            this.discussButton = itemView.findViewById(R.id.btnDiscuss);
            this.removeButton = itemView.findViewById(R.id.btnRemove);
            this.solutionWebView = itemView.findViewById(R.id.wvSolution);
            this.solutionText = itemView.findViewById(R.id.tvSolution);
            this.quizNameText = itemView.findViewById(R.id.tvQuizName);
            this.markedStatusText = itemView.findViewById(R.id.tvMarkedForReviewStatement);
        }
    }

    /**
     * Only the okay card is looked up here; onBindViewHolder sets its click action.
     */
    static class WarningViewHolder extends RecyclerView.ViewHolder {

        CardView cardOkay;

        public WarningViewHolder(View itemView) {
            super(itemView);
            this.cardOkay = itemView.findViewById(R.id.cvOkay);
        }
    }
}
