package app.theme

import d2.g0_2
import d2.w0_2
import l0.e_2

/**
 * Each value is built once per instance, from the argument shown in its initializer.
 */
class ThemeColors {
     val space2: w0_2 = e_2.a(2)
     val space4: w0_2 = e_2.a(4)
     val space6: w0_2 = e_2.a(6)
     val space8: w0_2 = e_2.a(8)
     val space10: w0_2 = e_2.a(10)
     val space12: w0_2 = e_2.a(12)
     val space14: w0_2 = e_2.a(14)
     val space16: w0_2 = e_2.a(16)
     val space26: w0_2 = e_2.a(26)
     val circleShape: w0_2 = e_2.a
     val noSpace: w0_2 = g0_2.b

}
