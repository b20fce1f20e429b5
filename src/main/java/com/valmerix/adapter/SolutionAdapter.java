/*
 * Backs an expandable list of quiz solutions in which each question is one group. The group header
 * shows the question number, difficulty, time and result; its single child shows the full
 * question, options, answers, timing, marks and solution. A child whose question text is still
 * empty starts a per-question request, and the reply is merged into the shared Question object
 * before the adapter is notified, so the redraw renders the details. The child also wires three
 * actions: reporting an error, opening a forum discussion and toggling a mark on the question,
 * each sent through RestClient with the session token. The supplied Context must be an Activity,
 * because the callbacks cast it to one.
 */
package com.valmerix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.dialog.AlertDialogHelper;
import com.valmerix.dialog.ConfirmDialog;
import com.valmerix.f.DateFormats;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserSession;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Suppresses the lint check on String.format calls that use the default locale, which most of the
 * formatting calls below do.
 */
@SuppressLint("DefaultLocale")
public class SolutionAdapter extends BaseExpandableListAdapter {

    /**
     * Must be an Activity: the network callbacks, the dialogs and the fallback view all cast it
     * with (Activity), and any other Context would throw ClassCastException.
     */
    private Context context;
    /**
     * Stored as given, so setters called on its items (loaded details, the marked flag) change the
     * caller's Question objects. It may be null, which getGroupCount treats as an empty list.
     */
    private ArrayList<Question> questions;
    /**
     * Created once from the context; it supplies the token that every request in this adapter
     * sends.
     */
    private UserSession session;
    /**
     * Sent with the discussion and mark requests; it is not used when loading or reporting a
     * question.
     */
    private String quizId;
    /**
     * Optional; while it is null, no one is told when a question's details are filled in.
     */
    private QuestionUpdateListener listener;

    /**
     * No request is made here; details are fetched lazily the first time a child with empty
     * question text is drawn.
     */
    public SolutionAdapter(Context context, ArrayList<Question> questions, String quizId) {
        this.context = context;
        this.questions = questions;
        this.session = new UserSession(context);
        this.quizId = quizId;
    }

    /**
     * Ignores childPosition and returns the group's own question, because each group has exactly
     * one child (see getChildrenCount).
     */
    @Override
    public Question getChild(int groupPosition, int childPosition) {
        return questions.get(groupPosition);
    }

    /**
     * With one child per group this is always 0; ids are positional, which matches hasStableIds
     * returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Question getGroup(int groupPosition) {
        return questions.get(groupPosition);
    }

    /**
     * Can be set or replaced at any time; the fetch callback reads the field when the response
     * arrives, so whichever listener is set at that moment is called.
     */
    public void setListener(QuestionUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the detail panel in one of two modes: a loading placeholder that starts a fetch, or
     * the rendered question. An InflateException from the main layout is caught, and a fallback
     * layout is returned instead. The action listeners are attached only in the rendered mode of
     * the main layout.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        try {
            // convertView is ignored and a fresh view is inflated on every call, so no WebView
            // content, visibility or listener from a previously bound question can carry over into
            // this one.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_view_solution_child, parent, false);

            Question item = getChild(groupPosition, childPosition);
            WebView wvQuestion = convertView.findViewById(R.id.wvQuestion);
            TextView tvReport = convertView.findViewById(R.id.tvReport);
            TextView tvDiscuss = convertView.findViewById(R.id.tvDiscuss);
            TextView tvMark = convertView.findViewById(R.id.tvMark);
            WebView wvSolution = convertView.findViewById(R.id.wvSolution);
            TextView tvSolution = convertView.findViewById(R.id.tvSolution);
            TextView tvUserAnswer = convertView.findViewById(R.id.tvUserAnswer);
            TextView tvCorrectAnswer = convertView.findViewById(R.id.tvCorrectAnswer);
            TextView tvTimeTaken = convertView.findViewById(R.id.tvTimeTaken);
            TextView tvAverageTimeTaken = convertView.findViewById(R.id.tvAverageTimeTaken);
            TextView tvPositive = convertView.findViewById(R.id.tvPositive);
            TextView tvNegative = convertView.findViewById(R.id.tvNegative);
            // Declared final because the asynchronous callback below updates these views after
            // getChildView has already returned.
            final ProgressWheel progressWheel = convertView.findViewById(R.id.progress_wheel);
            final RelativeLayout rlPlaceholder = convertView.findViewById(R.id.rlPlaceholder);
            final TextView tvPlaceholder = convertView.findViewById(R.id.tvPlaceholder);

            if (TextUtils.isEmpty(item.getQues())) {
                // Question details are not loaded yet: fetch them and show only the placeholder
                rlPlaceholder.setVisibility(View.VISIBLE);
                progressWheel.startSpinning();
                tvPlaceholder.setText(R.string.loading);
                CommonParams commonParams = new CommonParams.Builder()
                        .add("QuestionId", item.getId())
                        .add("token", session.getToken())
                        .add("apiKey", "YOUR_API_KEY")
                        .build();
                // The callback may run after this view has left the screen; it writes to the
                // captured item and views, and the adapter refresh makes the list redraw from the
                // updated item.
                RestClient.getNewApiInterface().getSolutionPerQuestion(commonParams.getMap()).enqueue(new ResponseResolver<Question>((Activity) context, "Test_Solutions_PerQuestion", commonParams.toString()) {
                    @Override
                    public void success(final Question question) {
                        // Applies the reply only when it carries an id equal, ignoring case, to
                        // the requested one. An empty or different id leaves the item untouched
                        // and shows the error text in the placeholder instead.
                        if (!TextUtils.isEmpty(question.getId()) && question.getId().equalsIgnoreCase(item.getId())) {
                            rlPlaceholder.setVisibility(View.GONE);
                            progressWheel.stopSpinning();
                            // Copies the rendered fields into the existing item rather than
                            // replacing the list entry, so getGroup and getChild, which return
                            // that same object, see the new values.
                            item.setQues(question.getQues());
                            item.setA(question.getA());
                            item.setB(question.getB());
                            item.setC(question.getC());
                            item.setD(question.getD());
                            item.setE(question.getE());
                            item.setMarks(question.getMarks());
                            item.setNegative(question.getNegative());
                            item.setAvgTime(question.getAvgTime());
                            item.setSol(question.getSol());
                            // Triggers a redraw; because getQues is now non-empty, the next
                            // getChildView takes the rendering branch instead of fetching again.
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onQuestionUpdated(item.getId(), item);
                            }
                        } else {
                            rlPlaceholder.setVisibility(View.VISIBLE);
                            progressWheel.stopSpinning();
                            tvPlaceholder.setText(R.string.something_went_wrong);
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        // The failure text comes straight from the APIError message and replaces
                        // the loading label; the item stays empty, so a later redraw fetches
                        // again.
                        rlPlaceholder.setVisibility(View.VISIBLE);
                        tvPlaceholder.setText(error.getMessage());
                        progressWheel.stopSpinning();
                    }
                });
                // Returns early, so the placeholder view is shown without the report, discuss and
                // mark listeners wired further down.
                return convertView;
            } else {
                rlPlaceholder.setVisibility(View.GONE);
                progressWheel.stopSpinning();
                // "#000" is the default colour and also marks an option with no highlight; the
                // image check below compares against it.
                String aColor = "#000", bColor = "#000", cColor = "#000", dColor = "#000", eColor = "#000";
                // Colouring applies only to answer types 1 and 2; for any other type all options
                // keep the default colour.
                if (item.getAnswerType() == 1 || item.getAnswerType() == 2) {
                    // A null user answer is treated as empty, so no option matches and none is
                    // coloured.
                    String answers = item.getUserAnswer() == null ? "" : item.getUserAnswer();
                    // Only the first option found in the user's answer gets the result colour
                    String userColor = item.getState() == 5 ? "#08BD80" : (item.getState() == 55 ? "#EB5757" : "#000");
                    // Worked example: for the user answer "bd", A is tested first and does not
                    // match, then B matches. Only B gets the state colour, and D is never reached.
                    if (answers.contains("A") || answers.contains("a")) {
                        aColor = userColor;
                    } else if (answers.contains("B") || answers.contains("b")) {
                        bColor = userColor;
                    } else if (answers.contains("C") || answers.contains("c")) {
                        cColor = userColor;
                    } else if (answers.contains("D") || answers.contains("d")) {
                        dColor = userColor;
                    } else if (answers.contains("E") || answers.contains("e")) {
                        eColor = userColor;
                    }
                    // For states 55 and 9, every letter found in the correct answer gets the
                    // correct colour, overriding any user colour set above. Example: in state 55
                    // with user answer "a" and correct answer "c", A keeps the state-55 colour and
                    // C is coloured correct. If both were "a", A ends in the correct colour.
                    if (item.getState() == 55 || item.getState() == 9) {
                        // Unlike the user answer, this value is used without a null check, so the
                        // code requires a non-null correct answer whenever the state is 55 or 9.
                        String ans = item.getAnswer();
                        if (ans.contains("A") || ans.contains("a")) {
                            aColor = "#08BD80";
                        }
                        if (ans.contains("B") || ans.contains("b")) {
                            bColor = "#08BD80";
                        }
                        if (ans.contains("C") || ans.contains("c")) {
                            cColor = "#08BD80";
                        }
                        if (ans.contains("D") || ans.contains("d")) {
                            dColor = "#08BD80";
                        }
                        if (ans.contains("E") || ans.contains("e")) {
                            eColor = "#08BD80";
                        }
                    }
                }
                // The question text is wrapped in bold. Options are appended in order from a to e,
                // and an empty or null option is skipped entirely, so its letter never appears.
                String question = "<b style='line-height: 1.5'>" + item.getQues() + "</b>";

                if (!TextUtils.isEmpty(item.getA())) {
                    if (item.getA().contains("<img") && !aColor.equalsIgnoreCase("#000"))
                        question += "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + aColor + ";'>a. &nbsp;" + item.getA().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                    else
                        question += "<p style='margin-left: 5px; color:" + aColor + "'>a. &nbsp;" + item.getA().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                }
                if (!TextUtils.isEmpty(item.getB())) {
                    if (item.getB().contains("<img") && !bColor.equalsIgnoreCase("#000"))
                        question += "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + bColor + ";'>b. &nbsp;" + item.getB().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                    else
                        question += "<p style='margin-left: 5px; color:" + bColor + "'>b. &nbsp;" + item.getB().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                }
                if (!TextUtils.isEmpty(item.getC())) {
                    if (item.getC().contains("<img") && !cColor.equalsIgnoreCase("#000"))
                        question += "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + cColor + ";'>c. &nbsp;" + item.getC().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                    else
                        question += "<p style='margin-left: 5px; color:" + cColor + "'>c. &nbsp;" + item.getC().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                }
                if (!TextUtils.isEmpty(item.getD())) {
                    if (item.getD().contains("<img") && !dColor.equalsIgnoreCase("#000"))
                        question += "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + dColor + ";'>d. &nbsp;" + item.getD().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                    else
                        question += "<p style='margin-left: 5px; color:" + dColor + "'>d. &nbsp;" + item.getD().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                }
                if (!TextUtils.isEmpty(item.getE())) {
                    if (item.getE().contains("<img") && !eColor.equalsIgnoreCase("#000"))
                        question += "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + eColor + ";'>e. &nbsp;" + item.getE().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                    else
                        question += "<p style='margin-left: 5px; color:" + eColor + "'>e. &nbsp;" + item.getE().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                }

                // The stylesheet link is relative and resolves against the asset base URL passed
                // on the next line. Every img tag gets max-width 100% so that wide images fit the
                // WebView width.
                question = "<link rel='stylesheet' type='text/css' href='solution.css' />" + question.replace("<img ", "<img style='max-width: 100%' ");

                wvQuestion.loadDataWithBaseURL("file:///android_asset/", question, "text/html; charset=utf-8", "UTF-8", null);

                tvUserAnswer.setText(AppUtils.fromHtml(String.format("<b>Your Answer:</b> %s", item.getUserAnswer())));
                // For the option-type answers 1 and 2, the correct answer is upper-cased, so "ac"
                // shows as "AC"; other types show the answer as stored.
                if (!TextUtils.isEmpty(item.getAnswer()) && (item.getAnswerType() == 1 || item.getAnswerType() == 2)) {
                    tvCorrectAnswer.setText(AppUtils.fromHtml(String.format("<b>Correct Answer:</b> %s", item.getAnswer().toUpperCase())));
                } else {
                    tvCorrectAnswer.setText(AppUtils.fromHtml(String.format("<b>Correct Answer:</b> %s", item.getAnswer())));
                }

                // The stored time is a string of milliseconds; when it is empty or exactly "0", a
                // fixed zero label is shown instead of parsing it.
                if (!TextUtils.isEmpty(item.getTimeTaken()) && !item.getTimeTaken().equalsIgnoreCase("0")) {
                    // Double.parseDouble accepts a fractional value and the cast truncates it, so
                    // "45300.9" becomes 45300 ms.
                    long time = (long) Double.parseDouble(item.getTimeTaken());
                    // Three ranges: under a minute shows seconds, under an hour shows minutes and
                    // seconds, and anything longer adds hours. Example: 45300 ms gives "45s", and
                    // 125000 ms gives 2m and 125 - 120 = 5s, shown as "2m 5s".
                    if (time < 60000) {
                        tvTimeTaken.setText(AppUtils.fromHtml(String.format("<b>Time Taken:</b> %ds", TimeUnit.MILLISECONDS.toSeconds(time))));
                    } else if (time < 3600000) {
                        tvTimeTaken.setText(AppUtils.fromHtml(String.format("<b>Time Taken:</b> %dm %ds", TimeUnit.MILLISECONDS.toMinutes(time), TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)))));
                    } else if (time >= 3600000) {
                        // Each smaller unit is the remainder after the larger one is taken out.
                        // Example: 3725000 ms gives 1h, then 62 - 60 = 2m and 3725 - 3720 = 5s,
                        // shown as "1h 2m 5s".
                        tvTimeTaken.setText(AppUtils.fromHtml(String.format("<b>Time Taken:</b> %dh %dm %ds", TimeUnit.MILLISECONDS.toHours(time), TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)), TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)))));
                    }
                } else {
                    tvTimeTaken.setText(AppUtils.fromHtml("<b>Time Taken:</b> 0 s"));
                }

                // The average time is shown as the raw string from the server, not converted into
                // units like the user's own time.
                if (!TextUtils.isEmpty(item.getAvgTime()) && !item.getAvgTime().equalsIgnoreCase("0")) {
                    tvAverageTimeTaken.setText(AppUtils.fromHtml(String.format("<b>Average Time Taken:</b> %s", item.getAvgTime())));
                } else {
                    tvAverageTimeTaken.setText(AppUtils.fromHtml("<b>Average Time Taken:</b> 0 s"));
                }

                // The solution heading and its WebView are shown or hidden together, depending
                // only on whether solution text exists.
                if (!TextUtils.isEmpty(item.getSol())) {
                    // Adds a paragraph line-height rule on top of the shared stylesheet.
                    String css = "<link rel='stylesheet' type='text/css' href='solution.css' />" + "<style> p {\n" +
                            "  line-height: 1.5;\n" +
                            "}\n" +
                            "</style>";
                    String sol = css + item.getSol().replace("<img ", "<img style='max-width: 100%' ");
                    // Uses the same asset base as the question so the relative stylesheet
                    // resolves; here the history URL is an empty string.
                    wvSolution.loadDataWithBaseURL("file:///android_asset/", sol, "text/html; charset=utf-8", "UTF-8", "");
                    wvSolution.setVisibility(View.VISIBLE);
                    tvSolution.setVisibility(View.VISIBLE);
                } else {
                    tvSolution.setVisibility(View.GONE);
                    wvSolution.setVisibility(View.GONE);
                }
                // Marks depend on the state: 5 shows only the positive mark, 55 only the negative,
                // and 9 both, each hidden when its value is empty. Any other state leaves both
                // views as the layout inflated them.
                switch (item.getState()) {
                    case 5:
                        if (!TextUtils.isEmpty(item.getMarks())) {
                            tvPositive.setVisibility(View.VISIBLE);
                            tvPositive.setText(String.format("+%s", item.getMarks()));
                        } else {
                            tvPositive.setVisibility(View.GONE);
                        }
                        tvNegative.setVisibility(View.GONE);
                        break;
                    case 9:
                        if (!TextUtils.isEmpty(item.getMarks())) {
                            tvPositive.setVisibility(View.VISIBLE);
                            tvPositive.setText(String.format("+%s", item.getMarks()));
                        } else {
                            tvPositive.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(item.getNegative())) {
                            tvNegative.setVisibility(View.VISIBLE);
                            tvNegative.setText(String.format("-%s", item.getNegative()));
                        } else {
                            tvNegative.setVisibility(View.GONE);
                        }
                        break;
                    case 55:
                        if (!TextUtils.isEmpty(item.getNegative())) {
                            tvNegative.setVisibility(View.VISIBLE);
                            tvNegative.setText(String.format("-%s", item.getNegative()));
                        } else {
                            tvNegative.setVisibility(View.GONE);
                        }
                        tvPositive.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            // Because the view is freshly inflated on each bind, these listeners never stack on
            // one view. They capture item, so they always act on this row's question.
            tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dialog_answer supplies the free-text field, and setMultiChoiceItems adds the
                    // checkbox list to the same dialog.
                    @SuppressLint("InflateParams") final View dialogView = View.inflate(context, R.layout.dialog_answer, null);
                    final EditText editText = dialogView.findViewById(R.id.etUserInput);
                    editText.setHint("Please explain the error");
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Report error in this question");
                    builder.setView(dialogView);

                    // The initial array holds four unchecked entries, matching the four positions
                    // read in the OK handler. The null listener lets the list track its checks on
                    // its own.
                    builder.setMultiChoiceItems(DateFormats.reportErrorOptions, new boolean[]{false, false, false, false}, null);

                    // A null listener here, with the real one attached in onShow, keeps the dialog
                    // open when OK is pressed with nothing filled in; a listener given to
                    // setPositiveButton would dismiss the dialog automatically.
                    builder.setPositiveButton(R.string.ok, null);

                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    // Not cancelable, so the dialog closes only through Cancel or a successful OK.
                    builder.setCancelable(false);
                    final AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // getButton returns the button only once the dialog is shown, which is
                            // why this wiring happens in onShow.
                            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            positiveButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String userInput = "";
                                    // Checked positions come from the dialog's list view; a
                                    // position that was never touched reads as false.
                                    SparseBooleanArray checked = dialog.getListView().getCheckedItemPositions();
                                    // Builds a list of the chosen options in order, each followed
                                    // by a comma. Example: with positions 0 and 2 checked and the
                                    // text "typo", the result is option 0 + "," + option 2 + ",
                                    // typo".
                                    boolean checkbox = checked.get(0);
                                    if (checkbox) {
                                        userInput += DateFormats.reportErrorOptions[0] + ",";
                                    }
                                    checkbox = checked.get(1);
                                    if (checkbox) {
                                        userInput += DateFormats.reportErrorOptions[1] + ",";
                                    }
                                    checkbox = checked.get(2);
                                    if (checkbox) {
                                        userInput += DateFormats.reportErrorOptions[2] + ",";
                                    }
                                    checkbox = checked.get(3);
                                    if (checkbox) {
                                        userInput += DateFormats.reportErrorOptions[3] + ",";
                                    }

                                    if (!userInput.isEmpty()) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Problem_Reported", userInput);
                                    }

                                    // The typed text is always appended after a space, so the
                                    // check below trims before testing. With no checks and blank
                                    // text the string is " ", which trims to empty and shows the
                                    // prompt.
                                    userInput = userInput + " " + editText.getText().toString().trim();

                                    if (!userInput.trim().isEmpty()) {
                                        // The thank-you toast and the dismissal happen before the
                                        // request is sent, and both callbacks are empty, so the
                                        // user sees the same result whether the report succeeds or
                                        // fails.
                                        Toast.makeText(context, "Thank you for reporting. \nWe will be asking the teacher to check this again in the next 7 days.", Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                        // The whole combined string, the chosen options plus the
                                        // typed text, is sent as ErrorMessage.
                                        CommonParams commonParams = new CommonParams.Builder()
                                                .add("token", session.getToken())
                                                .add("apiKey", "YOUR_API_KEY")
                                                .add("QuestionId", item.getId())
                                                .add("ErrorMessage", userInput)
                                                .build();
                                        RestClient.getNewApiInterface().reportQuestion(commonParams.getMap()).enqueue(new ResponseResolver<StatusMessage>((Activity) context, true, true, "Test_ReportQuestion", commonParams.toString()) {
                                            @Override
                                            public void success(StatusMessage statusMessage) {

                                            }

                                            @Override
                                            public void failure(APIError error) {
                                            }
                                        });

                                    } else {
                                        Toast.makeText(context, "Please select an option", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                    // Showing a dialog for a finishing Activity can fail with a window token
                    // error, so the dialog is shown only while the Activity is not finishing.
                    if (!((Activity) context).isFinishing()) {
                        dialog.show();
                    }
                }
            });

            // Asks the server to open a discussion for this question within this quiz; the
            // response decides which of three outcomes follows.
            tvDiscuss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonParams commonParams = new CommonParams.Builder()
                            .add("token", session.getToken())
                            .add("apiKey", "YOUR_API_KEY")
                            .add("QuizId", quizId)
                            .add("QuestionId", item.getId())
                            .build();
                    // The analytics event is logged on every click, before the request and
                    // regardless of its result.
                    FirebaseAnalytics.getInstance(context).logEvent("TestResultScr_discuss_question_click", null);
                    RestClient.getNewApiInterface().discussQuestion(commonParams.getMap()).enqueue(new ResponseResolver<StatusMessage>((Activity) context, true, true, "Forum_DiscussQuestion", commonParams.toString()) {
                        @Override
                        public void success(final StatusMessage message) {
                            // A blocked response only shows a message. If the text contains
                            // "href", a custom dialog offers to open it as a link; otherwise a
                            // plain alert shows it. A response that is not blocked and has a forum
                            // id offers to open that forum; with neither, nothing is shown.
                            if (message.isBlocked()) {
                                final String text = message.getMessage();
                                if (!TextUtils.isEmpty(text) && text.contains("href")) {
                                    @SuppressLint("InflateParams") View dialogView = View.inflate(context, R.layout.dialog_question_already_posted, null);
                                    CardView cvViewQuestion = dialogView.findViewById(R.id.cvViewQuestion);

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setView(dialogView);
                                    builder.setCancelable(true);
                                    final AlertDialog dialog = builder.create();

                                    cvViewQuestion.setOnClickListener(
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    try {
                                                        dialog.dismiss();
                                                        // The whole message text is passed to openLink; any
                                                        // exception it throws is reported with a toast
                                                        // instead of ending the screen.
                                                        AppUtils.openLink(text, (Activity) context);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                    try {
                                        // Also checks isDestroyed, because the response can arrive
                                        // after the Activity is gone; any remaining failure to
                                        // show is caught and only logged.
                                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                            dialog.show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The confirm callback is empty, so OK simply closes the
                                    // alert.
                                    AlertDialogHelper.getInstance((Activity) context).show(null, message.getMessage(), "OK", true, new AlertDialogHelper.AlertCallback() {
                                        @Override
                                        public void onConfirm() {

                                        }
                                    });
                                }
                            } else if (!TextUtils.isEmpty(message.getForumId())) {
                                // Only View does anything, navigating to the returned forum;
                                // Cancel just closes the dialog.
                                ConfirmDialog.getInstance((Activity) context).show(null, context.getString(R.string.discuss_test_que_success), context.getString(R.string.view), context.getString(R.string.cancel), false, new ConfirmDialog.ActionCallback() {
                                    @Override
                                    public void onConfirm() {
                                        CourseNavigator.openForum(context, message.getForumId(), false);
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

            // The marked flag is a string. Only "1", compared ignoring case, counts as marked;
            // null, empty or any other value shows the option to mark.
            if (!TextUtils.isEmpty(item.getMarked()) && item.getMarked().equalsIgnoreCase("1")) {
                tvMark.setText(R.string.un_mark);
            } else {
                tvMark.setText(R.string.mark_for_review);
            }

            // The toggle picks its direction from the label text, not from getMarked, so the two
            // must agree. The comparisons require the string resources to read exactly the two
            // literals tested here. If the label matches neither, selectedValue stays 1 and the
            // item and label are left unchanged.
            tvMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int selectedValue = 1;
                    if (tvMark.getText().toString().equalsIgnoreCase("Mark for review")) {
                        selectedValue = 1;
                        // The local flag and label change at once, before the request is sent.
                        item.setMarked("1");
                        tvMark.setText(R.string.un_mark);
                    } else if (tvMark.getText().equals("Un-mark")) {
                        selectedValue = 0;
                        item.setMarked("0");
                        tvMark.setText(R.string.mark_for_review);
                    }
                    CommonParams commonParams = new CommonParams.Builder()
                            .add("quizid", quizId)
                            .add("QuestionId", item.getId())
                            .add("selectedValue", selectedValue)
                            .add("token", session.getToken())
                            .add("apiKey", "YOUR_API_KEY")
                            .build();
                    // On success the whole adapter is refreshed, so the group header redraws its
                    // bookmark icon from the new flag. On failure the local change stays in place.
                    RestClient.getNewApiInterface().markForReview(commonParams.getMap()).enqueue(new ResponseResolver<StatusMessage>((Activity) context, "Test_OneTime_SaveQuestionsAnswerMarkForReview", commonParams.toString()) {
                        @Override
                        public void success(StatusMessage statusMessage) {
                            notifyDataSetChanged();
                        }

                        @Override
                        public void failure(APIError error) {
                        }
                    });
                }
            });
        } catch (InflateException e) {
            // Reached only when inflating the child layout throws InflateException. The fallback
            // layout is shown with no question content and no report, discuss or mark listeners.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_view_solution_no_webview, parent, false);
            CardView cvOkay = convertView.findViewById(R.id.cvOkay);
            cvOkay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Launches the fixed URL with ACTION_VIEW only when some installed
                        // activity can handle it; otherwise it shows a generic error toast.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        PackageManager packageManager = context.getPackageManager();
                        Uri url = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview");
                        intent.setData(url);
                        if (intent.resolveActivity(packageManager) != null) {
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e1) {
                        // Any other exception during the launch closes the hosting Activity.
                        e1.printStackTrace();
                        ((Activity) context).finish();
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Always one child per question: the detail panel.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    /**
     * A null list yields zero groups instead of a NullPointerException.
     */
    @Override
    public int getGroupCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Unlike the child view, the header reuses convertView, so every part it shows is set again on
     * each bind: the header text, the time label, the state text and colour, and both drawables.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_view_solution_group, parent, false);
        }

        TextView tvHeader = convertView.findViewById(R.id.tvQuestionNumber);
        TextView tvTimeTaken = convertView.findViewById(R.id.tvTimeTaken);
        TextView tvQuestionState = convertView.findViewById(R.id.tvQuestionState);

        Question item = getGroup(groupPosition);

        // Locale.CANADA sets the formatting locale for this one call, and %s prints the order
        // value in its string form.
        tvHeader.setText(String.format(Locale.CANADA, "Question %s", item.getOrder()));

        // With a positive difficulty level, the label is set first and the time is appended after
        // " | "; otherwise the time alone replaces the text. Example: a label L and 125000 ms show
        // "L | 2m 5s".
        if (item.getQuestionDifficultyLevel() > 0) {
            tvTimeTaken.setText(AppUtils.getDifficultyLabel(item.getQuestionDifficultyLevel()));
            if (!TextUtils.isEmpty(item.getTimeTaken()) && !item.getTimeTaken().equalsIgnoreCase("0")) {
                // Parsed as a double and truncated, as in the child view.
                long time = (long) Double.parseDouble(item.getTimeTaken());
                if (time < 60000) {
                    tvTimeTaken.append(String.format(" | %ds", TimeUnit.MILLISECONDS.toSeconds(time)));
                } else if (time < 3600000) {
                    tvTimeTaken.append(String.format(" | %dm %ds", TimeUnit.MILLISECONDS.toMinutes(time), TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))));
                } else if (time >= 3600000) {
                    tvTimeTaken.append(String.format(" | %dh %dm %ds", TimeUnit.MILLISECONDS.toHours(time), TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)), TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))));
                }
            } else {
                // A missing or "0" time appends the zero_s string resource after the separator.
                tvTimeTaken.append(" | " + context.getString(R.string.zero_s));
            }
        } else {
            if (!TextUtils.isEmpty(item.getTimeTaken()) && !item.getTimeTaken().equalsIgnoreCase("0")) {
                long time = (long) Double.parseDouble(item.getTimeTaken());
                if (time < 60000) {
                    tvTimeTaken.setText(String.format("%ds", TimeUnit.MILLISECONDS.toSeconds(time)));
                } else if (time < 3600000) {
                    tvTimeTaken.setText(String.format("%dm %ds", TimeUnit.MILLISECONDS.toMinutes(time), TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))));
                } else if (time >= 3600000) {
                    tvTimeTaken.setText(String.format("%dh %dm %ds", TimeUnit.MILLISECONDS.toHours(time), TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)), TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))));
                }
            } else {
                tvTimeTaken.setText(R.string.zero_s);
            }
        }

        // Only states 5 and 55 get the correct and incorrect labels; every other value, 9
        // included, is shown as not attempted in grey.
        if (item.getState() == 5) {
            tvQuestionState.setText(R.string.correct);
            tvQuestionState.setTextColor(ContextCompat.getColor(context, R.color.correct_green));
        } else if (item.getState() == 55) {
            tvQuestionState.setText(R.string.incorrect);
            tvQuestionState.setTextColor(ContextCompat.getColor(context, R.color.incorrect_red));
        } else {
            tvQuestionState.setText(R.string.not_attempted);
            tvQuestionState.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }

        // The arrow follows the expanded flag passed in by the list, so it flips when the group
        // opens or closes.
        int iconArrow = (isExpanded ? R.drawable.ic_keyboard_arrow_up_24dp : R.drawable.ic_keyboard_arrow_down_24dp);
        // 0 means no drawable at that position, so an unmarked question shows only the arrow.
        int iconBookmark = 0;
        if (!TextUtils.isEmpty(item.getMarked()) && item.getMarked().equalsIgnoreCase("1")) {
            iconBookmark = R.drawable.ic_mark_question_15dp;
        }
        // Relative positions put the bookmark at the start and the arrow at the end, and both swap
        // sides in right-to-left layouts.
        tvQuestionState.setCompoundDrawablesRelativeWithIntrinsicBounds(iconBookmark, 0, iconArrow, 0);

        return convertView;
    }

    /**
     * False because the ids are positions, which change whenever the list content changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Implemented by the host to receive a question after its details have been fetched and
     * merged; questionId is the item's id, and question is the same object held in the list.
     */
    public interface QuestionUpdateListener {
        void onQuestionUpdated(String questionId, Question question);
    }
}
