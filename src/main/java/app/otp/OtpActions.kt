/*
 * Implements many small single-argument callbacks in one class, with the constructor's kind
 * picking the branch that runs on each invoke. Each branch casts its argument to the type it
 * expects, so a mismatched argument throws ClassCastException. The branches cover navigation
 * options and destination lookups, a list of four search items, and text taken from triples.
 * Others choose a platform behavior from the device's features, check connection states, build
 * canonical file paths, create a saved-state view model or set an accessibility label, and several
 * just return Unit.
 */
package app.otp

import android.content.Context
import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import app.datastore.LeanbackBehavior
import app.datastore.PlatformBehavior
import app.search.ui.CarSearchComponents
import app.search4.FeaturedDealer
import connection.ConnectionState
import java.io.File
import storage.FilePath
import viewmodel.SavedStateViewModel

class OtpActions(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The options are left unchanged; the builder is only cast.
            val navOptionsBuilder = p1 as NavOptionsBuilder

            Unit
        }
        1 -> {
            val lazyListScope = p1 as LazyListScope

            // Adds four rows, each drawn by the same composable lambda.
            lazyListScope.items(count = 4, itemContent = CarSearchComponents.ComposableLambda12)

            Unit
        }
        2 -> {
            val tab = p1 as FeaturedDealer
            tab.dealerId
        }
        3 -> {
            // Kinds 3 through 9 are identical: each returns the triple's third element, which must
            // be a CharSequence or the cast throws.
            val searchQuery = p1 as Triple<*, *, *>

            searchQuery.third as CharSequence
        }
        4 -> {
            val tab = p1 as Triple<*, *, *>

            tab.third as CharSequence
        }
        5 -> {
            val searchQuery = p1 as Triple<*, *, *>

            searchQuery.third as CharSequence
        }
        6 -> {
            val tab = p1 as Triple<*, *, *>

            tab.third as CharSequence
        }
        7 -> {
            val searchQuery = p1 as Triple<*, *, *>

            searchQuery.third as CharSequence
        }
        8 -> {
            val tab = p1 as Triple<*, *, *>

            tab.third as CharSequence
        }
        9 -> {
            val searchQuery = p1 as Triple<*, *, *>

            searchQuery.third as CharSequence
        }
        10 -> {
            val compositionLocalMap = p1 as CompositionLocalMap

            val key = LocalContext
            val obj3 = compositionLocalMap[key] as Context

            // TV devices get the leanback variant
            val b = if (!obj3.getPackageManager().hasSystemFeature("android.software.leanback")) {
                PlatformBehavior.Default
            } else {
                LeanbackBehavior
            }

            b
        }
        11 -> {
            // Returns true for any state, null included.
            val connectionState = p1 as ConnectionState?

            true
        }
        12 -> {
            // False only for a non-null state whose state is 2; null or any other value gives
            // true.
            val value = p1 as ConnectionState?

            val b = !(value != null && value.state == 2)

            b
        }
        13 -> {
            // The float is unboxed and dropped; a null or non-Float argument still throws.
            val floatValue = (p1 as Float).toFloat()

            Unit
        }
        14 -> {
            val file = p1 as File

            // Resolves dot segments and symbolic links, so /a/b/../c becomes /a/c; can throw
            // IOException on a file system error.
            val canonicalFile = file.getCanonicalFile()
            val str = canonicalFile.getAbsolutePath()

            FilePath(str)
        }
        15 -> {
            val creationExtras = p1 as CreationExtras

            SavedStateViewModel(creationExtras.createSavedStateHandle())
        }
        16 -> {
            val destination = p1 as NavDestination
            // Kinds 16 and 17 match: the parent graph is returned only when this destination is
            // its start destination. For example, a parent start of 5 with id 5 gives the parent,
            // id 6 gives null, and a root graph also gives null.
            val c = destination.parent

            val bVar = if (c != null) {
                val startId = c.startDestinationId
                val destinationId = destination.id
                if (startId == destinationId) c else null
            } else {
                null
            }

            bVar
        }
        17 -> {
            val value = p1 as NavDestination
            val aggregate = value.parent

            val bVar = if (aggregate != null) {
                val startId = aggregate.startDestinationId
                val destinationId = value.id
                if (startId == destinationId) aggregate else null
            } else {
                null
            }

            bVar
        }
        18 -> {
            val destination = p1 as NavDestination

            val id = destination.id

            id
        }
        19 -> {
            val navOptionsBuilder = p1 as NavOptionsBuilder

            navOptionsBuilder.launchSingleTop = true

            Unit
        }
        20 -> {
            val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
            semanticsPropertyReceiver.contentDescription = "OTP Text Field"

            Unit
        }
        else -> {
            // Any other kind, negative included, expects a null argument and just logs.
            p1 as Void?
            Log.d("OTP", "SMS Retriever started successfully")

            Unit
        }
    }
}
