package navactions

import androidx.navigation.NavController
import app.postad.PostAdFormViewModel

/**
 * The post-ad form's back (kind 1, the only kind the tree builds: the form's destination in
 * postlisting/PostListingGraph.kt): the draft of the ad being edited is kept, with the stale-draft
 * reminder set, and the form is left.
 */
class PostAdBackAction(
    private val kind: Int,
    private val viewModel: PostAdFormViewModel,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                viewModel.updateDraft(true)
                navController.popBackStack()
            }
        }
    }
}
