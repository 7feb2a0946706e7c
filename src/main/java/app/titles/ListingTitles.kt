package app.titles

import app.dto2.DynamicFieldsDto

object ListingTitles {
    /** A car listing's title from its fields: make, model and year, the missing ones left out. */
    fun titleOf(fields: DynamicFieldsDto?): String =
        listOfNotNull(fields?.make?.label, fields?.model?.label, fields?.year?.toString())
            .filter { it.isNotBlank() }
            .joinToString(" ")
}
