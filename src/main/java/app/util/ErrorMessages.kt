package app.util

import app.dto.UiText
import com.brarotia.brarotia_egypt.R

/**
 * The text that an error snackbar shows for a failure: the exception's own message (the server's
 * first error, see app.errors.ErrorMapper), or "Something went wrong" when it has none.
 */
fun Throwable.toErrorMessage(): UiText =
    message?.takeIf { it.isNotBlank() }?.let { UiText.DynamicString(it) }
        ?: UiText.StringResource(R.string.something_went_wrong)
