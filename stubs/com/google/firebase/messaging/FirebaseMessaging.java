/*
 * Stand-in for Firebase Cloud Messaging (not served): the device's registration token is issued
 * once and kept on the device, and handed on through a real play-services Task.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import app.util.AppUtils2;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        SharedPreferences store = AppUtils2.context.getSharedPreferences("firebase.messaging", Context.MODE_PRIVATE);
        if (!store.contains("token")) {
            store.edit().putString("token", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        return Tasks.forResult(store.getString("token", ""));
    }
}
