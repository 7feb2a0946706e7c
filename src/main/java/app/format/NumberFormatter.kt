package app.format

import java.util.Locale

object NumberFormatter {
    /**
     * The value rounded to a whole number, grouped by thousands with English digits
     * (150000.4 gives "150,000"), as app.util.formatNumber writes counts.
     */
    fun formatNumber(value: Float): String = String.format(Locale.ENGLISH, "%,d", Math.round(value))
}
