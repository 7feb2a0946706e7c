package app.titles

import app.dto2.DynamicFieldsDto
import app.locale.Localization

object ListingTitles {
    /**
     * A car listing's title from its fields: make, model and year, the missing ones left out; the
     * make and model in the reader's language ([Localization.select] of [languageSuffix]).
     */
    fun titleOf(fields: DynamicFieldsDto?, languageSuffix: String): String =
        listOfNotNull(
            fields?.make?.let { Localization.select(it.label, it.labelL1, languageSuffix) },
            fields?.model?.let { Localization.select(it.label, it.labelL1, languageSuffix) },
            fields?.year?.toString(),
        )
            .filter { it.isNotBlank() }
            .joinToString(" ")
}
