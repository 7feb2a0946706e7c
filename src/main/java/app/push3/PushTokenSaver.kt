/*
 * Writes the token under the registration_id key of the preference store owned by the device
 * module, which is looked up again on each call.
 */
package app.push3

import app.support2.ModuleRegistry
import campaign.trigger.CampaignDbMapper
import preferences.SharedPreferenceStore

/**
 * Saves the push token into local storage.
 */
class PushTokenSaver(val sdkContext: CampaignDbMapper) {

    fun saveToken(token: String) {
        val repository = ModuleRegistry.getDeviceModule(sdkContext.context, sdkContext.sdkInstance)
        val storage = repository.storage
        // Code that synchronizes on the same storage lock cannot interleave with this write.
        synchronized(storage.lock) {
            (storage.keyValueStore as SharedPreferenceStore).preferences.putString("registration_id", token)
        }
    }
}
