/*
 * Implements many small functions as one class whose invoke picks a body by caseId, so one type
 * can stand for each lambda. Cases 0 and 1 add five or ten rows to a LazyListScope, case 2 turns a
 * SocketEntry's value into text through DateTimeFormats, case 3 answers true for any argument, and
 * the remaining cases drive format builders. Builder cases nest: they create new
 * FormatBuilderLambda instances with other case ids and hand them to s7.f_2.f or G, so case 9
 * passes instances for cases 11 through 15 and case 10 for cases 5 to 8, 16 and 17. Every case
 * casts its argument first, so a wrong argument type throws ClassCastException.
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyListScope
import app.datetime.DateTimeFormats
import app.net.socket.SocketEntry
import kotlinx.datetime.format.DateTimeFormat

/**
 * Shared lambdas for lazy rows, entry mapping and date-time format builders.
 * [caseId] selects which body runs.
 */
class FormatBuilderLambda(val caseId: Int) : (Any?) -> Any? {
    /**
     * Results are Unit except for case 2, which returns what DateTimeFormats.format gives, and
     * case 3; any id not matched below, such as 29 created by case 27, falls to the else branch.
     */
    override fun invoke(arg: Any?): Any? = when (caseId) {
    0 -> {
        val scope = arg as LazyListScope
        scope.items(5, itemContent = shortRowItemContent)
        Unit
    }

    1 -> {
        val scope = arg as LazyListScope
        scope.items(10, itemContent = longRowItemContent)
        Unit
    }

    2 -> {
        val entry = arg as SocketEntry
        DateTimeFormats.format(entry.value)
    }

    3 -> {
        true
    }

    4 -> {
        val q = arg as rv.q_2
        val value = rv.u1_2.c.value as rv.s1_2
        q.a.a(value.a)
        Unit
    }

    5 -> {
        val q = arg as rv.q_2
        s7.f_2.k(q, ':')
        rv.w_2.j(q)
        Unit
    }

    6 -> {
        val z: rv.z_2 = arg as rv.q_2
        z.a("UT")
        Unit
    }

    7 -> {
        val z: rv.z_2 = arg as rv.q_2
        z.a("Z")
        Unit
    }

    8 -> {
        val q = arg as rv.q_2
        // The "GMT" literal goes to G together with case 4, which passes the a of the value behind
        // rv.u1_2.c to q.a.a.
        s7.f_2.G(q, "GMT", FormatBuilderLambda(4))
        Unit
    }

    9 -> {
        val q = arg as rv.q_2
        val value = rv.n0_2.a.value as DateTimeFormat<*>
        if (value is rv.m0_2) {
            q.c(value.a)
        }
        // Case 11 ('t') goes in the array and case 12 ('T') as the separate argument of f; after
        // that, ':' is written between the h, i and j calls of rv.w_2.
        s7.f_2.f(q, arrayOf<(Any?) -> Any?>(FormatBuilderLambda(11)), FormatBuilderLambda(12))
        rv.w_2.h(q)
        s7.f_2.k(q, ':')
        rv.w_2.i(q)
        s7.f_2.k(q, ':')
        rv.w_2.j(q)
        // Case 13 adds '.' and an rv.e0_2 part, and cases 14 and 15 are handed to f at the end the
        // same way as 11 and 12.
        s7.f_2.G(q, "", FormatBuilderLambda(13))
        s7.f_2.f(q, arrayOf<(Any?) -> Any?>(FormatBuilderLambda(14)), FormatBuilderLambda(15))
        Unit
    }

    10 -> {
        val q = arg as rv.q_2
        // Case 16 has an empty body while case 17 adds a part followed by ", ".
        s7.f_2.f(q, arrayOf<(Any?) -> Any?>(FormatBuilderLambda(16)), FormatBuilderLambda(17))
        val f1 = rv.f1_2.NONE
        q.c(tv.c_2(rv.a0_2(f1)))
        // Parts here are separated by single spaces, and the two rv.w_2 calls by ':'.
        s7.f_2.k(q, ' ')
        val b = rv.y0.b
        q.d(tv.c_2(rv.w0_2(b)))
        s7.f_2.k(q, ' ')
        rv.y_2.m(q)
        s7.f_2.k(q, ' ')
        rv.w_2.h(q)
        s7.f_2.k(q, ':')
        rv.w_2.i(q)
        s7.f_2.G(q, "", FormatBuilderLambda(5))
        q.a(" ")
        // Cases 6 and 7 append "UT" and "Z" and go in the array, while case 8 is passed
        // separately.
        s7.f_2.f(
            q,
            arrayOf<(Any?) -> Any?>(FormatBuilderLambda(6), FormatBuilderLambda(7)),
            FormatBuilderLambda(8),
        )
        Unit
    }

    11 -> {
        val q = arg as rv.q_2
        s7.f_2.k(q, 't')
        Unit
    }

    12 -> {
        val q = arg as rv.q_2
        s7.f_2.k(q, 'T')
        Unit
    }

    13 -> {
        val f: rv.f_2 = arg as rv.q_2
        s7.f_2.k(f, '.')
        f.b(tv.c_2(rv.e0_2()))
        Unit
    }

    14 -> {
        val q = arg as rv.q_2
        rv.x_2.f(q)
        Unit
    }

    15 -> {
        val q = arg as rv.q_2
        val value = rv.u1_2.a.value as rv.s1_2
        q.a.a(value.a)
        Unit
    }

    16 -> {
        Unit
    }

    17 -> {
        val q = arg as rv.q_2
        val b = rv.d0_2.b
        q.k(tv.c_2(rv.b0_2(b)))
        q.a(", ")
        Unit
    }

    18 -> {
        val v = arg as rv.v_2
        val value = rv.n0_2.a.value as DateTimeFormat<*>
        // The same argument is later cast to rv.c_2 and rv.f_2 as well, so it must implement both
        // besides rv.v_2.
        val c = v as rv.c_2
        if (value is rv.m0_2) {
            c.c(value.a)
        }
        s7.f_2.f(v, arrayOf<(Any?) -> Any?>(FormatBuilderLambda(19)), FormatBuilderLambda(20))
        val value1 = rv.t0_2.a.value as rv.s0_2
        val f = v as rv.f_2
        f.b(value1.a)
        Unit
    }

    19 -> {
        val v = arg as rv.v_2
        s7.f_2.k(v, 't')
        Unit
    }

    20 -> {
        val v = arg as rv.v_2
        s7.f_2.k(v, 'T')
        Unit
    }

    // Like case 16, this body does nothing.
    21 -> {
        Unit
    }

    22 -> {
        val w = arg as rv.w_2
        // Case 22 is built like part of case 5 plus case 23, which matches case 13 but on an
        // rv.w_2 argument.
        s7.f_2.k(w, ':')
        rv.w_2.j(w)
        s7.f_2.G(w, "", FormatBuilderLambda(23))
        Unit
    }

    23 -> {
        val w = arg as rv.w_2
        s7.f_2.k(w, '.')
        (w as rv.f_2).b(tv.c_2(rv.e0_2()))
        Unit
    }

    24 -> {
        // Cases 24 and 26 are identical, both appending "z".
        val z: rv.z_2 = arg as rv.x_2
        z.a("z")
        Unit
    }

    25 -> {
        val x = arg as rv.x_2
        s7.f_2.G(x, "Z", FormatBuilderLambda(28))
        Unit
    }

    26 -> {
        val z: rv.z_2 = arg as rv.x_2
        z.a("z")
        Unit
    }

    27 -> {
        val x = arg as rv.x_2
        // Case 27 differs from 25 only in nesting id 29, which the else branch handles.
        s7.f_2.G(x, "Z", FormatBuilderLambda(29))
        Unit
    }

    28 -> {
        val x = arg as rv.x_2
        rv.x_2.f(x)
        s7.f_2.k(x, ':')
        rv.x_2.l(x)
        // Case 28 and the else branch both start with f; only 28 adds ':' and l, and they pass
        // rv.t1_2(1) versus rv.t1_2(0).
        s7.f_2.G(x, "", rv.t1_2(1))
        Unit
    }

    else -> {
        val x = arg as rv.x_2
        rv.x_2.f(x)
        s7.f_2.G(x, "", rv.t1_2(0))
        Unit
    }
    }
}
