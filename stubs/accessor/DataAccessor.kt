// Stands in for the MoEngage core SDK's data accessor of one instance (its published packages were
// refused here): the in-app database (database.DatabaseHelper, one file per instance), the SDK's
// preferences ("pref_moe", as the DeviceModule stand-in keeps them) and its key-value store (kept
// in the same preferences).
package accessor

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import app.model3.CoreComponents
import database.DatabaseHelper
import query.QueryParams
import shared.NetworkHandler

class DataAccessor(context: Context, sdkInstance: CoreComponents) {
    private val sharedPreferences = context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE)
    val dbAdapter = DbAdapter(DatabaseHelper(context, "MOEInApp_" + sdkInstance.instanceMeta.instanceId))
    val preferences = Preferences(sharedPreferences)

    /** The preferences, as the HTML-assets clean-up (BackgroundTask) names them. */
    val config: Preferences get() = preferences
    val keyValueStore = KeyValueStore(sharedPreferences)

    class DbAdapter(helper: DatabaseHelper) {
        val databaseManager = DatabaseManager(helper)

        fun query(table: String, params: QueryParams): Cursor = databaseManager.databaseHelper.readableDatabase.query(
            table, params.projection, params.whereClause?.selection, params.whereClause?.selectionArgs,
            null, null, params.orderBy,
        )
    }

    class DatabaseManager(val databaseHelper: DatabaseHelper) {
        fun insert(table: String, values: ContentValues): Long = databaseHelper.writableDatabase.insert(table, null, values)

        fun delete(table: String, whereClause: NetworkHandler?): Int =
            databaseHelper.writableDatabase.delete(table, whereClause?.selection, whereClause?.selectionArgs)
    }

    class Preferences(private val preferences: SharedPreferences) {
        fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

        fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

        fun putLong(value: Long, key: String) = preferences.edit().putLong(key, value).apply()

        fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

        fun removeKey(key: String) = preferences.edit().remove(key).apply()
    }

    class KeyValueStore(private val preferences: SharedPreferences) {
        fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()

        fun remove(key: String) = preferences.edit().remove(key).apply()
    }
}
