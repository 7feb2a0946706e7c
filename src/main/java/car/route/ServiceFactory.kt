/*
 * Builds a value chosen by the constructor's index. Cases 0 and 1 build route descriptors, and
 * several cases create fresh objects. Cases 7, 20 and 26 load handler classes by reflection; the
 * remaining cases return fixed log message strings. When a reflective load fails, the failure is
 * logged through a new ServiceFactory whose index (8, 21 or 27) yields the matching not-found
 * message, and the case returns null. Any index other than 0 to 28, including a negative one, goes
 * to the else branch.
 */
package car.route

import android.os.Bundle
import bv.k
import bw.d_2
import bw.z_2
import com.moengage.campaigns.core.internal.CampaignsCoreHandlerImpl
import com.moengage.pushbase.internal.fragments.DatePickerFragment
import d2.g0_2
import d2.y0
import e9.g_2
import app.functions.convert.t_2
import java.util.Arrays
import java.util.ServiceConfigurationError
import v3.j_2

/**
 * Holds several small lambda bodies; [index] selects the one that [invoke] runs.
 */
class ServiceFactory(val index: Int) : uu.a_2<Any?> {
  /**
   * The owner argument is dropped; only index is kept.
   */
  constructor(owner: Any?, index: Int) : this(index)

  override fun invoke(): Any? {
    return when (index) {
      // Each route descriptor pairs the route's full name with its object and an empty annotation
      // array.
      0 -> z_2("brarotia.brarotia_egypt.routes.NewCarRoute", NewCarRoute, arrayOf<Annotation>())
      1 -> z_2("brarotia.brarotia_egypt.routes.UsedCarRoute", UsedCarRoute, arrayOf<Annotation>())
      2 -> t_2.B(null)
      3 -> {
        // Building the instance inside try means any construction failure is rethrown as
        // ServiceConfigurationError, keeping the original cause.
        val iterator = try {
          Arrays.asList(*arrayOf(g_2())).iterator()
        } catch (e: Throwable) {
          throw ServiceConfigurationError(e.message, e)
        }
        // The single-element iterator is passed through k.V0 and k.Y0 before a.a_2.D receives the
        // result.
        a.a_2.D((k.Y0(k.V0(iterator))))
      }

      4 -> {
        val iterator = try {
          Arrays.asList(*arrayOf(i9.b_2())).iterator()
        } catch (e: Throwable) {
          throw ServiceConfigurationError(e.message, e)
        }
        a.a_2.D((k.Y0(k.V0(iterator))))
      }

      5 -> {
        // This property read's value is discarded; the block yields the string below.
        lj.a_2.a
        "Core_CampaignsCoreManager migrateDatabase() : "
      }
      6 -> {
        lj.a_2.a
        "Core_CampaignsCoreManager handleIntent() : "
      }
      7 -> try {
        // newInstance needs an accessible no-argument constructor, and any exception it throws
        // lands in the catch below.
        val instantiated = CampaignsCoreHandlerImpl::class.java.newInstance()
        (instantiated as? CampaignsCoreHandlerImpl)
      } catch (ex: Throwable) {
        jk.h_2.c
        // ServiceFactory(8) is passed as the message source, so the log carries case 8's not-found
        // text.
        io.a_2.t(3, null, null, ServiceFactory(8), 6)
        null
      }

      8 -> {
        lj.a_2.a
        "Core_CampaignsCoreManager loadHandler() : CampaignsCore module not found"
      }
      9 -> {
        lj.a_2.a
        "Core_CampaignsCoreManager setup() : "
      }
      // Cases 10 to 13 return bare message prefixes with no preceding property read.
      10 -> "updateSyncedDeviceDataPoints(): "
      11 -> "saveCrashTrace(): "
      12 -> "deleteSyncedCrashes(): "
      13 -> "saveSyncedCrashData(): "
      14 -> Bundle()
      15 -> y0(g0_2.c(1308617531))
      16 -> {
        m0.p_2.a
        null
      }
      // Cases 17 and 18 are identical, and each call builds a new object.
      17 -> j_2(0L)
      18 -> j_2(0L)
      19 -> {
        mj.a_2.a
        "Core_CardManager syncCampaignsIfRequired(): "
      }
      20 -> try {
        // Any failure here is logged with ServiceFactory(21) supplying the message, and yields
        // null.
        Class.forName("com.moengage.cards.core.internal.CardHandlerImpl").newInstance()
      } catch (ex: Throwable) {
        jk.h_2.c
        io.a_2.t(3, null, null, ServiceFactory(21), 6)
        null
      }

      21 -> {
        mj.a_2.a
        "Core_CardManager loadHandler() : Card module not found."
      }
      22 -> "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : Closing cursor"
      23 -> d_2(n00.g_2.a, 0)
      24 -> d_2(wl.i_2.h(n00.d_2.a), 0)
      25 -> "CAMPAIGNS_CORE_1.4.0_CampaignsCoreRepository getBrileBexClick(): 100"
      26 -> {
        try {
          // Yields the created instance; on failure, logs via ServiceFactory(27) and yields null.
          Class.forName("com.moengage.cards.ui.internal.CardUIHandlerImpl").newInstance()
        } catch (ex: Throwable) {
          jk.h_2.c
          io.a_2.t(3, null, null, ServiceFactory(27), 6)
          null
        }
      }

      27 -> {
        nj.a_2.a
        "Core_CardUIManager loadHandler() : CardsUI module not found"
      }
      28 -> DatePickerFragment.l()
      else -> DatePickerFragment.j()
    }
  }
}
