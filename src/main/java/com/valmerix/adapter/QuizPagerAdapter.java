/*
 * Turns a list of Question objects into ViewPager pages for answering or reviewing a quiz.
 * instantiateItem inflates a dark, light or fallback layout and renders the stem and options,
 * using WebViews when the HTML holds images and styled text otherwise. It wires listeners that
 * write picks and typed answers straight onto the shared Question, grade them through the check
 * button, toggle review marks, and send mark, discuss and report requests through RestClient. The
 * first grading moves a question's state to 5 or 55, every grading sets its score, and these state
 * codes feed the counters behind the progress toasts. In review mode picks and restored answers
 * are graded at once, and single-choice picks ask the QuizActionListener to advance after
 * autoAdvanceDelay. Because getItemPosition returns POSITION_NONE, setters such as setDarkMode and
 * setCalculatorEnabled reach visible pages only through notifyDataSetChanged, which rebuilds them
 * all.
 */
package com.valmerix.adapter;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.valmerix.activity.CalculatorActivity;
import com.valmerix.activity.ImageViewActivity;
import com.valmerix.activity.QuestionActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.binding.ReportQuestionBinding;
import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.dialog.AlertDialogHelper;
import com.valmerix.dialog.ConfirmDialog;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.LatoBoldText;
import com.valmerix.util.TapAwareLinearLayout;
import com.valmerix.util.UserSession;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The ViewPager builds pages on demand through instantiateItem. Each page captures its own
 * Question and views in listener closures, while the fields below hold settings and state that
 * every page shares.
 */
public class QuizPagerAdapter extends PagerAdapter {
    private Activity activity;
    /**
     * Read by position, and its Question objects are changed in place by the page listeners, so
     * the caller sees answers, states and scores without any copy-back. The count helpers scan the
     * whole list.
     */
    private ArrayList<Question> questions;
    /**
     * When true, picks and restored answers are graded at once and the practice layout, difficulty
     * label and correct-answer text come into play. The constructor also derives autoAdvanceDelay
     * from it.
     */
    private boolean reviewMode;
    /**
     * Read only while a page is built, so a change reaches only pages instantiated afterwards.
     */
    private boolean calculatorEnabled = false;
    /**
     * Reassigned on every instantiateItem call, so it refers to the submit label of the most
     * recently built page, and that is the view updateSubmitText changes.
     */
    private TextView submitButton;
    /**
     * Each holds 0 until its progress band in showProgressToast fires, then its own level number.
     * The band checks compare against that number, so each encouragement toast shows at most once
     * per adapter instance.
     */
    private Integer shownLevel1 = 0, shownLevel2 = 0, shownLevel3 = 0, shownLevel4 = 0, shownLevel5 = 0;
    /**
     * Time of the last ACTION_DOWN on any question WebView, shared by all pages. The matching
     * ACTION_UP measures against it to tell a tap from a longer press or drag.
     */
    private long lastTapTime;
    /**
     * Chooses the dark layout and the white-on-black HTML wrapper. Like calculatorEnabled, it only
     * affects pages built after it is set.
     */
    private boolean darkMode = false;
    private UserSession userSession;
    private String quizId;
    private FirebaseAnalytics analytics;
    private QuizActionListener listener;
    /**
     * Posts the per-page auto-advance runnables. The no-argument Handler binds to the looper of
     * the thread that runs the constructor, so the runnables execute there.
     */
    private Handler handler;
    /**
     * Milliseconds between a single-choice pick and onAutoAdvance. It is 1500 in review mode,
     * during which the graded colours are on screen. It is 0 otherwise, so the callback runs on
     * the next pass of the message loop.
     */
    private int autoAdvanceDelay;
    /**
     * Static so the static cancelToast can reach it without an adapter instance. Every show method
     * overwrites it, so only the latest toast can be cancelled through it.
     */
    private static Toast currentToast;
    /**
     * Selects how the question stem WebView loads its page: loadDataWithBaseURL when true, base64
     * loadData when false. Option and solution WebViews always use loadDataWithBaseURL.
     */
    private boolean webViewUseBaseUrl;
    /**
     * Background drawable for an unhighlighted option row. It is set per page to match the
     * inflated layout and is used to undo the green or red backgrounds that grading applies.
     */
    private int optionBackgroundRes;
    /**
     * The five typefaces are loaded from assets once in the constructor and reused by every page.
     * Roboto faces go to content containing <sub> tags and Lato faces to everything else.
     */
    private final Typeface latoBoldTypeface;
    private final Typeface latoRegularTypeface;
    private final Typeface robotoBlackTypeface;
    private final Typeface robotoBoldTypeface;
    private final Typeface robotoRegularTypeface;
    /**
     * Text colours for correct and incorrect grading, resolved once from resources so grading code
     * does not look them up per tap.
     */
    private int correctColor;
    private int wrongColor;

    /**
     * Callbacks to the hosting screen for moving between pages and for submitting. They are set
     * through setListener, and option taps only schedule auto-advance while a listener is present.
     */
    public interface QuizActionListener {
        /**
         * Receives the position of the page whose single-choice option was picked, after
         * autoAdvanceDelay milliseconds. Where to move from there is up to the host.
         */
        void onAutoAdvance(int position);

        /**
         * Called when the submit card on the last page is tapped outside review mode, after the
         * card's label has switched to the submitting text.
         */
        void onSubmit();
    }

    /**
     * Keeps the question list by reference and creates the session, analytics and handler. It also
     * loads five typefaces and the two grading colours. createFromAsset throws if a named font
     * file is absent under assets/fonts.
     */
    public QuizPagerAdapter(Activity activity, ArrayList<Question> questions, boolean reviewMode, String quizId, boolean webViewUseBaseUrl) {
        this.activity = activity;
        this.questions = questions;
        this.reviewMode = reviewMode;
        this.userSession = new UserSession(activity);
        this.quizId = quizId;
        this.analytics = FirebaseAnalytics.getInstance(activity);
        this.autoAdvanceDelay = reviewMode ? 1500 : 0;
        this.handler = new Handler();
        this.webViewUseBaseUrl = webViewUseBaseUrl;
        this.latoBoldTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + "Lato-Bold.ttf");
        this.latoRegularTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + "Lato-Regular.ttf");
        this.robotoBlackTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + "Roboto-Black.ttf");
        this.robotoBoldTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + "Roboto-Bold.ttf");
        this.robotoRegularTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + "Roboto-Regular.ttf");
        correctColor = ContextCompat.getColor(activity, R.color.green);
        wrongColor = ContextCompat.getColor(activity, R.color.red);
    }

    /**
     * Cancels the most recent toast shown by any adapter instance and clears the reference. It
     * does nothing when no toast is held.
     */
    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    /**
     * Counts questions in state 5, the state a correct first grading sets.
     */
    private int countCorrect() {
        int correct = 0;
        for (Question que : questions)
            if (que.getState() == 5)
                correct++;
        return correct;
    }

    /**
     * Counts questions in states 99, 5, 55 or 999. Grading sets 5 or 55, and the mark button
     * produces 999 and 99, so graded questions and questions that had an answer when marked are
     * both included.
     */
    private int countAnswered() {
        int answered = 0;
        for (Question que : questions)
            if (que.getState() == 99 || que.getState() == 5|| que.getState() == 55 || que.getState() == 999)
                answered++;
        return answered;
    }

    /**
     * Counts questions in states 9, 9999 or 99999; the mark button produces 9999 and 9. These
     * states do not overlap those in countAnswered, so no question is counted by both.
     */
    private int countMarked() {
        int marked = 0;
        for (Question que : questions)
            if (que.getState() == 9 || que.getState() == 99999 || que.getState() == 9999)
                marked++;
        return marked;
    }

    /**
     * Sets the exit label in review mode and the submit label otherwise, only when the latest
     * page's submit view reports VISIBLE. Before any page is built submitButton is null and
     * nothing happens.
     */
    public void updateSubmitText()
    {
        // Checks the label view's own visibility, not that of the card around it.
        if(submitButton!=null && submitButton.getVisibility()==View.VISIBLE)
        {
            if(reviewMode)
            {
                submitButton.setText(R.string.exit_test);
            }
            else
            {
                submitButton.setText(R.string.submit_test);
            }
        }
    }

    /**
     * Regular face for an option's unselected look: Roboto when the option HTML contains <sub>,
     * Lato otherwise. Option listeners and grading use it to reset rows that lose their selection.
     */
    private Typeface pickTypeface(String value) {
        return value.contains("<sub>") ? robotoRegularTypeface : latoRegularTypeface;
    }

    /**
     * Bold counterpart of pickTypeface, used whenever a row is shown as picked or graded.
     */
    private Typeface pickSelectedTypeface(String value) {
        return value.contains("<sub>") ? robotoBoldTypeface : latoBoldTypeface;
    }

    private boolean getCalculatorEnabled() {
        return calculatorEnabled;
    }

    /**
     * Read only inside instantiateItem. Call it before pages are built, or follow it with
     * notifyDataSetChanged, which rebuilds every page because getItemPosition returns
     * POSITION_NONE.
     */
    public void setCalculatorEnabled(boolean calculatorEnabled)
    {
        this.calculatorEnabled = calculatorEnabled;
    }

    /**
     * Takes effect for pages built afterwards. Existing pages keep their layout and HTML colours
     * until they are recreated.
     */
    public void setDarkMode(boolean darkMode)
    {
        this.darkMode = darkMode;
    }

    private String wrapHtml(String html) {
        if (darkMode) {
            return "<html><head><style type=\"text/css\">@font-face {\n" +
                    "    font-family: MyFont;\n" +
                    "    src: url(\"file:///android_asset/fonts/Lato-Regular.ttf\")\n" +
                    "} body{color: #fff; background-color: #000; font-family:MyFont;}</style></head><body>" + html +
                    "</body></html>";
        } else {
            return "<html><head><style type=\"text/css\">@font-face {\n" +
                    "    font-family: MyFont;\n" +
                    "    src: url(\"file:///android_asset/fonts/Lato-Regular.ttf\")\n" +
                    "} body{color: #000; background-color: #fff; font-family:MyFont;}</style></head><body>" + html +
                    "</body></html>";
        }
    }

    /**
     * Needed for auto-advance and submit. While it is null, option taps schedule no advance and
     * the submit card only changes its label.
     */
    public void setListener(QuizActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is treated as empty, so the pager shows no pages.
     */
    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }

    /**
     * Removes the page view that instantiateItem added and returned as the page key.
     */
    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    /**
     * POSITION_NONE tells ViewPager that every existing page is stale. notifyDataSetChanged then
     * destroys and re-instantiates them all, which is how mode, theme and calculator changes reach
     * pages already built.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Builds the page for one question. It inflates the layout, renders the stem and options, and
     * wires every listener. It then restores any earlier answer, grades it in review mode, adds
     * the view to the pager and returns that view as the page key.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view;
        // If inflating the WebView layouts throws, the fallback layout is used with the light
        // option background. Each WebView is checked for null below before use, so pages still
        // render as text.
        try {
            if (darkMode) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_view_quiz_dark, collection, false);
                optionBackgroundRes = R.drawable.blue_bg_selector_dark;
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.item_view_quiz, collection, false);
                optionBackgroundRes = R.drawable.blue_bg_selector;
            }
        } catch (Exception ex) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_view_quiz_no_webview, collection, false);
            optionBackgroundRes = R.drawable.blue_bg_selector;
        }
        // Captured by every listener below. They change this same instance, so picks and states
        // are visible to the list, the counters and the host.
        final Question question = questions.get(position);
        TextView tvQuestionNumber = view.findViewById(R.id.tvQuestionNumber);

        TextView tvOptionA = view.findViewById(R.id.tvOptionA);
        TextView tvOptionB = view.findViewById(R.id.tvOptionB);
        TextView tvOptionC = view.findViewById(R.id.tvOptionC);
        TextView tvOptionD = view.findViewById(R.id.tvOptionD);
        TextView tvOptionE = view.findViewById(R.id.tvOptionE);

        TextView tvOptionALabel = view.findViewById(R.id.tvOptionALabel);
        TextView tvOptionBLabel = view.findViewById(R.id.tvOptionBLabel);
        TextView tvOptionCLabel = view.findViewById(R.id.tvOptionCLabel);
        TextView tvOptionDLabel = view.findViewById(R.id.tvOptionDLabel);
        TextView tvOptionELabel = view.findViewById(R.id.tvOptionELabel);

        TextView tvPositive = view.findViewById(R.id.tvPositive);
        TextView tvNegative = view.findViewById(R.id.tvNegative);
        TextView tvQuestion = view.findViewById(R.id.tvQuestion);
        TextView tvSeeMore = view.findViewById(R.id.tvSeeMore);
        TextView tvSolution = view.findViewById(R.id.tvSolution);

        WebView wvQuestion = view.findViewById(R.id.wvQuestion);
        WebView wvOptionA = view.findViewById(R.id.wvOptionA);
        WebView wvOptionB = view.findViewById(R.id.wvOptionB);
        WebView wvOptionC = view.findViewById(R.id.wvOptionC);
        WebView wvOptionD = view.findViewById(R.id.wvOptionD);
        WebView wvOptionE = view.findViewById(R.id.wvOptionE);
        WebView wvSolution = view.findViewById(R.id.wvSolution);

        TextView tvCorrectAnswer = view.findViewById(R.id.tvCorrectAnswer);
        TextView tvMultipleMsg = view.findViewById(R.id.tvMultipleMsg);
        TextView tvDifficultyLevel = view.findViewById(R.id.tvDifficultyLevel);
        submitButton = view.findViewById(R.id.tvSubmit);
        TextView tvMark = view.findViewById(R.id.tvMark);
        EditText etAnswer = view.findViewById(R.id.etAnswer);

        TapAwareLinearLayout llOptionALayout = view.findViewById(R.id.llOptionALayout);
        TapAwareLinearLayout llOptionBLayout = view.findViewById(R.id.llOptionBLayout);
        TapAwareLinearLayout llOptionCLayout = view.findViewById(R.id.llOptionCLayout);
        TapAwareLinearLayout llOptionDLayout = view.findViewById(R.id.llOptionDLayout);
        TapAwareLinearLayout llOptionELayout = view.findViewById(R.id.llOptionELayout);
        LinearLayout llOptionsLayout = view.findViewById(R.id.llOptionLayout);
        LinearLayout llSolution = view.findViewById(R.id.llSolution);

        LinearLayout llAnswer = view.findViewById(R.id.llAnswer);
        LinearLayout llOneTimeButtonLayout = view.findViewById(R.id.llOneTimeButtonLayout);
        LinearLayout llPracticeButtonLayout = view.findViewById(R.id.llPracticeButtonLayout);

        LatoBoldText btnMark = view.findViewById(R.id.btnMark);
        LatoBoldText btnReport = view.findViewById(R.id.btnReport);
        LatoBoldText btnCheck = view.findViewById(R.id.btnCheck);

        CardView cvDiscuss =  view.findViewById(R.id.cvDiscuss);
        CardView cvReport =  view.findViewById(R.id.cvReport);
        CardView cvMark =  view.findViewById(R.id.cvMark);
        LatoBoldText btnCalculator = view.findViewById(R.id.btnCalculator);
        View space = view.findViewById(R.id.space);
        View btnSeparator = view.findViewById(R.id.btnSeparator);

        CardView cvSubmit =  view.findViewById(R.id.cvSubmit);

        // One-element array so the layout listener below can flip it, since Java closures only
        // capture effectively final locals. Its first flip makes the line-count sizing run once.
        final boolean[] isSeeMoreVisible = {true};
        // The calculator button opens CalculatorActivity on top of the quiz screen and is hidden
        // when the setting is off.
        if (getCalculatorEnabled()) {
            btnCalculator.setVisibility(View.VISIBLE);
            btnCalculator.setOnClickListener(v -> activity.startActivity(new Intent(activity, CalculatorActivity.class)));
        } else {
            btnCalculator.setVisibility(View.GONE);
        }

        // Answer type drives the page. Type 1 clears other picks on each tap, type 2 lets picks
        // add up and shows its hint, type 3 takes free text, and types 4 and 5 take numbers.
        // Grading switches on the same values.
        int answerType = question.getAnswerType();
        if (answerType == 2) {
            space.setVisibility(View.GONE);
        } else {
            space.setVisibility(View.VISIBLE);
        }

        // Only type 1 clears other picks on tap, grades a pick at once in review mode and
        // schedules auto-advance.
        boolean isSingleChoice = answerType == 1;
        // This page's own task, posted by its option listeners on single-choice pages only.
        Runnable autoAdvanceTask = () -> {
            listener.onAutoAdvance(position);
        };

        // Types other than 1 to 5 leave these views as the layout defines them.
        switch (answerType) {
            case 1:
                tvMultipleMsg.setVisibility(View.GONE);
                llOptionsLayout.setVisibility(View.VISIBLE);
                etAnswer.setVisibility(View.GONE);
                break;
            case 2:
                tvMultipleMsg.setVisibility(View.VISIBLE);
                llOptionsLayout.setVisibility(View.VISIBLE);
                etAnswer.setVisibility(View.GONE);
                break;
            case 3:
                tvMultipleMsg.setVisibility(View.GONE);
                llOptionsLayout.setVisibility(View.GONE);
                etAnswer.setVisibility(View.VISIBLE);
                etAnswer.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            // Numeric types show the answer field with a DigitsKeyListener that accepts a sign and
            // a decimal point, as needed for answers such as -2.5.
            case 4:
            case 5:
                tvMultipleMsg.setVisibility(View.GONE);
                llOptionsLayout.setVisibility(View.GONE);
                etAnswer.setVisibility(View.VISIBLE);
                etAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
                etAnswer.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                etAnswer.setKeyListener(DigitsKeyListener.getInstance(true, true));
                break;
        }

        // position is zero-based, so the first page reads Question 1.
        tvQuestionNumber.setText(String.format(Locale.ENGLISH, "Question %d", position + 1));
        // States 999 and 9999 are the two the mark button sets, so a question marked earlier
        // reopens with the marked label, colour and icons.
        if (question.getState() == 999 || question.getState() == 9999) {
            tvMark.setText(R.string.marked);
            btnMark.setText(R.string.marked);
            tvMark.setTextColor(ContextCompat.getColor(activity, R.color.orange_new));
            btnMark.setTextColor(ContextCompat.getColor(activity, R.color.orange_new));
            tvMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_mark_question_20dp, 0, 0);
            btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_mark_question, 0, 0, 0);
        } else {
            tvMark.setText(R.string.mark_for_review);
            btnMark.setText(R.string.mark_for_review);
            tvMark.setTextColor(ContextCompat.getColor(activity, R.color.darkest_blue_new));
            btnMark.setTextColor(ContextCompat.getColor(activity, R.color.darkest_blue_new));
            tvMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_bookmark_blue, 0, 0);
            btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Badges show e.g. +4 and -1 for marks "4" and negative "1". Either badge opens the same
        // dialog quoting both values.
        if (!TextUtils.isEmpty(question.getMarks())) {
            tvPositive.setVisibility(View.VISIBLE);
            tvPositive.setText(String.format("+%s", question.getMarks()));
            tvPositive.setOnClickListener(v -> AlertDialogHelper.getInstance(activity)
                    .show("Marking Scheme", "+" + question.getMarks()
                                    + " marks for correct answer\n\n-"
                                    + question.getNegative() + " marks for incorrect answer",
                            "Okay, Got It", true,  new AlertDialogHelper.AlertCallback() {
                                @Override
                                public void onConfirm() { }
                            }));
        } else {
            tvPositive.setVisibility(View.GONE);
        }

        // Hidden when there is no negative value, while the positive badge stays independent of
        // it.
        if (!TextUtils.isEmpty(question.getNegative())) {
            tvNegative.setVisibility(View.VISIBLE);
            tvNegative.setText(String.format("-%s", question.getNegative()));
            tvNegative.setOnClickListener(v ->
                    AlertDialogHelper.getInstance(activity)
                            .show("Marking Scheme", "+" + question.getMarks()
                                            + " marks for correct answer\n\n-"
                                            + question.getNegative() + " marks for incorrect answer",
                                    "Okay, Got It", true, new AlertDialogHelper.AlertCallback() {
                                        @Override
                                        public void onConfirm() { }
                                    }));
        } else {
            tvNegative.setVisibility(View.GONE);
        }

        // An empty stem leaves both stem views as the layout has them.
        if (!TextUtils.isEmpty(question.getQues())) {
            // Stems containing an image go to the WebView so the image can load. Text-only stems,
            // or any stem when the layout has no WebView, go to the TextView.
            if (question.getQues().contains("<img") && wvQuestion != null) {
                // five_dp, converted to pixels, becomes the WebView's default font size.
                int fontSizePx = (int) activity.getResources().getDimension(R.dimen.five_dp);
                wvQuestion.getSettings().setDefaultFontSize(fontSizePx);
                tvQuestion.setVisibility(View.GONE);
                wvQuestion.setVisibility(View.VISIBLE);
                String quesStr = question.getQues();
                // Adds a max-width of 100% to each img tag written with a trailing space, so wide
                // images shrink to the WebView width.
                quesStr = quesStr.replace("<img ", "<img style=\"max-width: 100%\" ");
                // Same markup as wrapHtml, chosen by darkMode.
                String formatQues;
                if (darkMode) {
                    formatQues = "<html><head><style type=\"text/css\">@font-face {\n" +
                            "    font-family: MyFont;\n" +
                            "    src: url(\"file:///android_asset/fonts/Lato-Regular.ttf\")\n" +
                            "} body{color: #fff; background-color: #000; font-family:MyFont;}</style></head><body>" + quesStr +
                            "</body></html>";
                } else {
                    formatQues = "<html><head><style type=\"text/css\">@font-face {\n" +
                            "    font-family: MyFont;\n" +
                            "    src: url(\"file:///android_asset/fonts/Lato-Regular.ttf\")\n" +
                            "} body{color: #000; background-color: #fff; font-family:MyFont;}</style></head><body>" + quesStr +
                            "</body></html>";
                }
                // The page is wrapped in <b> in both load paths, so stem text renders bold.
                if (webViewUseBaseUrl) {
                    wvQuestion.loadDataWithBaseURL("", "<b>"+formatQues+"</b>", "text/html; charset=utf-8", "UTF-8", "");
                } else {
                    // loadData reads '#' and '%' as URL syntax, so the page goes as base64.
                    wvQuestion.loadData(Base64.encodeToString(("<b>"+formatQues+"</b>").getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
                }
                // Returning true consumes the long press, so the WebView starts no text selection
                // of its own.
                wvQuestion.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });

                // Returning true for every event consumes all touches, so the WebView itself
                // receives none. The listener only detects taps that open the first image.
                wvQuestion.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // A tap is a DOWN followed by an UP within the system tap timeout plus 50
                        // ms; slower releases are ignored.
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            lastTapTime = System.currentTimeMillis();
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - lastTapTime <= ViewConfiguration.getTapTimeout() + 50) {
                            try {
                                String quesStr = question.getQues();
                                // Finds the first img tag. For <p><img src="a.png" /></p>, iStart
                                // points at <img and iEnd at the following />.
                                int iStart = quesStr.indexOf("<img");
                                int iEnd = quesStr.indexOf("/>", iStart);
                                // When no /> follows, indexOf returns -1, which is not after
                                // iStart, so the tag's first > closes it instead.
                                if (iEnd <= iStart)
                                    iEnd = quesStr.indexOf(">", iStart);

                                // Cuts out the tag, here <img src="a.png" followed by its space.
                                quesStr = quesStr.substring(iStart, iEnd);
                                // Takes the text between src=" and the next quote, a.png in the
                                // example. Any failure, such as a tag without src, ends in the
                                // empty catch and the tap does nothing.
                                String imageUrl = quesStr.substring(quesStr.indexOf("src=\"") + 5, quesStr.indexOf("\"", quesStr.indexOf("src=\"") + 5));
                                // The viewer receives the source under the extra key "image".
                                activity.startActivity(new Intent(activity, ImageViewActivity.class).putExtra("image", imageUrl));
                            }catch (Exception ignored) {}
                        }
                        return true;
                    }
                });

            } else {
                // Stems with subscripts get Roboto Black; others keep the face set by the layout.
                if (question.getQues().contains("<sub>"))
                    tvQuestion.setTypeface(robotoBlackTypeface);
                tvQuestion.setVisibility(View.VISIBLE);
                // In the fallback layout the WebView is null, so only the TextView is touched.
                if(wvQuestion!=null)
                    wvQuestion.setVisibility(View.GONE);
                try {
                    // Each sub and sup body is wrapped in two small tags so the marks render
                    // smaller than the line, and the result is trimmed over its full length. If
                    // any step throws, the unmodified HTML is shown instead.
                    Spanned spanned = AppUtils.fromHtml(question.getQues().replaceAll("<sub>", "<sub><small><small>").replaceAll("</sub>", "</small></small></sub>").replaceAll("<sup>","<sup><small><small>").replaceAll("</sup>","</small></small></sup>"));
                    CharSequence trimmed = AppUtils.trim(spanned, 0, spanned.length());
                    tvQuestion.setText(new SpannableStringBuilder(trimmed));
                } catch (Exception e) {
                    tvQuestion.setText(AppUtils.fromHtml(question.getQues()));
                }

                // Line count is known only after layout, so sizing waits for the first global
                // layout pass.
                ViewTreeObserver vto = tvQuestion.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The flag makes the sizing run on the first pass only.
                        if (isSeeMoreVisible[0]) {
                            isSeeMoreVisible[0] = false;
                            // A stem over 7 lines is clamped to 7 with See More shown. For
                            // example, 9 lines clamps and gets 15.5sp text, while 3 lines stays
                            // whole at 23sp.
                            if (tvQuestion.getLineCount() > 7) {
                                tvSeeMore.setVisibility(View.VISIBLE);
                                tvSeeMore.setMovementMethod(LinkMovementMethod.getInstance());
                                ObjectAnimator.ofInt(tvQuestion, "maxLines", 7).setDuration(0).start();
                            } else {
                                tvSeeMore.setVisibility(View.GONE);
                            }

                            // More than 4 lines uses the smaller 15.5sp size, and 4 or fewer uses
                            // 23sp.
                            if (tvQuestion.getLineCount() > 4)
                                tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.5f);
                            else
                                tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23.0f);
                        }
                        // Removed on its first call, so later layout passes do not repeat the
                        // clamp or resize.
                        tvQuestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                tvSeeMore.setOnClickListener(v -> {
                    // 500 lines works as an unlimited height. The 100 ms animation expands the
                    // stem, and See More hides because nothing collapses it again.
                    ObjectAnimator.ofInt(tvQuestion, "maxLines", 500).setDuration(100).start();
                    tvSeeMore.setVisibility(View.GONE);
                });
            }
        }

        // An empty A or B leaves its row visible, unlike options C, D and E below.
        if (!TextUtils.isEmpty(question.getA())) {
            // Image options go through wrapHtml into their WebView, inside a <p>.
            if (question.getA().contains("<img") && wvOptionA != null) {
                tvOptionA.setVisibility(View.GONE);
                wvOptionA.setVisibility(View.VISIBLE);
                wvOptionA.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getA()) + "</p>", "text/html; charset=utf-8", "UTF-8", "");
                // Consumes the long press so the option WebView starts no text selection.
                wvOptionA.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            } else {
                // Text options hide the WebView when one exists and set the HTML on the TextView.
                tvOptionA.setVisibility(View.VISIBLE);
                if(wvOptionA!=null)
                    wvOptionA.setVisibility(View.GONE);

                // Strips newlines and any opening or closing tag starting with p or br, then
                // shrinks sub and sup bodies with two small tags. For example,
                // <p>H<sub>2</sub>O</p> becomes H<sub><small><small>2</small></small></sub>O.
                String a = question.getA().replaceAll("\n", "").replaceAll("</*p.*?>", "").replaceAll("</*br.*?>", "").replaceAll("<sub>", "<sub><small><small>").replaceAll("</sub>", "</small></small></sub>").replaceAll("<sup>", "<sup><small><small>").replaceAll("</sup>", "</small></small></sup>");
                // Subscripted text gets Roboto regular, the same face pickTypeface returns when
                // the row is later deselected.
                if (a.contains("<sub>"))
                    tvOptionA.setTypeface(robotoRegularTypeface);
                tvOptionA.setText(AppUtils.fromHtml(a));
            }
        }

        // Option B is rendered the same way as option A.
        if (!TextUtils.isEmpty(question.getB())) {
            if (question.getB().contains("<img") && wvOptionB != null) {
                tvOptionB.setVisibility(View.GONE);
                wvOptionB.setVisibility(View.VISIBLE);
                wvOptionB.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getB()) + "</p>", "text/html; charset=utf-8", "UTF-8", "");
                wvOptionB.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            } else {
                tvOptionB.setVisibility(View.VISIBLE);
                if(wvOptionB!=null)
                    wvOptionB.setVisibility(View.GONE);
                String b = question.getB().replaceAll("\n", "").replaceAll("</*p.*?>", "").replaceAll("</*br.*?>", "").replaceAll("<sub>", "<sub><small><small>").replaceAll("</sub>", "</small></small></sub>").replaceAll("<sup>","<sup><small><small>").replaceAll("</sup>","</small></small></sup>");
                if(b.contains("<sub>"))
                    tvOptionB.setTypeface(robotoRegularTypeface);
                tvOptionB.setText(AppUtils.fromHtml(b));
            }
        }

        // Options C to E are rendered like A, except that an empty value hides the row.
        if (!TextUtils.isEmpty(question.getC())) {
            if (question.getC().contains("<img") && wvOptionC != null) {
                tvOptionC.setVisibility(View.GONE);
                wvOptionC.setVisibility(View.VISIBLE);
                wvOptionC.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getC())
                        + "</p>", "text/html; charset=utf-8", "UTF-8", "");
                wvOptionC.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            } else {
                tvOptionC.setVisibility(View.VISIBLE);
                if(wvOptionC!=null)
                    wvOptionC.setVisibility(View.GONE);
                String c = question.getC().replaceAll("\n", "").replaceAll("</*p.*?>", "").replaceAll("</*br.*?>", "").replaceAll("<sub>", "<sub><small><small>").replaceAll("</sub>", "</small></small></sub>").replaceAll("<sup>","<sup><small><small>").replaceAll("</sup>","</small></small></sup>");
                if(c.contains("<sub>"))
                    tvOptionC.setTypeface(robotoRegularTypeface);
                tvOptionC.setText(AppUtils.fromHtml(c));
            }
        } else {
            // An empty option C hides its whole row, so questions with fewer options show fewer
            // rows.
            llOptionCLayout.setVisibility(View.GONE);
        }

        // Option D: same rendering, and the row is hidden when D is empty.
        if (!TextUtils.isEmpty(question.getD())) {
            if (question.getD().contains("<img") && wvOptionD != null) {
                tvOptionD.setVisibility(View.GONE);
                wvOptionD.setVisibility(View.VISIBLE);
                wvOptionD.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getD())
                        + "</p>", "text/html; charset=utf-8", "UTF-8", "");
                wvOptionD.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            } else {
                tvOptionD.setVisibility(View.VISIBLE);
                if(wvOptionD!=null)
                    wvOptionD.setVisibility(View.GONE);
                String d = question.getD().replaceAll("\n", "").replaceAll("</*p.*?>", "").replaceAll("</*br.*?>", "").replaceAll("<sub>", "<sub><small><small>").replaceAll("</sub>", "</small></small></sub>").replaceAll("<sup>","<sup><small><small>").replaceAll("</sup>","</small></small></sup>");
                if(d.contains("<sub>"))
                    tvOptionD.setTypeface(robotoRegularTypeface);
                tvOptionD.setText(AppUtils.fromHtml(d));
            }
        } else {
            llOptionDLayout.setVisibility(View.GONE);
        }

        // Option E: same rendering, and the row is hidden when E is empty.
        if (!TextUtils.isEmpty(question.getE())) {
            if (question.getE().contains("<img") && wvOptionE != null) {
                tvOptionE.setVisibility(View.GONE);
                wvOptionE.setVisibility(View.VISIBLE);
                wvOptionE.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getE())
                        + "</p>", "text/html; charset=utf-8", "UTF-8", "");
                wvOptionE.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            } else {
                tvOptionE.setVisibility(View.VISIBLE);
                if(wvOptionE!=null)
                    wvOptionE.setVisibility(View.GONE);
                String e = question.getE().replaceAll("\n", "").replaceAll("</*p.*?>", "").replaceAll("</*br.*?>", "").replaceAll("<sub>", "<sub><small><small>").replaceAll("</sub>", "</small></small></sub>").replaceAll("<sup>","<sup><small><small>").replaceAll("</sup>","</small></small></sup>");
                if(e.contains("<sub>"))
                    tvOptionE.setTypeface(robotoRegularTypeface);
                tvOptionE.setText(AppUtils.fromHtml(e));
            }
        } else {
            llOptionELayout.setVisibility(View.GONE);
        }

        // Toggles the mark between its two looks, updates the question state and sends the new
        // value to the server. The server reply is ignored either way.
        btnMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.logEvent("TestScr_mark_for_review", null);
                // 1 is sent for marking and 0 for unmarking; the fallback branch also sends 1.
                int value;
                // The branch depends on the button's visible text matching these literals, so the
                // string resources must render as these exact words.
                if (btnMark.getText().toString().equalsIgnoreCase("Mark for review")) {
                    // Marks a question without an answer as 9999 and one with an answer as 999,
                    // then shows a confirming toast.
                    if (question.getAnswerString().isEmpty())  question.setState(9999);
                    else  question.setState(999);
                    tvMark.setText(R.string.marked);
                    btnMark.setText(R.string.marked);
                    tvMark.setTextColor(ContextCompat.getColor(activity, R.color.orange_new));
                    btnMark.setTextColor(ContextCompat.getColor(activity, R.color.orange_new));
                    tvMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_mark_question_20dp, 0, 0);
                    btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_mark_question, 0, 0, 0);
                    value = 1;
                    Toast.makeText(activity, "Question Marked for Reviewing Later", Toast.LENGTH_LONG).show();
                } else if (btnMark.getText().equals("Marked")) {
                    // Unmarking reverses only those two states: 999 back to 99 and 9999 back to 9.
                    // Any other state is left unchanged.
                    if (question.getState() == 999)  question.setState(99);
                    else if (question.getState() == 9999)  question.setState(9);
                    tvMark.setText(R.string.mark_for_review);
                    btnMark.setText(R.string.mark_for_review);
                    tvMark.setTextColor(ContextCompat.getColor(activity, R.color.darkest_blue_new));
                    btnMark.setTextColor(ContextCompat.getColor(activity, R.color.darkest_blue_new));
                    tvMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_bookmark_blue, 0, 0);
                    btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    value = 0;
                } else {
                    // Text matching neither literal sends 1 without changing the state or the
                    // look.
                    value = 1;
                }

                // Request fields are keyed by quiz, question, token and the 1 or 0 value. The
                // chosen answer is not part of this request.
                CommonParams commonParams = new CommonParams.Builder()
                        .add("quizid", quizId)
                        .add("QuestionId", question.getId())
                        .add("selectedValue", value)
                        .add("token", userSession.getToken())
                        .add("apiKey", "YOUR_API_KEY")
                        .build();
                RestClient.getNewApiInterface()
                        .markForReview(commonParams.getMap())
                        .enqueue(new ResponseResolver<StatusMessage>(
                                activity,
                                "Test_OneTime_SaveQuestionsAnswerMarkForReview",
                                commonParams.toString()) {
                            @Override
                            public void success(StatusMessage status) {
                                // not required
                            }

                            @Override
                            public void failure(APIError error) {
                                // not required
                            }
                        });
            }
        });

        // The card forwards taps so both mark controls share one handler.
        cvMark.setOnClickListener(v -> btnMark.performClick());

        // Asks the server to post this question to a forum. The reply is handled as blocked with a
        // link, blocked with a plain message, or a new forum id.
        cvDiscuss.setOnClickListener(v -> {
            CommonParams commonParams = new CommonParams.Builder()
                    .add("token", userSession.getToken())
                    .add("apiKey", "YOUR_API_KEY")
                    .add("QuizId", quizId)
                    .add("QuestionId", question.getId())
                    .build();
            // Both flags on this ResponseResolver differ from the mark request's constructor,
            // which passes none.
            RestClient.getNewApiInterface()
                    .discussQuestion(commonParams.getMap())
                    .enqueue(new ResponseResolver<StatusMessage>(activity, true, true, "Forum_DiscussQuestion", commonParams.toString()) {
                        @Override
                        public void success(StatusMessage status) {
                            // A blocked reply carries its text in the message. If that text
                            // contains href, it is treated as a link to the post that already
                            // exists.
                            if (status.isBlocked()) {
                                String link = status.getMessage();
                                if (!TextUtils.isEmpty(link) && link.contains("href")) {
                                    @SuppressLint("InflateParams")
                                    View dialogView = View.inflate(activity, R.layout.dialog_question_already_posted, null);
                                    CardView cvViewQuestion = dialogView.findViewById(R.id.cvViewQuestion);

                                    // Builds a dialog offering to open that link. It is dismissed
                                    // before the link opens, and an error while opening shows a
                                    // generic toast.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setView(dialogView);
                                    builder.setCancelable(true);
                                    final AlertDialog alertDialog = builder.create();
                                    cvViewQuestion.setOnClickListener(v -> {
                                        try {
                                            alertDialog.dismiss();
                                            AppUtils.openLink(link, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                    // The reply may arrive after the activity is closing, so the
                                    // dialog only shows while the activity is alive; errors from
                                    // show are logged.
                                    try {
                                        if (!activity.isFinishing() && !activity.isDestroyed())
                                            alertDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A blocked reply without a link shows its message in a plain
                                    // alert.
                                    AlertDialogHelper.getInstance(activity)
                                            .show(null, status.getMessage(),
                                                    "OK", true, new AlertDialogHelper.AlertCallback() {
                                                        @Override
                                                        public void onConfirm() {
                                                            // not required
                                                        }
                                                    });
                                }
                            } else if (!TextUtils.isEmpty(status.getForumId())) {
                                // For a new forum id, confirming opens QuestionActivity for that
                                // id with the share dialog requested and the answer dialog not.
                                ConfirmDialog.getInstance(activity)
                                        .show(null, activity.getString(R.string.discuss_test_que_success),
                                                activity.getString(R.string.view), activity.getString(R.string.cancel), false,
                                                new ConfirmDialog.ActionCallback() {
                                                    @Override
                                                    public void onConfirm() {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("forum_id", status.getForumId());
                                                        bundle.putBoolean("OpenAnswerDialog", false);
                                                        bundle.putBoolean("ShareQuestionDialog", true);

                                                        Intent intent = new Intent(activity, QuestionActivity.class);
                                                        intent.putExtras(bundle);
                                                        // FLAG_ACTIVITY_REORDER_TO_FRONT is added only when
                                                        // REORDER_TASKS is granted. setFlags replaces any
                                                        // flags already on the intent.
                                                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED)
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        activity.startActivity(intent);
                                                        // Logs leaving the test screen under TestActivity's
                                                        // simple name.
                                                        AppUtils.logScreenExit(activity, TestActivity.class.getSimpleName());
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        // not required
                                                    }
                                                });
                            }
                        }

                        @Override
                        public void failure(APIError error) {
                            // not required
                        }
                    });
        });

        // Tap handler for option A; B to E repeat it with their own letter. Single-choice first
        // clears all picks and unstyles the other rows, so the tap either selects A alone or, if A
        // was already selected, leaves nothing selected.
        OnClickListener optionAListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSingleChoice) {
                    question.clearAnswers();
                    tvOptionB.setTypeface(pickTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(latoRegularTypeface);
                    llOptionBLayout.setSelected(false);
                    tvOptionC.setTypeface(pickTypeface(question.getC()));
                    tvOptionCLabel.setTypeface(latoRegularTypeface);
                    llOptionCLayout.setSelected(false);
                    tvOptionD.setTypeface(pickTypeface(question.getD()));
                    tvOptionDLabel.setTypeface(latoRegularTypeface);
                    llOptionDLayout.setSelected(false);
                    tvOptionE.setTypeface(pickTypeface(question.getE()));
                    tvOptionELabel.setTypeface(latoRegularTypeface);
                    llOptionELayout.setSelected(false);
                }

                // isSelected is the row's view state, kept in step with the Question through
                // markAnswer and unMarkAnswer.
                if (llOptionALayout.isSelected()) {
                    question.unMarkAnswer("A");
                    tvOptionA.setTypeface(pickTypeface(question.getA()));
                    tvOptionALabel.setTypeface(latoRegularTypeface);
                    // Restores the neutral background, replacing any green or red set by grading.
                    llOptionALayout.setBackgroundResource(optionBackgroundRes);
                    llOptionALayout.setSelected(false);
                } else {
                    // Selection bolds both the option text and its letter label.
                    question.markAnswer("A");
                    tvOptionA.setTypeface(pickSelectedTypeface(question.getA()));
                    tvOptionALabel.setTypeface(latoBoldTypeface);
                    llOptionALayout.setSelected(true);

                    // Review mode grades a single-choice pick at once through the check button,
                    // which may set state 55.
                    if (isSingleChoice && reviewMode) {
                        btnCheck.performClick();
                    }

                    // A pick graded wrong just above is in state 55 and does not advance, so the
                    // correct option stays on screen. Removing before posting keeps at most one
                    // pending advance per page, so two quick taps within the delay advance once.
                    if(isSingleChoice && listener != null && question.getState() != 55) {
                        handler.removeCallbacks(autoAdvanceTask);
                        handler.postDelayed(autoAdvanceTask, autoAdvanceDelay);
                    }
                }
            }
        };
        // Attached to the whole row so taps anywhere on it count. Grading later detaches it.
        llOptionALayout.setOnClickListener(optionAListener);

        // Option B works like option A.
        OnClickListener optionBListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSingleChoice) {
                    question.clearAnswers();
                    tvOptionA.setTypeface(pickTypeface(question.getA()));
                    tvOptionALabel.setTypeface(latoRegularTypeface);
                    llOptionALayout.setSelected(false);
                    tvOptionC.setTypeface(pickTypeface(question.getC()));
                    tvOptionCLabel.setTypeface(latoRegularTypeface);
                    llOptionCLayout.setSelected(false);
                    tvOptionD.setTypeface(pickTypeface(question.getD()));
                    tvOptionDLabel.setTypeface(latoRegularTypeface);
                    llOptionDLayout.setSelected(false);
                    tvOptionE.setTypeface(pickTypeface(question.getE()));
                    tvOptionELabel.setTypeface(latoRegularTypeface);
                    llOptionELayout.setSelected(false);
                }

                if (llOptionBLayout.isSelected()) {
                    question.unMarkAnswer("B");
                    tvOptionB.setTypeface(pickTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(latoRegularTypeface);
                    llOptionBLayout.setBackgroundResource(optionBackgroundRes);
                    tvOptionB.setTypeface(pickTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(latoRegularTypeface);
                    llOptionBLayout.setSelected(false);
                } else {
                    question.markAnswer("B");
                    tvOptionB.setTypeface(pickSelectedTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(latoBoldTypeface);
                    llOptionBLayout.setSelected(true);

                    if (isSingleChoice && reviewMode) {
                        btnCheck.performClick();
                    }

                    if(isSingleChoice && listener != null && question.getState() != 55){
                        handler.removeCallbacks(autoAdvanceTask);
                        handler.postDelayed(autoAdvanceTask, autoAdvanceDelay);
                    }
                }
            }
        };
        llOptionBLayout.setOnClickListener(optionBListener);

        // Option C works like option A.
        OnClickListener optionCListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSingleChoice) {
                    question.clearAnswers();
                    tvOptionA.setTypeface(pickTypeface(question.getA()));
                    tvOptionALabel.setTypeface(latoRegularTypeface);
                    llOptionALayout.setSelected(false);
                    tvOptionB.setTypeface(pickTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(latoRegularTypeface);
                    llOptionBLayout.setSelected(false);
                    tvOptionD.setTypeface(pickTypeface(question.getD()));
                    tvOptionDLabel.setTypeface(latoRegularTypeface);
                    llOptionDLayout.setSelected(false);
                    tvOptionE.setTypeface(pickTypeface(question.getE()));
                    tvOptionELabel.setTypeface(latoRegularTypeface);
                    llOptionELayout.setSelected(false);
                }

                if (llOptionCLayout.isSelected()) {
                    question.unMarkAnswer("C");
                    tvOptionC.setTypeface(pickTypeface(question.getC()));
                    tvOptionCLabel.setTypeface(latoRegularTypeface);
                    llOptionCLayout.setBackgroundResource(optionBackgroundRes);
                    llOptionCLayout.setSelected(false);
                } else {
                    question.markAnswer("C");
                    tvOptionC.setTypeface(pickSelectedTypeface(question.getC()));
                    tvOptionCLabel.setTypeface(latoBoldTypeface);
                    llOptionCLayout.setSelected(true);

                    if (isSingleChoice && reviewMode) {
                        btnCheck.performClick();
                    }

                    if(isSingleChoice && listener != null && question.getState() != 55) {
                        handler.removeCallbacks(autoAdvanceTask);
                        handler.postDelayed(autoAdvanceTask, autoAdvanceDelay);
                    }
                }
            }
        };
        llOptionCLayout.setOnClickListener(optionCListener);

        // Option D works like option A.
        OnClickListener optionDListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSingleChoice) {
                    question.clearAnswers();
                    tvOptionA.setTypeface(pickTypeface(question.getA()));
                    tvOptionALabel.setTypeface(latoRegularTypeface);
                    llOptionALayout.setSelected(false);
                    tvOptionB.setTypeface(pickTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(latoRegularTypeface);
                    llOptionBLayout.setSelected(false);
                    tvOptionC.setTypeface(pickTypeface(question.getC()));
                    tvOptionCLabel.setTypeface(latoRegularTypeface);
                    llOptionCLayout.setSelected(false);
                    tvOptionE.setTypeface(pickTypeface(question.getE()));
                    tvOptionELabel.setTypeface(latoRegularTypeface);
                    llOptionELayout.setSelected(false);
                }

                if (llOptionDLayout.isSelected()) {
                    question.unMarkAnswer("D");
                    tvOptionD.setTypeface(pickTypeface(question.getD()));
                    tvOptionDLabel.setTypeface(latoRegularTypeface);
                    llOptionDLayout.setBackgroundResource(optionBackgroundRes);
                    llOptionDLayout.setSelected(false);
                } else {
                    question.markAnswer("D");
                    tvOptionD.setTypeface(pickSelectedTypeface(question.getD()));
                    tvOptionDLabel.setTypeface(latoBoldTypeface);
                    llOptionDLayout.setSelected(true);

                    if (isSingleChoice && reviewMode) {
                        btnCheck.performClick();
                    }

                    if(isSingleChoice && listener != null && question.getState() != 55){
                        handler.removeCallbacks(autoAdvanceTask);
                        handler.postDelayed(autoAdvanceTask, autoAdvanceDelay);
                    }
                }
            }
        };
        llOptionDLayout.setOnClickListener(optionDListener);

        // Option E works like option A.
        OnClickListener optionEListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSingleChoice) {
                    question.clearAnswers();
                    tvOptionA.setTypeface(pickTypeface(question.getA()));
                    tvOptionALabel.setTypeface(latoRegularTypeface);
                    llOptionALayout.setSelected(false);
                    tvOptionB.setTypeface(pickTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(latoRegularTypeface);
                    llOptionBLayout.setSelected(false);
                    tvOptionC.setTypeface(pickTypeface(question.getC()));
                    tvOptionCLabel.setTypeface(latoRegularTypeface);
                    llOptionCLayout.setSelected(false);
                    tvOptionD.setTypeface(pickTypeface(question.getD()));
                    tvOptionDLabel.setTypeface(latoRegularTypeface);
                    llOptionDLayout.setSelected(false);
                }

                if (llOptionELayout.isSelected()) {
                    question.unMarkAnswer("E");
                    tvOptionE.setTypeface(pickTypeface(question.getE()));
                    tvOptionELabel.setTypeface(latoRegularTypeface);
                    llOptionELayout.setBackgroundResource(optionBackgroundRes);
                    llOptionELayout.setSelected(false);
                } else {
                    question.markAnswer("E");
                    tvOptionE.setTypeface(pickSelectedTypeface(question.getE()));
                    tvOptionELabel.setTypeface(latoBoldTypeface);
                    llOptionELayout.setSelected(true);

                    if (isSingleChoice && reviewMode) {
                        btnCheck.performClick();
                    }

                    if(isSingleChoice && listener != null && question.getState() != 55) {
                        handler.removeCallbacks(autoAdvanceTask);
                        handler.postDelayed(autoAdvanceTask, autoAdvanceDelay);
                    }
                }
            }
        };
        llOptionELayout.setOnClickListener(optionEListener);

        // Keeps the typed answer on the Question as the user types. The watcher is attached before
        // a saved answer is written back below, so restoring it also passes through
        // editTextAnswer.
        etAnswer.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty change stores the whole current text, not just the change.
                if (s.length() != 0) {
                    question.editTextAnswer(s.toString());
                } else {
                    // Clearing the field resets its background to white, removing any grading
                    // colour, and clears the stored answer.
                    etAnswer.setBackgroundResource(R.color.white);
                    question.clearAnswers();
                }
            }
        });

        // Opens a report dialog. Submitting requires a non-blank explanation, which is sent with
        // the question id.
        btnReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.logEvent("TestScr_report_ques_btn_click", null);

                // The binding is inflated fresh on each click, so every report starts with an
                // empty explanation.
                ReportQuestionBinding binding = ReportQuestionBinding.inflate(activity.getLayoutInflater());
                AlertDialog dialog = new MaterialAlertDialogBuilder(activity,
                        R.style.MyRounded_MaterialComponents_MaterialAlertDialog)
                        .setView(binding.getRoot())
                        .create();
                binding.submitButton.setOnClickListener(v1 -> {
                    String message = binding.explanationInput.getText().toString().trim();
                    // Blank or whitespace-only input keeps the dialog open, shows a toast and
                    // sends nothing.
                    if (TextUtils.isEmpty(message)) {
                        Toast.makeText(activity, "Please give some explanation", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    } else {
                        // The dialog closes before the request is sent, so the result appears as a
                        // toast or a new alert.
                        dialog.dismiss();
                    }

                    CommonParams commonParams = new CommonParams.Builder()
                            .add("token", userSession.getToken())
                            .add("apiKey", "YOUR_API_KEY")
                            .add("QuestionId", question.getId())
                            .add("ErrorMessage", message)
                            .build();
                    RestClient.getNewApiInterface()
                            .reportQuestion(commonParams.getMap())
                            .enqueue(new ResponseResolver<StatusMessage>(activity, true, true, "Test_ReportQuestion",
                                    commonParams.toString()) {
                                @Override
                                public void success(StatusMessage status) {
                                    // Status 200 (HTTP_OK) thanks the user. Any other status shows
                                    // the server message under its header text or a generic error
                                    // title, and confirming reopens the report dialog for another
                                    // try.
                                    if (status.getStatus() == HttpURLConnection.HTTP_OK) {
                                        Toast.makeText(activity,
                                                "Thank you for reporting. \nWe will be asking the teacher" +
                                                        " to check this again in the next 7 days.",
                                                Toast.LENGTH_LONG).show();
                                    } else {
                                        String title = TextUtils.isEmpty(status.getHeaderText()) ?
                                                activity.getString(R.string.error) : status.getHeaderText();
                                        AlertDialogHelper.getInstance(activity)
                                                .show(title, status.getMessage(),
                                                        activity.getString(R.string.okay), false,
                                                        new AlertDialogHelper.AlertCallback() {
                                                            @Override
                                                            public void onConfirm() {
                                                                btnReport.performClick();
                                                            }
                                                        });
                                    }
                                }

                                @Override
                                public void failure(APIError error) {
                                    // not required
                                }
                            });
                });
                // Cancel only closes the dialog; nothing is sent.
                binding.cancelButton.setOnClickListener(v1 -> dialog.dismiss());

                // The dialog only shows while the activity is neither finishing nor destroyed;
                // errors from show are logged.
                try {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The card forwards taps to the report button so both share one dialog flow.
        cvReport.setOnClickListener(v -> btnReport.performClick());


        // Grades the page's current answer, colours it, locks input, and reveals the solution and
        // difficulty. In review mode the user taps it for non-single-choice types, and it is also
        // clicked in code after single-choice picks and when a page is restored.
        btnCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons swap to the practice layout even with no answer; grading below only
                // runs when an answer string exists.
                btnCheck.setVisibility(View.GONE);
                llPracticeButtonLayout.setVisibility(View.VISIBLE);
                llOneTimeButtonLayout.setVisibility(View.GONE);

                // Reads the answer stored on the Question, not the views, so the result does not
                // depend on which rows look selected.
                String answerString = question.getAnswerString();
                int answerTypeLocal = question.getAnswerType();
                if (!TextUtils.isEmpty(answerString)) {
                    int textColor;
                    int backgroundRes;
                    // Non-single-choice types reveal the answer panel; single-choice instead
                    // highlights the correct option in the rows.
                    if (answerTypeLocal != 1) {
                        llAnswer.setVisibility(View.VISIBLE);
                    }

                    // In every case the first grading sets state 5 or 55 and shows a toast, and
                    // later gradings keep that state but recompute the score. With marks 4 and
                    // negative 1, a correct answer scores 4.0 and a wrong one -1.0; a non-numeric
                    // negative gives 0.
                    switch (answerTypeLocal) {
                        case 1:
                            boolean showCorrectAnswer;
                            // Single-choice compares the stored letters to the key ignoring case,
                            // so a matches A.
                            if (answerString.equalsIgnoreCase(question.getAnswer())) {
                                textColor = correctColor;
                                // States 5 and 55 are final, so re-grading on a rebuilt page shows
                                // no second toast.
                                if(question.getState()!=5 && question.getState()!=55) {
                                    question.setState(5);
                                    showProgressToast(question);
                                }
                                // Score is set on every grading. marks must parse as a number, or
                                // parseDouble throws NumberFormatException; no negative counts 0.
                                question.setScore(Double.parseDouble(question.getMarks()));
                                showCorrectAnswer = false;
                                backgroundRes = R.drawable.green_border;
                            } else {
                                textColor = wrongColor;
                                // Negative marks are subtracted only when numeric; otherwise a
                                // wrong answer scores 0.
                                question.setScore(0 - (AppUtils.isNumeric(question.getNegative()) ? Double.parseDouble(question.getNegative()) : 0));
                                if(question.getState()!=5 && question.getState()!=55) {
                                    question.setState(55);
                                    showIncorrectToast(question);
                                }
                                // Only a wrong answer goes on to paint the key green below.
                                showCorrectAnswer = true;
                                backgroundRes = R.drawable.button_rounded_corner_red;
                            }

                            // Each uppercase letter in the answer paints its row in the grade
                            // colour and resets the others' background and selection. With one
                            // picked letter, only that row stays highlighted.
                            if (answerString.contains("A")) {
                                llOptionALayout.setBackgroundResource(backgroundRes);
                                tvOptionA.setTypeface(pickSelectedTypeface(question.getA()));
                                tvOptionA.setTextColor(textColor);
                                tvOptionALabel.setTypeface(latoBoldTypeface);
                                tvOptionALabel.setTextColor(textColor);
                                llOptionALayout.setSelected(true);
                                llOptionBLayout.setBackgroundResource(optionBackgroundRes);
                                llOptionCLayout.setBackgroundResource(optionBackgroundRes);
                                llOptionDLayout.setBackgroundResource(optionBackgroundRes);
                                llOptionELayout.setBackgroundResource(optionBackgroundRes);
                                llOptionBLayout.setSelected(false);
                                llOptionCLayout.setSelected(false);
                                llOptionDLayout.setSelected(false);
                                llOptionELayout.setSelected(false);
                            }
                            if (answerString.contains("B")) {
                                llOptionBLayout.setBackgroundResource(backgroundRes);
                                tvOptionB.setTypeface(pickSelectedTypeface(question.getB()));
                                tvOptionB.setTextColor(textColor);
                                tvOptionBLabel.setTypeface(latoBoldTypeface);
                                tvOptionBLabel.setTextColor(textColor);
                                llOptionBLayout.setSelected(true);
                                llOptionALayout.setBackgroundResource(optionBackgroundRes);
                                llOptionCLayout.setBackgroundResource(optionBackgroundRes);
                                llOptionDLayout.setBackgroundResource(optionBackgroundRes);
                                llOptionELayout.setBackgroundResource(optionBackgroundRes);
                                llOptionALayout.setSelected(false);
                                llOptionCLayout.setSelected(false);
                                llOptionDLayout.setSelected(false);
                                llOptionELayout.setSelected(false);
                            }
                            if (answerString.contains("C")) {
                                llOptionCLayout.setBackgroundResource(backgroundRes);
                                tvOptionC.setTypeface(pickSelectedTypeface(question.getC()));
                                tvOptionC.setTextColor(textColor);
                                tvOptionCLabel.setTypeface(latoBoldTypeface);
                                tvOptionCLabel.setTextColor(textColor);
                                llOptionCLayout.setSelected(true);
                                llOptionALayout.setBackgroundResource(optionBackgroundRes);
                                llOptionBLayout.setBackgroundResource(optionBackgroundRes);
                                llOptionDLayout.setBackgroundResource(optionBackgroundRes);
                                llOptionELayout.setBackgroundResource(optionBackgroundRes);
                                llOptionALayout.setSelected(false);
                                llOptionBLayout.setSelected(false);
                                llOptionDLayout.setSelected(false);
                                llOptionELayout.setSelected(false);
                            }
                            if (answerString.contains("D")) {
                                llOptionDLayout.setBackgroundResource(backgroundRes);
                                tvOptionD.setTypeface(pickSelectedTypeface(question.getD()));
                                tvOptionD.setTextColor(textColor);
                                tvOptionDLabel.setTypeface(latoBoldTypeface);
                                tvOptionDLabel.setTextColor(textColor);
                                llOptionDLayout.setSelected(true);
                                llOptionALayout.setBackgroundResource(optionBackgroundRes);
                                llOptionBLayout.setBackgroundResource(optionBackgroundRes);
                                llOptionCLayout.setBackgroundResource(optionBackgroundRes);
                                llOptionELayout.setBackgroundResource(optionBackgroundRes);
                                llOptionALayout.setSelected(false);
                                llOptionBLayout.setSelected(false);
                                llOptionCLayout.setSelected(false);
                                llOptionELayout.setSelected(false);
                            }
                            if (answerString.contains("E")) {
                                llOptionELayout.setBackgroundResource(backgroundRes);
                                tvOptionE.setTypeface(pickSelectedTypeface(question.getE()));
                                tvOptionE.setTextColor(textColor);
                                tvOptionELabel.setTypeface(latoBoldTypeface);
                                tvOptionELabel.setTextColor(textColor);
                                llOptionELayout.setSelected(true);
                                llOptionALayout.setBackgroundResource(optionBackgroundRes);
                                llOptionBLayout.setBackgroundResource(optionBackgroundRes);
                                llOptionCLayout.setBackgroundResource(optionBackgroundRes);
                                llOptionDLayout.setBackgroundResource(optionBackgroundRes);
                                llOptionALayout.setSelected(false);
                                llOptionBLayout.setSelected(false);
                                llOptionCLayout.setSelected(false);
                                llOptionDLayout.setSelected(false);
                            }

                            // On a wrong answer, also highlight the correct option(s)
                            if (showCorrectAnswer) {
                                // Key letters are matched in either case and painted green after
                                // the pick, so a wrong pick shows red beside the green correct
                                // row.
                                String correctAnswer = question.getAnswer();
                                if (correctAnswer.contains("A") || correctAnswer.contains("a")) {
                                    llOptionALayout.setBackgroundResource(R.drawable.green_border);
                                    tvOptionA.setTypeface(pickSelectedTypeface(question.getA()));
                                    tvOptionA.setTextColor(correctColor);
                                    tvOptionALabel.setTypeface(latoBoldTypeface);
                                    tvOptionALabel.setTextColor(correctColor);
                                    llOptionALayout.setSelected(true);
                                }
                                if (correctAnswer.contains("B") || correctAnswer.contains("b")) {
                                    llOptionBLayout.setBackgroundResource(R.drawable.green_border);
                                    tvOptionB.setTypeface(pickSelectedTypeface(question.getB()));
                                    tvOptionB.setTextColor(correctColor);
                                    tvOptionBLabel.setTypeface(latoBoldTypeface);
                                    tvOptionBLabel.setTextColor(correctColor);
                                    llOptionBLayout.setSelected(true);
                                }
                                if (correctAnswer.contains("C") || correctAnswer.contains("c")) {
                                    llOptionCLayout.setBackgroundResource(R.drawable.green_border);
                                    tvOptionC.setTypeface(pickSelectedTypeface(question.getC()));
                                    tvOptionC.setTextColor(correctColor);
                                    tvOptionCLabel.setTypeface(latoBoldTypeface);
                                    tvOptionCLabel.setTextColor(correctColor);
                                    llOptionCLayout.setSelected(true);
                                }
                                if (correctAnswer.contains("D") || correctAnswer.contains("d")) {
                                    llOptionDLayout.setBackgroundResource(R.drawable.green_border);
                                    tvOptionD.setTypeface(pickSelectedTypeface(question.getD()));
                                    tvOptionD.setTextColor(correctColor);
                                    tvOptionDLabel.setTypeface(latoBoldTypeface);
                                    tvOptionDLabel.setTextColor(correctColor);
                                    llOptionDLayout.setSelected(true);
                                }
                                if (correctAnswer.contains("E") || correctAnswer.contains("e")) {
                                    llOptionELayout.setBackgroundResource(R.drawable.green_border);
                                    tvOptionE.setTypeface(pickSelectedTypeface(question.getE()));
                                    tvOptionE.setTextColor(correctColor);
                                    tvOptionELabel.setTypeface(latoBoldTypeface);
                                    tvOptionELabel.setTextColor(correctColor);
                                    llOptionELayout.setSelected(true);
                                }
                            }

                            // Option taps stop working once graded, so the answer cannot change
                            // afterwards.
                            llOptionALayout.setOnClickListener(null);
                            llOptionBLayout.setOnClickListener(null);
                            llOptionCLayout.setOnClickListener(null);
                            llOptionDLayout.setOnClickListener(null);
                            llOptionELayout.setOnClickListener(null);
                            break;
                        // Multiple-choice grading mirrors single-choice, except that the answer
                        // panel shows the key instead of green rows.
                        case 2:
                            // The picked letters must equal the key as a whole string. markAnswer
                            // keeps them sorted, so picks made as C then A give "AC".
                            if (answerString.equalsIgnoreCase(question.getAnswer())) {
                                // A full match scores the marks, as in the single-choice case.
                                backgroundRes = R.drawable.green_border;
                                question.setScore(Double.parseDouble(question.getMarks()));
                                textColor = correctColor;
                                if(question.getState()!=5 && question.getState()!=55) {
                                    question.setState(5);
                                    showProgressToast(question);
                                }
                            } else {
                                // A mismatch subtracts the negative marks when they are numeric.
                                question.setScore(0 - (AppUtils.isNumeric(question.getNegative()) ? Double.parseDouble(question.getNegative()) : 0));
                                textColor = wrongColor;
                                if(question.getState()!=5 && question.getState()!=55) {
                                    question.setState(55);
                                    showIncorrectToast(question);
                                }
                                backgroundRes = R.drawable.button_rounded_corner_red;
                            }

                            // Every picked row gets the same colour, so a set that differs from
                            // the key by one letter paints all picks red. Rows not picked keep
                            // their look.
                            if (answerString.contains("A") || answerString.contains("a")) {
                                llOptionALayout.setBackgroundResource(backgroundRes);
                                tvOptionA.setTypeface(pickSelectedTypeface(question.getA()));
                                tvOptionA.setTextColor(textColor);
                                tvOptionALabel.setTypeface(latoBoldTypeface);
                                tvOptionALabel.setTextColor(textColor);
                                llOptionALayout.setSelected(true);
                            }
                            if (answerString.contains("B") || answerString.contains("b")) {
                                llOptionBLayout.setBackgroundResource(backgroundRes);
                                tvOptionB.setTypeface(pickSelectedTypeface(question.getB()));
                                tvOptionB.setTextColor(textColor);
                                tvOptionBLabel.setTypeface(latoBoldTypeface);
                                tvOptionBLabel.setTextColor(textColor);
                                llOptionBLayout.setSelected(true);
                            }
                            if (answerString.contains("C") || answerString.contains("c")) {
                                llOptionCLayout.setBackgroundResource(backgroundRes);
                                tvOptionC.setTypeface(pickSelectedTypeface(question.getC()));
                                tvOptionC.setTextColor(textColor);
                                tvOptionCLabel.setTypeface(latoBoldTypeface);
                                tvOptionCLabel.setTextColor(textColor);
                                llOptionCLayout.setSelected(true);
                            }
                            if (answerString.contains("D") || answerString.contains("d")) {
                                llOptionDLayout.setBackgroundResource(backgroundRes);
                                tvOptionD.setTypeface(pickSelectedTypeface(question.getD()));
                                tvOptionD.setTextColor(textColor);
                                tvOptionDLabel.setTypeface(latoBoldTypeface);
                                tvOptionDLabel.setTextColor(textColor);
                                llOptionDLayout.setSelected(true);
                            }
                            if (answerString.contains("E") || answerString.contains("e")) {
                                llOptionELayout.setBackgroundResource(backgroundRes);
                                tvOptionE.setTypeface(pickSelectedTypeface(question.getE()));
                                tvOptionE.setTextColor(textColor);
                                tvOptionELabel.setTypeface(latoBoldTypeface);
                                tvOptionELabel.setTextColor(textColor);
                                llOptionELayout.setSelected(true);
                            }

                            // Picks lock once graded, as for single-choice.
                            llOptionALayout.setOnClickListener(null);
                            llOptionBLayout.setOnClickListener(null);
                            llOptionCLayout.setOnClickListener(null);
                            llOptionDLayout.setOnClickListener(null);
                            llOptionELayout.setOnClickListener(null);
                            break;
                        // Free text must equal the key ignoring case only, so "Paris" matches
                        // "paris".
                        case 3:
                            if (answerString.equalsIgnoreCase(question.getAnswer())) {
                                backgroundRes = R.drawable.green_border;
                                question.setScore(Double.parseDouble(question.getMarks()));
                                if(question.getState()!=5 && question.getState()!=55) {
                                    question.setState(5);
                                    showProgressToast(question);
                                }
                            } else {
                                question.setScore(0 - (AppUtils.isNumeric(question.getNegative()) ? Double.parseDouble(question.getNegative()) : 0));
                                if(question.getState()!=5 && question.getState()!=55) {
                                    question.setState(55);
                                    showIncorrectToast(question);
                                }
                                backgroundRes = R.drawable.button_rounded_corner_red;
                            }
                            // The field shows the grade border and no longer accepts input or
                            // focus.
                            etAnswer.setBackgroundResource(backgroundRes);
                            etAnswer.setEnabled(false);
                            etAnswer.setFocusable(false);
                            break;
                        // Numeric comparison after parsing both sides, so 2.50 matches a key of
                        // 2.5.
                        case 4:
                            // A non-numeric key counts as 0, and so does a non-numeric answer
                            // below.
                            double expected = AppUtils.isNumeric(question.getAnswer())
                                    ? Double.parseDouble(question.getAnswer())
                                    : 0;
                            double answer = AppUtils.isNumeric(answerString) ? Double.parseDouble(answerString) : 0;
                            if (answer == expected) {
                                backgroundRes = R.drawable.green_border;
                                question.setScore(Double.parseDouble(question.getMarks()));
                                if(question.getState()!=5 && question.getState()!=55) {
                                    question.setState(5);
                                    showProgressToast(question);
                                }
                            } else {
                                question.setScore(0 - (AppUtils.isNumeric(question.getNegative()) ? Double.parseDouble(question.getNegative()) : 0));
                                if(question.getState()!=5 && question.getState()!=55) {
                                    question.setState(55);
                                    showIncorrectToast(question);
                                }
                                backgroundRes = R.drawable.button_rounded_corner_red;
                            }
                            etAnswer.setBackgroundResource(backgroundRes);
                            etAnswer.setEnabled(false);
                            etAnswer.setFocusable(false);
                            break;
                        // Range grading for numeric answers.
                        case 5:
                            // The key holds an inclusive range as "low,high". With 1.5,2.5, an
                            // answer of 2.0 passes and 2.6 fails. Without a comma the upper bound
                            // stays 0, and non-numeric parts count as 0.
                            String[] range = question.getAnswer().split(",");
                            double lowerBound = 0d;
                            double upperBound = 0d;
                            lowerBound = AppUtils.isNumeric(range[0])
                                    ? Double.parseDouble(range[0])
                                    : 0;
                            if (range.length > 1) {
                                upperBound = AppUtils.isNumeric(range[1])
                                        ? Double.parseDouble(range[1])
                                        : 0;
                            }
                            double answer0 = AppUtils.isNumeric(answerString) ? Double.parseDouble(answerString) : 0;
                            // Both ends are inclusive, so an answer equal to either bound passes.
                            if (lowerBound <= answer0 && upperBound >= answer0) {
                                backgroundRes = R.drawable.green_border;
                                question.setScore(Double.parseDouble(question.getMarks()));
                                if(question.getState()!=5 && question.getState()!=55) {
                                    question.setState(5);
                                    showProgressToast(question);
                                }
                            } else {
                                question.setScore(0 - (AppUtils.isNumeric(question.getNegative()) ? Double.parseDouble(question.getNegative()) : 0));
                                if(question.getState()!=5 && question.getState()!=55) {
                                    question.setState(55);
                                    showIncorrectToast(question);
                                }
                                backgroundRes = R.drawable.button_rounded_corner_red;
                            }
                            etAnswer.setBackgroundResource(backgroundRes);
                            etAnswer.setEnabled(false);
                            etAnswer.setFocusable(false);
                            break;
                    }

                    // The solution appears after grading only when present, and its images get the
                    // same max-width rule as the stem.
                    if (!TextUtils.isEmpty(question.getSol())) {
                        llSolution.setVisibility(View.VISIBLE);
                        String solution = question.getSol();
                        solution = solution.replace("<img ", "<img style=\"max-width: 100%\" ");
                        // Uses the WebView when the layout has one and the TextView otherwise.
                        if(wvSolution!=null) {
                            wvSolution.loadDataWithBaseURL("", wrapHtml(solution), "text/html; charset=utf-8", "UTF-8", "");
                            wvSolution.setVisibility(View.VISIBLE);
                        }else{
                            tvSolution.setText(AppUtils.fromHtml(solution));
                            tvSolution.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llSolution.setVisibility(View.GONE);
                    }
                    // Difficulty shows only in review mode and for non-zero levels. Levels 1 to 3
                    // get an icon, and other values show only the label.
                    if (reviewMode && question.getQuestionDifficultyLevel() != 0) {
                        tvDifficultyLevel.setVisibility(View.VISIBLE);
                        tvDifficultyLevel.setText(AppUtils.getDifficultyLabel(question.getQuestionDifficultyLevel()));
                        switch (question.getQuestionDifficultyLevel()) {
                            case 1:
                                tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_easy, 0, 0, 0);
                                break;
                            case 2:
                                tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_medium, 0, 0, 0);
                                break;
                            case 3:
                                tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_hard, 0, 0, 0);
                                break;
                        }
                    } else {
                        tvDifficultyLevel.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Restores the page from the answer stored on the Question, e.g. when ViewPager rebuilds a
        // page after it was destroyed. Rows are bolded and selected for letters matched in either
        // case.
        if (!TextUtils.isEmpty(question.getAnswerString())) {
            String answerString = question.getAnswerString();

            if (answerString.contains("A") || answerString.contains("a")) {
                tvOptionA.setTypeface(pickSelectedTypeface(question.getA()));
                tvOptionALabel.setTypeface(latoBoldTypeface);
                llOptionALayout.setSelected(true);
            }
            if (answerString.contains("B") || answerString.contains("b")) {
                tvOptionB.setTypeface(pickSelectedTypeface(question.getB()));
                tvOptionBLabel.setTypeface(latoBoldTypeface);
                llOptionBLayout.setSelected(true);
            }
            if (answerString.contains("C") || answerString.contains("c")) {
                tvOptionC.setTypeface(pickSelectedTypeface(question.getC()));
                tvOptionCLabel.setTypeface(latoBoldTypeface);
                llOptionCLayout.setSelected(true);
            }
            if (answerString.contains("D") || answerString.contains("d")) {
                tvOptionD.setTypeface(pickSelectedTypeface(question.getD()));
                tvOptionDLabel.setTypeface(latoBoldTypeface);
                llOptionDLayout.setSelected(true);
            }
            if (answerString.contains("E") || answerString.contains("e")) {
                tvOptionE.setTypeface(pickSelectedTypeface(question.getE()));
                tvOptionELabel.setTypeface(latoBoldTypeface);
                llOptionELayout.setSelected(true);
            }
            // Types 3 to 5 put the text back in the field with the cursor at the end. The letter
            // checks above also run for them, but their option rows are hidden.
            if (!answerString.trim().isEmpty() && answerType >= 3) {
                etAnswer.setText(answerString);
                etAnswer.setSelection(answerString.length());
            }

            // Review mode grades at once, so reopened pages come back coloured and locked.
            if (reviewMode) {
                btnCheck.performClick();
            }
        } else {
            // With no local answer, falls back to getUserAnswer, where "n" in either case means
            // nothing is restored. Unlike the branch above, a restored text answer also locks the
            // field.
            if (!TextUtils.isEmpty(question.getUserAnswer())) {
                String userAnswer = question.getUserAnswer();
                if (!userAnswer.equalsIgnoreCase("n")) {
                    if (userAnswer.contains("A") || userAnswer.contains("a")) {
                        tvOptionA.setTypeface(pickSelectedTypeface(question.getA()));
                        tvOptionALabel.setTypeface(latoBoldTypeface);
                        llOptionALayout.setSelected(true);
                    }
                    if (userAnswer.contains("B") || userAnswer.contains("b")) {
                        tvOptionB.setTypeface(pickSelectedTypeface(question.getB()));
                        tvOptionBLabel.setTypeface(latoBoldTypeface);
                        llOptionBLayout.setSelected(true);
                    }
                    if (userAnswer.contains("C") || userAnswer.contains("c")) {
                        tvOptionC.setTypeface(pickSelectedTypeface(question.getC()));
                        tvOptionCLabel.setTypeface(latoBoldTypeface);
                        llOptionCLayout.setSelected(true);
                    }
                    if (userAnswer.contains("D") || userAnswer.contains("d")) {
                        tvOptionD.setTypeface(pickSelectedTypeface(question.getD()));
                        tvOptionDLabel.setTypeface(latoBoldTypeface);
                        llOptionDLayout.setSelected(true);
                    }
                    if (userAnswer.contains("E") || userAnswer.contains("e")) {
                        tvOptionE.setTypeface(pickSelectedTypeface(question.getE()));
                        tvOptionELabel.setTypeface(latoBoldTypeface);
                        llOptionELayout.setSelected(true);
                    }
                    if (!userAnswer.trim().isEmpty() && answerType >= 3) {
                        etAnswer.setText(userAnswer);
                        etAnswer.setSelection(userAnswer.length());
                        etAnswer.setEnabled(false);
                        etAnswer.setFocusable(false);
                    }

                    // Grading inside the check handler reads getAnswerString, so it only grades if
                    // that is non-empty by the time of the click.
                    if (reviewMode) {
                        btnCheck.performClick();
                    }
                }
            }
        }

        // Writes the same instance back at its index; the listeners keep changing it afterwards.
        questions.set(position, question);

        // Review mode shows the check button, state icon and correct answer. Outside review mode
        // only the one-time buttons appear.
        if (reviewMode) {
            // Single-choice needs no check button, since a pick grades itself.
            if (isSingleChoice) {
                btnCheck.setVisibility(View.GONE);
            } else {
                btnCheck.setVisibility(View.VISIBLE);
            }

            // The question number shows a tick for state 5, a cross for 55 and no icon otherwise.
            if (question.getState() == 5) {
                tvQuestionNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green, 0);
            } else if (question.getState() == 55) {
                tvQuestionNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_close_red, 0);
            } else {
                tvQuestionNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

            // A one-character key is shown in lowercase, so B reads b; longer keys show as stored.
            if(!TextUtils.isEmpty(question.getAnswer()) && question.getAnswer().length() == 1){
                tvCorrectAnswer.setText(question.getAnswer().toLowerCase());
            }else
                tvCorrectAnswer.setText(question.getAnswer());

            // Answered pages show the practice buttons, and Discuss only appears when there is a
            // quiz id to send.
            if (!TextUtils.isEmpty(question.getAnswerString())) {
                llPracticeButtonLayout.setVisibility(View.VISIBLE);
                llOneTimeButtonLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(quizId)) {
                    cvDiscuss.setVisibility(View.VISIBLE);
                } else {
                    cvDiscuss.setVisibility(View.GONE);
                }
            } else {
                // Unanswered pages in review keep the one-time layout with report and its
                // separator hidden.
                llPracticeButtonLayout.setVisibility(View.GONE);
                llOneTimeButtonLayout.setVisibility(View.VISIBLE);
                btnReport.setVisibility(View.GONE);
                btnSeparator.setVisibility(View.GONE);
            }
        } else {
            // Outside review mode, pages show only the one-time buttons and never the check
            // button.
            btnCheck.setVisibility(View.GONE);
            llPracticeButtonLayout.setVisibility(View.GONE);
            llOneTimeButtonLayout.setVisibility(View.VISIBLE);
        }

        // Only the last page outside review mode gets the submit card.
        if (position == questions.size() - 1 && !reviewMode) {
            cvSubmit.setVisibility(View.VISIBLE);
            // v is the card, so the label is looked up inside it. The label changes before
            // onSubmit, and without a listener nothing further happens.
            cvSubmit.setOnClickListener(v -> {
                ((TextView) v.findViewById(R.id.tvSubmit)).setText(R.string.submitting);
                if (listener != null) {
                    listener.onSubmit();
                }
            });
        } else {
            cvSubmit.setVisibility(View.GONE);
        }

        // The added view is also the key that ViewPager passes to destroyItem and
        // isViewFromObject.
        collection.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    /**
     * Toast for a correct grading, reached only from showProgressToast when no encouragement band
     * fires. It is skipped for questions with a stored user answer other than "N".
     */
    private void showCorrectToast(Question question) {
        boolean isAnswered = !TextUtils.isEmpty(question.getUserAnswer())
                && !question.getUserAnswer().equalsIgnoreCase("N");
        if (isAnswered) {
            return;
        }
        View view = View.inflate(activity, R.layout.toast_correct, null);
        // Kept in the static field so cancelToast can dismiss it.
        currentToast = new Toast(activity);
        currentToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.setView(view);
        currentToast.show();
    }

    /**
     * Toast for a wrong grading, skipped in the same way for questions with a stored user answer.
     */
    private void showIncorrectToast(Question question) {
        boolean isAnswered = !TextUtils.isEmpty(question.getUserAnswer())
                && !question.getUserAnswer().equalsIgnoreCase("N");
        if (isAnswered) {
            return;
        }
        View view = View.inflate(activity, R.layout.toast_incorrect, null);
        currentToast = new Toast(activity);
        currentToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.setView(view);
        currentToast.show();
    }

    /**
     * Called after a correct first grading. It computes the share of correct questions among
     * answered and marked ones, shows each encouragement band at most once, and otherwise falls
     * back to the plain correct toast.
     */
    private void showProgressToast(Question question) {
        @SuppressLint("InflateParams")
        View view = View.inflate(activity, R.layout.toast_practise_test, null);
        currentToast = new Toast(activity);
        // Spans the screen width at the top, offset 20 pixels down.
        currentToast.setGravity(Gravity.FILL_HORIZONTAL|Gravity.TOP, 0, 20);
        currentToast.setDuration(Toast.LENGTH_LONG);
        currentToast.setView(view);

        ImageView ivInspirationToast = view.findViewById(R.id.ivInspirationToast);
        TextView tvHeadingInspirationToast = view.findViewById(R.id.tvHeadingInspirationToast);
        TextView tvSubHeadingInspirationToast = view.findViewById(R.id.tvSubHeadingInspirationToast);
        // At least 1, since the caller has just set this question to state 5, which countAnswered
        // counts.
        int answeredAndMarked = countAnswered() + countMarked();
        // Integer percent rounded down: 1 correct of 8 gives 12, and 3 of 4 gives 75.
        int totalScore = countCorrect() * 100 / answeredAndMarked;
        // Bands are integer ranges 10-14, 25-29, 47-51, 72-76 and 85-89, with the int widened to
        // float for Float.compare. A score of 12 hits the first band unless it was already shown.
        if (Float.compare(totalScore, 10f) >= 0 && Float.compare(totalScore, 15f) < 0 && shownLevel1 != 1) {
            ivInspirationToast.setImageResource(R.drawable.ic_smiley_face_1);
            tvHeadingInspirationToast.setText("You got that right!");
            tvSubHeadingInspirationToast.setText("Little Progress adds up to big results.");
            currentToast.show();
            shownLevel1 = 1;
        }
        else if (Float.compare(totalScore, 25f) >= 0 && Float.compare(totalScore, 30f) < 0 && shownLevel2 != 2) {
            ivInspirationToast.setImageResource(R.drawable.ic_smiley_face_2);
            tvHeadingInspirationToast.setText("Good Going!");
            tvSubHeadingInspirationToast.setText("You are capable of great things");
            currentToast.show();
            shownLevel2 = 2;
        }
        else if (Float.compare(totalScore, 47f) >= 0 && Float.compare(totalScore, 52f) < 0 && shownLevel3 != 3) {
            ivInspirationToast.setImageResource(R.drawable.ic_smiley_face_3);
            tvHeadingInspirationToast.setText("This is a Good Attempt!");
            tvSubHeadingInspirationToast.setText("Believe you can and You are halfway there!");
            currentToast.show();
            shownLevel3 = 3;
        }
        else if (Float.compare(totalScore, 72f) >= 0 && Float.compare(totalScore, 77f) < 0 && shownLevel4 != 4) {
            ivInspirationToast.setImageResource(R.drawable.ic_smiley_face_4);
            tvHeadingInspirationToast.setText("Getting close to Perfection!");
            tvSubHeadingInspirationToast.setText("Greatness comes to those who work for it");
            currentToast.show();
            shownLevel4 = 4;
        }
        else if (Float.compare(totalScore, 85f) >= 0 && Float.compare(totalScore, 90f) < 0 && shownLevel5 != 5) {
            ivInspirationToast.setImageResource(R.drawable.ic_smiley_face_5);
            tvHeadingInspirationToast.setText("You are the MASTER " );
            tvSubHeadingInspirationToast.setText("You own this topic & this was a Great Attempt!");
            currentToast.show();
            shownLevel5 = 5;
        }
        else
        {
            // A percentage outside every band, or in a band already shown, gets the plain correct
            // toast.
            showCorrectToast(question);
        }
    }
}
