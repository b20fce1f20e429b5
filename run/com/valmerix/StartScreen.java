/*
 * Drives one app screen under Robolectric: the "screen" system property names the activity, and
 * target/run-args.txt holds key=value lines that become intent extras or pick the signed-in user.
 * Backend supplies the server and the sign-in. Once the activity is set up and Backend.await
 * returns, the visible texts of the window, the latest showing dialog, the latest toast and the
 * logged analytics events go to standard output, and the decor view is rendered into a PNG. The
 * server is stopped in a finally block, so it goes down even when a step throws.
 */
package com.valmerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import api.ApiServer;

/**
 * The host of the start command (run.sh, not part of the tests): starts the backend stand-in,
 * signs the device in as a seed user, starts com.valmerix.activity.SCREEN with the given extras,
 * lets the replies arrive, prints every visible text and writes target/screens/SCREEN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen");
        List<String> args = Files.readAllLines(Paths.get("target/run-args.txt"));
        Backend.createProviders();
        ApiServer server = Backend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // An unknown screen name makes Class.forName throw, and a class that is not an
            // Activity makes asSubclass throw; either ends the run before anything is shown.
            Class<? extends Activity> screenClass =
                    Class.forName("com.valmerix.activity." + screen).asSubclass(Activity.class);
            Intent intent = new Intent(app, screenClass);
            // The first seed user is the default; a "user=N" line replaces it with server.user(N),
            // and the last such line wins.
            JsonObject user = server.list("users").get(0).getAsJsonObject();
            for (String arg : args) {
                if (arg.isEmpty()) continue;
                // Each non-empty line needs an '=', or indexOf gives -1 and substring throws. The
                // value is everything after the first '=', so it may contain '=' itself.
                String key = arg.substring(0, arg.indexOf('='));
                String value = arg.substring(arg.indexOf('=') + 1);
                if (key.equals("user")) {
                    user = server.user(Integer.parseInt(value));
                } else if (key.endsWith(":int")) {
                    intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                } else if (key.endsWith(":bool")) {
                    intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
            Backend.signIn(user);
            // Every permission the manifest requests is granted first, so the screen does not stop
            // at a permission prompt.
            String[] permissions = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(permissions);

            Activity activity = Robolectric.buildActivity(screenClass, intent).setup().get();
            Backend.await(() -> false);

            System.out.println("== " + screen + " (signed in as " + user.get("name").getAsString() + ")");
            print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
            for (String event : FirebaseAnalytics.getInstance(app).getLoggedEvents()) {
                System.out.println("== analytics: " + event);
            }
            System.out.println("== finishing: " + activity.isFinishing());

            View root = activity.getWindow().getDecorView();
            // createBitmap throws if the decor view has zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screens/" + screen + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen: " + png.getPath());
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first in child order; a view that is not shown is skipped with its whole subtree, and
     * line breaks become " / " so each text stays on one output line.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
