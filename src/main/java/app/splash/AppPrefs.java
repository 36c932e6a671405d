/*
 * Gives lazily created shared access to the app's private SharedPreferences file, named after the
 * package. Only the Context from the first getInstance call is used, and later arguments are
 * ignored.
 */
package app.splash;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    public SharedPreferences preferences;
    public static AppPrefs instance;

    public AppPrefs(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }
}
