/*
 * Runs the pattern text arg2 against arg1 and packs what it captures into an EvaluateResult. Kind
 * 0 (FIND_FIRST) returns only the first hit, and any other kind (FIND_ALL) collects every hit into
 * a list. Both paths follow the same rules. An exception or a null result from fi.k.a gives
 * EmptyState.ERROR, and more than one group gives ERROR. A hit yields a(0) when c is 0, a(1) when
 * c is 1, or NULL_VALUE when a(1) is null.
 */
package app.expr

import app.values.ProtoValues

class RegexMatcher(val kind: Int) : Function2<String, String, EvaluateResult> {
    override fun invoke(arg1: String, arg2: String): EvaluateResult {
        when (kind) {
            0 -> {
                // Any exception from fi.k.a is caught here and turned into ERROR below, so it
                // never reaches the caller.
                val pattern2 = try {
                    fi.k.a(arg2)
                } catch (e: Exception) {
                    null
                }
                if (pattern2 == null) {
                    return EmptyState.ERROR
                }
                val matcher = fi.g_2(pattern2, arg1)
                // Unanchored search starting at the beginning of the input
                return if (!pattern2.b.a(matcher.d, 0, matcher.e, 0, matcher.b, 1)) {
                    // No hit gives NO_MATCH, which callers can tell apart from ERROR.
                    EvaluateResult.NO_MATCH
                } else {
                    matcher.f = true
                    matcher.g = false
                    matcher.h = 0
                    try {
                        val groupCount = matcher.c
                        // This check sits inside the try, so more than one group yields ERROR
                        // rather than an escaping exception.
                        if (groupCount > 1) {
                            throw IllegalArgumentException("At most one capture group is supported")
                        }
                        val capture = if (groupCount == 0) {
                            ProtoValues.fromString(matcher.a(0))
                        } else if (matcher.a(1) != null) {
                            ProtoValues.fromString(matcher.a(1))
                        } else {
                            ProtoValues.NULL_VALUE
                        }
                        EvaluateResult.fromValue(capture)
                    } catch (e: IllegalArgumentException) {
                        EmptyState.ERROR
                    }
                }
            }
            else -> {
                val pattern = try {
                    fi.k.a(arg2)
                } catch (e: Exception) {
                    null
                }
                if (pattern == null) {
                    return EmptyState.ERROR
                }
                val builder = he.g_2.o()
                val matcher = fi.g_2(pattern, arg1)
                try {
                    while (true) {
                        val groups = matcher.b
                        // Resume after the previous match, stepping past an empty one
                        var start: Int
                        // f is false only before the first hit, so the first search starts at 0.
                        // After a hit spanning 3 to 5 the next search starts at 5, and after an
                        // empty hit at 3 and 3 it starts at 4.
                        if (matcher.f) {
                            start = groups[1]
                            if (groups[0] == start) {
                                start++
                            }
                        } else {
                            start = 0
                        }
                        // With no hit at all the loop ends at once and the result is an empty
                        // list, not NO_MATCH.
                        if (!matcher.a.b.a(matcher.d, start, matcher.e, 0, groups, 1)) {
                            break
                        }
                        matcher.f = true
                        matcher.g = false
                        matcher.h = 0
                        val groupCount = matcher.c
                        if (groupCount > 1) {
                            throw IllegalArgumentException("At most one capture group is supported")
                        }
                        val capture = if (groupCount == 0) {
                            ProtoValues.fromString(matcher.a(0))
                        } else if (matcher.a(1) != null) {
                            ProtoValues.fromString(matcher.a(1))
                        } else {
                            ProtoValues.NULL_VALUE
                        }
                        // Hits are appended in order, so a group that does not take part in one
                        // hit puts NULL_VALUE at that position.
                        builder.a(capture)
                    }
                    return EvaluateResult.fromList(builder.d())
                } catch (e: IllegalArgumentException) {
                    // An error after some hits discards everything already collected; the caller
                    // gets ERROR, not a partial list.
                    return EmptyState.ERROR
                }
            }
        }
    }

    companion object {
        val FIND_FIRST = RegexMatcher(0)
        val FIND_ALL = RegexMatcher(1)
    }
}
