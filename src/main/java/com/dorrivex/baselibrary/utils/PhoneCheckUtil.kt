package com.dorrivex.baselibrary.utils

/**
 * Mainland mobile number check: 11 digits starting with 1.
 */
object PhoneCheckUtil {

    private val PHONE = Regex("^1\\d{10}$")

    /**
     * @return true when the number is not valid; then [msg] is toasted
     */
    @JvmStatic
    fun isPhoneInvalid(phone: String?, msg: String?): Boolean {
        // Spaces around the number are trimmed first, so " 12345678901 " passes. Null fails and
        // the message is toasted.
        if (phone != null && PHONE.matches(phone.trim())) return false
        ToastUtil.show(msg)
        return true
    }
}
