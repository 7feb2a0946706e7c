/*
 * Maps an integer id to a newly built value. Ids 0 through 21 give kotlinx.serialization
 * serializers for lists, string-to-double maps, singleton route objects and two sealed
 * hierarchies. Ids 22 through 28, and every other id, give fixed log text. As a Function0 it can
 * be passed wherever a no-argument factory is expected, with the id choosing what it yields.
 * Callers must cast the Any? result to the type their id produces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import app.more.AccountSettingsRoute
import app.more.ChangeEmailRoute
import app.more.ChangeNameRoute
import app.more.ChangePasswordRoute
import app.more.ChangePhoneNumberRoute
import app.more.OtherVehiclesRoute
import app.more.ProfileRoute
import app.serialization.KeyedPayload
import app.serialization.KeyedPayloadSerializer
import app.serialization.MapSerializer
import app.serialization.PairSerializer
import app.serialization.SectionedPayload
import app.serialization.SerializableEntity
import app.serialization.SerializableGroup
import app.serialization.SimpleEntity
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.StringSerializer

// Creates the lazily built serializer or log message selected by id.
class DeferredProvider(val id: Int) : Function0<Any?> {
    /**
     * Each call evaluates its branch again and constructs a new instance; nothing is cached here.
     * An id that is not listed, such as 29 or -1, falls to the else branch and returns its message
     * instead of failing.
     */
    override fun invoke(): Any? = when (id) {
        0 -> ArrayListSerializer(LongSerializer)
        1 -> ArrayListSerializer(ImageDtoSerializer)
        2 -> ArrayListSerializer(PlatformListingDto.serializer())
        3 -> ArrayListSerializer(ListingStatDtoSerializer)
        4 -> ArrayListSerializer(LocationBreadcrumbDtoSerializer)
        5 -> ArrayListSerializer(ProductsInformationSerializer)
        6 -> ArrayListSerializer(ListingBadgeDtoSerializer)
        // Ids 7 and 8 build the same map serializer, with string keys and double values; ids 9, 10
        // and 19 likewise all build a list-of-string serializer.
        7 -> LinkedHashMapSerializer(StringSerializer, DoubleSerializer)
        8 -> LinkedHashMapSerializer(StringSerializer, DoubleSerializer)
        9 -> ArrayListSerializer(StringSerializer)
        10 -> ArrayListSerializer(StringSerializer)
        11 -> ArrayListSerializer(ProductDto.serializer())
        // Ids 12 to 18 wrap each route singleton in an object serializer with no class
        // annotations. Decoding yields that same INSTANCE, and the given string is its serial
        // name.
        12 -> ObjectSerializer("profile.presentation.navigation.AccountSettingsRoute", AccountSettingsRoute.INSTANCE, arrayOf())
        13 -> ObjectSerializer("profile.presentation.navigation.ChangeEmailRoute", ChangeEmailRoute.INSTANCE, arrayOf())
        14 -> ObjectSerializer("profile.presentation.navigation.ChangeNameRoute", ChangeNameRoute.INSTANCE, arrayOf())
        15 -> ObjectSerializer("profile.presentation.navigation.ChangePasswordRoute", ChangePasswordRoute.INSTANCE, arrayOf())
        16 -> ObjectSerializer("profile.presentation.navigation.ChangePhoneNumberRoute", ChangePhoneNumberRoute.INSTANCE, arrayOf())
        17 -> ObjectSerializer("profile.presentation.navigation.OtherVehiclesRoute", OtherVehiclesRoute.INSTANCE, arrayOf())
        18 -> ObjectSerializer("profile.presentation.navigation.ProfileRoute", ProfileRoute.INSTANCE, arrayOf())
        19 -> ArrayListSerializer(StringSerializer)
        // The subclasses and subclassSerializers arrays pair by position, so SimpleEntity is
        // handled by PairSerializer.instance; both arrays must keep the same length.
        20 -> SealedClassSerializer(
                    serialName = "authData",
                    baseClass = SerializableEntity::class,
                    subclasses = arrayOf(SimpleEntity::class),
                    subclassSerializers = arrayOf(PairSerializer.instance),
                    classAnnotations = arrayOf()
                )
        // Here KeyedPayload pairs with KeyedPayloadSerializer.instance and SectionedPayload pairs
        // with MapSerializer.instance, in the same positional order.
        21 -> SealedClassSerializer(
                    serialName = "com.moengage.core.internal.rest.NetworkResponse",
                    baseClass = SerializableGroup::class,
                    subclasses = arrayOf(KeyedPayload::class, SectionedPayload::class),
                    subclassSerializers = arrayOf(KeyedPayloadSerializer.instance, MapSerializer.instance),
                    classAnnotations = arrayOf()
                )
        // From id 22 on, the result is a plain String, not a serializer.
        22 -> "FCM_8.2.0_FcmModuleManager onAppBackground() : "
        23 -> "FCM_8.2.0_FcmModuleManager setupOnAppForeground() : Starting setup for FCM module"
        24 -> "FCM_8.2.0_TokenRegistrationHandler cancelTokenRegistrationRetry() : "
        25 -> "FCM_8.2.0_TokenRegistrationHandler registerForPush() : Will try to register for push"
        26 -> "FCM_8.2.0_TokenRegistrationHandler registerForPush() : "
        27 -> "FCM_8.2.0_TokenRegistrationHandler scheduleTokenRegistrationRetry() : "
        28 -> "FCM_8.2.0_TokenRegistrationHandler processTokenRegistrationResult() : Task<InstanceIdResult> failed. "
        else -> "FCM_8.2.0_TokenRegistrationHandler run() : Will attempt to register for token"
    }
}
