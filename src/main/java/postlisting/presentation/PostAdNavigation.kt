package postlisting.presentation

import androidx.navigation.NavController
import app.dto.MyListingInfo

/** Opens the post-ad form on the user's listing [info]; [shouldLoadDraft] false keeps the saved draft out. */
fun navigateToMyListing(navController: NavController, info: MyListingInfo, shouldLoadDraft: Boolean) {
    navController.navigate(PostAdForm(info, shouldLoadDraft))
}
