/*
 * Opens the private preferences file named heartrate and keeps one editor for it. Changes made
 * through the editor take effect only after apply or commit.
 */
package app.splash;

import android.content.Context;
import android.content.SharedPreferences;

public class HeartRatePrefs {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public int counter = 0;

    public HeartRatePrefs(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("heartrate", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }
}
