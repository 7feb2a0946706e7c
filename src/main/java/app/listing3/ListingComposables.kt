/*
 * Builds the my-listings screen and the bottom sheets drawn over it. ListingsScreen wraps
 * ListingsScreenContent in a RefreshableContent whose refresh callback is built from onAction.
 * LeadsContent keeps the selected ad, three visibility flags and the confirmation data in composer
 * slots, and shows up to four sheets over a scaffold that receives the same slot objects. Most
 * composables here follow one order: open with d0, fold each parameter's check into a dirty bit
 * set, run the body or call V, then give the scope from t() a recompose object built from the
 * original arguments. Callbacks are read back with P and stored with m0, and are rebuilt only when
 * the inputs they capture read as changed.
 */
package app.listing3

import android.content.Context

import app.dispatch.ConfirmationCallbacks
import app.syvinia.ScreenTrackingEffect
import app.auth.UiEventCollector
import app.carsearch.ActionCallbacks
import app.carsearch.ComposableSlots
import app.carsearch.SheetDismissCallbacks
import app.carsearch.SnackbarHostContent
import app.listing3.StatusContentFunction
import app.callbacks.ListingsScreenRecompose
import androidx.compose.foundation.lazy.LazyListScope
import app.ui.lambdas.StatusRecompose
import app.theme.AppColorScheme
import app.theme.AppLocalColors
import app.theme.AppLocalShapes
import app.theme.ThemeColors as AppShapes
import fx.StatsTriple
import app.car.listing.HeaderRecompose
import app.car.listing.LeadsBreakdownBottomSheet
import app.dto.ListingActions
import app.dto.MyListingStatus
import app.dispatch2.LabelRecompose
import app.mylisting.MyListingAdUiModel
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.mylisting2.ApplyProductConfirmationBottomSheetData
import app.mylisting2.MyListingStatusState
import app.mylisting2.MyListingUiState
import app.analytics.AnalyticsLogger
import sdk.inapp.ui.ApplyProductConfirmationBottomSheet
import app.ui.listing2.ProductsBottomSheet
import app.listing6.ListingOptionsBottomSheet
import app.ui.components2.RefreshableContent

/**
 * Composables for the my-listings screen and its bottom sheets.
 */
@Suppress("UNCHECKED_CAST")
object ListingComposables {

    const val ZERO_INDEX = 0

    @JvmField
    val DEFAULT_ROW_COUNT: Int = 0

    /**
     * The six slot fields are built once, from fixed arguments, when the object is first
     * initialised, so every TopBar call receives the same instances rather than new ones on each
     * pass.
     */
    @JvmField
    val leadingSlot = q1.d_2(ComposableSlots(20), false, -899019645)

    @JvmField
    val titleSlot = q1.d_2(i3.f0_2(7), false, 1191823140)

    @JvmField
    val secondaryTitleSlot = q1.d_2(i3.f0_2(8), false, 1160097849)

    @JvmField
    val trailingSlot = q1.d_2(i3.f0_2(9), false, 1665342083)

    @JvmField
    val secondaryLeadingSlot = q1.d_2(ComposableSlots(21), false, 613278493)

    @JvmField
    val secondaryTrailingSlot = q1.d_2(i3.f0_2(10), false, 204610620)

    @JvmStatic
    fun StatusIndicator(result: Result<*>, composer: i1.s_2, changed: Int) {
        composer.d0(1267652291)
        // result owns the lowest bit group: 4 when the composer check on it returns true, 2
        // otherwise, ORed over the caller's changed bits. S receives bit 0 and whether the low
        // pair differs from 2; when S returns false, V runs in place of the body.
        val dirty = (if (composer.f(result)) 4 else 2) or changed
        if (composer.S(dirty and 1, (dirty and 3) != 2)) {
            // Hidden on error, or when every value of a loaded result is zero.
            val isVisible = when (result) {
                is Loading -> true
                is Success -> {
                    // This cast is a precondition: a Success whose data is not a StatsTriple
                    // throws ClassCastException. For example, (0.0, 0.0, 2.5) gives true, while
                    // (0.0, 0.0, 0.0) gives false and hides the indicator just as an Error does.
                    val data = result.data as StatsTriple
                    data.first != 0.0 || data.second != 0.0 || data.third != 0.0
                }
                is Error -> false
            }
            // isVisible is passed as the first argument and also into StatusContentFunction, so
            // the container and its content are given the same visibility value.
            u.z_2.b(
                isVisible, null, u.v0_2.b, u.q0_2.h(v.d_2.q(280, 6, null), 14), null,
                q1.i_2.c(-1039203429, StatusContentFunction(result, isVisible, 2), composer), composer, 199680, 18
            )
        } else {
            composer.V()
        }
        // Runs on both arms, after the body or after V. StatusRecompose receives the caller's
        // changed rather than dirty, so the bits computed on this pass are not carried into it.
        val scope = composer.t()
        if (scope != null) {
            scope.d = StatusRecompose(result, changed, 15)
        }
    }

    @JvmStatic
    fun SectionLabel(text: String, composer: i1.s_2, changed: Int) {
        composer.d0(1832756463)
        val dirty = (if (composer.f(text)) 4 else 2) or changed
        if (composer.S(dirty and 1, (dirty and 3) != 2)) {
            val modifier = d0.m2_2.e(d0.e_2.H(w1.m_2.b, 0.0f, 20f, 0.0f, 0.0f, 13), 1.0f)
            // The large shape, the surface colour and the outline colour are read through
            // composer.j from the AppLocalShapes and AppLocalColors locals on every pass. They are
            // handed, with SectionLabelContent(text, 0), to the wrapping call.
            val shape = (composer.j(AppLocalShapes.LocalAppShapes) as AppShapes).large
            val colors = AppLocalColors.LocalAppColors
            e1.q_2.d(
                modifier, shape, e1.q_2.p((composer.j(colors) as AppColorScheme).surface, composer, 0), null,
                x.n_2.a((composer.j(colors) as AppColorScheme).outline, 1),
                q1.i_2.c(629347901, SectionLabelContent(text, 0), composer), composer, 196614, 8
            )
        } else {
            composer.V()
        }
        val scope = composer.t()
        if (scope != null) {
            scope.d = LabelRecompose(text, changed, 1)
        }
    }

    @JvmStatic
    fun ListingsScreen(
        state: MyListingStatusState?,
        status: MyListingStatus?,
        isLoading: Boolean,
        analytics: AnalyticsLogger,
        userManager: ListingActions,
        onViewListingOptions: (Any?) -> Unit,
        onViewLeadsBreakdown: (Any?) -> Unit,
        onNavigate: (Any?) -> Unit,
        onAction: (Any?) -> Unit,
        composer: i1.s_2,
        changed: Int
    ) {
        composer.d0(1387784459)
        // Each checked argument owns one bit group, in parameter order: state 2/4, status 16/32,
        // isLoading 128/256, analytics 1024/2048, userManager 8192/16384, onNavigate
        // 4194304/8388608, onAction 33554432/67108864. The higher value marks a check that
        // returned true. onViewListingOptions and onViewLeadsBreakdown have no check here, so
        // their groups come only from changed.
        val dirty = changed or (if (composer.f(state)) 4 else 2) or (if (composer.f(status)) 32 else 16) or
            (if (composer.g(isLoading)) 256 else 128) or (if (composer.h(analytics)) 2048 else 1024) or
            (if (composer.h(userManager)) 16384 else 8192) or (if (composer.h(onNavigate)) 8388608 else 4194304) or
            (if (composer.h(onAction)) 67108864 else 33554432)
        // The mask keeps bit 0 and the low bit of every group. The masked value equals 38347922
        // (0x2492492) only when every group carries its lower value and bit 0 is clear, and only
        // then is S's second argument false.
        if (composer.S(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            val listState = f0.x_2.a(0, composer, 0, 3)
            // This is true when onAction's group holds 67108864, its changed value. Together with
            // the empty-slot check below, it decides whether the refresh callback is rebuilt or
            // the stored one is read back and reused.
            val actionChanged = (dirty and 0xe000000) == 67108864
            var onRefresh = composer.P()
            if (actionChanged || onRefresh == i1.n_2.a) {
                // The new callback is cast to () -> Unit where it is used. Storing it with m0 lets
                // the next pass read it back through P instead of building another.
                onRefresh = ActionCallbacks(13, onAction)
                composer.m0(onRefresh)
            }
            // Every other parameter, listState included, is captured by ListingsScreenContent, so
            // the list body and the refresh callback use the same onAction.
            RefreshableContent(
                onRefresh as () -> Unit, null, null, null,
                q1.i_2.c(
                    -2060455658,
                    ListingsScreenContent(
                        state, status, listState, onNavigate, onAction, isLoading, onViewListingOptions,
                        onViewLeadsBreakdown, analytics, userManager
                    ), composer
                ), composer, 24576, 14
            )
        } else {
            composer.V()
        }
        val scope = composer.t()
        if (scope != null) {
            scope.d = ListingsScreenRecompose(
                state, status, isLoading, analytics, userManager, onViewListingOptions, onViewLeadsBreakdown,
                onNavigate, onAction, changed
            )
        }
    }

    @JvmStatic
    fun LabelHeader(changed: Int, defaults: Int, composer: i1.s_2, text: String?) {
        composer.d0(2024465106)
        // Bit 1 of defaults marks text as omitted by the caller. In that case the text check is
        // not run and 6 is ORed in. Example: defaults 1 and changed 0 give dirty 6, so (dirty and
        // 3) is 2 and S's second argument is false.
        val textDefaulted = defaults and 1
        val dirty = if (textDefaulted != 0) {
            changed or 6
        } else {
            (if (composer.f(text)) 4 else 2) or changed
        }
        val label: String?
        if (composer.S(dirty and 1, (dirty and 3) != 2)) {
            // An omitted text becomes null here. It reaches ListingItemAction as label.orEmpty(),
            // so all four rows receive the same non-null string.
            label = if (textDefaulted != 0) null else text
            val modifier = d0.e_2.F(d0.m2_2.d(w1.m_2.b, 1.0f), 16f, 0.0f, 2)
            // This reads text's group as 4. For a defaulted text with changed 0, dirty is 6 and
            // the masked value is 6, not 4, so only an empty slot causes the first build.
            val textChanged = (dirty and 0xe) == 4
            var content = composer.P()
            if (textChanged || content == i1.n_2.a) {
                // Four section labels, then the trailing item (app.search.ItemListContent kind 14,
                // SearchTermActions kind 14 by name, moved here as its only call site).
                content = { scope: Any? ->
                    (scope as LazyListScope).items(4, itemContent = ListingItemAction(label.orEmpty(), 0))
                    scope.item(content = trailingItem)
                }
                // The lambda captures label, which is why text's group decides when it is rebuilt.
                // Otherwise later passes read back the stored lambda.
                composer.m0(content)
            }
            a.a_2.b(modifier, null, null, null, null, null, false, null, content as (Any?) -> Unit, composer, 6, 510)
        } else {
            composer.V()
            // On the skipped path, label falls back to the raw text, so HeaderRecompose receives
            // the text as given rather than null.
            label = text
        }
        val scope = composer.t()
        if (scope != null) {
            // HeaderRecompose receives defaults alongside label and changed, so the omitted-text
            // bit is kept with them.
            scope.d = HeaderRecompose(label, changed, defaults)
        }
    }

    /**
     * Three results are read from uiState before any composer call. productsResult decides whether
     * the products sheet can show at all, selectProductResult sets that sheet's selecting flag,
     * and applyProductResult sets the confirmation sheet's applying flag.
     */
    @JvmStatic
    fun LeadsContent(
        uiState: MyListingUiState,
        isLoading: Boolean,
        isPaginating: Boolean,
        uiEvents: iv.i_2,
        onNavigate: (Any?) -> Unit,
        onAction: (Any?) -> Unit,
        analytics: AnalyticsLogger,
        userManager: ListingActions,
        composer: i1.s_2,
        changed: Int
    ) {
        val applyProductResult = uiState.applyProductResult
        val selectProductResult = uiState.selectProductResult
        val productsResult = uiState.productsResult
        composer.d0(435453698)
        // Eight checked parameters, with groups in order: uiState 2/4, isLoading 16/32,
        // isPaginating 128/256, uiEvents 1024/2048, onNavigate 8192/16384, onAction 65536/131072,
        // analytics 524288/1048576, userManager 4194304/8388608. Later rebuild checks read single
        // groups, such as (dirty and 0xe000) == 16384 for onNavigate.
        val dirty = changed or (if (composer.f(uiState)) 4 else 2) or (if (composer.g(isLoading)) 32 else 16) or
            (if (composer.g(isPaginating)) 256 else 128) or (if (composer.h(uiEvents)) 2048 else 1024) or
            (if (composer.h(onNavigate)) 16384 else 8192) or (if (composer.h(onAction)) 131072 else 65536) or
            (if (composer.h(analytics)) 1048576 else 524288) or (if (composer.h(userManager)) 8388608 else 4194304)
        // 0x492493 keeps bit 0 and the low bit of each of the eight groups. The comparison value
        // 4793490 is 0x492492, which means every group is at its lower value and bit 0 is clear.
        if (composer.S(dirty and 1, (dirty and 0x492493) != 4793490)) {
            val context = composer.j(y2.n0_2.b) as Context
            val empty = i1.n_2.a
            // Each state slot below follows the same steps: read with P, and only when the value
            // equals empty, create the object and store it with m0. Later passes then read back
            // the same instance.
            var scopeSlot = composer.P()
            if (scopeSlot == empty) {
                scopeSlot = i1.t_2.q(composer)
                composer.m0(scopeSlot)
            }
            val coroutineScope = scopeSlot as fv.a0_2
            val snackbarSlot = composer.P()
            val snackbarHostState = (if (snackbarSlot == empty) {
                com.google.android.gms.internal.ads.a_2.e(composer)
            } else {
                snackbarSlot
            }) as e1.e8_2
            var selectedAdSlot = composer.P()
            if (selectedAdSlot == empty) {
                selectedAdSlot = i1.t_2.B(null)
                composer.m0(selectedAdSlot)
            }
            // selectedAd starts as null and is read as MyListingAdUiModel?. The options, products
            // and leads sheets each need it to be non-null before they draw.
            val selectedAd = selectedAdSlot as i1.x0_2
            var optionsVisibleSlot = composer.P()
            if (optionsVisibleSlot == empty) {
                optionsVisibleSlot = i1.t_2.B(java.lang.Boolean.FALSE)
                composer.m0(optionsVisibleSlot)
            }
            val optionsSheetVisible = optionsVisibleSlot as i1.x0_2
            val optionsSheetState = e1.w4_2.f(false, null, composer, 0, 3)
            var productsVisibleSlot = composer.P()
            if (productsVisibleSlot == empty) {
                productsVisibleSlot = i1.t_2.B(java.lang.Boolean.FALSE)
                composer.m0(productsVisibleSlot)
            }
            val productsSheetVisible = productsVisibleSlot as i1.x0_2
            val productsSheetState = e1.w4_2.f(true, null, composer, 6, 2)
            var leadsVisibleSlot = composer.P()
            if (leadsVisibleSlot == empty) {
                leadsVisibleSlot = i1.t_2.B(java.lang.Boolean.FALSE)
                composer.m0(leadsVisibleSlot)
            }
            val leadsSheetVisible = leadsVisibleSlot as i1.x0_2
            val leadsSheetState = e1.w4_2.f(false, null, composer, 0, 3)
            var confirmationSlot = composer.P()
            if (confirmationSlot == empty) {
                confirmationSlot = i1.t_2.B(null)
                composer.m0(confirmationSlot)
            }
            val confirmationData = confirmationSlot as i1.x0_2
            val confirmationSheetState = e1.w4_2.f(true, null, composer, 6, 2)

            // The options sheet needs both its flag and a selected ad. The null-ad arm still opens
            // and closes its own group, so the b0 and p calls stay paired on both arms.
            if (optionsSheetVisible.value as Boolean) {
                composer.b0(1859223258)
                val ad = selectedAd.value as MyListingAdUiModel?
                if (ad == null) {
                    composer.b0(1801346151)
                    composer.p(false)
                } else {
                    val listing = ad.listing
                    composer.b0(1801346152)
                    // isPrimarySite is true only when the platform equals this fixed string. That
                    // flag and the listing's status code choose which options are shown.
                    val isPrimarySite = listing.platform == "dubizzle"
                    val options = com.bumptech.glide.b_2.v(listing.status.code, isPrimarySite)
                    // The dismiss callback captures coroutineScope, the sheet state and the
                    // visibility flag. It is rebuilt only when the first two change, because the
                    // flag object comes from its own slot.
                    val dismissChanged = composer.h(coroutineScope) or composer.f(optionsSheetState)
                    var onDismiss = composer.P()
                    if (dismissChanged || onDismiss == empty) {
                        onDismiss = SheetDismissCallbacks(coroutineScope, optionsSheetState, optionsSheetVisible, 2)
                        composer.m0(onDismiss)
                    }
                    // A change in onNavigate (16384) or in any captured object rebuilds the click
                    // handler. productsSheetVisible is among its captures, which links the options
                    // sheet to the products sheet.
                    val optionClickChanged = ((dirty and 0xe000) == 16384) or
                        (composer.h(analytics) or composer.h(ad) or composer.h(userManager) or
                            composer.h(coroutineScope) or composer.f(optionsSheetState)) or
                        composer.h(context)
                    var onOptionClick = composer.P()
                    if (optionClickChanged || onOptionClick == empty) {
                        onOptionClick = e1.m2_2(
                            analytics, ad, userManager, coroutineScope, optionsSheetState, onNavigate,
                            optionsSheetVisible, context, productsSheetVisible
                        )
                        composer.m0(onOptionClick)
                    }
                    ListingOptionsBottomSheet(
                        optionsSheetState, options, onDismiss as () -> Unit, onOptionClick as (Any?) -> Unit,
                        composer, 0
                    )
                    composer.p(false)
                }
            } else {
                composer.b0(1795309088)
            }
            // Closes the group opened by whichever arm ran above, 1859223258 or 1795309088.
            composer.p(false)

            // The products sheet needs its flag, a Success productsResult and a selected ad. When
            // the flag is set but the result is not a Success, the else arm opens and closes an
            // empty group and no sheet is drawn.
            if (productsSheetVisible.value as Boolean) {
                composer.b0(1804554931)
                if (productsResult is Success) {
                    composer.b0(1859329758)
                    val ad = selectedAd.value as MyListingAdUiModel?
                    if (ad == null) {
                        composer.b0(1804647651)
                        composer.p(false)
                    } else {
                        composer.b0(1804647652)
                        // The data is cast to List<*>, so a Success carrying another type throws
                        // here. isSelecting is true only while selectProductResult is Loading.
                        val products = productsResult.data as List<*>
                        val isSelecting = selectProductResult is Loading
                        val dismissChanged = composer.h(coroutineScope) or composer.f(productsSheetState)
                        var onDismiss = composer.P()
                        if (dismissChanged || onDismiss == empty) {
                            onDismiss = SheetDismissCallbacks(coroutineScope, productsSheetState, productsSheetVisible, 3)
                            composer.m0(onDismiss)
                        }
                        // Rebuilt when onAction's group reads 131072 or the ad differs, since
                        // h0.e1_2 is built from both.
                        val selectChanged = ((dirty and 0x70000) == 131072) or composer.h(ad)
                        var onSelect = composer.P()
                        if (selectChanged || onSelect == empty) {
                            onSelect = h0.e1_2(4, onAction, ad)
                            composer.m0(onSelect)
                        }
                        ProductsBottomSheet(
                            productsSheetState, products, isSelecting, onDismiss as () -> Unit,
                            onSelect as (Any?) -> Unit, composer, 0
                        )
                        composer.p(false)
                    }
                    composer.p(false)
                } else {
                    composer.b0(1795309088)
                    composer.p(false)
                }
            } else {
                composer.b0(1795309088)
            }
            composer.p(false)

            if (leadsSheetVisible.value as Boolean) {
                composer.b0(1859363580)
                val ad = selectedAd.value as MyListingAdUiModel?
                if (ad == null) {
                    composer.b0(1805696133)
                    composer.p(false)
                } else {
                    composer.b0(1805696134)
                    // This sheet's dismiss callback captures leadsSheetVisible and none of the
                    // other flags.
                    val dismissChanged = composer.h(coroutineScope) or composer.f(leadsSheetState)
                    var onDismiss = composer.P()
                    if (dismissChanged || onDismiss == empty) {
                        onDismiss = SheetDismissCallbacks(coroutineScope, leadsSheetState, leadsSheetVisible, 4)
                        composer.m0(onDismiss)
                    }
                    LeadsBreakdownBottomSheet(leadsSheetState, ad, onDismiss as () -> Unit, composer, 0)
                    composer.p(false)
                }
            } else {
                composer.b0(1795309088)
            }
            composer.p(false)

            // The confirmation sheet depends only on confirmationData being non-null, not on
            // selectedAd. Its listing title comes from the confirmation data itself.
            val confirmation = confirmationData.value as ApplyProductConfirmationBottomSheetData?
            if (confirmation == null) {
                composer.b0(1806293534)
                composer.p(false)
            } else {
                composer.b0(1806293535)
                val isApplying = applyProductResult is Loading
                val title = confirmation.title
                val subtitle = confirmation.subtitle
                val creditsRequired = confirmation.creditsRequired
                val creditsBalance = confirmation.creditsBalance
                val price = confirmation.price
                val priceLabel = confirmation.priceLabel
                val listingTitle = confirmation.listing.title
                val dismissChanged = composer.h(coroutineScope) or composer.f(confirmationSheetState)
                var onDismiss = composer.P()
                if (dismissChanged || onDismiss == empty) {
                    // confirmationData is passed where the other sheets pass a Boolean flag,
                    // because this sheet's visibility is the presence of that data.
                    onDismiss = SheetDismissCallbacks(coroutineScope, confirmationSheetState, confirmationData, 5)
                    composer.m0(onDismiss)
                }
                // Rebuilt on a change in confirmation, onAction (131072), onNavigate (16384),
                // coroutineScope or the sheet state, all of which ConfirmationCallbacks captures.
                val confirmChanged = composer.h(confirmation) or ((dirty and 0x70000) == 131072) or
                    composer.h(coroutineScope) or composer.f(confirmationSheetState) or
                    ((dirty and 0xe000) == 16384)
                var onConfirm = composer.P()
                if (confirmChanged || onConfirm == empty) {
                    onConfirm = ConfirmationCallbacks(
                        confirmation, onAction, coroutineScope, confirmationSheetState, onNavigate,
                        confirmationData, 8
                    )
                    composer.m0(onConfirm)
                }
                ApplyProductConfirmationBottomSheet(
                    confirmationSheetState, isApplying, title, subtitle, creditsRequired, creditsBalance, price,
                    priceLabel, onDismiss as () -> Unit, onConfirm as () -> Unit, listingTitle, composer, 0
                )
                composer.p(false)
            }

            // Effects keyed on the selection and apply results close their sheets.
            val uiStateBits = dirty and 0xe
            // uiStateBits == 4 means uiState's group read as changed, and the effect captures
            // uiState, so it is rebuilt then. It is stored first and then assigned back, so
            // productsCloseEffect is never left as empty for the call below.
            val productsCloseChanged = (uiStateBits == 4) or composer.f(productsSheetState)
            var productsCloseEffect = composer.P()
            if (productsCloseChanged || productsCloseEffect == empty) {
                val effect = SheetCloseEffect(uiState, productsSheetState, productsSheetVisible, null, 0)
                composer.m0(effect)
                productsCloseEffect = effect
            }
            i1.t_2.f(composer, selectProductResult, productsCloseEffect as Function2<Any?, Any?, Any?>)
            val uiStateChanged = uiStateBits == 4
            val confirmationCloseChanged = composer.f(confirmationSheetState) or uiStateChanged
            var confirmationCloseEffect = composer.P()
            if (confirmationCloseChanged || confirmationCloseEffect == empty) {
                val effect = SheetCloseEffect(uiState, confirmationSheetState, confirmationData, null, 1)
                composer.m0(effect)
                confirmationCloseEffect = effect
            }
            i1.t_2.f(composer, applyProductResult, confirmationCloseEffect as Function2<Any?, Any?, Any?>)
            // The check covers uiEvents, context and onNavigate's group. snackbarHostState and
            // confirmationData come from slots and are not checked. Unit is passed as the first
            // argument, so that argument does not change between passes.
            val eventsChanged = composer.h(uiEvents) or composer.h(context) or ((dirty and 0xe000) == 16384)
            var collectEvents = composer.P()
            if (eventsChanged || collectEvents == empty) {
                collectEvents = UiEventCollector(uiEvents, snackbarHostState, context, onNavigate, confirmationData, null, 7)
                composer.m0(collectEvents)
            }
            i1.t_2.f(composer, Unit, collectEvents as Function2<Any?, Any?, Any?>)
            // Both the snackbar host and LeadsScaffoldContent are wrapped through q1.i_2.c.
            // LeadsScaffoldContent receives selectedAd, optionsSheetVisible and leadsSheetVisible,
            // the same slot objects the sheets above read.
            e1.k6_2.a(
                null, null, null, q1.i_2.c(-758774584, SnackbarHostContent(snackbarHostState, 8), composer), null, 0,
                (composer.j(AppLocalColors.LocalAppColors) as AppColorScheme).background,
                0L, d0.k0_2(0, 0),
                q1.i_2.c(
                    -1861527791,
                    LeadsScaffoldContent(
                        uiState, onAction, coroutineScope, isLoading, onNavigate, isPaginating, analytics,
                        userManager, selectedAd, optionsSheetVisible, leadsSheetVisible
                    ), composer
                ), composer,
                805309440, 183
            )
            // Screen tracking is passed Unit just as the event collector is, and is rebuilt only
            // when analytics or userManager differ.
            val trackingChanged = composer.h(analytics) or composer.h(userManager)
            var trackScreen = composer.P()
            if (trackingChanged || trackScreen == empty) {
                trackScreen = ScreenTrackingEffect(analytics, userManager, null, 4)
                composer.m0(trackScreen)
            }
            i1.t_2.f(composer, Unit, trackScreen as Function2<Any?, Any?, Any?>)
        } else {
            composer.V()
        }
        val scope = composer.t()
        if (scope != null) {
            scope.d = LeadsContentRecompose(
                uiState, isLoading, isPaginating, uiEvents, onNavigate, onAction, analytics, userManager, changed
            )
        }
    }

    @JvmStatic
    fun TopBar(changed: Int, composer: i1.s_2) {
        composer.d0(-93971101)
        // There is no dirty fold here. S receives changed != 0, so a caller passing 0 gives false
        // as the second argument.
        if (composer.S(changed and 1, changed != 0)) {
            e1.q_2.k(0, null, d2.z_2.i, 0L, 16, leadingSlot, titleSlot, trailingSlot, composer, 14377350, 10)
        } else {
            composer.V()
        }
        val scope = composer.t()
        if (scope != null) {
            scope.d = i3.f0_2(changed, 11)
        }
    }
}
