/*
 * Builds the car form's filter options (budgets, engine cc ranges and body types) for the current
 * country from a JSON map held in the loader itself. Each call decodes the map, which is keyed by
 * country code, into FilterConfigurationsDto values and picks the entry for the country that
 * AppConfigurationProvider reports. It then localizes that entry's body types with the language
 * suffix read from the preference manager. Budgets and cc ranges pass through unchanged, so only
 * the body type labels depend on the app language. A country with no entry gives a null result
 * rather than a default set.
 */
package app.core

import app.config.AppConfigurationProvider
import app.dto.FilterConfigurationsDto
import app.dto.Tagged
import app.listing.FilterConfigurations
import app.util.toLocalized
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Keeps no cached result: every loadCarFormOptions call decodes again and reads the country and
 * the language at that moment, so a country or locale change shows up on the next call without any
 * reset. The preference manager is declared as Tagged but is used as AppPreferences.
 */
class CarFormOptionsLoader(
    private val appConfigurationProvider: AppConfigurationProvider,
    private val json: Json,
    private val preferenceManager: Tagged,
) {
    /**
     * The app's remote config, which the app reads through this loader; not read in this class.
     * The options come from the embedded JSON string below.
     */
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Worked example: with country code EG and the app locale set to Arabic, languageSuffix is l1
     * and the EG entry is picked. Its budgets from 200000 to 2000000 and its 15 cc ranges from
     * 1000 to 6000 are returned as they are, and each of its six body types goes through
     * toLocalized with l1. With any other language the suffix is empty, and toLocalized gets that
     * empty suffix instead. Decoding errors are not caught here, so they reach the caller as
     * exceptions rather than as a null result.
     */
    fun loadCarFormOptions(): FilterConfigurations? {
        // Each country entry carries budgets, cc_ranges and body_types. Every body type has a
        // slug, a label, and a label_l1 used when the language suffix is "l1". The budget lists
        // are neither validated nor sorted here, so they reach the filters exactly in the order
        // written.
        val remoteJsonStr = "{\n   \"EG\": {\n        \"budgets\": [200000, 300000, 400000, 500000, 600000, 700000, 800000, 900000, 1000000, 2000000],\n        \"cc_ranges\": [1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000, 3000, 4000, 5000, 6000],\n        \"body_types\": [\n            {\n                \"slug\": \"sedan\",\n                \"label\": \"Sedan\",\n                \"label_l1\": \"\u0633\u064a\u062f\u0627\u0646\"\n            },\n            {\n                \"slug\": \"suv\",\n                \"label\": \"SUV\",\n                \"label_l1\": \"\u0633\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u062f\u0641\u0639 \u0627\u0644\u0631\u0628\u0627\u0639\u064a\"\n            },\n            {\n                \"slug\": \"hatchback\",\n                \"label\": \"Hatchback\",\n                \"label_l1\": \"\u0647\u0627\u062a\u0634\u0628\u0627\u0643\"\n            },\n            {\n                \"slug\": \"4x4\",\n                \"label\": \"4x4\",\n                \"label_l1\": \"4x4\"\n            },\n            {\n                \"slug\": \"minivan\",\n                \"label\": \"Mini Vans\",\n                \"label_l1\": \"\u0645\u064a\u0646\u064a \u0641\u0627\u0646\"\n            },\n            {\n                \"slug\": \"coupe\",\n                \"label\": \"Coupe\",\n                \"label_l1\": \"\u0643\u0648\u0628\u064a\u0647\"\n            }\n        ]\n    },\n    \"SA\": {\n        \"budgets\": [5000, 7500, 10000, 20000, 50000, 100000],\n        \"cc_ranges\": [1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000, 3000, 4000, 5000, 6000],\n        \"body_types\": [\n            {\n                \"slug\": \"sedan\",\n                \"label\": \"Sedan\",\n                \"label_l1\": \"\u0633\u064a\u062f\u0627\u0646\"\n            },\n            {\n                \"slug\": \"suv\",\n                \"label\": \"SUV\",\n                \"label_l1\": \"\u0633\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u062f\u0641\u0639 \u0627\u0644\u0631\u0628\u0627\u0639\u064a\"\n            },\n            {\n                \"slug\": \"hatchback\",\n                \"label\": \"Hatchback\",\n                \"label_l1\": \"\u0647\u0627\u062a\u0634\u0628\u0627\u0643\"\n            },\n            {\n                \"slug\": \"4x4\",\n                \"label\": \"4x4\",\n                \"label_l1\": \"4x4\"\n            },\n            {\n                \"slug\": \"minivan\",\n                \"label\": \"Mini Vans\",\n                \"label_l1\": \"\u0645\u064a\u0646\u064a \u0641\u0627\u0646\"\n            },\n            {\n                \"slug\": \"coupe\",\n                \"label\": \"Coupe\",\n                \"label_l1\": \"\u0643\u0648\u0628\u064a\u0647\"\n            }\n        ]\n    },\n    \"AE\": {\n        \"budgets\": [7500, 10000, 150000, 200000, 250000, 300000],\n        \"cc_ranges\": [1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000, 3000, 4000, 5000, 6000],\n        \"body_types\": [\n            {\n                \"slug\": \"sedan\",\n                \"label\": \"Sedan\",\n                \"label_l1\": \"\u0633\u064a\u062f\u0627\u0646\"\n            },\n            {\n                \"slug\": \"suv\",\n                \"label\": \"SUV\",\n                \"label_l1\": \"\u0633\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u062f\u0641\u0639 \u0627\u0644\u0631\u0628\u0627\u0639\u064a\"\n            },\n            {\n                \"slug\": \"hatchback\",\n                \"label\": \"Hatchback\",\n                \"label_l1\": \"\u0647\u0627\u062a\u0634\u0628\u0627\u0643\"\n            },\n            {\n                \"slug\": \"4x4\",\n                \"label\": \"4x4\",\n                \"label_l1\": \"4x4\"\n            },\n            {\n                \"slug\": \"minivan\",\n                \"label\": \"Mini Vans\",\n                \"label_l1\": \"\u0645\u064a\u0646\u064a \u0641\u0627\u0646\"\n            },\n            {\n                \"slug\": \"coupe\",\n                \"label\": \"Coupe\",\n                \"label_l1\": \"\u0643\u0648\u0628\u064a\u0647\"\n            }\n        ]\n    },\n    \"JO\": {\n        \"budgets\": [2000, 3000, 4000, 5000, 7500, 10000],\n        \"cc_ranges\": [1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000, 3000, 4000, 5000, 6000],\n        \"body_types\": [\n            {\n                \"slug\": \"sedan\",\n                \"label\": \"Sedan\",\n                \"label_l1\": \"\u0633\u064a\u062f\u0627\u0646\"\n            },\n            {\n                \"slug\": \"suv\",\n                \"label\": \"SUV\",\n                \"label_l1\": \"\u0633\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u062f\u0641\u0639 \u0627\u0644\u0631\u0628\u0627\u0639\u064a\"\n            },\n            {\n                \"slug\": \"hatchback\",\n                \"label\": \"Hatchback\",\n                \"label_l1\": \"\u0647\u0627\u062a\u0634\u0628\u0627\u0643\"\n            },\n            {\n                \"slug\": \"4x4\",\n                \"label\": \"4x4\",\n                \"label_l1\": \"4x4\"\n            },\n            {\n                \"slug\": \"minivan\",\n                \"label\": \"Mini Vans\",\n                \"label_l1\": \"\u0645\u064a\u0646\u064a \u0641\u0627\u0646\"\n            },\n            {\n                \"slug\": \"coupe\",\n                \"label\": \"Coupe\",\n                \"label_l1\": \"\u0643\u0648\u0628\u064a\u0647\"\n            }\n        ]\n    },\n    \"QA\": {\n        \"budgets\": [20000, 30000, 40000, 50000, 75000, 100000],\n        \"cc_ranges\": [1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000, 3000, 4000, 5000, 6000],\n        \"body_types\": [\n            {\n                \"slug\": \"sedan\",\n                \"label\": \"Sedan\",\n                \"label_l1\": \"\u0633\u064a\u062f\u0627\u0646\"\n            },\n            {\n                \"slug\": \"suv\",\n                \"label\": \"SUV\",\n                \"label_l1\": \"\u0633\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u062f\u0641\u0639 \u0627\u0644\u0631\u0628\u0627\u0639\u064a\"\n            },\n            {\n                \"slug\": \"hatchback\",\n                \"label\": \"Hatchback\",\n                \"label_l1\": \"\u0647\u0627\u062a\u0634\u0628\u0627\u0643\"\n            },\n            {\n                \"slug\": \"4x4\",\n                \"label\": \"4x4\",\n                \"label_l1\": \"4x4\"\n            },\n            {\n                \"slug\": \"minivan\",\n                \"label\": \"Mini Vans\",\n                \"label_l1\": \"\u0645\u064a\u0646\u064a \u0641\u0627\u0646\"\n            },\n            {\n                \"slug\": \"coupe\",\n                \"label\": \"Coupe\",\n                \"label_l1\": \"\u0643\u0648\u0628\u064a\u0647\"\n            }\n        ]\n    },\n    \"OM\": {\n        \"budgets\": [2000, 3000, 4000, 5000, 7000, 10000],\n        \"cc_ranges\": [1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000, 3000, 4000, 5000, 6000],\n        \"body_types\": [\n            {\n                \"slug\": \"sedan\",\n                \"label\": \"Sedan\",\n                \"label_l1\": \"\u0633\u064a\u062f\u0627\u0646\"\n            },\n            {\n                \"slug\": \"suv\",\n                \"label\": \"SUV\",\n                \"label_l1\": \"\u0633\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u062f\u0641\u0639 \u0627\u0644\u0631\u0628\u0627\u0639\u064a\"\n            },\n            {\n                \"slug\": \"hatchback\",\n                \"label\": \"Hatchback\",\n                \"label_l1\": \"\u0647\u0627\u062a\u0634\u0628\u0627\u0643\"\n            },\n            {\n                \"slug\": \"4x4\",\n                \"label\": \"4x4\",\n                \"label_l1\": \"4x4\"\n            },\n            {\n                \"slug\": \"minivan\",\n                \"label\": \"Mini Vans\",\n                \"label_l1\": \"\u0645\u064a\u0646\u064a \u0641\u0627\u0646\"\n            },\n            {\n                \"slug\": \"coupe\",\n                \"label\": \"Coupe\",\n                \"label_l1\": \"\u0643\u0648\u0628\u064a\u0647\"\n            }\n        ]\n    },\n    \"KW\": {\n        \"budgets\": [1000, 2000, 3000, 4000, 5000, 10000],\n        \"cc_ranges\": [1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000, 3000, 4000, 5000, 6000],\n        \"body_types\": [\n            {\n                \"slug\": \"sedan\",\n                \"label\": \"Sedan\",\n                \"label_l1\": \"\u0633\u064a\u062f\u0627\u0646\"\n            },\n            {\n                \"slug\": \"suv\",\n                \"label\": \"SUV\",\n                \"label_l1\": \"\u0633\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u062f\u0641\u0639 \u0627\u0644\u0631\u0628\u0627\u0639\u064a\"\n            },\n            {\n                \"slug\": \"hatchback\",\n                \"label\": \"Hatchback\",\n                \"label_l1\": \"\u0647\u0627\u062a\u0634\u0628\u0627\u0643\"\n            },\n            {\n                \"slug\": \"4x4\",\n                \"label\": \"4x4\",\n                \"label_l1\": \"4x4\"\n            },\n            {\n                \"slug\": \"minivan\",\n                \"label\": \"Mini Vans\",\n                \"label_l1\": \"\u0645\u064a\u0646\u064a \u0641\u0627\u0646\"\n            },\n            {\n                \"slug\": \"coupe\",\n                \"label\": \"Coupe\",\n                \"label_l1\": \"\u0643\u0648\u0628\u064a\u0647\"\n            }\n        ]\n    }\n}"
        // The whole map is decoded on every call. A malformed string or a field that
        // FilterConfigurationsDto does not accept throws here.
        val decoded = json.decodeFromString(
            MapSerializer(
                String.serializer(),
                FilterConfigurationsDto.serializer()
            ),
            remoteJsonStr
        )
        // The lookup is an exact, case-sensitive match on the map keys, which are EG, SA, AE, JO,
        // QA, OM and KW. A code outside these seven, or one of them in lower case, finds nothing
        // and yields null.
        val carFormOptions = decoded[appConfigurationProvider.getCountryConfig().countryCode]
        // The null from a missing country flows straight out: there is no fallback to another
        // country's options, and the preference manager is not touched in that case.
        return carFormOptions?.let {
            // The cast runs only when the country has an entry, so a Tagged that is not
            // AppPreferences throws ClassCastException here and nowhere earlier. languageSuffix
            // comes from languageCode, which reads the app locale from LocaleManager on API 33 and
            // above and from AppCompatDelegate below that. Only the code ar gives l1, and a
            // missing locale falls back to en, which gives the empty suffix.
            val languageSuffix = (preferenceManager as AppPreferences).languageSuffix
            // The body type list keeps its decoded order and length, with one localized item per
            // entry, so the form shows them in the order the JSON lists them. Budgets and ccRanges
            // are handed over as the decoded lists, without filtering or reordering.
            FilterConfigurations(
                budgets = it.budgets,
                ccRanges = it.ccRanges,
                bodyTypes = it.bodyTypes.map { bodyType ->
                    bodyType.toLocalized(languageSuffix)
                }
            )
        }
    }
}
