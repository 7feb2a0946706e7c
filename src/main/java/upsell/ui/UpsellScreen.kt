package upsell.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.NavActionHandler2
import app.core.navigateToMyListings
import app.navigation.CheckoutNavArgs
import app.products.viewmodel.UpsellViewModel
import app.theme.AppTheme
import app.ui.components2.ScreenComponents
import com.brarotia.brarotia_egypt.R
import upsell.domain.model.ApplicableProduct
import upsell.state.UpsellUiState

/**
 * The upsell destination (app/syvinia/ComposeScreenLambda kind 0, left out, which drew
 * FocusHelper.UpsellScreen over [UpsellViewModel]; the view model reads the route itself): a
 * product opens the checkout of the listing through NavActionHandler2 case 4, "Go to my ads" the
 * my-ads screen. The tree's UpsellViewModel applies nothing itself, so every product goes through
 * the checkout; the original's checkout-result and screen-tracking effects (CheckoutResultEffect,
 * ScreenTrackingEffect) are in no file and are not run.
 */
@Composable
fun UpsellRouteContent(navController: NavHostController, entry: NavBackStackEntry) {
    val viewModel: UpsellViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    UpsellScreen(
        state, navController::navigateUp, { args -> NavActionHandler2(navController, 4)(args, entry) },
        { navController.navigateToMyListings() },
    )
}

/**
 * The upsell page, written plainly: the first commit holds it only as hand-written Composer code
 * (app/util4/FocusHelperScreens.kt's renderCreditsScreen, over another version of the state). It
 * shows what [UpsellUiState] holds: the success note of an ad in review or live with the way to my
 * ads ([onMyListings]), the listing (title, price, location), the user's credits and the
 * applicable products, each with its credits; a product's upgrade goes to [onCheckout]
 * with the product's checkout arguments at the credits' unit price.
 */
@Composable
fun UpsellScreen(
    state: UpsellUiState,
    onBack: () -> Unit,
    onCheckout: (CheckoutNavArgs) -> Unit,
    onMyListings: () -> Unit,
) {
    val products = state.categorizedProducts
    Column(Modifier.fillMaxSize()) {
        ScreenComponents.TitleBar(title = stringResource(R.string.upgrade_your_listings), onBack = onBack)
        LazyColumn(Modifier.fillMaxSize()) {
            if (state.isSuccessShown) item {
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(stringResource(R.string.ad_posted_successfully), style = AppTheme.typography.title.medium)
                    TextButton(onClick = onMyListings) { Text(stringResource(R.string.go_to_my_ads)) }
                }
            }
            state.listingDetails?.let { ad ->
                item {
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(ad.title, style = AppTheme.typography.title.medium)
                        Text(ad.price)
                        Text(ad.location)
                    }
                    HorizontalDivider()
                }
            }
            when {
                state.isLoading -> item {
                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                }
                state.isError -> item {
                    ScreenComponents.ErrorMessage(stringResource(R.string.something_went_wrong), Modifier.padding(16.dp))
                }
                products != null -> {
                    item {
                        Text(
                            "${stringResource(R.string.credits)}: ${products.userCreditsInformation.credits}",
                            Modifier.padding(16.dp),
                        )
                    }
                    items(products.products) { product ->
                        ProductRow(product) {
                            onCheckout(
                                CheckoutNavArgs(
                                    state.listingId ?: return@ProductRow, product.id, product.title,
                                    product.requiredQuantity, product.expiryDays, product.slug,
                                    products.userCreditsInformation.currency,
                                ),
                            )
                        }
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

@Composable
private fun ProductRow(product: ApplicableProduct, onUpgrade: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(product.title, style = AppTheme.typography.title.medium)
        if (product.description.isNotEmpty()) Text(product.description)
        Text("${product.requiredQuantity} ${stringResource(R.string.lbl_credits)}")
        TextButton(onClick = onUpgrade) { Text(stringResource(R.string.upgrade)) }
    }
}
