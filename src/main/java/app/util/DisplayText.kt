package app.util

import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The text as it is shown to the user: its ASCII digits written in the digits of the current
 * locale (Arabic-Indic under an Arabic locale); every other character is kept.
 */
fun String.toDisplayText(): String {
    val zero = DecimalFormatSymbols.getInstance(Locale.getDefault()).zeroDigit
    if (zero == '0') return this
    return buildString(length) {
        for (c in this@toDisplayText) append(if (c in '0'..'9') zero + (c - '0') else c)
    }
}
