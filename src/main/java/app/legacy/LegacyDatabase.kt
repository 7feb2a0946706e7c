package app.legacy

import android.content.Context

/**
 * Settings that the app's earlier version kept in its default shared preferences; they are only
 * read, so a user updating from that version keeps the country chosen there.
 */
class LegacyDatabase(context: Context) {

    private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The country code stored by the earlier version, or null on a fresh install. */
    fun getCountryCode(): String? = prefs.getString("country_code", null)
}
