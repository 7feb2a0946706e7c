package app.favorites2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.listing.ListingModel
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.theme.AppTheme
import com.brarotia.brarotia_egypt.R
import core.model.enums.MetricActionEnum
import feedback2.AppLocals
import app.util2.NumberFormats

/**
 * The favourites screen's content: [PullRefreshContent]'s kind 1 (the pull-to-refresh box around
 * the list) over the scaffold's [padding].
 */
@Composable
internal fun FavoritesContent(
    padding: PaddingValues,
    onRefreshFavorites: () -> Unit,
    savedAdsInfo: Result<List<ListingModel>?>,
    onDetailsClick: ((ListingModel, Int) -> Unit)?,
    onRemoveFavorite: (ListingModel) -> Unit,
    onPhoneClick: (MetricActionEnum, ListingModel) -> Unit,
    onWhatsAppClick: (ListingModel) -> Unit,
    context: Context,
    keptList: MutableState<List<ListingModel>?>,
    contactListing: MutableState<ListingModel?>,
) {
    @Suppress("UNCHECKED_CAST")
    PullRefreshContent(
        onRefreshFavorites, savedAdsInfo,
        { listing, index -> onDetailsClick?.invoke(listing as ListingModel, index as Int) },
        { listing -> onRemoveFavorite(listing as ListingModel) },
        { action, listing -> onPhoneClick(action as MetricActionEnum, listing as ListingModel) },
        { listing -> onWhatsAppClick(listing as ListingModel) },
        context, keptList as MutableState<Any?>, contactListing as MutableState<Any?>,
    )(padding)
}

/**
 * The saved ads list (app/core2/ListingActions.kt's kind 3, written plainly): loaded data wins,
 * else the list [keptList] holds from the last load; without a list, placeholders while loading
 * and a retry on failure; an empty list gets one empty-state item. Each row (the listing row of
 * app/carsearch/FilterChipsContent.kt's kind 1, its price followed by the country's currency as
 * that row takes it from the app configuration) opens the ad, removes it from the favourites,
 * opens the contact sheet ([contactListing], counting a view of the phone through [onPhoneClick])
 * or WhatsApp (when the seller takes it: its has_whatsapp option is "yes").
 */
internal fun favoritesListContent(
    result: Result<*>,
    onRetry: () -> Unit,
    onDetailsClick: (Any?, Any?) -> Unit,
    onRemoveFavorite: (Any?) -> Unit,
    onPhoneClick: (Any?, Any?) -> Unit,
    onWhatsAppClick: (Any?) -> Unit,
    context: Context,
    keptList: MutableState<Any?>,
    contactListing: MutableState<Any?>,
): LazyListScope.() -> Unit = {
    @Suppress("UNCHECKED_CAST")
    val currentAds = ((result as? Success<*>)?.data ?: keptList.value) as List<ListingModel>?
    when {
        result is Loading && currentAds == null -> items(8) {
            Box(Modifier.fillMaxWidth().padding(vertical = 8.dp).height(120.dp).background(AppTheme.colors.divider))
        }
        result is Error && currentAds == null -> item {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(stringResource(R.string.something_went_wrong))
                TextButton(onClick = onRetry, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.retry)) }
            }
        }
        currentAds == null -> {}
        currentAds.isEmpty() -> item { Text(stringResource(R.string.no_data_found_description), Modifier.padding(16.dp)) }
        else -> items(currentAds.size) { index ->
            val listing = currentAds[index]
            val currency = AppLocals.LocalAppConfiguration.current.getCountryConfig().currencyCode()
            Card(Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable { onDetailsClick(listing, index) }, colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground, contentColor = AppTheme.colors.textPrimary)) {
                Column(Modifier.padding(16.dp)) {
                    Text(listing.title.orEmpty())
                    listing.price?.let { Text("${NumberFormats.formatNumber(it)} $currency") }
                    listing.year?.let { Text(it.toString()) }
                    Row {
                        // Opening the contact sheet counts a view of the phone (the row's phone action is handed
                        // the phone metric and the sheet's state, as the listings' card's is).
                        TextButton(onClick = { contactListing.value = listing; onPhoneClick(MetricActionEnum.VIEW, listing) }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(listing.contactDetails?.mobile ?: "☎") }
                        val whatsapp = listing.contactDetails?.whatsapp
                        // As on the listings' and the home's cards: only a seller who takes WhatsApp (has_whatsapp "yes").
                        if (whatsapp != null && listing.hasWhatsapp?.slug == "yes") {
                            TextButton(onClick = {
                                onWhatsAppClick(listing)
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$whatsapp")))
                            }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.whatsapp)) }
                        }
                        TextButton(onClick = { onRemoveFavorite(listing) }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text("♥") }
                    }
                }
            }
        }
    }
}

/**
 * The contact sheet of [listing]: its seller and phone number; a tap counts the lead, dials the
 * number and closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ListingContactSheet(
    onPhoneClick: (MetricActionEnum, ListingModel) -> Unit,
    listing: ListingModel,
    context: Context,
    sheetState: SheetState,
    hideSheet: (SheetState) -> Unit,
) {
    val phone = listing.contactDetails?.mobile.orEmpty()
    Column(Modifier.padding(16.dp)) {
        listing.contactDetails?.name?.let { Text(it) }
        TextButton(onClick = {
            onPhoneClick(MetricActionEnum.LEAD, listing)
            if (phone.isNotEmpty()) context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
            hideSheet(sheetState)
        }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(phone) }
    }
}
