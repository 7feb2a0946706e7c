package app.postad

import app.form.ui.FormUiModel

/** Where the post-ad form's fields come from. */
interface IFormRepository {
    /** The fields of the form, for the selected country and in the user's language. */
    suspend fun getFormResponse(): Async<List<FormUiModel>>
}
