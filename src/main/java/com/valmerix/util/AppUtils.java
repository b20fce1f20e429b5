package com.valmerix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.URLSpan;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.text.HtmlCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmerix.gate.R;

/**
 * Static helpers shared by the screens: HTML text, sharing and links, the light or dark mode,
 * answer checks and analytics events.
 */
public class AppUtils {

    private AppUtils() {
    }

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The part of text between start and end without the blanks at either end (spaces, line
     * breaks and no-break spaces). The spans of a Spanned are kept.
     */
    public static CharSequence trim(CharSequence text, int start, int end) {
        while (start < end && isBlank(text.charAt(start)))
            start++;
        while (end > start && isBlank(text.charAt(end - 1)))
            end--;
        return text.subSequence(start, end);
    }

    private static boolean isBlank(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * HTML as plain trimmed text, for example to quote a question in a share message.
     */
    public static String toPlainText(String html) {
        Spanned text = fromHtml(html);
        return trim(text, 0, text.length()).toString();
    }

    public static CharSequence getLoadingText(Activity activity) {
        return activity.getString(R.string.loading);
    }

    /**
     * The mode the user picked, "Light" (the default) or "Dark", kept in the default preferences
     * under "app_mode".
     */
    public static String getAppMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("app_mode", "Light");
    }

    /**
     * Applies the picked mode; screens call it first thing in onCreate.
     */
    public static void applyTheme(Activity activity) {
        AppCompatDelegate.setDefaultNightMode("Dark".equals(getAppMode(activity))
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Offers text to the apps that can send it.
     */
    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Opens the first link of an HTML text, such as a server message pointing to an earlier post.
     * Throws when the text holds no link or nothing can open it.
     */
    public static void openLink(String html, Activity activity) {
        Spanned text = fromHtml(html);
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        if (links.length == 0)
            throw new IllegalArgumentException("No link in: " + html);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[0].getURL())));
    }

    /**
     * Opens a forum post, such as the user's earlier answer, on the question screen.
     */
    public static void openAnswer(Activity activity, String answerId) {
        CourseNavigator.openForum(activity, answerId, false);
    }

    /**
     * True when value reads as a number, so Double.parseDouble(value) will not throw. Null, text,
     * "NaN" and infinities are not numbers here.
     */
    public static boolean isNumeric(String value) {
        if (value == null)
            return false;
        try {
            double number = Double.parseDouble(value);
            return !Double.isNaN(number) && !Double.isInfinite(number);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True when a plain-text reply (follow / unfollow) reports success: the word "success" in any
     * case. Any other reply is the server's warning.
     */
    public static boolean isSuccessResponse(String reply) {
        return reply != null && reply.trim().equalsIgnoreCase("success");
    }

    /**
     * 1 is "Easy", 2 "Medium", 3 "Hard"; any other level is shown by its number.
     */
    public static String getDifficultyLabel(int level) {
        switch (level) {
            case 1:
                return "Easy";
            case 2:
                return "Medium";
            case 3:
                return "Hard";
            default:
                return "Level " + level;
        }
    }

    public static void logShareClick(Activity activity, String source) {
        logEvent(activity, "Share_Click", "source", source);
    }

    public static void logScreenEvent(Context context, String screenName) {
        logEvent(context, "Screen_View", "screen_name", screenName);
    }

    public static void logScreenExit(Activity activity, String screenName) {
        logEvent(activity, "Screen_Exit", "screen_name", screenName);
    }

    public static void trackSubscriptionClick(Activity activity, String source) {
        logEvent(activity, "Subscription_Click", "source", source);
    }

    private static void logEvent(Context context, String event, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}
