/*
 * Compose screen for saved listings: a Scaffold with top bar, snackbar host and content, plus a
 * modal bottom sheet for one selected listing. New savedAdsInfo values are copied into the
 * isTransmitting state, and only Success data is copied. The content and the sheet share that
 * state and the selected listing held in companion. Setting companion opens the sheet, and
 * hideSheet clears it after the closing animation. The toast flag is handed to showFavoriteToast,
 * and onFavoriteToastShown runs when the screen leaves composition.
 */
@file:JvmName("FavoritesScreenKt")

package app.favorites2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.listing.ListingModel
import app.result.Result
import app.theme.LocalAppColorScheme
import core.model.enums.MetricActionEnum
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoritesScreen(
    savedAdsInfo: Result<List<ListingModel>?>,
    emitRemoveFavoriteSelectedComplete: ((ListingModel, Int) -> Unit)?,
    onRemoveFavorite: (ListingModel) -> Unit,
    onRefreshFavorites: () -> Unit,
    selectedIdsToast: Boolean?,
    onFavoriteToastShown: () -> Unit,
    onPhoneClick: (MetricActionEnum, ListingModel) -> Unit,
    onWhatsAppClick: (ListingModel) -> Unit,
) {
    // remember keeps one host across recompositions, so a snackbar already showing is not lost.
    val snackbarHostState = remember { SnackbarHostState() }
    val flip = LocalContext.current
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open fully, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Listing shown in the bottom sheet
    val companion = remember { mutableStateOf<ListingModel?>(null) }
    // Favorites list taken from the last successful result
    val isTransmitting = remember { mutableStateOf<List<ListingModel>?>(null) }

    // Keyed on savedAdsInfo, so it relaunches for each new result. Kind 1 writes only Success
    // data, so Loading or a failure leave the last list in place.
    LaunchedEffect(savedAdsInfo) {
        FavoritesTaskCoroutine(savedAdsInfo, isTransmitting, 1)(this)
    }

    // companion is cleared in invokeOnCompletion, which runs after hide() finishes or is
    // cancelled. Clearing it earlier would remove the ModalBottomSheet from composition before its
    // closing animation plays.
    val hideSheet: (SheetState) -> Unit = { state ->
        scope.launch { state.hide() }.invokeOnCompletion { companion.value = null }
    }

    // Relaunches whenever the toast flag changes, cancelling a previous showFavoriteToast call
    // still running.
    LaunchedEffect(selectedIdsToast) {
        showFavoriteToast(selectedIdsToast, snackbarHostState, flip, onFavoriteToastShown)
    }

    // The Unit key makes this run once. onDispose tells the caller the toast is handled, so a flag
    // left set is reset when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose { onFavoriteToastShown() }
    }

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = { FavoritesTopBar(savedAdsInfo, isTransmitting) },
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalAppColorScheme.current.onBackground, contentColor = LocalAppColorScheme.current.background) } },
        containerColor = LocalAppColorScheme.current.background,
        content = { padding ->
            FavoritesContent(
                padding,
                onRefreshFavorites,
                savedAdsInfo,
                emitRemoveFavoriteSelectedComplete,
                onRemoveFavorite,
                onPhoneClick,
                onWhatsAppClick,
                flip,
                isTransmitting,
                companion,
            )
        },
    )

    // companion's value is copied to a local so the non-null check holds inside the sheet lambda;
    // the state itself could change between reads.
    val emitRemoveFavoriteSelectedComplete2 = companion.value
    if (emitRemoveFavoriteSelectedComplete2 != null) {
        ModalBottomSheet(
            onDismissRequest = { hideSheet(sheetState) },
            modifier = Modifier.fillMaxWidth(1.0f),
            sheetState = sheetState,
            containerColor = LocalAppColorScheme.current.background,
            scrimColor = LocalAppColorScheme.current.success0Color.copy(alpha = 0.8f),
        ) {
            // hideSheet is passed in so the sheet's own content can close it through the same
            // animate-then-clear path as a dismiss.
            ListingContactSheet(onPhoneClick, emitRemoveFavoriteSelectedComplete2, flip, sheetState, hideSheet)
        }
    }
}
