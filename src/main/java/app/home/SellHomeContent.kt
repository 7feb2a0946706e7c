/*
 * Composable screen content for the sell home page: the single method a receives padding, a
 * composer and an Int of flags, and draws a list followed by a series of optional overlays. The
 * list content, the effect built from hasDraft and the footer click handler are each rebuilt only
 * when one of their inputs reports a change, or when composer.P() returns the value held in empty.
 * After the list, the overlays come from plain flags and from five shared MutableState values: a
 * footer dialog, a draft reminder that logs an analytics event, a bottom sheet when stateD holds
 * data, and three selection sheets when stateA, stateB or stateC is true. Every conditional
 * section calls composer.b0 in both branches and then composer.p(false), so the calls stay paired
 * whichever branch runs.
 */
package app.home

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import app.syvinia.LambdaDispatcher
import a4.AnalyticsBundles
import d0.b2_2
import d0.m2_2
import d0.x1_2
import app.theme.AppPalette
import app.theme.AppTheme
import app.lambdas.BottomSheetMappers
import androidx.compose.material3.SheetState
import app.core2.d1_2
import androidx.compose.material3.SnackbarHostState
import app.core2.w4_2
import app.listing.BottomSheetData
import app.listing.BottomSheetModel
import app.listing.FilterConfigurations
import app.listing.ViewStateHolder
import app.dto.ListingActions
import feedback2.FeedbackEntryPoints
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.MutableState
import app.config.AppConfigurationProvider
import `is`.Location2
import app.result.Result
import app.result.Success
import domain.make.Make
import model.ModelWithMake
import op.BalloonController
import op.SelectionSheetAction
import app.ui3.DraftReminderSheet
import app.analytics.AnalyticsLogger
import app.ui.components2.SelectionBottomSheet

/**
 * Every value the content reads is a constructor property, so a(...) uses only these fields and
 * its three arguments. stateA to stateE are also handed on to SellHomeListContent and
 * SellHomeSheetContent, so those objects and this method read the same state instances.
 */
class SellHomeContent(
    val isCompact: Boolean,
    val modifier: f0.u_2,
    val viewModel: FeedbackEntryPoints,
    val analytics: AnalyticsLogger,
    val userManager: ListingActions,
    val onItemClick: BalloonController,
    val context2: fv.a0_2,
    val onNavigate: BalloonController,
    val spanCount: Int,
    val headerSlot: uu.d_2,
    val itemsState: Result,
    val footerSlot: uu.d_2,
    val contentSlot: uu.a_2,
    val draftsState: Result,
    val draftsHeaderSlot: uu.d_2,
    val draftsContentSlot: uu.a_2,
    val promosState: Result,
    val promosHeaderSlot: uu.d_2,
    val promosContentSlot: uu.a_2,
    val sessionState: FilterConfigurations,
    val pageType: String,
    val listingSlot: uu.d_2,
    val listingItems: uu.d_2,
    val listingFooterSlot: uu.d_2,
    val listingState: Result,
    val listingHeaderSlot: uu.a_2,
    val listingContentSlot: Result,
    val onRefresh: uu.f_2,
    val bannerSlot: uu.d_2,
    val context: Context,
    val themeHelper: LambdaDispatcher,
    val bannerContentSlot: uu.d_2,
    val isTablet: Boolean,
    val sellerSlot: uu.a_2,
    val sellerState: ViewStateHolder,
    val imageLoader: AppConfigurationProvider,
    val alertSlot: uu.a_2,
    val alertContentSlot: uu.a_2,
    val alertFooterSlot: uu.a_2,
    val toastSlot: uu.a_2,
    val toastContentSlot: uu.a_2,
    val drawerSlot: uu.d_2,
    val drawerContentSlot: uu.a_2,
    val drawerFooterSlot: uu.a_2,
    val sheetSlot: uu.a_2,
    val sheetState: Result,
    val sheetHeaderSlot: uu.d_2,
    val sheetContentSlot: uu.a_2,
    val fabState: Result,
    val fabPosition: FabPosition,
    val fabSlot: uu.d_2,
    val isRtl: Boolean,
    val tabsSlot: uu.d_2,
    val onTabSelect: uu.f_2,
    val tabsStore: ViewStateHolder,
    val tabsState: Result,
    val tabsContentSlot: uu.a_2,
    val onTabChange: uu.f_2,
    val chipsSlot: uu.a_2,
    val chipsContentSlot: uu.a_2,
    val chipsFooterSlot: uu.a_2,
    val hasDraft: Boolean?,
    val resources: Resources,
    val bottomSlot: uu.a_2,
    val showFooter: Boolean,
    val footerContentSlot: uu.a_2,
    val footerState: uu.a_2,
    val showDraftReminder: Boolean,
    val draftReminderItems: List<*>,
    val draftReminderCount: Int?,
    val draftReminderSlot: uu.a_2,
    val draftReminderAction: uu.d_2,
    val searchQuery: String,
    val searchItems: List<*>,
    val searchSlot: uu.a_2,
    val searchState: SheetState,
    val filterQuery: String,
    val filterItems: List<*>,
    val filterSlot: uu.a_2,
    val filterState: SheetState,
    val sortQuery: String,
    val sortItems: List<*>,
    val sortSlot: uu.a_2,
    val sortState: SheetState,
    val stateA: MutableState,
    val stateB: MutableState,
    val stateC: MutableState,
    val stateD: MutableState,
    val stateE: MutableState,
    val flowHelper: SnackbarHostState,
    val actionSlot: uu.a_2,
    val actionState: SheetState,
    val searchAction: uu.d_2,
    val filterAction: uu.d_2,
    val sortAction: uu.d_2
) : uu.g_2 {

    // The three untyped arguments are cast to x1_2 padding, the composer and the Int flags, so a
    // caller passing other types gets a ClassCastException. Every path returns fu.d0_2.a.
    override fun a(o: Any?, o1: Any?, o2: Any?): Any? {
        val padding = o as x1_2
        val composer = o1 as i1.s_2
        var changed = o2 as Int
        // When neither bit of mask 6 is set in changed, 4 or 2 is added depending on
        // composer.f(padding). For example, changed = 0 with f returning true gives 4, and (4 and
        // 19) = 4, which is not 18. changed = 18 would give (18 and 19) = 18, so the second
        // argument to S becomes false.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(padding)) 4 else 2
        }
        // Skip recomposition when none of the inputs changed
        if (composer.S(changed and 1, (changed and 19) != 18)) {
            val companion = w1.m_2.b
            // padding.c() is the only value read from padding, and it goes into the second float
            // slot of d0.e_2.H.
            val listModifier = m2_2.d(d0.e_2.H(d0.e_2.y(companion), 0.0f, padding.c(), 0.0f, 0.0f, 13), 1.0f)
            val arrangement = d0.k.g(32.toFloat())
            val alignment = w1.c_2.v
            // Only the fourth float depends on layout size: 30 when isCompact, otherwise 70.
            val contentPadding: b2_2 = d0.e_2.f(0.0f, 0.0f, 0.0f, (if (isCompact) 30 else 70).toFloat(), 7)
            // Kotlin's Boolean or is an infix function, not a short-circuit operator, so every
            // check call below runs on every pass even after an earlier one returns true.
            // fabPosition is checked through its ordinal, not as an object.
            val invalid = composer.h(viewModel) or
                composer.h(analytics) or
                composer.h(userManager) or
                composer.f(onItemClick) or
                composer.h(context2) or
                composer.f(modifier) or
                composer.f(onNavigate) or
                composer.d(spanCount) or
                composer.f(headerSlot) or
                composer.f(itemsState) or
                composer.f(footerSlot) or
                composer.f(contentSlot) or
                composer.f(draftsState) or
                composer.f(draftsHeaderSlot) or
                composer.f(draftsContentSlot) or
                composer.f(promosState) or
                composer.f(promosHeaderSlot) or
                composer.f(promosContentSlot) or
                composer.h(sessionState) or
                composer.f(pageType) or
                composer.f(listingSlot) or
                composer.f(listingItems) or
                composer.f(listingFooterSlot) or
                composer.f(listingState) or
                composer.f(listingHeaderSlot) or
                composer.f(listingContentSlot) or
                composer.f(onRefresh) or
                composer.f(bannerSlot) or
                composer.h(context) or
                composer.f(themeHelper) or
                composer.f(bannerContentSlot) or
                composer.g(isTablet) or
                composer.f(sellerSlot) or
                composer.f(sellerState) or
                composer.h(imageLoader) or
                composer.f(alertSlot) or
                composer.f(alertContentSlot) or
                composer.f(alertFooterSlot) or
                composer.f(toastSlot) or
                composer.f(toastContentSlot) or
                composer.f(drawerSlot) or
                composer.f(drawerContentSlot) or
                composer.f(drawerFooterSlot) or
                composer.f(sheetSlot) or
                composer.f(sheetState) or
                composer.f(sheetHeaderSlot) or
                composer.f(sheetContentSlot) or
                composer.f(fabState) or
                composer.d(fabPosition.ordinal) or
                composer.f(fabSlot) or
                composer.g(isRtl) or
                composer.f(tabsSlot) or
                composer.f(onTabSelect) or
                composer.f(tabsStore) or
                composer.f(tabsState) or
                composer.f(tabsContentSlot) or
                composer.f(onTabChange) or
                composer.f(chipsSlot) or
                composer.f(chipsContentSlot) or
                composer.f(chipsFooterSlot)
            var listContent = composer.P()
            val empty = i1.n_2.a
            // SellHomeListContent is rebuilt when any check above is true, or when P() returns the
            // same instance as empty. Otherwise the object returned by P() is reused as the list
            // content.
            if (invalid || listContent === empty) {
                listContent = SellHomeListContent(
                    viewModel, listingState, isTablet, sellerState, imageLoader, fabState, tabsStore, tabsState,
                    analytics, userManager, onItemClick, context2, modifier, onNavigate, spanCount, headerSlot,
                    itemsState, footerSlot, contentSlot, draftsState, draftsHeaderSlot, draftsContentSlot,
                    promosState, promosHeaderSlot, promosContentSlot, sessionState, pageType, listingSlot,
                    listingItems, listingFooterSlot, stateA, stateB, stateC, listingHeaderSlot, listingContentSlot,
                    onRefresh, bannerSlot, context, themeHelper, bannerContentSlot, stateD, stateE, sellerSlot,
                    alertSlot, alertContentSlot, alertFooterSlot, toastSlot, toastContentSlot, drawerSlot,
                    drawerContentSlot, drawerFooterSlot, sheetSlot, sheetState, sheetHeaderSlot, sheetContentSlot,
                    fabPosition, fabSlot, isRtl, tabsSlot, onTabSelect, tabsContentSlot, onTabChange, chipsSlot,
                    chipsContentSlot, chipsFooterSlot
                )
                composer.m0(listContent)
            }
            // The list content must implement uu.d_2 for this cast to succeed. The arrangement
            // built from 32 and the size-dependent contentPadding are passed alongside both
            // modifiers.
            a.a_2.b(listModifier, modifier, contentPadding, arrangement, alignment, null, false, null,
                listContent as uu.d_2, composer, 221184, 456)

            // hasDraft is copied into a local so the same value goes to the check, to d1_2 and to
            // i1.t_2.f.
            val hasDraft = this.hasDraft
            // The effect depends on only four inputs. A change in flowHelper alone does not
            // rebuild d1_2.
            val effectInvalid = composer.f(hasDraft) or
                composer.h(context2) or
                composer.h(resources) or
                composer.f(bottomSlot)
            var effect = composer.P()
            if (effectInvalid || effect === empty) {
                effect = d1_2(hasDraft, flowHelper, context2, bottomSlot, resources, null, 2)
                composer.m0(effect)
            }
            // hasDraft is passed next to the effect as its first argument after the composer.
            i1.t_2.f(composer, hasDraft, effect as uu.f_2)

            // Both branches open with b0, each with a different number, and are closed by the
            // single p(false) after the if. The number -1084904987 is shared by the else branch of
            // every optional section.
            if (showFooter) {
                composer.b0(-1038133551)
                val dialogInvalid = composer.h(analytics) or
                    composer.h(userManager) or
                    composer.f(footerContentSlot)
                var onConfirm = composer.P()
                if (dialogInvalid || onConfirm === empty) {
                    // The handler captures analytics, userManager and footerContentSlot and is
                    // rebuilt only when one of those three reports a change. The last argument, 0,
                    // is passed as is.
                    onConfirm = SellHomeClickHandler(analytics, userManager, footerContentSlot, 0)
                    composer.m0(onConfirm)
                }
                // The handler and footerState go to SellHomeDialogs.show, which decides what runs
                // on confirm.
                SellHomeDialogs.show(onConfirm as uu.a_2, footerState, composer, 0)
            } else {
                composer.b0(-1084904987)
            }
            composer.p(false)

            if (showDraftReminder) {
                composer.b0(-1037697722)
                // This impression event is logged once each time showDraftReminder turns true.
                val impressionLogged = composer.P()
                // The event is logged only when P() returns empty. After logging, true goes to m0,
                // so later passes through this branch skip the logging block and go straight to
                // showing the sheet.
                if (impressionLogged === empty) {
                    // The bundle starts from AnalyticsBundles.userBundle and then gains three
                    // fixed keys: page_type home, page_section draft_reminder and website_section
                    // sell.
                    val bundle: Bundle = AnalyticsBundles.userBundle(analytics, "<this>", userManager, "userManager", userManager)
                    bundle.putString("page_type", "home")
                    bundle.putString("page_section", "draft_reminder")
                    bundle.putString("website_section", "sell")
                    analytics.logEvent(bundle, "draft_reminder_impression")
                    composer.m0(true)
                }
                // The sheet state comes from w4_2.f(true, ...) and is created inside this branch,
                // not taken from the constructor.
                DraftReminderSheet.show(w4_2.f(true, null, composer, 6, 2), draftReminderItems, draftReminderCount,
                    draftReminderSlot, draftReminderAction, composer, 0)
            } else {
                composer.b0(-1084904987)
            }
            composer.p(false)

            // A value in stateD that is not BottomSheetData throws here. When stateD holds null,
            // only an empty b0/p pair runs and no sheet is drawn.
            val sheetData = stateD.value as BottomSheetData?
            if (sheetData == null) {
                composer.b0(-1037066997)
                composer.p(false)
            } else {
                composer.b0(-1037066996)
                // Both colors come from the palette in AppTheme.LocalPalette: the sheet background
                // uses its background, and the scrim uses its content color passed with 0.8f to
                // d2.z_2.c.
                val sheetModel: BottomSheetModel = BottomSheetMappers.toModel(sheetData)
                val localPalette: ProvidableCompositionLocal = AppTheme.LocalPalette
                val containerColor = (composer.j(localPalette) as AppPalette).background
                val scrimColor = d2.z_2.c((composer.j(localPalette) as AppPalette).content, 0.8f)
                val sheetModifier = m2_2.e(companion, 1.0f)
                // The sheet content receives both sheetData and its mapped sheetModel, along with
                // stateE and actionSlot, so actions inside the sheet can reach the shared state.
                val sheetContent = q1.i_2.c(-2066294539,
                    SellHomeSheetContent(sheetModel, onRefresh, sheetData, analytics, userManager, context, actionSlot,
                        stateE), composer)
                w4_2.a(0.0f, 0.0f, 54, 3078, 6584, containerColor, 0L, scrimColor, null, null, actionState, composer,
                    sheetContent, actionSlot, null, null, sheetModifier, false)
                composer.p(false)
            }

            // stateA must hold a non-null Boolean, or this cast throws. The same holds for stateB
            // and stateC below.
            val isSearchVisible = stateA.value as Boolean
            // fallbackItems stands in whenever a Result is not a Success, and it also replaces the
            // filter and sort base lists whenever a query is in use.
            val fallbackItems: List<*> = gu.q_2.a
            if (isSearchVisible) {
                composer.b0(-1035744071)
                // The base list comes from itemsState whatever the query is. The filter and sort
                // sheets below work differently.
                val items: List<*> = ((itemsState as? Success)?.data as List<*>?) ?: fallbackItems
                val query = searchQuery
                var results: List<*> = searchItems
                // When cv.j_2.k0(query) is false, searchItems is narrowed, keeping order, to the
                // Make entries for which Z returns true on name or on localizedName. For example,
                // three makes with a match only on the second leave a one-item list. When k0 is
                // true, results is searchItems unchanged. A non-Make entry throws a
                // ClassCastException.
                if (!cv.j_2.k0(query)) {
                    val filtered = ArrayList<Any?>()
                    for (item in searchItems) {
                        val make = item as Make
                        if (cv.j_2.Z(make.name, query, true) || cv.j_2.Z(make.localizedName, query, true)) {
                            filtered.add(item)
                        }
                    }
                    results = filtered
                }
                val sheetModifier = m2_2.u(d0.e_2.I(companion))
                // The three selection sheets differ in their action number (7, 8, 9), their last
                // SelectionSheetContent argument (0, 1, 2), their slots and their sheet state.
                val sheetAction = SelectionSheetAction(7)
                val sheetContent = q1.i_2.c(12164931,
                    SelectionSheetContent(searchSlot, query, searchAction, items, results, footerSlot, 0), composer)
                SelectionBottomSheet.show(0.0f, 0.0f, 805306374, 3072, 6648, 0L, 0L, 0L, null, null, searchState,
                    composer, sheetContent, searchSlot, null, sheetAction, sheetModifier, false)
            } else {
                composer.b0(-1084904987)
            }
            composer.p(false)

            if (stateB.value as Boolean) {
                composer.b0(-1033951775)
                val query = filterQuery
                // draftsState supplies the base list only when k0(query) is true. Otherwise the
                // sheet gets fallbackItems plus the filtered results.
                val items: List<*> = if (cv.j_2.k0(query)) {
                    ((draftsState as? Success)?.data as List<*>?) ?: fallbackItems
                } else {
                    fallbackItems
                }
                var results: List<*> = filterItems
                if (!cv.j_2.k0(query)) {
                    val filtered = ArrayList<Any?>()
                    for (item in filterItems) {
                        // Each entry must be a ModelWithMake. A null make name or localizedName is
                        // tested as "" and does not throw.
                        val entry = item as ModelWithMake
                        val model = entry.model
                        val make = entry.make
                        if (cv.j_2.Z(model.name, query, true) ||
                            cv.j_2.Z(entry.model.localizedName, query, true) ||
                            cv.j_2.Z(make.name ?: "", query, true) ||
                            cv.j_2.Z(make.localizedName ?: "", query, true)
                        ) {
                            filtered.add(item)
                        }
                    }
                    results = filtered
                }
                val sheetModifier = m2_2.u(d0.e_2.I(companion))
                val sheetAction = SelectionSheetAction(8)
                val sheetContent = q1.i_2.c(1546414724,
                    SelectionSheetContent(filterSlot, query, filterAction, items, results, draftsHeaderSlot, 1),
                    composer)
                SelectionBottomSheet.show(0.0f, 0.0f, 805306374, 3072, 6648, 0L, 0L, 0L, null, null, filterState,
                    composer, sheetContent, filterSlot, null, sheetAction, sheetModifier, false)
            } else {
                composer.b0(-1084904987)
            }
            composer.p(false)

            if (stateC.value as Boolean) {
                composer.b0(-1031534302)
                val query = sortQuery
                // This follows the same rule as the filter sheet, with promosState as the base
                // list.
                val items: List<*> = if (cv.j_2.k0(query)) {
                    ((promosState as? Success)?.data as List<*>?) ?: fallbackItems
                } else {
                    fallbackItems
                }
                var results: List<*> = sortItems
                if (!cv.j_2.k0(query)) {
                    val filtered = ArrayList<Any?>()
                    for (item in sortItems) {
                        // Only the Location2 name is tested, so an entry of any other type throws.
                        if (cv.j_2.Z((item as Location2).name, query, true)) {
                            filtered.add(item)
                        }
                    }
                    results = filtered
                }
                val sheetModifier = m2_2.u(d0.e_2.I(companion))
                val sheetAction = SelectionSheetAction(9)
                val sheetContent = q1.i_2.c(-1214302779,
                    SelectionSheetContent(sortSlot, query, sortAction, items, results, promosHeaderSlot, 2), composer)
                SelectionBottomSheet.show(0.0f, 0.0f, 805306374, 3072, 6648, 0L, 0L, 0L, null, null, sortState,
                    composer, sheetContent, sortSlot, null, sheetAction, sheetModifier, false)
            } else {
                composer.b0(-1084904987)
            }
            composer.p(false)
        } else {
            // This branch runs when S returns false. None of the list, the effects, the analytics
            // event or the sheets is built in that case.
            composer.V()
        }
        return fu.d0_2.a
    }
}
