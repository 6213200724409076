/*
 * Process-wide holder for one SharedPreferences file, read by key under a lock. getInstance lazily
 * creates the single instance under a static lock, so concurrent first calls share one object;
 * getString returns null for absent keys.
 */
package app.signin;

import app.util.ProgressHelpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPrefs {
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public static SignInPrefs instance;
    public final SharedPreferences prefs;
    public final ReentrantLock lock;

    public SignInPrefs(Context context) {
        this.lock = new ReentrantLock();
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInPrefs getInstance(Context context) {
        ProgressHelpers.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                // The application context keeps the singleton from retaining the caller's context,
                // such as an activity.
                instance = new SignInPrefs(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    public final String getString(String key) {
        lock.lock();
        try {
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
