/*
 * Holds two shared kotlinx.serialization Json configurations, built once at class load. Both
 * pretty-print and leave out null properties when encoding.
 */
package core.utils;

import kotlin.Unit;

import kotlinx.serialization.json.Json;

import kotlinx.serialization.json.JsonKt;

public abstract class JsonConfig {
    public static final Json first;
    public static final Json second;

    static {
        first = JsonKt.Json(Json.Default, builder -> {
            builder.setPrettyPrint(true);
            builder.setExplicitNulls(false);
            return Unit.INSTANCE;
        });
        // Unlike first, decoding with this instance skips JSON keys that have no matching property
        // instead of failing.
        second = JsonKt.Json(Json.Default, builder -> {
            builder.setPrettyPrint(true);
            builder.setExplicitNulls(false);
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
        JsonKt.Json(Json.Default, builder -> {
            builder.setPrettyPrint(true);
            builder.setExplicitNulls(false);
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
    }
}
