package app.core

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The application's crash reporter, set up once for the application context. */
class CrashlyticsHolder(val context: Context) {
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
