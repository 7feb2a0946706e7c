package app.listing6

import androidx.compose.ui.graphics.Color
import java.util.regex.Pattern

/**
 * Parses hexadecimal color string into a [Color] value
 * or returns `null` if the string does not represent a valid color in a hexadecimal format.
 *
 * Supported formats are `#RGB` or `#RRGGBB`
 */
fun String?.parseHexColor(): Color? {
    // The pattern is anchored and allows no alpha digits, so leading or trailing text and
    // eight-digit forms give null. It is compiled again on every call.
    val regex = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")
    if (this?.let { regex.matcher(it).matches() } == true) {
        // The platform parser takes no #RGB form, so each of its digits is doubled first.
        return Color(android.graphics.Color.parseColor(if (length == 4) replace(Regex("[A-Fa-f0-9]"), "$0$0") else this))
    }
    return null
}
