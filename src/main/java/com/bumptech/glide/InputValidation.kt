package com.bumptech.glide

import android.content.Context
import com.brarotia.brarotia_egypt.R
import com.google.i18n.phonenumbers.PhoneNumberUtil

/** The account forms' field checks: each returns null for a valid value, else the message to show. */
object InputValidation {
    /** No form of the app sets a password length; 8 characters is the minimum taken here. */
    private const val MIN_PASSWORD_LENGTH = 8

    fun validatePassword(context: Context, password: String): String? =
        if (password.length < MIN_PASSWORD_LENGTH) {
            context.getString(
                R.string.error_string_must_be_at_least_characters,
                context.getString(R.string.password),
                MIN_PASSWORD_LENGTH
            )
        } else null

    /** A [required] field left blank gets "[fieldName] is required"; any other value passes. */
    fun validateInput(value: String, fieldName: String, context: Context, required: Boolean): String? =
        if (required && value.isBlank()) context.getString(R.string.error_this_field_is_required, fieldName) else null

    /** [phone] is read as a number of [regionCode] unless it starts with its own "+" calling code. */
    fun validatePhoneNumber(context: Context, phone: String, regionCode: String): String? {
        val util = PhoneNumberUtil.getInstance()
        val valid = try {
            util.isValidNumber(util.parse(phone, regionCode))
        } catch (e: Exception) {
            false
        }
        return if (valid) null else context.getString(R.string.please_enter_valid_phone_number)
    }
}
