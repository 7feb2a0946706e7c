package postadnav

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import form.event.NavigateToLoginIntent
import form.event.NavigateToMyAdsIntent
import form.event.OnPhotoDetailEvent
import form.event.OnPickLocationEvent
import form.event.OnSelectFeaturesEvent
import form.event.OnSelectMakeModelVariant
import navigation.BackStackUtils
import postlisting.presentation.PhotoDetail
import postlisting.presentation.SelectFeature
import postlisting.presentation.SelectLocation
import postlisting.presentation.SelectMake

/**
 * The post-ad form's navigation intents, taken only while the form's [entry] is resumed: a field's
 * picker opens its sub-route of the post-ad graph for the field's key; the login and the user's
 * ads go to [onNavigateToLogin] and [onNavigateToMyAds], which the graph's builder gives.
 */
class PostAdNavigationHandler(
    private val navController: NavController,
    private val onNavigateToLogin: Any?,
    private val entry: NavBackStackEntry,
    private val onNavigateToMyAds: Any?,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(intent: Any?) {
        if (!BackStackUtils.isResumed(entry)) return
        when (intent) {
            is OnSelectMakeModelVariant -> navController.navigate(SelectMake(intent.fieldKey))
            is OnPickLocationEvent -> navController.navigate(SelectLocation(intent.fieldKey))
            is OnPhotoDetailEvent -> navController.navigate(PhotoDetail(intent.fieldKey))
            is OnSelectFeaturesEvent -> navController.navigate(SelectFeature(intent.fieldKey, intent.fieldTitle))
            is NavigateToLoginIntent -> (onNavigateToLogin as (NavBackStackEntry) -> Unit)(entry)
            is NavigateToMyAdsIntent -> (onNavigateToMyAds as (NavBackStackEntry) -> Unit)(entry)
        }
    }
}
