package com.valmerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valmerix.datamodels.UserData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import api.ApiServer;

/**
 * For screen tests and the start command: the backend stand-in on a free port of this machine,
 * with RestClient pointed at it, and a seed user signed in as the sign-in screen would have left it.
 */
public final class Backend {

    private Backend() {
    }

    public static ApiServer start() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("valmerix.api.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        return ApiServer.start();
    }

    /** Creates the manifest's content providers, as Android does when the app's process starts. */
    public static void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    public static void signIn(JsonObject user) {
        Gson gson = new Gson();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putString("token", user.get("token").getAsString())
                .putString("user_data", gson.toJson(gson.fromJson(user, UserData.class)))
                .commit();
    }

    /** Runs the main looper until done holds (replies arrive on it), for at most five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
