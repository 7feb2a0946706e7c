package postadform

import app.postad.PostAdFormViewModel
import app.postad.onIntent

/** The post-ad form's intents (kind 1, the form's fields and buttons) handed to [viewModel]. */
class PostAdFormCallback(private val viewModel: PostAdFormViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(intent: Any?) {
        when (kind) {
            1 -> viewModel.onIntent(intent)
        }
    }
}
