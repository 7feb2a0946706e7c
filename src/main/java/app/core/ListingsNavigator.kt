package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import kotlin.coroutines.jvm.internal.SuspendLambda

class ListingsNavigator(private val navController: NavHostController, private val isFromMainScreen: Boolean, private val viewModel: MainViewModel, private val selectedListingType: MutableState<String?>, private val isLoggedIn: State<Boolean?>) :
    SuspendLambda(2) {
    override suspend fun invokeSuspend() {

        if (selectedListingType.value == "my_listings") {

            if (isLoggedIn.value == true) {
                navController.navigateToMyListings()
            } else {
                navController.navigateToLogin(isFromMainScreen = isFromMainScreen, arguments = "myListing")
            }
            viewModel.myListingsFilter.value = null
        }
    }
}
