/*
 * Checks a phone number's digits against a per-country regular expression and formats numbers
 * through a libphonenumber region lookup.
 */
package app.util2

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.regex.Pattern

object PhoneValidator {
    /**
     * getInstance returns libphonenumber's shared instance, fetched once when the object first
     * loads.
     */
    private val phoneUtil = PhoneNumberUtil.getInstance()
    fun isValidPhoneNumber(phoneNumber: String?, countryCode: String): Boolean {
        if (phoneNumber.isNullOrBlank()) return false
        // Only the digits are matched, so spaces, dashes, brackets and a leading plus are ignored,
        // and matches() below needs the whole digit string to fit the pattern.
        val digits = phoneNumber.filter { it.isDigit() }
        if (digits.isEmpty()) return false
        val pattern = when (countryCode.uppercase()) {
            "" -> ""
            "" -> ""
            "" -> ""
            "" -> ""
            "" -> ""
            "" -> ""
            "" -> ""
            else -> return false
        }
        val p = Pattern.compile(pattern)
        return p.matcher(digits).matches()
    }

    /** [number] in E.164 form, read in the numbering plan of the calling code [code] ("+44"). */
    fun format(code: String, number: String): String =
        phone.formatPhoneNumber(number, phoneUtil.getRegionCodeForCountryCode(code.removePrefix("+").toIntOrNull() ?: 0))
}
