package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

/**
 * Reads whether automatic data collection is enabled, from the preferences or else from the
 * app manifest.
 */
public class DataCollectionDefaults {

  public boolean dataCollectionEnabled;

  public final Context context;
  public final SharedPreferences preferences;

  public DataCollectionDefaults(Context context, String persistenceKey,
      Publisher libraryVersionProvider) {
    // On API 24 and above the context first goes through createDeviceProtectedStorageContext, and
    // both the stored context and the preferences use the result.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      context = ContextCompat.createDeviceProtectedStorageContext(context);
    }
    this.context = context;
    // The persistence key is appended to the file name, so each key keeps its own preferences
    // file.
    preferences =
        context.getSharedPreferences(
            "com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
    if (preferences.contains("firebase_data_collection_default_enabled")) {
      // The default of true is never used here, since the key was just checked to exist.
      dataCollectionEnabled = preferences.getBoolean("firebase_data_collection_default_enabled", /* defaultValue= */ true);
    } else {
      dataCollectionEnabled = readAutoDataCollectionEnabledFromManifest();
    }
  }

  private boolean readAutoDataCollectionEnabledFromManifest() {
    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
        ApplicationInfo applicationInfo =
            packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData
            .containsKey("firebase_data_collection_default_enabled")) {
          return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      // This shouldn't happen since it's this app's package, but fall through to default if it
      // does.
    }
    return true;
  }
}
