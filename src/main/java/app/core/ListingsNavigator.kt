/*
 * Acts only when the selected listing type is "my_listings". A signed-in user goes to My Listings.
 * Anyone else, including when the sign-in state is still null, goes to login with "myListing" as
 * the route to open after login. In both cases the view model's my-listings filter is then reset
 * to null.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.work.NavigationHelper
import kotlinx.coroutines.CoroutineScope

class ListingsNavigator(private val navController: NavHostController, private val isFromMainScreen: Boolean, private val viewModel: MainViewModel, private val selectedListingType: MutableState<String?>, private val isLoggedIn: State<Boolean?>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        if (selectedListingType.value == "my_listings") {

            if (isLoggedIn.value == true) {
                navController.navigateToMyListings()
            } else {
                NavigationHelper.navigateToLogin(navController, isMobileSignupAllowed = isFromMainScreen, postLoginRoute = "myListing")
            }
            viewModel.myListingsFilter.value = null
        }
    }
}
