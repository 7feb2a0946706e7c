/*
 * Carries a nullable MyListingInfo through navigation as a JSON string, either in a Bundle or as a
 * route value.
 */
package app.postad

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import app.dto.MyListingInfo
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Custom NavType for Serializable arguments
    class SerializableNavArgType(val json: Json) : NavType<MyListingInfo?>(isNullableAllowed = true) {
        override fun get(bundle: Bundle, key: String): MyListingInfo? {
            return bundle.getString(key)?.let { json.decodeFromString<MyListingInfo?>(it) }
        }

        override fun parseValue(value: String): MyListingInfo? {
            return json.decodeFromString<MyListingInfo?>(value)
        }

        override fun put(bundle: Bundle, key: String, value: MyListingInfo?) {
            bundle.putString(key, json.encodeToString(value))
        }

        override fun serializeAsValue(value: MyListingInfo?): String {
            // Route values are URI-encoded JSON. A null value becomes the JSON literal null, which
            // get and parseValue decode back to null.
            return Uri.encode(json.encodeToString(value))
        }
    }
