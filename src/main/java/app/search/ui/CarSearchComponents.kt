package app.search.ui

import android.content.Context
import app.search4.CarSelection

/**
 * The car search's shared pieces; of them only the selection's title is written so far (the
 * composables the other screens name are not in the tree).
 */
object CarSearchComponents {
    /**
     * A car selection as the search titles it: the make's label, then the model's when
     * [withModel] and the variant's when [withVariant] (each as the selection has one), in the
     * language [languageKey] names, separated by spaces.
     */
    fun describeSelection(selection: CarSelection, languageKey: String, context: Context, withModel: Boolean, withVariant: Boolean): String =
        listOfNotNull(
            selection.make.labelFor(languageKey),
            selection.model?.takeIf { withModel }?.labelFor(languageKey),
            selection.variant?.takeIf { withVariant }?.localizedLabel(languageKey),
        ).joinToString(" ")
}
