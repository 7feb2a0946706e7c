package savedads

import app.favorites2.FavoritesViewModel

/**
 * The saved-ads screen's callbacks of a favourite toggle (app.lambdas2.LambdaDispatcher kind 19
 * builds them): [id] 0 runs when the listing was removed from the favourites, 1 when it was added;
 * each sets the screen's favourite toast (FavoritesViewModel.isTablet: true removed, false added).
 */
class SavedAdCallback(val viewModel: FavoritesViewModel, val id: Int) : () -> Unit {
    override fun invoke() {
        viewModel.isTablet.value = id == 0
    }
}
