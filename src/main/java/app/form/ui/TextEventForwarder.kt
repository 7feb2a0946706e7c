package app.form.ui

import form.event.FormUiEvent

/** Plain adapter: receives a String, dispatches to [onEvent]. */
class TextEventForwarder(
    val onEvent: (FormUiEvent) -> Unit,
    val owner: DescriptionInputUiModel,
    val kind: Int,
) : (String) -> Unit {
    /**
     * kind 0 forwards the typed text; any other kind ignores the text and asks for a generated
     * description.
     */
    override fun invoke(text: String) {
        when (kind) {
            0    -> onEvent(FormUiEvent.OnDescriptionInputEvent(key = owner.formKey, text))
            else -> onEvent(FormUiEvent.OnGenerateDescription(owner.formKey))
        }
    }
}
