/*
 * Produces log text or an attributes map about user identifiers when invoke is called, choosing
 * its output by kind and embedding the identifiers map.
 */
package app.user;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlinx.serialization.json.Json;

import kotlin.Pair;

import kotlin.jvm.functions.Function0;

public final class IdentifierMessages implements Function0 {
    // selects which message invoke() returns; 3 builds the attributes map
    public final int kind;
    public final Map identifiers;

    /**
     * The single-argument form always yields kind 3, the attributes map.
     */
    public IdentifierMessages(Map paramsMap) {
        this.kind = 3;
        this.identifiers = paramsMap;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "Core_UserIdentityHandler updateIdentifier() : Merged identifiers: " + this.identifiers;
            case 1:
                return "Core_UserIdentityHandler onAliasTracked() : Updated Identifiers: " + this.identifiers;
            case 2:
                return "Core_UserIdentityHandler onAliasTracked() : Previous Identifiers: " + this.identifiers;
            case 3:
                Json jsonFormat = Json.Default;
                StringSerializer configSerializers = StringSerializer.INSTANCE;
                // Key and value serializers are both for strings, so every key and value in
                // identifiers must be a String for encoding to succeed; a map of a to b encodes to
                // the JSON text {"a":"b"}.
                String serialized = jsonFormat.encodeToString(new LinkedHashMapSerializer(configSerializers, configSerializers), this.identifiers);
                // The result is a one-entry map holding the JSON text, not the identifiers map
                // itself.
                return MapsKt.mapOf(new Pair("updatedIdentifiers", serialized));
            // Any kind outside 0 to 3 falls through to the generic update message.
            default:
                return "Core_UserIdentityHandler updateIdentifier() : update identifiers:" + this.identifiers;
        }
    }

    public IdentifierMessages(UserIdentityHandler userIdentityHandler, Map paramsMap, int i) {
        this.kind = i;
        this.identifiers = paramsMap;
    }
}
