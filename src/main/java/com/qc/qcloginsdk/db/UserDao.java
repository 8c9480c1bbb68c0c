/*
 * Keeps one user as Gson JSON under the key cur_user in the private preferences file qc_user:
 * getCurUser parses it back, save overwrites it and clear removes it, with writes made through
 * apply.
 */
package com.qc.qcloginsdk.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.qc.qcsmallsdk.login.UserInfo;

/**
 * The current user (with its token), kept in the app's preferences so it outlives a restart.
 */
public class UserDao {
    private static UserDao instance;
    private final Context app;
    private final SharedPreferences prefs;

    private UserDao(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences("qc_user", Context.MODE_PRIVATE);
    }

    public static synchronized UserDao getInstance(Context context) {
        // A new instance is built when the caller's application context differs from the held one,
        // so the held context matches the caller's application.
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new UserDao(context);
        }
        return instance;
    }

    /** Null when nobody is logged in. */
    public UserInfo getCurUser() {
        String json = prefs.getString("cur_user", null);
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public void save(UserInfo user) {
        prefs.edit().putString("cur_user", new Gson().toJson(user)).apply();
    }

    public void clear() {
        prefs.edit().remove("cur_user").apply();
    }
}
