package com.google.firebase.crashlytics;

import android.util.Log;

/** Stand-in for Firebase Crashlytics: no reports are sent; exceptions and the collection switch are only logged. */
public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void setCrashlyticsCollectionEnabled(boolean enabled) {
    Log.i("FirebaseCrashlytics", "collection enabled: " + enabled);
  }

  public void recordException(Throwable throwable) {
    Log.w("FirebaseCrashlytics", "recorded", throwable);
  }
}
