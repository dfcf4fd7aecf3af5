package com.google.firebase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Firebase's FirebaseApp: the real one can't start here without a Google project's
 * settings. It only remembers the app it was started for and logs the start.
 */
public final class FirebaseApp {
  private static FirebaseApp instance;
  private final Context context;

  private FirebaseApp(Context context) {
    this.context = context;
  }

  public static synchronized FirebaseApp initializeApp(Context context) {
    if (instance == null) {
      instance = new FirebaseApp(context.getApplicationContext());
      Log.i("FirebaseApp", "started for " + context.getPackageName());
    }
    return instance;
  }
}
