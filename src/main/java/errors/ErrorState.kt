package errors

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * An error screen's content: title and description texts, an illustration and, where the screen
 * offers one, the text of its call-to-action button (null for none).
 */
abstract class ErrorState {
    @get:StringRes
    abstract val title: Int

    @get:StringRes
    abstract val description: Int

    @get:DrawableRes
    abstract val imageRes: Int

    @get:StringRes
    abstract val ctaTitle: Int?
}
