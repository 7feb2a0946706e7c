/*
 * Routes one-argument callbacks by caseIndex. Each branch casts the stored target and extra, and
 * the incoming arg, to the types its case expects, then returns that case's result. So the
 * caseIndex given at construction must match what target and extra really hold, or a cast throws
 * ClassCastException. Several branches read arg as a Number index and use it to pick an element
 * from extra as a List.
 */
package app.search

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import pagedlist.PagedListSource
import pagedrepoimpl.PagedItemsRepositoryImpl
import pagedrequest.PageRequestTask
import core.model.SortFilter

class CallbackDispatcher(
    private val caseIndex: Int,
    private val target: Any?,
    private val extra: Any?,
) : (Any?) -> Any? {
    override operator fun invoke(
        arg: Any?,
    ): Any? {
        return when (caseIndex) {
            // Builds a search flow for page index from only the sort in extra and the view model's
            // tracked ids, with empty choices and ranges, then wraps it in a PageFlow with the
            // view model and index.
            0 -> {
                val index = (arg as Number).toInt()
                val vm = target as SearchViewModel
                val listingRepository = vm.listingRepository
                val trackedListingIds = vm.trackedListingIds
                val searchFlow = listingRepository.buildSearchFlow(
                    emptyList(),
                    emptyMap(),
                    null,
                    extra as SortFilter,
                    null,
                    index,
                    trackedListingIds,
                )
                PageFlow(searchFlow, vm, index, 0)
            }
            1 -> {
                val isAdLoaded = arg as MutableState<Boolean>
                val adView = target as tb.c_2
                val adRequest = extra as sb.h_2
                // The listener bound to isAdLoaded is attached before b runs with the request.
                adView.setAdListener(AdLoadedListener(isAdLoaded, 0))
                adView.b(adRequest)
                Unit
            }
            2 -> {
                // Returns false whether or not showAd is cleared; this branch only ever sets
                // showAd to false, never back to true.
                val showAd = extra as MutableState<Boolean>
                if (!(target as e1.aa_2).b()) {
                    showAd.value = false
                }
                false
            }
            3 -> {
                val latch = target as aa.c_2
                val lock = latch.c
                val continuation = extra
                // Removing under latch.c serializes this change with any other code that
                // synchronizes on the same lock.
                synchronized(lock) {
                    (latch.d as ArrayList<Any?>).remove(continuation)
                }
                Unit
            }
            4 -> {
                // Passes both the index and the element at that index to target; an index outside
                // extra throws IndexOutOfBoundsException.
                val index = (arg as Number).toInt()
                (target as (Int, Any?) -> Any?)(index, (extra as List<*>)[index])
            }
            5 -> {
                val index = (arg as Number).toInt()
                val source = target as PagedListSource
                val repository = source.repository as PagedItemsRepositoryImpl
                val id = source.id
                val pageFlow = repository.loader.load(PageRequestTask(repository, id, index, null, 1))
                val mappedFlow = MappedFlow(pageFlow, 17)
                val flag = extra as Ref.BooleanRef
                FlagFlow(mappedFlow, flag, 4)
            }
            6 -> {
                val keyEvent = (arg as p2.b_2).a
                // True only when all three checks below pass; every other key event is reported as
                // not handled.
                val handled: Boolean
                // Back key release while a selection handle is shown clears the selection.
                if ((target as m0.q0_2).a() == m0.e0_2.Selection && keyEvent.keyCode == 4) {
                    if (p2.c_2.c(keyEvent) == 1) {
                        (extra as x0.q0_2).g(null)
                        handled = true
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            7 -> {
                val keyEvent = (arg as p2.b_2).a
                val focusManager = target as b2.l_2
                val device = keyEvent.device
                // Only the first matching key in the chain below is acted on; if none matches,
                // handled stays false.
                var handled = false
                // D-pad presses move focus; the center key shows the keyboard.
                if (device != null && device.supportsSource(513) &&
                    (!device.isVirtual || keyEvent.source == 33554433) &&
                    p2.c_2.c(keyEvent) == 2 && keyEvent.source != 257
                ) {
                    if (m0.m0_2.k(19, keyEvent)) {
                        handled = (focusManager as b2.p_2).h(5, true)
                    } else if (m0.m0_2.k(20, keyEvent)) {
                        handled = (focusManager as b2.p_2).h(6, true)
                    } else if (m0.m0_2.k(21, keyEvent)) {
                        handled = (focusManager as b2.p_2).h(3, true)
                    } else if (m0.m0_2.k(22, keyEvent)) {
                        handled = (focusManager as b2.p_2).h(4, true)
                    } else if (m0.m0_2.k(23, keyEvent)) {
                        // The last key branch reports handled even when there is no keyboard
                        // controller to call.
                        val keyboardController = (extra as m0.q0_2).c
                        if (keyboardController != null) {
                            (keyboardController as y2.m1_2).b()
                        }
                        handled = true
                    }
                }
                handled
            }
            8 -> {
                val index = (arg as Number).toInt()
                (target as (Any?) -> Any?)((extra as List<*>)[index])
            }
            9 -> {
                val index = (arg as Number).toInt()
                (target as (Int, Any?) -> Any?)(index, (extra as List<*>)[index])
            }
            10 -> {
                val index = (arg as Number).toInt()
                (target as (Any?) -> Any?)((extra as List<*>)[index])
            }
            11 -> {
                // arg may be null; target gets extra first and this nullable Int second, and the
                // branch returns Unit whatever target returns.
                val value = arg as Int?
                (target as (Any?, Any?) -> Any?)(extra, value)
                Unit
            }
            else -> {
                val index = (arg as Number).toInt()
                (target as (Any?) -> Any?)((extra as List<*>)[index])
            }
        }
    }
}
