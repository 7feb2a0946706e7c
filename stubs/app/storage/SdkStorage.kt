// Stands in for the MoEngage core SDK's preference storage (its published packages were refused
// here), under the name the in-app campaign mapper calls: the SDK's preferences ("pref_moe", as the
// DeviceModule stand-in keeps them) and the cache of each instance's preference store.
package app.storage

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap

object SdkStorage {
    val preferenceStore = PreferenceStoreCache()

    fun getPreferenceStore(context: Context): PreferenceStore =
        PreferenceStore(context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE))

    class PreferenceStore(val preferences: SharedPreferences) {
        fun saveInt(value: Int, key: String) {
            preferences.edit().putInt(key, value).apply()
        }

        fun putString(key: String, value: String) {
            preferences.edit().putString(key, value).apply()
        }
    }

    class PreferenceStoreCache {
        val stores = ConcurrentHashMap<String, PreferenceStore>()

        fun removeInstance(instanceId: String) {
            stores.remove(instanceId)
        }
    }
}
