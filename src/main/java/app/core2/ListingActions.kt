/*
 * Packs nine untyped arguments and an integer kind into one Function1 and, on each invoke, casts
 * those slots back according to kind and runs one of four behaviours. Kind 0 emits a block of
 * items whose count comes from a range. Kind 1 runs a traced loop that gathers pending entries,
 * handles them in rounds and then applies the results inside a snapshot. Kind 2 logs analytics for
 * a chosen listing option and launches its follow-up task, and every other kind renders a listing
 * result as loading, error, empty or a list. The two typed constructors fix kind at 3 and 2 and
 * put each argument in the slot its branch reads, while kinds 0 and 1 can only be built with the
 * general constructor.
 */
package app.core2

import android.content.Context
import android.os.Trace
import app.carsearch.FilterChipsContent
import app.carsearch.SuspendTask
import app.analytics.AnalyticsLogger
import app.dto.ListingOption
import app.enums.serializers.ListingOptionType
import app.home.IndexedListAccessor
import app.listing3.StateUpdater
import app.maintenance.ErrorContent
import app.myads.ListingOptionHandler
import app.mylisting.MyListingAdUiModel
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.settings.SettingsKt
import app.storage.AnalyticsEvents
import java.util.Arrays

/**
 * Each field's meaning depends on kind, and a value in the wrong slot is not caught at
 * construction; it only fails as a ClassCastException when invoke casts it.
 */
class ListingActions : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own branches, and any other value,
     * including the 3 set by the result constructor, falls to the else branch.
     */
    val kind: Int
    /**
     * first through ninth are read by position only; for kind 1, first is the object whose c field
     * serves as the lock for all shared work lists.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?
    val ninth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, seventh: Any?, eighth: Any?, ninth: Any?, kind: Int) {
        // Stores the arguments in order, so callers must supply the slots in exactly the order the
        // matching branch casts them.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
    }

    /**
     * Fixes kind 3 for the result branch; adsState goes to second and onRetry to third, and
     * openGallery to fourth before onSnackbarAction in fifth, matching the reads in the else
     * branch rather than the parameter order.
     */
    constructor(result: Result<*>, onRetry: uu.a_2, onSnackbarAction: uu.f_2, openGallery: Function1<Any?, Any?>, toggleFeatured: uu.f_2, navigateToForm: Function1<Any?, Any?>, context: Context, adsState: i1.x0_2<*>, activeAdState: i1.x0_2<*>) {
        this.kind = 3
        this.first = result
        this.second = adsState
        this.third = onRetry
        this.fifth = onSnackbarAction
        this.fourth = openGallery
        this.sixth = toggleFeatured
        this.seventh = navigateToForm
        this.eighth = context
        this.ninth = activeAdState
    }

    /**
     * Fixes kind 2 for the option branch; onEdit is stored in fourth and scope in fifth, following
     * the casts in branch 2 rather than the parameter order.
     */
    constructor(logger: AnalyticsLogger, ad: MyListingAdUiModel, userManager: app.dto.ListingActions, scope: fv.a0_2, sheetState: e1.b7_2, onEdit: Function1<Any?, Any?>, optionState: i1.x0_2<*>, context: Context, selectedOption: i1.x0_2<*>) {
        this.kind = 2
        this.first = logger
        this.second = ad
        this.third = userManager
        this.fifth = scope
        this.sixth = sheetState
        this.fourth = onEdit
        this.seventh = optionState
        this.eighth = context
        this.ninth = selectedOption
    }

    /**
     * arg is cast per branch: a Long for kind 1, a ListingOption for kind 2, and an f0.g_2 for
     * kind 0 and the else branch; any other type throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (this.kind) {
            0 -> {
                val generations = this.first as zu.g_2
                val gScope = arg as f0.g_2
                val dimension = e1.x2_2.a
                // With b as 10 and a as 8, size below is (10 - 8 + 1) * 12 = 36; if b is less than
                // a, the result is zero or negative and is passed on as it is.
                val start = generations.b
                val end = generations.a
                // twelve items per year of the range
                val size = ((start - end) + 1) * 12
                // The eight remaining slots are handed to e1.n2_2 in slot order, so for kind 0 the
                // general constructor's second to ninth arguments must have exactly these types.
                val monthContent = e1.n2_2(
                    this.second as f1.b0_2,
                    this.third as f1.e0_2,
                    this.fourth as Function1<Any?, Any?>,
                    this.fifth as f1.a0_2,
                    this.sixth as Long?,
                    this.seventh as e1.o1_2,
                    this.eighth as e1.q6_2,
                    this.ninth as e1.g1_2
                )
                val content = q1.d_2(monthContent, true, 72599078)
                f0.g_2.t(gScope, size, null, content, 6)
            }
            1 -> {
                val recomposer = this.first as i1.w1_2
                val observer = this.second as s.h0_2<Any?>
                val anyObject = this.third as s.h0_2<Any?>
                val knownCUnchanged = this.fourth as MutableList<Any?>
                val unchangedContent = this.fifth as MutableList<Any?>
                val changedContent = this.sixth as s.h0_2<Any?>
                val v = this.seventh as MutableList<Any?>
                val frameSignal = this.eighth as s.h0_2<Any?>
                val modifiedSet = this.ninth as Set<Any?>
                // now is only used when the first check below reports work.
                val now = arg as Long
                // The check holds recomposer.c, the same lock that guards recomposer.i when it is
                // copied and compacted further down.
                val hasFrameWorkLocked = synchronized(recomposer.c) { recomposer.z() }
                if (hasFrameWorkLocked) {
                    Trace.beginSection("Recomposer:animation")
                    try {
                        (recomposer.a.c as af.d0_2).l(i1.d_2(now, 0))
                        // Holds u1.l_2.c and requires u1.l_2.j.h to be non-null before calling h()
                        // on it, so u1.l_2.a() runs only when that field is set and h() returns
                        // true.
                        val snapshotChanged = synchronized(u1.l_2.c) {
                            val global = u1.l_2.j.h
                            global != null && global.h()
                        }
                        if (snapshotChanged) {
                            u1.l_2.a()
                        }
                    } finally {
                        // Ending the section in finally keeps begin and end paired even if one of
                        // the calls throws.
                        Trace.endSection()
                    }
                }
                Trace.beginSection("Recomposer:recompose")
                try {
                    recomposer.K()
                    synchronized(recomposer.c) {
                        // The first count entries of recomposer.i are copied into knownCUnchanged
                        // and then g() is called on it while the lock is held, so the pending
                        // entries are taken as one batch.
                        val invalidations = recomposer.i
                        val items = invalidations.a
                        val count = invalidations.c
                        for (index in 0 until count) {
                            knownCUnchanged.add(items[index] as i1.z_2)
                        }
                        recomposer.i.g()
                    }
                    // observer and anyObject are reset before the loop; from here on, anyObject
                    // records every entry handled during this invoke so later rounds can skip it.
                    observer.b()
                    anyObject.b()
                    // Each pass either takes the final branch and returns, or handles
                    // knownCUnchanged, refills it and repeats; when nothing is refilled,
                    // unchangedContent is drained until empty, so the following pass always takes
                    // the final branch.
                    while (true) {
                        if (knownCUnchanged.isEmpty() && unchangedContent.isEmpty()) {
                            // Nothing left to compose: apply the pending changes inside a mutable snapshot
                            val currentGlobalSnapshot = u1.l_2.j()
                            // The snapshot type depends on whether the current global one is a
                            // u1.b_2; either way, snapshot.c() in the outer finally and the
                            // hand-back of previous to u1.f_2.q still run on the early returns
                            // inside.
                            val snapshot: u1.f_2 = if (currentGlobalSnapshot is u1.b_2) {
                                u1.c0_2(currentGlobalSnapshot, null, null, true, false)
                            } else {
                                u1.d0_2(currentGlobalSnapshot, null, true, false)
                            }
                            try {
                                val previous = snapshot.j()
                                try {
                                    // Every entry of v is passed to frameSignal.a before d() is
                                    // called on any of them, and v is cleared in finally whether
                                    // or not a call threw.
                                    if (v.isNotEmpty()) {
                                        try {
                                            val size = v.size
                                            for (index in 0 until size) {
                                                frameSignal.a(v[index] as i1.z_2)
                                            }
                                            val size1 = v.size
                                            for (index in 0 until size1) {
                                                (v[index] as i1.z_2).d()
                                            }
                                        } catch (e: Throwable) {
                                            // On failure, recomposer.J gets the error and
                                            // i1.v1_2.b gets every working collection before
                                            // returning; the enclosing finally blocks still clear
                                            // v, pass previous back, call snapshot.c() and end the
                                            // trace section.
                                            recomposer.J(e, null)
                                            i1.v1_2.b(recomposer, knownCUnchanged, unchangedContent, v, changedContent, frameSignal, observer, anyObject)
                                            return Unit
                                        } finally {
                                            v.clear()
                                        }
                                    }
                                    // changedContent is handed to frameSignal.k before f() is
                                    // called on its own elements, and it is reset with b()
                                    // afterwards even after a failure.
                                    if (changedContent.h()) {
                                        try {
                                            frameSignal.k(changedContent)
                                            // Visit every occupied slot of the set's backing arrays
                                            val elements = changedContent.b
                                            val metadata = changedContent.a
                                            // metadata holds one long per group of eight slots,
                                            // and lastIndex is its size minus two, so a metadata
                                            // array of size 0 or 1 gives a negative value and the
                                            // walk is skipped.
                                            val lastIndex = metadata.size - 2
                                            if (lastIndex >= 0) {
                                                var group = 0
                                                while (true) {
                                                    var slot = metadata[group]
                                                    // When the mask test gives exactly the constant, no
                                                    // byte of this group is walked; otherwise each of
                                                    // its bytes is checked below.
                                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                                        // slotCount is 8 for every group before lastIndex
                                                        // and 7 for lastIndex itself; with lastIndex 2,
                                                        // groups 0 and 1 walk eight bytes and group 2 walks
                                                        // seven.
                                                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                        for (offset in 0 until slotCount) {
                                                            // The low byte is the marker for the current slot,
                                                            // and a value below 128 selects elements[group * 8 +
                                                            // offset], so group 1, offset 3 reads elements[11].
                                                            if ((slot and 0xffL) < 128L) {
                                                                val index = (group shl 3) + offset
                                                                (elements[index] as i1.z_2).f()
                                                            }
                                                            // Shifting right by 8 brings the next slot's marker
                                                            // into the low byte.
                                                            slot = slot shr 8
                                                        }
                                                        // Only the last group walks fewer than eight bytes,
                                                        // so the walk ends here.
                                                        if (slotCount != 8) {
                                                            break
                                                        }
                                                    }
                                                    if (group == lastIndex) {
                                                        break
                                                    }
                                                    group++
                                                }
                                            }
                                        } catch (e: Throwable) {
                                            // Same failure path as above; changedContent.b() in
                                            // the finally still runs.
                                            recomposer.J(e, null)
                                            i1.v1_2.b(recomposer, knownCUnchanged, unchangedContent, v, changedContent, frameSignal, observer, anyObject)
                                            return Unit
                                        } finally {
                                            changedContent.b()
                                        }
                                    }
                                    // The same walk runs over frameSignal and calls g() on each
                                    // element, and frameSignal.b() in the finally resets it even
                                    // after a failure.
                                    if (frameSignal.h()) {
                                        try {
                                            // Visit every occupied slot of the set's backing arrays
                                            val elements = frameSignal.b
                                            val metadata = frameSignal.a
                                            val lastIndex = metadata.size - 2
                                            if (lastIndex >= 0) {
                                                var group = 0
                                                while (true) {
                                                    var slot = metadata[group]
                                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                        for (offset in 0 until slotCount) {
                                                            if ((slot and 0xffL) < 128L) {
                                                                val index = (group shl 3) + offset
                                                                (elements[index] as i1.z_2).g()
                                                            }
                                                            slot = slot shr 8
                                                        }
                                                        if (slotCount != 8) {
                                                            break
                                                        }
                                                    }
                                                    if (group == lastIndex) {
                                                        break
                                                    }
                                                    group++
                                                }
                                            }
                                        } catch (e: Throwable) {
                                            recomposer.J(e, null)
                                            i1.v1_2.b(recomposer, knownCUnchanged, unchangedContent, v, changedContent, frameSignal, observer, anyObject)
                                            return Unit
                                        } finally {
                                            frameSignal.b()
                                        }
                                    }
                                } finally {
                                    u1.f_2.q(previous)
                                }
                            } finally {
                                snapshot.c()
                            }
                            // After the snapshot is released, recomposer.y() runs under the lock,
                            // u1.l_2.j().m() is called, both tracking sets are reset and
                            // recomposer.q is set to null before returning.
                            synchronized(recomposer.c) {
                                recomposer.y()
                            }
                            u1.l_2.j().m()
                            anyObject.b()
                            observer.b()
                            recomposer.q = null
                            return Unit
                        }
                        try {
                            // Each entry goes to recomposer.I with observer; non-null results are
                            // queued in v for the final branch, and every entry is recorded in
                            // anyObject, with or without a result.
                            val size = knownCUnchanged.size
                            for (index in 0 until size) {
                                val composition = knownCUnchanged[index] as i1.z_2
                                val applied = recomposer.I(composition, observer)
                                if (applied != null) {
                                    v.add(applied)
                                }
                                anyObject.a(composition)
                            }
                        } catch (e: Throwable) {
                            recomposer.J(e, null)
                            i1.v1_2.b(recomposer, knownCUnchanged, unchangedContent, v, changedContent, frameSignal, observer, anyObject)
                            return Unit
                        } finally {
                            // knownCUnchanged is emptied here even on failure, and it is only
                            // refilled after this point.
                            knownCUnchanged.clear()
                        }
                        // New work is only looked for when observer.h() is true or recomposer.i
                        // still has entries.
                        if (observer.h() || recomposer.i.c != 0) {
                            synchronized(recomposer.c) {
                                val invalidateQ = recomposer.D()
                                val size = invalidateQ.size
                                for (index in 0 until size) {
                                    val composition = invalidateQ[index] as i1.z_2
                                    // An entry from recomposer.D() is added only if it was not
                                    // handled during this invoke and w(modifiedSet) returns true
                                    // for it.
                                    if (!anyObject.c(composition) && composition.w(modifiedSet)) {
                                        knownCUnchanged.add(composition)
                                    }
                                }
                                // Move pending invalidations into the work list and compact the rest
                                val invalidations = recomposer.i
                                val count = invalidations.c
                                var inserted = 0
                                // With entries [A, B, C] where only B was handled: A moves, B is
                                // written to index 0, C moves, newCount becomes 1 and indices 1
                                // and 2 are set to null.
                                for (index in 0 until count) {
                                    val composition = invalidations.a[index] as i1.z_2
                                    if (!anyObject.c(composition) && !knownCUnchanged.contains(composition)) {
                                        knownCUnchanged.add(composition)
                                        inserted++
                                    } else if (inserted > 0) {
                                        val items = invalidations.a
                                        items[index - inserted] = items[index]
                                    }
                                }
                                val items = invalidations.a
                                val newCount = count - inserted
                                Arrays.fill(items, newCount, count, null)
                                invalidations.c = newCount
                            }
                        }
                        // Anything gathered above starts another round before unchangedContent is
                        // touched.
                        if (knownCUnchanged.isNotEmpty()) {
                            continue
                        }
                        try {
                            // i1.v1_2.m is called with unchangedContent before each check of the
                            // while loop, and every result of recomposer.H is added to
                            // changedContent, which the final branch later walks.
                            i1.v1_2.m(unchangedContent, recomposer)
                            while (unchangedContent.isNotEmpty()) {
                                val insertedCompositions = recomposer.H(unchangedContent, observer)
                                for (item in insertedCompositions) {
                                    changedContent.j(item)
                                }
                                i1.v1_2.m(unchangedContent, recomposer)
                            }
                        } catch (e: Throwable) {
                            // Failure here takes the same path as the other phases.
                            recomposer.J(e, null)
                            i1.v1_2.b(recomposer, knownCUnchanged, unchangedContent, v, changedContent, frameSignal, observer, anyObject)
                            return Unit
                        }
                    }
                } finally {
                    // Every return inside the loop passes through this finally, so the recompose
                    // section is ended on all paths.
                    Trace.endSection()
                }
            }
            2 -> {
                val logger = this.first as AnalyticsLogger
                val ad = this.second as MyListingAdUiModel
                val currentAd = ad.listing
                val userManager = this.third as app.dto.ListingActions
                val scope = this.fifth as fv.a0_2
                val sheetState = this.sixth as e1.b7_2
                val onEdit = this.fourth as Function1<Any?, Any?>
                val optionState = this.seventh as i1.x0_2<*>
                val context = this.eighth as Context
                val selectedOption = this.ninth as i1.x0_2<*>
                // arg is the option picked; currentAd is ad.listing, whose id and source feed the
                // events below.
                val listingOption = arg as ListingOption
                val optionType = listingOption.type

                // Only EDIT logs an extra edit_ad event, ahead of the click_actions event that
                // every option logs; its page_section comes from the listing's source, while
                // click_actions always uses active_ads.
                if (optionType == ListingOptionType.EDIT) {
                    val markerId = currentAd.id.toString()
                    val endpointType = currentAd.source.pageSection
                    val eventData = AnalyticsEvents.baseBundle(userManager)
                    eventData.putString("listing_id", markerId)
                    eventData.putString("website_section", "sell")
                    eventData.putString("page_type", "my_ads")
                    eventData.putString("page_section", endpointType)
                    logger.logEvent(eventData, "edit_ad")
                }

                val markerId = currentAd.id.toString()
                // This when has no else, so it compiles only while it covers every
                // ListingOptionType; a new type needs a name here and a case in the launch below.
                val endpoint = when (optionType) {
                    ListingOptionType.EDIT -> "edit"
                    ListingOptionType.SHARE -> "share"
                    ListingOptionType.REMOVE -> "remove"
                }
                val eventData = AnalyticsEvents.baseBundle(userManager)
                eventData.putString("listing_id", markerId)
                eventData.putString("name", endpoint)
                eventData.putString("website_section", "sell")
                eventData.putString("page_type", "my_ads")
                eventData.putString("page_section", "active_ads")
                logger.logEvent(eventData, "click_actions")

                // Each option launches through fv.c0_2.B on scope with a SuspendTask wrapping
                // sheetState, with 20, 21 or 22 as its last argument, then passes a handler to
                // task.a0: EDIT's gets onEdit and ad, SHARE's gets context and ad, and REMOVE's
                // gets optionState and selectedOption.
                when (optionType) {
                    ListingOptionType.EDIT -> {
                        val task = fv.c0_2.B(scope, null, null, SuspendTask(sheetState, null, 20), 3)
                        val updater = StateUpdater(onEdit, ad, optionState, 13)
                        task.a0(updater)
                    }
                    ListingOptionType.SHARE -> {
                        val task = fv.c0_2.B(scope, null, null, SuspendTask(sheetState, null, 21), 3)
                        val updater = StateUpdater(context, ad, optionState, 14)
                        task.a0(updater)
                    }
                    ListingOptionType.REMOVE -> {
                        val task = fv.c0_2.B(scope, null, null, SuspendTask(sheetState, null, 22), 3)
                        val updater = ListingOptionHandler(optionState, selectedOption, 0)
                        task.a0(updater)
                    }
                }
            }
            else -> {
                // Reached for kind 3 and any kind other than 0, 1 or 2; arg must be an f0.g_2.
                val listingAdsResult = this.first as Result<*>
                val showErrorDialog = this.second as i1.x0_2<*>
                val setDialogState = this.third as uu.a_2
                val onSnackbarAction = this.fifth as uu.f_2
                val openGallery = this.fourth as Function1<Any?, Any?>
                val toggleFeatured = this.sixth as uu.f_2
                val navigateToForm = this.seventh as Function1<Any?, Any?>
                val context = this.eighth as Context
                val onActiveAdAction = this.ninth as i1.x0_2<*>
                val gScope = arg as f0.g_2

                // Loaded data wins; otherwise fall back to the cached list
                val currentAds = when (listingAdsResult) {
                    is Success -> (listingAdsResult.data ?: showErrorDialog.value) as List<Any?>?
                    else -> showErrorDialog.value as List<Any?>?
                }

                when {
                    // Loading and Error only emit their own item when no list is available; with a
                    // list stored in showErrorDialog, a Loading result skips this branch and the
                    // list is shown instead.
                    listingAdsResult is Loading && currentAds == null -> {
                        f0.g_2.t(gScope, 8, null, SettingsKt.loadingItem, 6)
                    }

                    listingAdsResult is Error && currentAds == null -> {
                        // The error item wraps listingAdsResult and setDialogState and is emitted
                        // once through f0.g_2.r.
                        val loadingContent = ErrorContent(1, listingAdsResult, setDialogState)
                        val content = q1.d_2(loadingContent, true, -550752675)
                        f0.g_2.r(gScope, null, content, 3)
                    }

                    // Reached when currentAds is null and the result is neither Loading nor Error,
                    // for example a Success whose data and stored value are both null.
                    currentAds == null -> {
                        // nothing to show yet
                    }

                    // A non-null but empty list emits SettingsKt.emptyItem once.
                    currentAds.isEmpty() -> {
                        val emptyContent = SettingsKt.emptyItem
                        f0.g_2.r(gScope, null, emptyContent, 3)
                    }

                    else -> {
                        // A list of n entries is emitted as n items through gScope.s, with
                        // IndexedListAccessor over currentAds and FilterChipsContent holding the
                        // list, the callbacks and onActiveAdAction.
                        val size = currentAds.size
                        val listingList = IndexedListAccessor(18, currentAds)
                        val filterAction = FilterChipsContent(
                            currentAds,
                            onSnackbarAction,
                            openGallery,
                            toggleFeatured,
                            navigateToForm,
                            context,
                            onActiveAdAction
                        )
                        val content = q1.d_2(filterAction, true, 802480018)
                        gScope.s(size, null, listingList, content)
                    }
                }
            }
        }
        // Every branch that does not return early reaches this line, so invoke yields Unit in all
        // cases.
        return Unit
    }
}
