package com.ixrelix.dev;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.ixrelix.dev.rest.services.SlyPhoneWebService;
import com.ixrelix.dev.user.model.Subscription;
import com.ixrelix.dev.user.model.UserProfile;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.AppUtils2;
import network.ApiClient;
import stubserver.StubServer;

/**
 * What the tests share: the stub server, the app's global context, a signed-in user, and waiting
 * for the app's network callbacks on the main looper.
 */
public final class TestHost {
    private TestHost() {
    }

    /** A fresh stub server and the app context that MainActivity would have set. */
    public static StubServer server() throws IOException {
        StubServer server = StubServer.start();
        new AppUtils2(RuntimeEnvironment.getApplication());
        return server;
    }

    public static SlyPhoneWebService api() {
        return new ApiClient().service;
    }

    /** Signs a new user up and in through the app's REST interface and stores the token. */
    public static UserProfile signedIn(String username, String password) throws IOException {
        api().userSignup(new UserProfile(username, password, AppUtils2.deviceMac)).execute();
        UserProfile profile = api().userSignin(new UserProfile(username, password)).execute().body();
        AppUtils2.saveToken(profile.getToken());
        return profile;
    }

    /** Gives the user a paid subscription to the plan, as a test may: billing answers paid. */
    public static void subscribe(StubServer server, UserProfile user, String plan) throws IOException {
        server.billing = (userId, planId, amount) -> true;
        Subscription subscription = new Subscription();
        subscription.setPlan(plan);
        api().buySubscription("Token " + user.getToken(), subscription).execute();
    }

    /** The user's active subscriptions, as the server holds them. */
    public static List<Subscription> active(UserProfile user) {
        try {
            return api().fetchActiveSubscriptions("Token " + user.getToken()).execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's preference store. */
    public static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE);
    }

    /** The view with this id in the window the activity shows, checked to be on screen and not 0×0. */
    public static <T extends View> T shown(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        T view = activity.findViewById(id);
        assertTrue(activity.getResources().getResourceEntryName(id) + " is not on screen", view != null
                && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
