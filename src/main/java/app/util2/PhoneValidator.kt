package app.util2

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.regex.Pattern

object PhoneValidator {
    private val phoneUtil = PhoneNumberUtil.getInstance()
    fun isValidPhoneNumber(phoneNumber: String?, countryCode: String): Boolean {
        if (phoneNumber.isNullOrBlank()) return false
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

}
