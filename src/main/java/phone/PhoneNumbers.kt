package phone

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * [number] in E.164 form ("+", the country code and the national digits), read in [regionCode]'s
 * numbering plan when it has no country code; the input as given when it cannot be parsed.
 */
fun formatPhoneNumber(number: String, regionCode: String): String = try {
    val util = PhoneNumberUtil.getInstance()
    util.format(util.parse(number, regionCode), PhoneNumberUtil.PhoneNumberFormat.E164)
} catch (e: Exception) {
    number
}
