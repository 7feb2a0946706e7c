package app.util

import com.brarotia.brarotia_egypt.R

/** The More screen's country helpers. */
object BackStackUtils {
    /** The flag drawn for the country of [currencyCode]: the app carries the Egypt flag alone. */
    @Suppress("UNUSED_PARAMETER")
    fun countryCodeOf(currencyCode: String): Int = R.drawable.ic_egypt_flag_rounded
}
