/*
 * Picks one of several composable bodies by kind and runs it with the single captured value plus
 * the call's arguments, returning Unit. The bodies are two navigation destinations, list, grid and
 * badge item renderers, an image page with an overlay, a label lookup and a lazy-item wrapper.
 * Each body reads arg2 as the Composer and, depending on the body, arg1 as a back-stack entry or
 * index and arg3 as the changed-flag word. Callbacks passed to child screens are cached through
 * rememberedValue/updateRememberedValue and rebuilt only when their keys change, so the order of
 * remember calls in each branch must stay the same across recompositions.
 */
package app.syvinia

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.analytics.AnalyticsLogger
import app.auth.navigation.BooleanEventHandler
import app.callbacks.LanguageSearchKt
import app.callbacks.ServiceScreens
import app.dto.ListingActions
import app.core.NavActionHandler2
import app.core.NavLambdaT
import app.core2.TextComponent
import app.di.IconFactory
import app.dispatch.ActionCoroutine
import app.dispatch.ActionFunctionAdapter
import app.dispatch.BoundFunctionAdapter
import app.dispatch.ScreenLambda
import app.extras.EmptyCreationExtras
import app.favorites2.FavoritesScreenKt
import app.favorites2.FavoritesViewModel
import app.favorites2.ListingFavoriteToggle
import app.format.ListingWhatsAppAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import app.functions.convert.ComposerMarkers
import androidx.compose.runtime.MutableState
import app.home2.DispatchLambda
import app.image.NetworkImage
import app.lambdas.ListingComposablesKt
import app.lambdas2.LambdaDispatcher
import app.listing.ListingModel
import app.listing6.ListingComposables
import androidx.navigation.NavBackStackEntry
import app.loading.LoadingIndicator
import feedback2.AppLocals
import app.location.LocationScreensKt
import app.navigation.NavigationScreen
import app.refresh.ListingRefreshRef
import app.result.Result
import postlisting.presentation.ChangePasswordContent
import app.selection.SelectionState
import app.state.ImageStateCallback
import app.theme.AppColorScheme
import app.theme.AppLocalShapes
import app.theme.AppLocalSpacing
import app.theme.ThemeColors as AppShapes
import app.theme.AppTheme
import app.theme.AppUiConfig
import app.theme.ThemeTypography
import app.theme.Typography
import app.render.ClickableModifiers
import app.ui.foundation.BackgroundModifiers
import app.ui.graphics.Colors
import androidx.compose.material3.Shapes
import app.ui.lambda.StringResources
import app.ui.layout.BoxLayoutHelper
import app.ui.layout.BoxScopeImpl
import app.ui.layout.ContainerFunctions
import app.ui.layout.ListingBadgeModel
import app.ui.layout.ListingGridItemModel
import app.ui.layout.PaddingModifiers
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import app.ui.modifier.EmptyModifier
import app.ui.modifier.ModifierMaterializer
import app.ui.node.NodeSetters
import androidx.compose.ui.layout.ContentScale
import app.ui.scale.ContentScales
import app.ui.state.IconResources
import app.products.viewmodel.UpsellViewModel
import app.viewmodel.ViewModelOwnerLocal
import com.brarotia.brarotia_egypt.R
import kotlin.jvm.functions.Function4

// Each kind is a separate lambda body; captured holds the single value it closes over.
class ListingComposeLambda(val captured: Any?, val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Only kind 7 reads arg0, as the lazy item scope. Every cast is unchecked against kind, so
     * pairing a kind with a captured value of another type fails with ClassCastException at the
     * first cast.
     */
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?): Any? = when (kind) {
        0 -> {
            // The captured handler is captured by two of the callbacks below and is a remember key
            // for all three callbacks, so passing a new handler instance rebuilds them.
            val screenRoot = captured as NavActionHandler2
            val backStackEntry = arg1 as NavBackStackEntry
            val composer = arg2 as Composer
            // Route arguments are read from the back-stack entry into NavLambdaD. Its fields feed
            // the launched effect, the edit flag and the SelectionState below.
            val route = ListingComposables.createViewModel(backStackEntry, NavLambdaD::class) as NavLambdaD

            // The view-model lookup takes the back-stack entry as its owner together with that
            // entry's default creation extras. The favorites branch instead takes the owner from
            // the composition local.
            val appViewModel = IconFactory.currentScope(backStackEntry, composer)
            val defaultViewModelCreationExtras = backStackEntry.defaultViewModelCreationExtras
            LoadingIndicator.resolveViewModel(UpsellViewModel::class, backStackEntry, appViewModel, defaultViewModelCreationExtras, composer)

            val analytics = composer.consume(AppLocals.localAnalytics) as AnalyticsLogger
            val appConfig = composer.consume(AppLocals.LocalUserManager) as ListingActions
            // The checks are joined with `or`, not `||`, so every changed call runs on every
            // composition. Short-circuiting would skip some comparisons and shift the composer's
            // change-tracking slots.
            val effectChanged = composer.changed(route) or composer.changedInstance(analytics) or composer.changedInstance(appConfig)
            var effect = composer.rememberedValue()
            // On first composition rememberedValue returns ComposerMarkers.empty, so the effect is
            // built then, and again whenever the route, analytics or appConfig differ from the
            // last pass.
            if (effectChanged || effect === ComposerMarkers.empty) {
                effect = ActionCoroutine(route, analytics, appConfig, null, 1)
                composer.updateRememberedValue(effect)
            }
            // The effect is keyed on the constant Unit, not on route, analytics or appConfig.
            ComposerKt.launchedEffect(composer, Unit, effect as (Any?, Any?) -> Any?)

            val uiState = route.isEdit
            // Six filter fields are copied from the route in this order. Reordering them would
            // pass values into the wrong SelectionState parameters.
            val selection = SelectionState(
                route.selectedCategoryId,
                route.selectedGovernorateId,
                route.selectedCityId,
                route.subcategoriesIds,
                route.query,
                route.onlyWithImages
            )
            // The route and screenRoot are compared with changed, but the back-stack entry with
            // changedInstance, which compares by identity.
            val screenChanged = composer.changed(route) or composer.changed(screenRoot) or composer.changedInstance(backStackEntry)
            var onScreenAction = composer.rememberedValue()
            if (screenChanged || onScreenAction === ComposerMarkers.empty) {
                onScreenAction = ScreenLambda(route, screenRoot, backStackEntry, 1)
                composer.updateRememberedValue(onScreenAction)
            }
            // The key set matches the four values SwitchLambda captures. Leaving one out would
            // keep a cached lambda holding a stale reference.
            val switchChanged = composer.changedInstance(analytics) or composer.changedInstance(appConfig) or
                composer.changed(screenRoot) or composer.changedInstance(backStackEntry)
            var onSwitch = composer.rememberedValue()
            if (switchChanged || onSwitch === ComposerMarkers.empty) {
                onSwitch = SwitchLambda(analytics, appConfig, screenRoot, backStackEntry, 0)
                composer.updateRememberedValue(onSwitch)
            }
            val actionChanged = composer.changed(screenRoot) or composer.changedInstance(backStackEntry)
            var onAction = composer.rememberedValue()
            if (actionChanged || onAction === ComposerMarkers.empty) {
                onAction = ActionFunctionAdapter(4, screenRoot, backStackEntry)
                composer.updateRememberedValue(onAction)
            }
            // The trailing 0 passes no changed bits, so the child receives no precomputed change
            // information about any argument.
            ChangePasswordContent.content(
                uiState,
                selection,
                onScreenAction as (Any?, Any?) -> Any?,
                onSwitch as (Any?, Any?) -> Any?,
                onAction as () -> Any?,
                composer,
                0
            )
            Unit
        }

        1 -> {
            val item = captured as ServiceScreens
            val composer = arg2 as Composer
            val changedFlags = arg3 as Int
            // With changedFlags = 128, the masked value 128 equals 128, so the first argument is
            // false and the composer may skip to the group end. With 129, bit 0 is set, the masked
            // value is 129, and the body runs.
            if (composer.shouldExecute((changedFlags and 0x81) != 128, changedFlags and 1)) {
                // A null second argument is passed, along with flags 0.
                LanguageSearchKt.listItem(item, null, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        2 -> {
            val item = captured as ListingGridItemModel
            val composer = arg2 as Composer
            val changedFlags = arg3 as Int
            if (composer.shouldExecute((changedFlags and 0x81) != 128, changedFlags and 1)) {
                // The item goes in the second position, after a null first argument.
                LanguageSearchKt.gridItem(null, item, composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        3 -> {
            val create = captured as NavLambdaT
            val backStackEntry = arg1 as NavBackStackEntry
            val composer = arg2 as Composer
            // The handler captures both create and the entry, so it is rebuilt when either one
            // changes.
            val handlerChanged = composer.changed(create) or composer.changedInstance(backStackEntry)
            var handler = composer.rememberedValue()
            if (handlerChanged || handler === ComposerMarkers.empty) {
                handler = BooleanEventHandler(create, backStackEntry, 2)
                composer.updateRememberedValue(handler)
            }
            NavigationScreen.content(handler as (Any?) -> Any?, composer, 0)
            Unit
        }

        4 -> {
            val item = captured as ListingModel
            val index = arg1 as Int
            val composer = arg2 as Composer
            // The content scale is remembered with no keys, starting at crop, and is kept in a
            // MutableState that persists across recompositions.
            var rememberedScale = composer.rememberedValue()
            if (rememberedScale === ComposerMarkers.empty) {
                rememberedScale = ComposerKt.mutableStateOf(ContentScales.crop)
                composer.updateRememberedValue(rememberedScale)
            }
            val contentScaleState = rememberedScale as MutableState<*>

            // Box node emitted directly on the composer
            val measurePolicy = BoxLayoutHelper.measurePolicy(Alignment.topStart, false)
            // The compound key hash and the current composition locals are read before the node
            // starts so they can be written into the node by the setters below.
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val modifier = EmptyModifier
            val materializedModifier = ModifierMaterializer.materialize(composer, modifier)
            val nodeFactory = NodeSetters.factory
            // On first insertion a new layout node is created; on recomposition the existing node
            // is reused. This node is closed by end(true) at the end of the branch.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Setters run in a fixed order: measure policy, locals, key hash, the init update,
            // then the modifier.
            ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
            ComposerKt.set(composer, localMap, NodeSetters.setLocalMap)
            ComposerKt.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
            ComposerKt.applyUpdate(composer, NodeSetters.initNode)
            ComposerKt.set(composer, materializedModifier, NodeSetters.setModifier)

            // A full-size background box is drawn first, so the image below paints over it inside
            // the same Box.
            BoxLayoutHelper.box(
                PaddingModifiers.fillMaxSize(BackgroundModifiers.background(modifier, Colors.background, Shapes.rectangle), 1.0f),
                composer,
                6
            )
            // The index must lie within item.images, or the lookup throws
            // IndexOutOfBoundsException. A null sizes gives a null URL, which is passed to
            // NetworkImage unchanged; the placeholder drawable is also handed to it.
            val imageUrl = item.images[index].sizes?.url()
            val contentScale = contentScaleState.value as ContentScale
            // Only index 4 adds the clickable decoration. Index 3, for example, gets just the
            // full-size modifier.
            val imageModifier = PaddingModifiers.fillMaxSize(modifier, 1.0f)
                .then(if (index == 4) ClickableModifiers.decorate(modifier, 7) else modifier)
            var onImageState = composer.rememberedValue()
            if (onImageState === ComposerMarkers.empty) {
                // The callback receives the state object itself rather than its current value.
                onImageState = ImageStateCallback(contentScaleState, 10)
                composer.updateRememberedValue(onImageState)
            }
            NetworkImage.show(
                imageUrl,
                imageModifier,
                null,
                contentScale,
                0,
                R.drawable.ic_image_placeholder,
                onImageState as (Any?) -> Any?,
                null,
                composer,
                1573248,
                144
            )

            // Index 4 also gets a centered "show all images" label. Each branch opens a replace
            // group with its own key so the slot table tells the two layouts apart; both groups
            // are closed by end(false).
            if (index == 4) {
                composer.startReplaceGroup(1568084416)
                val text = StringResources.stringResource(R.string.show_all_images, composer)
                // The text uses the small body style from the theme typography.
                val textStyle = (composer.consume(ThemeTypography.localTypography) as Typography).body.small
                val colorsLocal = AppTheme.localColors
                val textColor = (composer.consume(colorsLocal) as AppColorScheme).textColor
                val center = Alignment.center
                // The overlay is aligned to the center of the box, given the theme's overlay color
                // and shape, then padded with the horizontal and vertical spacing.
                val overlayModifier = BackgroundModifiers.background(
                    BoxScopeImpl.instance.align(modifier, center),
                    (composer.consume(colorsLocal) as AppColorScheme).overlayColor,
                    (composer.consume(AppLocalShapes.localShapes) as AppShapes).overlayShape
                )
                val spacingLocal = AppLocalSpacing.localSpacing
                val verticalPadding = (composer.consume(spacingLocal) as AppUiConfig).verticalPadding
                TextComponent.text(
                    text,
                    ContainerFunctions.padding(
                        overlayModifier,
                        (composer.consume(spacingLocal) as AppUiConfig).horizontalPadding,
                        verticalPadding
                    ),
                    textColor,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    0,
                    0,
                    131064
                )
            } else {
                composer.startReplaceGroup(1561918547)
            }
            composer.end(false)
            composer.end(true)
            Unit
        }

        5 -> {
            val grouped = captured as List<*>
            val index = arg1 as Int
            val composer = arg2 as Composer
            var changedFlags = arg3 as Int
            // If bits 0x30 are zero, the caller gave no information about index, so the composer
            // compares it itself and sets 32 if it changed or 16 if not. For example, flags 128
            // with an unchanged index become 144, and the mask then allows skipping.
            if ((changedFlags and 0x30) == 0) {
                changedFlags = changedFlags or if (composer.changed(index)) 32 else 16
            }
            if (composer.shouldExecute((changedFlags and 0x91) != 144, changedFlags and 1)) {
                // grouped holds string resource ids as Numbers. An index past the end renders
                // nothing, but it still opens an empty replace group so group starts and ends stay
                // balanced.
                if (index < grouped.size) {
                    composer.startReplaceGroup(-949551305)
                    ListingComposablesKt.label(
                        StringResources.stringResource((grouped[index] as Number).toInt(), composer),
                        null,
                        0L,
                        null,
                        0L,
                        composer,
                        0
                    )
                } else {
                    composer.startReplaceGroup(-959170264)
                }
                composer.end(false)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        6 -> {
            val item = captured as ListingBadgeModel
            val composer = arg2 as Composer
            val changedFlags = arg3 as Int
            if (composer.shouldExecute((changedFlags and 0x81) != 128, changedFlags and 1)) {
                // A null first argument is passed and the badge item is placed second.
                LocationScreensKt.content(null, item, composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        7 -> {
            val content = captured as (LazyItemScope, Composer, Int) -> Any?
            val itemScope = arg0 as LazyItemScope
            val composer = arg2 as Composer
            var changedFlags = arg3 as Int
            // This works like kind 5 but for the item scope: if bits 0–2 hold no information, the
            // composer compares the scope and sets 4 if it changed or 2 if it is the same.
            if ((changedFlags and 6) == 0) {
                changedFlags = changedFlags or if (composer.changed(itemScope)) 4 else 2
            }
            if (composer.shouldExecute((changedFlags and 0x83) != 130, changedFlags and 1)) {
                // Only the scope's bits (changedFlags and 0xe) are forwarded to the wrapped
                // content, which takes the scope as its first parameter.
                content(itemScope, composer, changedFlags and 0xe)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Kinds 8 (a font family's typeface resolution) and 9 (a SQLite cursor factory binding
        // its query) were library internals that nothing of the app builds.
        else -> {
            // The captured value here is used only by the details-click callback.
            val navigateUp = captured as NavLambdaT
            val backStackEntry = arg1 as NavBackStackEntry
            val composer = arg2 as Composer
            val androidxLifecycleViewModelStoreOwnerCurrent = ViewModelOwnerLocal.current(composer)
            // Without a ViewModelStoreOwner in the composition, the branch stops with
            // IllegalStateException before any view model is resolved.
            if (androidxLifecycleViewModelStoreOwnerCurrent == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
            }
            val appViewModel = IconFactory.currentScope(androidxLifecycleViewModelStoreOwnerCurrent, composer)
            // The owner's default creation extras are used when it implements
            // HasDefaultViewModelProviderFactory; otherwise EmptyCreationExtras is used.
            val defaultViewModelCreationExtras =
                if (androidxLifecycleViewModelStoreOwnerCurrent is HasDefaultViewModelProviderFactory) {
                    androidxLifecycleViewModelStoreOwnerCurrent.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras
                }
            val favoritesViewModel = LoadingIndicator.resolveViewModel(
                FavoritesViewModel::class,
                androidxLifecycleViewModelStoreOwnerCurrent,
                appViewModel,
                defaultViewModelCreationExtras,
                composer
            ) as FavoritesViewModel
            // The view model's uiState is collected into composition state, and its value is read
            // below as a Result.
            val uis = IconResources.collectAsState(favoritesViewModel.uiState, composer)
            val appConfig = composer.consume(AppLocals.LocalUserManager) as ListingActions
            val analytics = composer.consume(AppLocals.localAnalytics) as AnalyticsLogger
            // This effect's keys are only analytics and appConfig; the view model is not one of
            // them.
            val effectChanged = composer.changedInstance(analytics) or composer.changedInstance(appConfig)
            var effect = composer.rememberedValue()
            if (effectChanged || effect === ComposerMarkers.empty) {
                effect = AnalyticsCoroutine(analytics, appConfig, null, 8)
                composer.updateRememberedValue(effect)
            }
            ComposerKt.launchedEffect(composer, Unit, effect as (Any?, Any?) -> Any?)

            val value = uis.value as Result
            val detailsChanged = composer.changed(navigateUp) or composer.changedInstance(backStackEntry)
            var onDetailsClick = composer.rememberedValue()
            if (detailsChanged || onDetailsClick === ComposerMarkers.empty) {
                onDetailsClick = DispatchLambda(14, navigateUp, backStackEntry)
                composer.updateRememberedValue(onDetailsClick)
            }
            // Each of the five view-model callbacks has its own remember slot keyed only on
            // favoritesViewModel. All of them are rebuilt together when a different view-model
            // instance arrives.
            val messageChanged = composer.changedInstance(favoritesViewModel)
            var onMessageClick = composer.rememberedValue()
            if (messageChanged || onMessageClick === ComposerMarkers.empty) {
                onMessageClick = LambdaDispatcher(favoritesViewModel, 19)
                composer.updateRememberedValue(onMessageClick)
            }
            val refreshChanged = composer.changedInstance(favoritesViewModel)
            var onRefresh = composer.rememberedValue()
            if (refreshChanged || onRefresh === ComposerMarkers.empty) {
                // The refresh, phone and WhatsApp callbacks are bound to favoritesViewModel and
                // carry the name and signature strings of the methods they point at.
                onRefresh = ListingRefreshRef(
                    0,
                    favoritesViewModel,
                    FavoritesViewModel::class.java,
                    "refreshFavorites",
                    "refreshFavorites()V",
                    0,
                    20
                )
                composer.updateRememberedValue(onRefresh)
            }
            // isTablet is read through .value during composition rather than through
            // collectAsState.
            val isTablet = favoritesViewModel.isTablet.value as Boolean
            val favoriteChanged = composer.changedInstance(favoritesViewModel)
            var onFavoriteClick = composer.rememberedValue()
            if (favoriteChanged || onFavoriteClick === ComposerMarkers.empty) {
                onFavoriteClick = ListingFavoriteToggle(favoritesViewModel, 2)
                composer.updateRememberedValue(onFavoriteClick)
            }
            val phoneChanged = composer.changedInstance(favoritesViewModel)
            var onPhoneClick = composer.rememberedValue()
            if (phoneChanged || onPhoneClick === ComposerMarkers.empty) {
                onPhoneClick = BoundFunctionAdapter(
                    2,
                    favoritesViewModel,
                    FavoritesViewModel::class.java,
                    "handlePhoneClick",
                    "handlePhoneClick(Lcore/model/enums/MetricActionEnum;Lcore/domain/ListingModel;)V",
                    0,
                    13
                )
                composer.updateRememberedValue(onPhoneClick)
            }
            val whatsAppChanged = composer.changedInstance(favoritesViewModel)
            var onWhatsAppClick = composer.rememberedValue()
            if (whatsAppChanged || onWhatsAppClick === ComposerMarkers.empty) {
                onWhatsAppClick = ListingWhatsAppAction(
                    1,
                    favoritesViewModel,
                    FavoritesViewModel::class.java,
                    "handleWhatsAppClick",
                    "handleWhatsAppClick(Lcore/domain/ListingModel;)V",
                    0,
                    10
                )
                composer.updateRememberedValue(onWhatsAppClick)
            }
            // The arguments are passed in this order: the state result, the details, message and
            // refresh callbacks, isTablet, then the favorite, phone and WhatsApp callbacks.
            FavoritesScreenKt.content(
                value,
                onDetailsClick as (Any?, Any?) -> Any?,
                onMessageClick as (Any?) -> Any?,
                onRefresh as () -> Any?,
                isTablet,
                onFavoriteClick as () -> Any?,
                onPhoneClick as (Any?, Any?) -> Any?,
                onWhatsAppClick as (Any?) -> Any?,
                composer,
                0
            )
            Unit
        }
    }
}
