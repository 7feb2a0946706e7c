/*
 * Acts as a FlowCollector stage that turns each Preferences snapshot into a decoded value and
 * forwards it to next. Kind 0 decodes car financing rates, and every other kind decodes the stored
 * user. A missing key forwards null in both cases.
 */
package app.core

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import app.dto.CarFinancingRates
import app.dto.UserData

class PreferenceConfigLoader(
    val next: FlowCollector<Any?>,
    val prefs: AppPreferences,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val jsonString = (value as Preferences)[AppPreferences.carFinancingRatesKey] as String?
                val rates: CarFinancingRates? = jsonString?.let {
                    try {
                        val json: Json = prefs.json
                        json.decodeFromString(CarFinancingRates.serializer(), it)
                    } catch (_: Exception) {
                        null
                    }
                }
                next.emit(rates)
            }
            else -> {
                val userJsonString = (value as Preferences)[AppPreferences.userJsonKey] as String?
                val userData = userJsonString?.let {
                    val json: Json = prefs.json
                    // Unlike the rates branch, decode errors are not caught here, so they
                    // propagate out of emit to the collector.
                    json.decodeFromString(UserData.serializer(), it)
                }
                next.emit(userData)
            }
        }
    }
}
