package app.dto

import app.checkout.nav.MyListingRoute
import com.moengage.core.internal.location.GeofenceHandler
import com.moengage.core.internal.push.pushkit.PushKitHandler
import core.model.SortFilter
import feedback2.FeedbackBannerConfig
import feedback2.FeedbackEntryPoints
import feedback2.FeedbackLogListener
import feedback2.FeedbackRepository
import feedback2.FeedbackStateHolder
import feedback2.NoOpLogListener
import location.HierarchySerializer
import service.maintenance.model.NearestServiceDtoSerializer
import service.maintenance.model.UserMaintenanceCarDtoSerializer

/**
 * Each id selects one lazily built value; the owner argument of the secondary constructor is
 * discarded.
 */
class LazyValueProvider(
  val id: Int
) : uu.a_2<Any?> {
  /**
   * Only id is kept, so instances with the same id produce equivalent values.
   */
  constructor(owner: Any?, id: Int) : this(id)

  override fun invoke(): Any? {
    val intValue = id
    when (intValue) {
      0 -> {
        return bw.d_2(MyListingBadgeSerializer, 0)
      }

      1 -> {
        return SortFilter.createSerializer()
      }

      2 -> {
        return NoOpLogListener()
      }

      3 -> {
        return FeedbackLogListener()
      }

      4 -> {
        return ""
      }

      5 -> {
        return FeedbackStateHolder()
      }

      6 -> {
        return FeedbackRepository()
      }

      7 -> {
        return FeedbackEntryPoints(
          FeedbackBannerConfig(0),
          false
        )
      }

      8 -> {
        return bw.d_2(NearestServiceDtoSerializer, 0)
      }

      9 -> {
        return bw.d_2(UserMaintenanceCarDtoSerializer, 0)
      }

      10 -> {
        // Id 10 always fails: it logs and then throws.
        i1.u_2.b("Unexpected call to default provider")
        throw ae.r_2()
      }

      11 -> {
        try {
          // The geofence module is loaded reflectively; when absent, the failure is logged and
          // null returned.
          return Class.forName("com.moengage.geofence.internal.GeofenceHandlerImpl").newInstance() as GeofenceHandler
        } catch (e: Throwable) {
          // Id 12 supplies the log text, built only if logging happens.
          io.a_2.t(3, null, null, LazyValueProvider(12), 6)
          return null
        }
      }

      12 -> {
        return "Core_GeoManager loadHandler() :  Geofence module not found."
      }

      13 -> {
        try {
          // Same optional-module pattern for PushKit; id 17 supplies its log message.
          return Class.forName("com.moengage.hms.pushkit.internal.PushKitHandlerImpl").newInstance() as PushKitHandler
        } catch (e: Throwable) {
          io.a_2.t(3, null, null, LazyValueProvider(17), 6)
          return null
        }
      }

      // Ids 14 through 27 return fixed log prefixes, built lazily for the logger.
      14 -> {
        return "Core_PushManager onAppOpen() : "
      }

      15 -> {
        return "Core_PushManager loadBaseHandler() : PushBase module not found."
      }

      16 -> {
        return "Core_PushManager loadFcmHandler() : FCM module not found"
      }

      17 -> {
        return "Core_PushManager loadPushKitHandler() : PushKit module not present."
      }

      18 -> {
        return "PushBase_9.5.0_MoEPushHelper isFromMoEngagePlatform() : "
      }

      19 -> {
        return "PushBase_9.5.0_MoEPushHelper registerMessageListener() : Instance not initialised, cannot process further"
      }

      // Id 20 returns the same text as id 18.
      20 -> {
        return "PushBase_9.5.0_MoEPushHelper isFromMoEngagePlatform() : "
      }

      21 -> {
        return bw.d_2(HierarchySerializer, 0)
      }

      22 -> {
        return bw.z_2("mylisting.presentation.navigation.MyListingRoute", MyListingRoute, arrayOf<Annotation>())
      }

      23 -> {
        return "Core_EventUtil getDataPointJson(): "
      }

      24 -> {
        return "Core_EventUtil formatEventAttributesForEvaluation() : "
      }

      25 -> {
        return "Core_EventUtil transformEventAttributesForEvaluationPackage() : "
      }

      26 -> {
        return "Core_AuthenticationHandler onAuthenticationFailure() : hasInvalidated: false"
      }

      27 -> {
        return "Core__LogUtil getSerializedEncodedData():"
      }

      28 -> {
        return jk.b_2()
      }

      else -> {
        return gu.q_2.a
      }
    }
  }
}
