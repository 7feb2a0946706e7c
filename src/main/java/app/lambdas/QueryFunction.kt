package app.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import app.syvinia.ListingComposeLambda
import app.dto.MyListingStatus
import app.ui.listing.ListingSectionLambda

/**
 * Several function bodies sharing one class; [opId] selects the body that runs on [invoke].
 */
class QueryFunction(val opId: Int, val args: List<Any?>) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts p1 to the receiver its caller expects, so one opId must always be
        // paired with the same receiver type; a mismatch throws ClassCastException here.
        return when (opId) {
                // Emits one lazy item per element of args, and each item is rendered by
                // ListingComposeLambda over the same args.
                0 -> {
                val scope = p1 as LazyListScope
                LazyListScope.t(scope,
                        args.size, null, q1.d_2(ListingComposeLambda(args, 5), true, -1977322886), 6)
                Unit
            }
                // Item key for the lazy list; p1 is an index into args, so it must stay below
                // args.size.
                1 -> {
                (args[(p1 as Int)] as MyListingStatus).id
            }
                // Ids 2-15 were firebase-firestore's pipeline list functions (array index/max/min/
                // first/last/slice, three-valued and/or, map) over firestore's Value, library
                // internals that nothing of the app builds.
                // Ids 17-19 (the car selection's "bool"/"should" clause) are plain lambdas in
                // app/search3/SearchFilters.kt's addListingOptions now.
                // Each entry is a title paired with its items; the title is passed both to the
                // section call and to the section renderer.
                else -> {
                val scope = p1 as LazyListScope
                for (entry in args) {
                    val section = entry as Pair<*, *>
                    val title = section.first as String
                    val items = section.second as List<*>
                    LazyListScope.r(scope, title,
                            q1.d_2(ListingSectionLambda(15, title, items), true, 785233780), 2)
                }
                Unit
            }
        }
    }
}
