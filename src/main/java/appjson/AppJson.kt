package appjson

import kotlinx.serialization.json.Json

/**
 * The JSON format of the maintenance routes' argument types: the default format, the one the
 * maintenance view models read those arguments back with (TypedBundleAdapter(Json, ...)).
 */
object AppJson {
    val instance: Json = Json
}
