/*
 * Converts navigation arguments of many payload types to and from JSON text, with one adapter
 * instance per payload type chosen by the integer kind. serializeAsValue and parseValue handle the
 * route form: they write percent-encoded JSON and read JSON text back. put and get store unencoded
 * JSON in a Bundle under a key and read it back. Each method branches on kind with the same
 * kind-to-type mapping, so all four must change together, and the shared Json instance fixes the
 * exact text on both sides. The file-level suppression lets the code refer to
 * kotlinx.serialization's internal BooleanSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.net.Uri
import android.os.Bundle
import app.auth.navigation.LoginOptions
import app.auth.navigation.SignUpOptions
import app.auth.navigation.SignUpOptionsSerializer
import app.dto.CheckoutLineItem
import app.dto.MyListingInfo
import app.listing.BodyType
import androidx.navigation.NavType
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import app.variant.model.Variant
import data.maintenance.MaintenanceService
import data.maintenance.UserMaintenanceCar
import domain.make.Make
import location.Location2
import model.Model
import model.ModelWithMake

// kind selects which payload type this instance (de)serializes as JSON.
@Suppress("UNCHECKED_CAST")
class TypedBundleAdapter : NavType<Any?> {
    /**
     * This value picks the branch in every method. Any number outside 0 to 28, including
     * negatives, falls through to the CheckoutLineItem list branch rather than failing.
     */
    @JvmField
    val kind: Int

    /**
     * The Json instance used by all four methods; its configuration shapes both the text written
     * and what is accepted on reading, so values written by put are read reliably by get only
     * through an equally configured instance.
     */
    @JvmField
    val format: Json

    // Null values allowed.
    constructor(format: Json, kind: Int) : super(true) {
        this.kind = kind
        this.format = format
    }

    // Null values not allowed; the flag itself is not read.
    constructor(format: Json, kind: Int, withBundleSerializers: Boolean) : super(false) {
        // Both vals have no initializer, so each constructor has to assign them; kind alone picks
        // the payload type, and the nullability flag goes to the NavType superclass.
        this.kind = kind
        this.format = format
    }

    /**
     * Encodes the value to JSON with the serializer for kind, then percent-encodes it with
     * Uri.encode so the text can sit inside a route string. For kind 1, true gives "true" and null
     * gives "null", both unchanged by encoding. A JSON object such as {"a":1} becomes
     * %7B%22a%22%3A1%7D, since braces, quotes and colons are escaped.
     */
    override fun serializeAsValue(value: Any?): String = when (kind) {
        // Several kinds share a serializer and behave identically: 0 and 5 (BodyType); 2, 6, 13
        // and 22 (Make); 3 and 7 (ModelWithMake); 4, 8, 16 and 25 (Location2); 12, 19, 21 and 28
        // (UserMaintenanceCar); 14 and 23 (Model); 15 and 24 (Variant); 17, 18, 26 and 27
        // (MaintenanceService). Renumbering one of them changes no output as long as the type
        // stays the same.
        0 -> Uri.encode(format.encodeToString(BodyType.serializer().nullable, value as BodyType?))
            // A null Boolean is written as the JSON literal null through the nullable wrapper, not
            // as false.
            1 -> Uri.encode(format.encodeToString(BooleanSerializer.nullable, value as Boolean?))
            2 -> Uri.encode(format.encodeToString(Make.serializer().nullable, value as Make?))
            3 -> Uri.encode(format.encodeToString(ModelWithMake.serializer().nullable, value as ModelWithMake?))
            4 -> Uri.encode(format.encodeToString(Location2.serializer().nullable, value as Location2?))
            5 -> Uri.encode(format.encodeToString(BodyType.serializer().nullable, value as BodyType?))
            6 -> Uri.encode(format.encodeToString(Make.serializer().nullable, value as Make?))
            7 -> Uri.encode(format.encodeToString(ModelWithMake.serializer().nullable, value as ModelWithMake?))
            8 -> Uri.encode(format.encodeToString(Location2.serializer().nullable, value as Location2?))
            // LoginOptions is written with a non-nullable serializer, and casting null to
            // LoginOptions throws, so this branch never produces the text null even when the
            // adapter was built to allow nulls.
            9 -> Uri.encode(format.encodeToString(LoginOptions.serializer(), value as LoginOptions))
            // SignUpOptionsSerializer is a serializer object passed directly rather than taken
            // from a serializer() call; kinds 10 and 11 use it the same way in every method.
            10 -> Uri.encode(format.encodeToString(SignUpOptionsSerializer, value as SignUpOptions))
            11 -> Uri.encode(format.encodeToString(SignUpOptionsSerializer, value as SignUpOptions))
            12 -> Uri.encode(format.encodeToString(UserMaintenanceCar.serializer().nullable, value as UserMaintenanceCar?))
            13 -> Uri.encode(format.encodeToString(Make.serializer().nullable, value as Make?))
            14 -> Uri.encode(format.encodeToString(Model.serializer().nullable, value as Model?))
            15 -> Uri.encode(format.encodeToString(Variant.serializer().nullable, value as Variant?))
            16 -> Uri.encode(format.encodeToString(Location2.serializer().nullable, value as Location2?))
            17 -> Uri.encode(format.encodeToString(MaintenanceService.serializer().nullable, value as MaintenanceService?))
            18 -> Uri.encode(format.encodeToString(MaintenanceService.serializer().nullable, value as MaintenanceService?))
            19 -> Uri.encode(format.encodeToString(UserMaintenanceCar.serializer().nullable, value as UserMaintenanceCar?))
            // Kind 20 is the only kind for MyListingInfo.
            20 -> Uri.encode(format.encodeToString(MyListingInfo.serializer().nullable, value as MyListingInfo?))
            21 -> Uri.encode(format.encodeToString(UserMaintenanceCar.serializer().nullable, value as UserMaintenanceCar?))
            22 -> Uri.encode(format.encodeToString(Make.serializer().nullable, value as Make?))
            23 -> Uri.encode(format.encodeToString(Model.serializer().nullable, value as Model?))
            24 -> Uri.encode(format.encodeToString(Variant.serializer().nullable, value as Variant?))
            25 -> Uri.encode(format.encodeToString(Location2.serializer().nullable, value as Location2?))
            26 -> Uri.encode(format.encodeToString(MaintenanceService.serializer().nullable, value as MaintenanceService?))
            27 -> Uri.encode(format.encodeToString(MaintenanceService.serializer().nullable, value as MaintenanceService?))
            // Kind 28 is the last explicit case. Adding a kind above 28 means adding a branch in
            // every method, or it is read and written as a CheckoutLineItem list.
            28 -> Uri.encode(format.encodeToString(UserMaintenanceCar.serializer().nullable, value as UserMaintenanceCar?))
            else -> Uri.encode(format.encodeToString(ListSerializer(CheckoutLineItem.serializer()), value as List<CheckoutLineItem>))
        }

    /**
     * Unlike serializeAsValue, this does not call Uri.decode before parsing. The string goes to the
     * JSON decoder exactly as given, and malformed JSON makes the decoder throw.
     */
    override fun parseValue(value: String): Any? = when (kind) {
        // With a nullable serializer, the text null decodes to a Kotlin null, so for kind 0 the
        // input "null" returns null rather than a BodyType.
        0 -> format.decodeFromString(BodyType.serializer().nullable, value)
            1 -> format.decodeFromString(BooleanSerializer.nullable, value)
            2 -> format.decodeFromString(Make.serializer().nullable, value)
            3 -> format.decodeFromString(ModelWithMake.serializer().nullable, value)
            4 -> format.decodeFromString(Location2.serializer().nullable, value)
            5 -> format.decodeFromString(BodyType.serializer().nullable, value)
            6 -> format.decodeFromString(Make.serializer().nullable, value)
            7 -> format.decodeFromString(ModelWithMake.serializer().nullable, value)
            8 -> format.decodeFromString(Location2.serializer().nullable, value)
            // Kinds 9 to 11 decode with non-nullable serializers here, while get wraps the same
            // serializers in nullable. In this method the text null is handed to the serializer
            // itself rather than turned into a null result.
            9 -> format.decodeFromString(LoginOptions.serializer(), value)
            10 -> format.decodeFromString(SignUpOptionsSerializer, value)
            11 -> format.decodeFromString(SignUpOptionsSerializer, value)
            12 -> format.decodeFromString(UserMaintenanceCar.serializer().nullable, value)
            13 -> format.decodeFromString(Make.serializer().nullable, value)
            14 -> format.decodeFromString(Model.serializer().nullable, value)
            15 -> format.decodeFromString(Variant.serializer().nullable, value)
            16 -> format.decodeFromString(Location2.serializer().nullable, value)
            17 -> format.decodeFromString(MaintenanceService.serializer().nullable, value)
            18 -> format.decodeFromString(MaintenanceService.serializer().nullable, value)
            19 -> format.decodeFromString(UserMaintenanceCar.serializer().nullable, value)
            20 -> format.decodeFromString(MyListingInfo.serializer().nullable, value)
            21 -> format.decodeFromString(UserMaintenanceCar.serializer().nullable, value)
            22 -> format.decodeFromString(Make.serializer().nullable, value)
            23 -> format.decodeFromString(Model.serializer().nullable, value)
            24 -> format.decodeFromString(Variant.serializer().nullable, value)
            25 -> format.decodeFromString(Location2.serializer().nullable, value)
            26 -> format.decodeFromString(MaintenanceService.serializer().nullable, value)
            // Every branch returns the decoded object typed as Any?, so callers must cast the
            // result to the type that matches this adapter's kind.
            27 -> format.decodeFromString(MaintenanceService.serializer().nullable, value)
            // This mirrors kind 28 in serializeAsValue. Any kind not listed here is decoded as a
            // CheckoutLineItem list through the list serializer.
            28 -> format.decodeFromString(UserMaintenanceCar.serializer().nullable, value)
            else -> format.decodeFromString(ListSerializer(CheckoutLineItem.serializer()), value)
        }

    /**
     * Reads the stored string and decodes it with the serializer for kind. When getString returns
     * null, for example because the key is absent, the let block is skipped and null is returned
     * without decoding. A stored text of "null" also decodes to null, so a missing key and a
     * stored null look the same to callers.
     */
    override fun get(bundle: Bundle, key: String): Any? {
        return when (kind) {
            0 -> bundle.getString(key)?.let { format.decodeFromString(BodyType.serializer().nullable, it) }
            1 -> bundle.getString(key)?.let { format.decodeFromString(BooleanSerializer.nullable, it) }
            2 -> bundle.getString(key)?.let { format.decodeFromString(Make.serializer().nullable, it) }
            3 -> bundle.getString(key)?.let { format.decodeFromString(ModelWithMake.serializer().nullable, it) }
            4 -> bundle.getString(key)?.let { format.decodeFromString(Location2.serializer().nullable, it) }
            5 -> bundle.getString(key)?.let { format.decodeFromString(BodyType.serializer().nullable, it) }
            6 -> bundle.getString(key)?.let { format.decodeFromString(Make.serializer().nullable, it) }
            7 -> bundle.getString(key)?.let { format.decodeFromString(ModelWithMake.serializer().nullable, it) }
            8 -> bundle.getString(key)?.let { format.decodeFromString(Location2.serializer().nullable, it) }
            // Unlike parseValue and put, this branch wraps LoginOptions.serializer() in nullable,
            // so a stored "null" yields null here instead of reaching the LoginOptions serializer.
            9 -> bundle.getString(key)?.let { format.decodeFromString(LoginOptions.serializer().nullable, it) }
            10 -> bundle.getString(key)?.let { format.decodeFromString(SignUpOptionsSerializer.nullable, it) }
            11 -> bundle.getString(key)?.let { format.decodeFromString(SignUpOptionsSerializer.nullable, it) }
            12 -> bundle.getString(key)?.let { format.decodeFromString(UserMaintenanceCar.serializer().nullable, it) }
            13 -> bundle.getString(key)?.let { format.decodeFromString(Make.serializer().nullable, it) }
            14 -> bundle.getString(key)?.let { format.decodeFromString(Model.serializer().nullable, it) }
            15 -> bundle.getString(key)?.let { format.decodeFromString(Variant.serializer().nullable, it) }
            16 -> bundle.getString(key)?.let { format.decodeFromString(Location2.serializer().nullable, it) }
            17 -> bundle.getString(key)?.let { format.decodeFromString(MaintenanceService.serializer().nullable, it) }
            18 -> bundle.getString(key)?.let { format.decodeFromString(MaintenanceService.serializer().nullable, it) }
            19 -> bundle.getString(key)?.let { format.decodeFromString(UserMaintenanceCar.serializer().nullable, it) }
            20 -> bundle.getString(key)?.let { format.decodeFromString(MyListingInfo.serializer().nullable, it) }
            21 -> bundle.getString(key)?.let { format.decodeFromString(UserMaintenanceCar.serializer().nullable, it) }
            22 -> bundle.getString(key)?.let { format.decodeFromString(Make.serializer().nullable, it) }
            23 -> bundle.getString(key)?.let { format.decodeFromString(Model.serializer().nullable, it) }
            24 -> bundle.getString(key)?.let { format.decodeFromString(Variant.serializer().nullable, it) }
            25 -> bundle.getString(key)?.let { format.decodeFromString(Location2.serializer().nullable, it) }
            26 -> bundle.getString(key)?.let { format.decodeFromString(MaintenanceService.serializer().nullable, it) }
            // Kinds 26 and 27 read MaintenanceService exactly as kinds 17 and 18 do.
            27 -> bundle.getString(key)?.let { format.decodeFromString(MaintenanceService.serializer().nullable, it) }
            // In the fallback branch the list serializer is made nullable only for reading.
            // Writing a null CheckoutLineItem list fails its cast instead.
            28 -> bundle.getString(key)?.let { format.decodeFromString(UserMaintenanceCar.serializer().nullable, it) }
            else -> bundle.getString(key)?.let { format.decodeFromString(ListSerializer(CheckoutLineItem.serializer()).nullable, it) }
        }
    }

    /**
     * The JSON text is stored as is, with no Uri encoding. get can pass it straight to
     * the decoder, and serializeAsValue's output should not be put in a Bundle through this path.
     */
    override fun put(bundle: Bundle, key: String, value: Any?) {
        // The when produces the JSON text only; storing happens once after it. For kind 1, false
        // is stored as "false", and for nullable kinds a null value is stored as "null", which get
        // turns back into null.
        val encoded = when (kind) {
            0 -> format.encodeToString(BodyType.serializer().nullable, value as BodyType?)
            1 -> format.encodeToString(BooleanSerializer.nullable, value as Boolean?)
            2 -> format.encodeToString(Make.serializer().nullable, value as Make?)
            3 -> format.encodeToString(ModelWithMake.serializer().nullable, value as ModelWithMake?)
            4 -> format.encodeToString(Location2.serializer().nullable, value as Location2?)
            5 -> format.encodeToString(BodyType.serializer().nullable, value as BodyType?)
            6 -> format.encodeToString(Make.serializer().nullable, value as Make?)
            7 -> format.encodeToString(ModelWithMake.serializer().nullable, value as ModelWithMake?)
            // Kinds 0 to 8 mirror the same kinds in serializeAsValue, minus the Uri.encode step.
            8 -> format.encodeToString(Location2.serializer().nullable, value as Location2?)
            // As in serializeAsValue, a null value for kinds 9 to 11 fails the cast before anything
            // reaches the bundle.
            9 -> format.encodeToString(LoginOptions.serializer(), value as LoginOptions)
            10 -> format.encodeToString(SignUpOptionsSerializer, value as SignUpOptions)
            11 -> format.encodeToString(SignUpOptionsSerializer, value as SignUpOptions)
            12 -> format.encodeToString(UserMaintenanceCar.serializer().nullable, value as UserMaintenanceCar?)
            13 -> format.encodeToString(Make.serializer().nullable, value as Make?)
            14 -> format.encodeToString(Model.serializer().nullable, value as Model?)
            15 -> format.encodeToString(Variant.serializer().nullable, value as Variant?)
            16 -> format.encodeToString(Location2.serializer().nullable, value as Location2?)
            17 -> format.encodeToString(MaintenanceService.serializer().nullable, value as MaintenanceService?)
            18 -> format.encodeToString(MaintenanceService.serializer().nullable, value as MaintenanceService?)
            19 -> format.encodeToString(UserMaintenanceCar.serializer().nullable, value as UserMaintenanceCar?)
            20 -> format.encodeToString(MyListingInfo.serializer().nullable, value as MyListingInfo?)
            21 -> format.encodeToString(UserMaintenanceCar.serializer().nullable, value as UserMaintenanceCar?)
            22 -> format.encodeToString(Make.serializer().nullable, value as Make?)
            23 -> format.encodeToString(Model.serializer().nullable, value as Model?)
            24 -> format.encodeToString(Variant.serializer().nullable, value as Variant?)
            25 -> format.encodeToString(Location2.serializer().nullable, value as Location2?)
            26 -> format.encodeToString(MaintenanceService.serializer().nullable, value as MaintenanceService?)
            27 -> format.encodeToString(MaintenanceService.serializer().nullable, value as MaintenanceService?)
            // The fallback after this branch casts to List<CheckoutLineItem> without checking
            // element types, so a list holding other objects passes the cast and fails only when
            // the list serializer reaches those elements.
            28 -> format.encodeToString(UserMaintenanceCar.serializer().nullable, value as UserMaintenanceCar?)
            else -> format.encodeToString(ListSerializer(CheckoutLineItem.serializer()), value as List<CheckoutLineItem>)
        }
        // Writing under an existing key replaces its previous value; get reads it back with
        // getString, so the round trip is purely through strings.
        bundle.putString(key, encoded)
    }
}
