/*
 * Produces one value per caseIndex each time invoke() is called: fixed log strings,
 * kotlinx.serialization serializers and descriptors, a debugger handler created by reflection, or
 * a new PreferenceHolder. Nothing is built until invoke() runs, and each call constructs a fresh
 * object instead of caching one. Case 0 is the message BackKeyDismissListener logs on failure, and
 * case 3 logs through case 4.
 */
package app.inapp.view

import bw.f0_2
import bw.r1_2
import com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl
import cw.q_2
import app.sdk.core.Logger
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.internal.ObjectSerializer
import ll.PreferenceHolder
import listingdetail.DetailScreenRoute
import app.navigation.DpvGalleryViewRoute

/**
 * Lazily supplies a log message, serializer, descriptor or other value, chosen by [caseIndex].
 */
class LazyValueSupplier(
    val caseIndex: Int
) : Function0<Any?> {
    /**
     * An index outside 0 to 28 falls to the last branch instead of failing.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> "InApp_9.9.1_ViewEngineUtils setOnKeyListener() : "
        1 -> ObjectSerializer(
            serialName = "feature.dpv.presentation.navigation.DetailScreenRoute",
            objectInstance = DetailScreenRoute,
            classAnnotations = emptyArray()
        )
        2 -> ObjectSerializer(
            serialName = "feature.dpv.presentation.navigation.DpvGalleryViewRoute",
            objectInstance = DpvGalleryViewRoute,
            classAnnotations = emptyArray()
        )
        3 -> try {
            // Reflection uses the no-argument constructor. Catching Throwable also covers a class
            // that is missing at runtime, in which case the result is null.
            SDKDebuggerHandlerImpl::class.java.newInstance() as? SDKDebuggerHandlerImpl
        } catch (t: Throwable) {
            // The log message is itself a LazyValueSupplier for case 4, the not-found text.
            Logger.print(3, message = LazyValueSupplier(4))
            null
        }
        4 -> "Core_SDKDebuggerManager loadHandler() : SDKDebugger module not found"
        // A new PreferenceHolder is created on every call, so callers do not share an instance
        // through this supplier.
        5 -> PreferenceHolder()
        6 -> "Core_StorageUtils clearEncryptedSharedPreferences(): clearing shared preferences"
        7 -> "Core_StorageUtils clearEncryptedSharedPreferences(): "
        8 -> "Core_StorageUtils clearEncryptedStorage(): will clear storage"
        9 -> "Core_StorageUtils clearEncryptedStorage(): completed"
        10 -> "Core_StorageUtils clearEncryptedStorage(): "
        11 -> "InApp_9.9.1_TestInAppEventHelper trackTestInAppEvent(): Test InApp Session is not active, Ignoring the event"
        12 -> "InApp_9.9.1_TestInAppEventHelper trackShowInAppCalledEvent(): "
        13 -> "InApp_9.9.1_TestInAppEventHelper trackActivityLaunchEvent(): Meta sync is pending, Updating Test InAppCache"
        14 -> "InApp_9.9.1_TestInAppEventHelper trackActivityLaunchEvent(): Activity Launched"
        15 -> "InApp_9.9.1_TestInAppEventHelper trackActivityLaunchEvent():"
        16 -> "InApp_9.9.1_TestInAppEventHelper onCampaignEvaluationSuccess(): "
        17 -> "InApp_9.9.1_TestInAppEventHelper onTriggerEvaluationFailed(): "
        18 -> "InApp_9.9.1_TestInAppEventHelper trackSessionChangedEvent(): "
        19 -> "hasCampaignPathChanged() : lastSyncedCampaignPath is Null"
        20 -> "createAndSaveBatches() : Test InApp Meta is Null"
        21 -> "createAndSaveBatches() : No events and campaign path not changed, returning"
        22 -> "createAndSaveBatches() : No events but campaign path changed, create batch"
        23 -> "PushBase_9.5.0_NavigationAction writeToParcel()"
        // subclasses and subclassSerializers are parallel arrays: position 0 pairs DayBased with
        // its serializer and position 1 pairs MonthBased with its serializer, so both arrays must
        // keep the same length and order.
        24 -> SealedClassSerializer(
            serialName = "kotlinx.datetime.DateTimeUnit.DateBased",
            baseClass = DateTimeUnit.DateBased::class,
            subclasses = arrayOf(
                DateTimeUnit.DayBased::class,
                DateTimeUnit.MonthBased::class
            ),
            subclassSerializers = arrayOf(
                DayBasedDateTimeUnitSerializer,
                MonthBasedDateTimeUnitSerializer
            )
        )
        // This adds TimeBased as a third pair, covering every unit kind listed here, while case 24
        // covers only the date-based ones.
        25 -> SealedClassSerializer(
            serialName = "kotlinx.datetime.DateTimeUnit",
            baseClass = DateTimeUnit::class,
            subclasses = arrayOf(
                DateTimeUnit.DayBased::class,
                DateTimeUnit.MonthBased::class,
                DateTimeUnit.TimeBased::class
            ),
            subclassSerializers = arrayOf(
                DayBasedDateTimeUnitSerializer,
                MonthBasedDateTimeUnitSerializer,
                TimeBasedDateTimeUnitSerializer
            )
        )
        // Each of cases 26 to 28 describes a unit with one field: days and months as Int, and
        // nanoseconds as Long.
        26 -> buildClassSerialDescriptor(
            serialName = "kotlinx.datetime.DayBased"
        ) {
            element<Int>("days")
        }
        27 -> buildClassSerialDescriptor(
            serialName = "kotlinx.datetime.MonthBased"
        ) {
            element<Int>("months")
        }
        28 -> buildClassSerialDescriptor(
            serialName = "kotlinx.datetime.TimeBased"
        ) {
            element<Long>("nanoseconds")
        }
        else -> f0_2(r1_2.a, q_2.a, 1)
    }
}
