/*
 * Turns a typed String into a description-field intent, picking the intent type by kind.
 */
package app.form.ui

import form.event.Intent2
import form.event.OnDescriptionInputEvent
import form.event.OnGenerateDescription

/** Plain adapter: receives a String, dispatches to [onEvent]. */
class TextEventForwarder(
    val onEvent: (Intent2) -> Unit,
    val owner: DescriptionInputUiModel,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Only kind 0 forwards the text. Any other value sends OnGenerateDescription and ignores
        // the text.
        when (kind) {
            0    -> onEvent(OnDescriptionInputEvent(owner.formKey, text))
            else -> onEvent(OnGenerateDescription(owner.formKey))
        }
    }
}
