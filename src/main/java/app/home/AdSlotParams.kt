/*
 * Turns a home slot's country, language, build type and position into an Ad Manager request that
 * carries them as four custom targeting keys.
 */
package app.home

import com.google.android.gms.ads.admanager.AdManagerAdRequest

// Builds the targeting parameters for a home screen ad slot
fun createAdSlotParams(
    countryCode: String,
    slotIndex: Int,
    languageCode: String,
    isDebugBuild: Boolean
): AdManagerAdRequest {
    // Country and language are lowercased, so "EG" and "eg" target alike; the debug flag becomes
    // "true" or "false", and the slot index is written as decimal digits.
    val builder = AdManagerAdRequest.Builder()
        .addCustomTargeting("country", countryCode.lowercase())
        .addCustomTargeting("language", languageCode.lowercase())
        .addCustomTargeting("debug", isDebugBuild.toString().lowercase())
        .addCustomTargeting("slot_index", slotIndex.toString())
    return builder.build()
}
