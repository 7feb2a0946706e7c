package detailui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.listing.Features
import app.listing.ListingModel
import app.result.Result
import app.result.Success
import app.theme.LocalAppColorScheme
import app.ui.RemoteImage
import app.ui.components2.ScreenComponents
import com.brarotia.brarotia_egypt.R

/**
 * The listing's details page. No file of the tree holds its screen (the original's ad-details
 * screen, app/ads/ui/AdDetailsKt.kt, is left out for a dozen section composables no file shows),
 * so this shows the listing plainly from OfferDetailViewModel's state: its images, title, price,
 * car details, the dynamic fields grouped by section ([groups]), its description, its seller, and
 * the call and WhatsApp buttons.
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
    ) {
        val context = LocalContext.current
        val images = model.images.mapNotNull { it.sizes?.getLargestAvailable() }
        val pagerState = rememberPagerState(initialPage = preSelectedImageIndex) { images.size }
        val phone = model.contactDetails?.mobile
        val whatsapp = model.contactDetails?.whatsapp
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = { ScreenComponents.TitleBar(title = model.title.orEmpty(), onBack = onBack) },
            bottomBar = {
                Row(Modifier.fillMaxWidth().padding(8.dp)) {
                    if (!phone.isNullOrEmpty()) {
                        TextButton(onClick = {
                            onPhoneClick()
                            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                        }) { Text(phone) }
                    }
                    if (whatsapp != null) {
                        TextButton(onClick = {
                            onWhatsAppClick()
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$whatsapp")))
                        }) { Text(stringResource(R.string.whatsapp)) }
                    }
                }
            },
            containerColor = LocalAppColorScheme.current.background,
        ) { padding ->
            LazyColumn(Modifier.padding(padding)) {
                if (images.isNotEmpty()) {
                    item {
                        HorizontalPager(pagerState, Modifier.fillMaxWidth().height(240.dp)) { page ->
                            RemoteImage(images[page], Modifier.fillMaxWidth(), ContentScale.Crop, R.drawable.ic_image_placeholder, R.drawable.ic_image_placeholder)
                        }
                    }
                }
                item {
                    Column(Modifier.padding(16.dp)) {
                        Text(model.title.orEmpty())
                        model.price?.let { Text("$it $currencyUnit") }
                    }
                }
                // The car details: make, model, year, kilometres, fuel and transmission, as given.
                val details = listOfNotNull(
                    model.vehicleMake?.label, model.vehicleModel?.label, model.year?.toString(),
                    model.km?.let { "$it ${context.getString(R.string.km)}" }, model.fuelType?.label, model.transmission?.label,
                )
                item {
                    Column(Modifier.padding(horizontal = 16.dp)) {
                        Text(stringResource(R.string.car_details))
                        details.forEach { Text(it) }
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
                model.description?.let { item { Text(it, Modifier.padding(16.dp)) } }
                model.contactDetails?.name?.let { seller ->
                    item {
                        Column(Modifier.padding(16.dp)) {
                            Text(stringResource(R.string.seller_detail))
                            Text(seller)
                        }
                    }
                }
            }
        }
    }
}
