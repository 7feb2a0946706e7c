package detailui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.domain.ReasonsDomain
import app.domain.ReportAdReasonsDomain
import app.dto.CarFinancingRates
import app.listing.HighlightedPoints
import app.listing.Features
import app.listing.ListingModel
import app.result.Loading
import app.result.Result
import app.result.Success
import app.carsearch.showFavoriteSnackbar
import app.home.ShowNoInternetSnackbar
import app.theme.AppTheme
import app.theme.LocalAppColorScheme
import app.ui.RemoteImage
import app.ui.components2.ScreenComponents
import com.brarotia.brarotia_egypt.R
import app.util2.NumberFormats

/**
 * The listing's details page. No file of the tree holds its screen (the original's ad-details
 * screen, app/ads/ui/AdDetailsKt.kt, is left out for a dozen section composables no file shows),
 * so this shows the listing plainly from OfferDetailViewModel's state: its images, title, price,
 * car details, its highlighted points, the dynamic fields grouped by section ([groups]), the page's
 * ad, its description, its seller (a dealer's opens its page), the similar and same-budget ads (a tap opens one), the call
 * and WhatsApp buttons, the share of its link and the favourite toggle (its added/removed message); a tap on a photo opens the photos page ([GalleryScreen]).
 * As AdDetailsContent lists them, its financing section (FAST_TRACK) before the ad and its report section (REPORT_AD)
 * after the seller: the report's reasons, a tap reporting the ad for one, its answer or error told in the snackbar;
 * a sent fast-track form ([fastTrackSubmitted]) is told there too.
 */
object DetailScreens {
    @Composable
    fun DetailScreen(
        model: ListingModel,
        groups: Result<List<Map.Entry<String, List<Features>>>>,
        preSelectedImageIndex: Int,
        currencyUnit: String,
        onBack: () -> Unit,
        onPhoneClick: () -> Unit,
        onWhatsAppClick: () -> Unit,
        highlights: Result<List<Any?>>,
        isFavorite: Boolean,
        onFavoriteClick: () -> Unit,
        similarAds: Result<List<ListingModel>>,
        sameBudgetAds: Result<List<ListingModel>>,
        onAdClicked: (ListingModel) -> Unit,
        adView: View?,
        imageIndex: () -> Int,
        onImageClick: (Int) -> Unit,
        onSellerClick: (() -> Unit)? = null,
        favoriteToast: Boolean? = null,
        onFavoriteToastShown: () -> Unit = {},
        fastTrackConfig: CarFinancingRates? = null,
        isFastTrackEnabled: Boolean = false,
        onFastTrackClick: () -> Unit = {},
        fastTrackSubmitted: Boolean = false,
        reportReasons: Result<ReportAdReasonsDomain> = Loading,
        onReportAdEvent: (ReasonsDomain, String) -> Unit = { _, _ -> },
        reportAnswer: String? = null,
        onReportAnswerShown: () -> Unit = {},
    ) {
        val context = LocalContext.current
        // The favourite toggle's message (AdDetailsContent's favourite toast): added or removed, as on the listings.
        val snackbarHostState = remember { SnackbarHostState() }
        LaunchedEffect(favoriteToast) { showFavoriteSnackbar(favoriteToast, snackbarHostState, context.resources, onFavoriteToastShown) }
        LaunchedEffect(reportAnswer) { reportAnswer?.let { snackbarHostState.showSnackbar(it); onReportAnswerShown() } }
        // A sent fast-track form's message (the first commit's kind 2 of this snackbar).
        ShowNoInternetSnackbar(fastTrackSubmitted, snackbarHostState, 2)
        val images = model.images.mapNotNull { it.sizes?.getLargestAvailable() }
        val pagerState = rememberPagerState(initialPage = preSelectedImageIndex) { images.size }
        // The pager follows the image that the photos page was left at (AdDetailsScreen's re-sync).
        LaunchedEffect(pagerState) { snapshotFlow(imageIndex).collect { if (it != pagerState.currentPage && it < pagerState.pageCount) pagerState.scrollToPage(it) } }
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                ScreenComponents.TitleBar(title = model.title.orEmpty(), actions = {
                    // The listing's link through the share sheet, as the tree's one share (app.util.shareListing,
                    // the seller's own listing's) sends it; shown when the listing has a link.
                    model.url?.takeIf { it.isNotEmpty() }?.let { url ->
                        IconButton(onClick = { context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null)) }) {
                            Icon(painterResource(R.drawable.ic_share), contentDescription = null, Modifier.size(16.dp))
                        }
                    }
                    TextButton(onClick = onFavoriteClick, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(if (isFavorite) "♥" else "♡") }
                }, onBack = onBack)
            },
            bottomBar = { ContactBar(model, onPhoneClick, onWhatsAppClick) },
            snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalAppColorScheme.current.onBackground, contentColor = LocalAppColorScheme.current.background) } },
            containerColor = LocalAppColorScheme.current.background,
        ) { padding ->
            LazyColumn(Modifier.padding(padding)) {
                if (images.isNotEmpty()) {
                    item {
                        HorizontalPager(pagerState, Modifier.fillMaxWidth().height(240.dp)) { page ->
                            RemoteImage(images[page], Modifier.fillMaxWidth().clickable { onImageClick(page) }, ContentScale.Crop, R.drawable.ic_image_placeholder, R.drawable.ic_image_placeholder)
                        }
                    }
                }
                item {
                    Column(Modifier.padding(16.dp)) {
                        Text(model.title.orEmpty())
                        model.price?.let { Text("${NumberFormats.formatNumber(it)} $currencyUnit") }
                    }
                }
                // The car details: make, model, year, kilometres (grouped in thousands), fuel and transmission.
                val details = listOfNotNull(
                    model.vehicleMake?.label, model.vehicleModel?.label, model.year?.toString(),
                    model.km?.let { "${NumberFormats.formatNumber(it)} ${context.getString(R.string.km)}" }, model.fuelType?.label, model.transmission?.label,
                )
                item {
                    Column(Modifier.padding(horizontal = 16.dp)) {
                        Text(stringResource(R.string.car_details))
                        details.forEach { Text(it) }
                    }
                }
                if (highlights is Success && highlights.data.isNotEmpty()) {
                    item {
                        Column(Modifier.padding(16.dp)) {
                            Text(stringResource(R.string.highlighted_points))
                            highlights.data.filterIsInstance<HighlightedPoints>().forEach { Text(it.label.orEmpty()) }
                        }
                    }
                }
                if (groups is Success) {
                    groups.data.forEach { (section, features) ->
                        item {
                            Column(Modifier.padding(16.dp)) {
                                Text(section)
                                features.forEach { Text("${it.label.orEmpty()}: ${it.value.orEmpty()}") }
                            }
                        }
                    }
                }
                // The financing section (AdDetailsContent 256-266): the rates known, the remote flag on, the price at least
                // their minimum (none counts as 0), the year 2021 or later and not a new car.
                if (fastTrackConfig != null && isFastTrackEnabled && (model.price ?: 0L) >= fastTrackConfig.minimumPrice && (model.year ?: 0) >= 2021 && model.condition?.slug != "new") {
                    item {
                        Column(Modifier.padding(16.dp)) {
                            Text(stringResource(R.string.financing))
                            TextButton(onClick = onFastTrackClick, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.apply_for_car_financing)) }
                        }
                    }
                }
                adView?.let { view ->
                    item { AndroidView({ view.also { (it.parent as? ViewGroup)?.removeView(it) } }, Modifier.fillMaxWidth()) }
                }
                model.description?.let { item { Text(it, Modifier.padding(16.dp)) } }
                model.contactDetails?.name?.let { seller ->
                    item {
                        // A dealer's listing opens the dealer's page ([onSellerClick]).
                        Column((onSellerClick?.let { Modifier.clickable(onClick = it) } ?: Modifier).padding(16.dp)) {
                            Text(stringResource(R.string.seller_detail))
                            Text(seller)
                        }
                    }
                }
                item {
                    // A reason whose text is required (text_required) asks its message first, sent by the field's confirm.
                    var textReason by remember { mutableStateOf<ReasonsDomain?>(null) }
                    var reasonText by remember { mutableStateOf("") }
                    Column(Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.report_ad))
                        (reportReasons as? Success)?.data?.reasons?.forEach { reason ->
                            TextButton(onClick = { reasonText = ""; if (reason.textRequired == true) textReason = reason else onReportAdEvent(reason, "") }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(reason.name.orEmpty()) }
                        }
                        textReason?.let { reason ->
                            OutlinedTextField(reasonText, { reasonText = it }, label = { Text(stringResource(R.string.reason)) }, placeholder = { Text(stringResource(R.string.write_your_message_here)) }, colors = AppTheme.colors.let { OutlinedTextFieldDefaults.colors(focusedTextColor = it.textPrimary, unfocusedTextColor = it.textPrimary, focusedBorderColor = it.primary, unfocusedBorderColor = it.border, cursorColor = it.primary, focusedLabelColor = it.textSecondary, unfocusedLabelColor = it.textSecondary) })
                            TextButton(onClick = { textReason = null; onReportAdEvent(reason, reasonText) }, enabled = reasonText.isNotBlank(), colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.confirm)) }
                        }
                    }
                }
                listOf(R.string.similar_ads to similarAds, R.string.cars_in_same_budget to sameBudgetAds).forEach { (title, ads) ->
                    if (ads is Success && ads.data.isNotEmpty()) {
                        item {
                            Column(Modifier.padding(16.dp)) {
                                Text(stringResource(title))
                                ads.data.forEach { ad ->
                                    TextButton(onClick = { onAdClicked(ad) }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(listOfNotNull(ad.title, ad.price?.let { "${NumberFormats.formatNumber(it)} $currencyUnit" }).joinToString(" · ")) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** The call and WhatsApp buttons of the details page and of its photos page. */
    @Composable
    private fun ContactBar(model: ListingModel, onPhoneClick: () -> Unit, onWhatsAppClick: () -> Unit) {
        val context = LocalContext.current
        val phone = model.contactDetails?.mobile
        val whatsapp = model.contactDetails?.whatsapp
        Row(Modifier.fillMaxWidth().padding(8.dp)) {
            if (!phone.isNullOrEmpty()) {
                TextButton(onClick = {
                    onPhoneClick()
                    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(phone) }
            }
            // As on the listings' and the home's cards: only a seller who takes WhatsApp (has_whatsapp "yes").
            if (whatsapp != null && model.hasWhatsapp?.slug == "yes") {
                TextButton(onClick = {
                    onWhatsAppClick()
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$whatsapp")))
                }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.whatsapp)) }
            }
        }
    }

    /**
     * The listing's photos page (the first commit's AdDetailsScreen, whose GalleryTopBar,
     * GalleryContent and GalleryBottomBar no file holds): the photos one a page from [currentImageIndex],
     * a counter, the call and WhatsApp. Its back, and the system back, hand [onBackPressed] the photo
     * shown.
     */
    @Composable
    fun GalleryScreen(
        model: ListingModel,
        currentImageIndex: Int,
        onBackPressed: (Int) -> Unit,
        onPhoneClick: () -> Unit,
        onWhatsAppClick: () -> Unit,
    ) {
        val images = model.images.mapNotNull { it.sizes?.getLargestAvailable() }
        val pagerState = rememberPagerState(initialPage = currentImageIndex) { images.size }
        BackHandler { onBackPressed(pagerState.currentPage) }
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = { ScreenComponents.TitleBar(title = "${pagerState.currentPage + 1}/${images.size}", onBack = { onBackPressed(pagerState.currentPage) }) },
            bottomBar = { ContactBar(model, onPhoneClick, onWhatsAppClick) },
            containerColor = Color.Black,
        ) { padding ->
            HorizontalPager(pagerState, Modifier.padding(padding).fillMaxSize()) { page ->
                RemoteImage(images[page], Modifier.fillMaxSize(), ContentScale.Fit, R.drawable.ic_image_placeholder, R.drawable.ic_image_placeholder)
            }
        }
    }
}
