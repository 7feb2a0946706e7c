/*
 * Converts one evaluated value into another, choosing the operation by the integer kind fixed at
 * construction. Kinds 0 through 22 each map to one operation, such as a math function, a length, a
 * case change, a trim or a time conversion, and any other kind builds a snapshot call. In most
 * branches the argument is cast, passed to the delegate, and the resulting EvaluateResult is
 * unpacked by its value type case. In most of those branches an error result or an unsupported
 * type yields EmptyState, and a missing or null value yields EvaluateResult.NULL, so nulls pass
 * through instead of failing. The only shared mutable state is the id counter in SnapshotStore,
 * which is read and advanced under its lock.
 */
package app.functions.convert

import android.icu.lang.UCharacter
import app.expr.AbsentMark
import app.expr.EmptyState
import app.expr.EvaluateResult
import app.expr.EvaluateResultValue
import app.expr.isValidTimestamp
import app.expr.reverseBytes
import app.expr.reverseString
import app.math.LongArithmetic
import app.model.RequestParams
import app.model.ValueEncoder
import app.proto.SessionData
import app.proto.SessionData.ValueTypeCase
import app.snapshot.SnapshotCall
import app.snapshot.SnapshotRequest
import app.snapshot.SnapshotStore
import app.text.WhitespaceMatcher
import com.google.protobuf.ByteString
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.sqrt

/**
 * Implements the (Any?) -> Any? function type, so an instance can be passed wherever such a
 * function is expected. kind selects the branch on every call, and delegate is the function whose
 * result the branch transforms (or, for kind 0, the function that receives the computed number).
 */
class ConverterFunction(
    @JvmField val kind: Int,
    @JvmField val delegate: (Any?) -> Any?,
) : (Any?) -> Any? {

    /**
     * In kinds 1 through 4 and 9 through 11, both casts happen outside any try, so an argument or
     * delegate result of the wrong type throws to the caller. In most other branches, a failed
     * cast of the delegate result is caught and becomes EmptyState.
     */
    override fun invoke(argument: Any?): Any? = when (kind) {
        // microseconds to milliseconds
        0 -> {
            // The argument must be a Number, and a cast failure is not caught here. toLong
            // truncates any fraction before the division.
            val micros = (argument as Number).toLong()
            // Long division truncates toward zero: 2_500_000 gives 2 and -2_500_000 gives -2. The
            // delegate's own return value is returned unchanged.
            delegate(micros / 1_000_000L)
        }

        // square root
        1 -> {
            val input = argument as RequestParams
            val result = delegate(input) as EvaluateResult
            // The error check comes first, so an error never reaches the type dispatch below.
            if (result.isError()) {
                EmptyState
            } else {
                val value = result.value
                val typeCase = value?.valueTypeCase
                // A missing value, an unset type case and an explicit null all give NULL, so a
                // null input propagates as null rather than as a failure.
                if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                    EvaluateResult.NULL
                } else {
                    when (typeCase) {
                        // Integers are converted to double first, so values beyond 2^53 lose
                        // precision before the root is taken. For example, 9 gives 3.0.
                        ValueTypeCase.INTEGER_VALUE -> try {
                            val number = value.integerValue.toDouble()
                            // Negative inputs give EmptyState instead of letting sqrt produce NaN.
                            if (number < 0.0) {
                                EmptyState
                            } else {
                                EvaluateResult.fromDouble(sqrt(number))
                            }
                        } catch (e: Exception) {
                            EmptyState
                        }
                        ValueTypeCase.DOUBLE_VALUE -> try {
                            val number = value.doubleValue
                            // NaN < 0.0 is false, so a NaN input reaches sqrt and comes back as
                            // NaN. Likewise, -0.0 passes the check and sqrt(-0.0) stays -0.0.
                            if (number < 0.0) {
                                EmptyState
                            } else {
                                EvaluateResult.fromDouble(sqrt(number))
                            }
                        } catch (e: Exception) {
                            EmptyState
                        }
                        else -> EmptyState
                    }
                }
            }
        }

        // ceiling
        2 -> {
            val input = argument as RequestParams
            val result = delegate(input) as EvaluateResult
            if (result.isError()) {
                EmptyState
            } else {
                val value = result.value
                val typeCase = value?.valueTypeCase
                if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                    EvaluateResult.NULL
                } else {
                    when (typeCase) {
                        ValueTypeCase.INTEGER_VALUE -> try {
                            // Integers are already whole, so they are returned unchanged as a long
                            // and are not turned into a double.
                            EvaluateResult.fromLong(value.integerValue)
                        } catch (e: Exception) {
                            EmptyState
                        }
                        ValueTypeCase.DOUBLE_VALUE -> try {
                            // ceil rounds toward positive infinity: 1.2 gives 2.0 and -1.5 gives
                            // -1.0. NaN and infinities come back unchanged.
                            EvaluateResult.fromDouble(ceil(value.doubleValue))
                        } catch (e: Exception) {
                            EmptyState
                        }
                        else -> EmptyState
                    }
                }
            }
        }

        // floor
        3 -> {
            val input = argument as RequestParams
            val result = delegate(input) as EvaluateResult
            if (result.isError()) {
                EmptyState
            } else {
                val value = result.value
                val typeCase = value?.valueTypeCase
                if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                    EvaluateResult.NULL
                } else {
                    when (typeCase) {
                        ValueTypeCase.INTEGER_VALUE -> try {
                            // Integers are returned unchanged, the same as in the ceiling branch.
                            EvaluateResult.fromLong(value.integerValue)
                        } catch (e: Exception) {
                            EmptyState
                        }
                        ValueTypeCase.DOUBLE_VALUE -> try {
                            // floor rounds toward negative infinity: 1.8 gives 1.0 and -1.5 gives
                            // -2.0.
                            EvaluateResult.fromDouble(floor(value.doubleValue))
                        } catch (e: Exception) {
                            EmptyState
                        }
                        else -> EmptyState
                    }
                }
            }
        }

        // round half away from zero
        4 -> {
            val input = argument as RequestParams
            val result = delegate(input) as EvaluateResult
            if (result.isError()) {
                EmptyState
            } else {
                val value = result.value
                val typeCase = value?.valueTypeCase
                if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                    EvaluateResult.NULL
                } else {
                    when (typeCase) {
                        ValueTypeCase.INTEGER_VALUE -> try {
                            // Integer inputs need no rounding and are returned as is.
                            EvaluateResult.fromLong(value.integerValue)
                        } catch (e: Exception) {
                            EmptyState
                        }
                        ValueTypeCase.DOUBLE_VALUE -> try {
                            var number = value.doubleValue
                            // infinities and NaN pass through unchanged
                            if (!number.isInfinite() && !number.isNaN()) {
                                // Kotlin's % on doubles keeps the sign of the dividend, so 2.5 % 1
                                // is 0.5 and -2.5 % 1 is -0.5. Subtracting the fraction then
                                // leaves the whole part on the same side of zero.
                                val fraction = number % 1
                                val whole = number - fraction
                                // A fraction of magnitude 0.5 or more steps one unit away from
                                // zero. So 2.5 gives 3.0, -2.5 gives -3.0, 2.4 gives 2.0 and -2.4
                                // gives -2.0.
                                number = if (abs(fraction) >= 0.5) {
                                    whole + (if (!(number < 0.0)) 1 else -1)
                                } else {
                                    whole
                                }
                            }
                            EvaluateResult.fromDouble(number)
                        } catch (e: Exception) {
                            EmptyState
                        }
                        else -> EmptyState
                    }
                }
            }
        }

        // array length
        5 -> {
            val input = argument as RequestParams
            try {
                // This branch has no isError() check, so only the value the result exposes decides
                // the outcome. A failed cast of the delegate result is caught below and gives
                // EmptyState.
                val value = (delegate(input) as EvaluateResult).value
                if (value == null) {
                    EvaluateResult.NULL
                } else {
                    when (value.valueTypeCase) {
                        ValueTypeCase.NULL_VALUE -> EvaluateResult.NULL
                        ValueTypeCase.ARRAY_VALUE -> {
                            // Only top-level elements are counted, so a nested array counts as
                            // one: [1, [2, 3]] gives 2.
                            val list = value.arrayValue.valuesList
                            val length = list.size.toLong()
                            // The integer result is built as a SessionData and wrapped directly,
                            // not passed through fromLong.
                            EvaluateResultValue(SessionData.newBuilder().setIntegerValue(length).build())
                        }
                        else -> EmptyState
                    }
                }
            } catch (e: Exception) {
                EmptyState
            }
        }

        // logical not
        6 -> {
            val input = argument as RequestParams
            try {
                val result = delegate(input) as EvaluateResult
                if (result.isError()) {
                    EmptyState
                } else {
                    val value = result.value
                    val typeCase = value?.valueTypeCase
                    if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                        EvaluateResult.NULL
                    } else {
                        when (typeCase) {
                            ValueTypeCase.BOOLEAN_VALUE -> try {
                                // Only booleans are negated. Integers, strings and other types
                                // fall to the else branch and give EmptyState, with no truthiness
                                // conversion.
                                EvaluateResult.fromBoolean(!value.booleanValue)
                            } catch (e: Exception) {
                                EmptyState
                            }
                            else -> EmptyState
                        }
                    }
                }
            } catch (e: Exception) {
                EmptyState
            }
        }

        // is error
        7 -> {
            val input = argument as RequestParams
            try {
                val result = delegate(input) as EvaluateResult
                // This branch never returns NULL. A result holding a null value is simply not an
                // error, so it gives false.
                EvaluateResult.fromBoolean(result.isError())
            } catch (e: Exception) {
                EmptyState
            }
        }

        // has a value
        8 -> {
            val input = argument as RequestParams
            try {
                // The when has no else branch, so it compiles only because these three cases cover
                // every EvaluateResult subtype. EmptyState is passed through unchanged so a
                // failure keeps propagating.
                when (val result = delegate(input) as EvaluateResult) {
                    EmptyState -> result
                    // AbsentMark gives FALSE. Any EvaluateResultValue gives TRUE, including one
                    // that holds an explicit null.
                    AbsentMark -> EvaluateResult.FALSE
                    is EvaluateResultValue -> EvaluateResult.TRUE
                }
            } catch (e: Exception) {
                EmptyState
            }
        }

        // is NaN
        9 -> {
            val input = argument as RequestParams
            val result = delegate(input) as EvaluateResult
            if (result.isError()) {
                EmptyState
            } else {
                val value = result.value
                val typeCase = value?.valueTypeCase
                if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                    EvaluateResult.NULL
                } else {
                    when (typeCase) {
                        ValueTypeCase.INTEGER_VALUE -> try {
                            // The value read here is discarded. An integer can never be NaN, so
                            // the answer is always FALSE.
                            value.integerValue
                            EvaluateResult.FALSE
                        } catch (e: Exception) {
                            EmptyState
                        }
                        ValueTypeCase.DOUBLE_VALUE -> try {
                            // Only NaN gives true; positive and negative infinity give false.
                            EvaluateResult.fromBoolean(value.doubleValue.isNaN())
                        } catch (e: Exception) {
                            EmptyState
                        }
                        else -> EmptyState
                    }
                }
            }
        }

        // is not NaN
        10 -> {
            val input = argument as RequestParams
            val result = delegate(input) as EvaluateResult
            if (result.isError()) {
                EmptyState
            } else {
                val value = result.value
                val typeCase = value?.valueTypeCase
                if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                    EvaluateResult.NULL
                } else {
                    when (typeCase) {
                        ValueTypeCase.INTEGER_VALUE -> try {
                            // This is the mirror of kind 9: integers are never NaN, so they always
                            // give TRUE.
                            value.integerValue
                            EvaluateResult.TRUE
                        } catch (e: Exception) {
                            EmptyState
                        }
                        ValueTypeCase.DOUBLE_VALUE -> try {
                            // Infinities count as not NaN and give true.
                            EvaluateResult.fromBoolean(!value.doubleValue.isNaN())
                        } catch (e: Exception) {
                            EmptyState
                        }
                        else -> EmptyState
                    }
                }
            }
        }

        // length in bytes
        11 -> {
            val input = argument as RequestParams
            val result = delegate(input) as EvaluateResult
            if (result.isError()) {
                EmptyState
            } else {
                val value = result.value
                val typeCase = value?.valueTypeCase
                if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                    EvaluateResult.NULL
                } else {
                    when (typeCase) {
                        ValueTypeCase.BYTES_VALUE -> try {
                            val bytes = value.bytesValue
                            // For bytes, the length is the raw byte count of the ByteString.
                            val length = bytes.size().toLong()
                            EvaluateResultValue(SessionData.newBuilder().setIntegerValue(length).build())
                        } catch (e: Exception) {
                            EmptyState
                        }
                        ValueTypeCase.STRING_VALUE -> try {
                            val text = value.stringValue
                            // Strings are measured as their UTF-8 encoding, not their char count.
                            // For example, "a€" has String length 2 but gives 1 + 3 = 4.
                            val length = text.toByteArray(Charsets.UTF_8).size.toLong()
                            EvaluateResultValue(SessionData.newBuilder().setIntegerValue(length).build())
                        } catch (e: Exception) {
                            EmptyState
                        }
                        else -> EmptyState
                    }
                }
            }
        }

        // length in code points
        12 -> {
            val input = argument as RequestParams
            try {
                val result = delegate(input) as EvaluateResult
                if (result.isError()) {
                    EmptyState
                } else {
                    val value = result.value
                    val typeCase = value?.valueTypeCase
                    if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                        EvaluateResult.NULL
                    } else {
                        when (typeCase) {
                            ValueTypeCase.STRING_VALUE -> try {
                                val text = value.stringValue
                                // A surrogate pair, such as an emoji, counts as one code point
                                // even though it adds 2 to String.length. Unpaired surrogates
                                // count as one each.
                                val length = text.codePointCount(0, text.length).toLong()
                                EvaluateResultValue(SessionData.newBuilder().setIntegerValue(length).build())
                            } catch (e: Exception) {
                                EmptyState
                            }
                            else -> EmptyState
                        }
                    }
                }
            } catch (e: Exception) {
                EmptyState
            }
        }

        // lower case
        13 -> {
            val input = argument as RequestParams
            try {
                val result = delegate(input) as EvaluateResult
                if (result.isError()) {
                    EmptyState
                } else {
                    val typeCase = result.value?.valueTypeCase
                    // A non-null typeCase means value was non-null when it was read, which is what
                    // the !! below relies on.
                    if (typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                        EvaluateResult.NULL
                    } else {
                        val value = result.value!!
                        when (value.valueTypeCase) {
                            ValueTypeCase.STRING_VALUE -> {
                                val text = value.stringValue
                                EvaluateResultValue(ValueEncoder.fromString(text.lowercase(Locale.ROOT)))
                            }
                            ValueTypeCase.BYTES_VALUE -> {
                                // ByteString is immutable, so toByteArray hands back a separate
                                // array that can be edited in place.
                                val bytes = value.bytesValue.toByteArray()
                                for (i in bytes.indices) {
                                    // Each byte is tested as a code point on its own, so ASCII 'A'
                                    // (65) becomes 'a' (97). Multi-byte UTF-8 sequences are not
                                    // decoded, and bytes 0x80 and above sign-extend to negative
                                    // ints.
                                    bytes[i] = if (UCharacter.isUpperCase(bytes[i].toInt())) {
                                        UCharacter.toLowerCase(bytes[i].toInt()).toByte()
                                    } else {
                                        bytes[i]
                                    }
                                }
                                EvaluateResult.fromValue(ValueEncoder.fromBytes(bytes))
                            }
                            else -> EmptyState
                        }
                    }
                }
            } catch (e: Exception) {
                EmptyState
            }
        }

        // upper case
        14 -> {
            val input = argument as RequestParams
            try {
                val result = delegate(input) as EvaluateResult
                if (result.isError()) {
                    EmptyState
                } else {
                    val typeCase = result.value?.valueTypeCase
                    if (typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                        EvaluateResult.NULL
                    } else {
                        val value = result.value!!
                        when (value.valueTypeCase) {
                            ValueTypeCase.STRING_VALUE -> {
                                val text = value.stringValue
                                // This is the mirror of the lower-case branch, with the same
                                // Locale.ROOT reasoning and the same byte-at-a-time handling of
                                // BYTES_VALUE.
                                EvaluateResultValue(ValueEncoder.fromString(text.uppercase(Locale.ROOT)))
                            }
                            ValueTypeCase.BYTES_VALUE -> {
                                val bytes = value.bytesValue.toByteArray()
                                for (i in bytes.indices) {
                                    // As in kind 13, toUpperCase's int result is cut back to a
                                    // single byte with toByte.
                                    bytes[i] = if (UCharacter.isLowerCase(bytes[i].toInt())) {
                                        UCharacter.toUpperCase(bytes[i].toInt()).toByte()
                                    } else {
                                        bytes[i]
                                    }
                                }
                                EvaluateResult.fromValue(ValueEncoder.fromBytes(bytes))
                            }
                            else -> EmptyState
                        }
                    }
                }
            } catch (e: Exception) {
                EmptyState
            }
        }

        // reverse a string, bytes or array
        15 -> {
            val input = argument as RequestParams
            try {
                val result = delegate(input) as EvaluateResult
                if (result.isError()) {
                    EmptyState
                } else {
                    val typeCase = result.value?.valueTypeCase
                    if (typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                        EvaluateResult.NULL
                    } else {
                        val value = result.value!!
                        when (value.valueTypeCase) {
                            ValueTypeCase.STRING_VALUE -> {
                                val text = value.stringValue
                                // How text is reversed is left entirely to reverseString.
                                EvaluateResultValue(ValueEncoder.fromString(reverseString(text)))
                            }
                            ValueTypeCase.BYTES_VALUE -> {
                                val data = value.bytesValue
                                // reverseBytes produces the reversed data, and ByteString.copyFrom
                                // wraps a copy of it as the new bytes value.
                                val reversed = reverseBytes(data)
                                EvaluateResult.fromValue(
                                    SessionData.newBuilder().setBytesValue(ByteString.copyFrom(reversed)).build(),
                                )
                            }
                            ValueTypeCase.ARRAY_VALUE -> {
                                val list = value.arrayValue.valuesList
                                // reversed() builds a new list and leaves the source untouched.
                                // Only top-level order changes, so nested arrays keep their own
                                // order.
                                EvaluateResult.fromValue(ValueEncoder.fromList(list.reversed()))
                            }
                            else -> EmptyState
                        }
                    }
                }
            } catch (e: Exception) {
                EmptyState
            }
        }

        // trim whitespace
        16 -> {
            val input = argument as RequestParams
            try {
                val result = delegate(input) as EvaluateResult
                if (result.isError()) {
                    EmptyState
                } else {
                    val typeCase = result.value?.valueTypeCase
                    if (typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                        EvaluateResult.NULL
                    } else {
                        val value = result.value!!
                        when (value.valueTypeCase) {
                            ValueTypeCase.STRING_VALUE -> {
                                val text = value.stringValue
                                // For strings, WhitespaceMatcher decides what counts as
                                // whitespace. Bytes use Character.isWhitespace below, so the two
                                // definitions need not agree.
                                EvaluateResultValue(ValueEncoder.fromString(WhitespaceMatcher.INSTANCE.trimFrom(text)))
                            }
                            ValueTypeCase.BYTES_VALUE -> {
                                val data = value.bytesValue
                                var start = 0
                                // Scans forward from the front. On an all-whitespace input, start
                                // ends at data.size().
                                while (start < data.size() && Character.isWhitespace(data.byteAt(start).toInt())) {
                                    start++
                                }
                                var end = data.size() - 1
                                // Scans backward and stops at start, so the two scans never cross.
                                while (end >= start && Character.isWhitespace(data.byteAt(end).toInt())) {
                                    end--
                                }
                                // For "  ab ", start is 2 and end is 3. For "   ", start becomes 3
                                // while end stays at 2, so start > end and the result is empty.
                                // Empty input gives start 0 and end -1, which also yields empty
                                // bytes.
                                if (start > end) {
                                    EvaluateResult.fromValue(ValueEncoder.fromBytes(ByteString.EMPTY.toByteArray()))
                                } else {
                                    // ByteString.substring excludes its end index, hence end + 1:
                                    // substring(2, 4) on "  ab " gives "ab".
                                    EvaluateResult.fromValue(
                                        ValueEncoder.fromBytes(data.substring(start, end + 1).toByteArray()),
                                    )
                                }
                            }
                            else -> EmptyState
                        }
                    }
                }
            } catch (e: Exception) {
                EmptyState
            }
        }

        // microseconds since epoch to timestamp
        17 -> {
            val input = argument as RequestParams
            try {
                val result = delegate(input) as EvaluateResult
                if (result.isError()) {
                    EmptyState
                } else {
                    val value = result.value
                    val typeCase = value?.valueTypeCase
                    if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                        EvaluateResult.NULL
                    } else {
                        when (typeCase) {
                            ValueTypeCase.INTEGER_VALUE -> try {
                                val micros = value.integerValue
                                // The range is inclusive at both ends. The same limits, scaled by
                                // 1000 and by 1, appear in the millisecond and second conversions
                                // below.
                                if (micros >= -62135596800000000L && micros <= 253402300799999999L) {
                                    // floorDiv and floorMod keep the nanosecond part non-negative.
                                    // For example, micros -1 gives seconds -1 and floorMod
                                    // 999_999, so nanos is 999_999_000; plain / and % would give 0
                                    // and -1. The largest nanos value, 999_999_000, fits in an
                                    // Int.
                                    val seconds = Math.floorDiv(micros, 1_000_000L)
                                    EvaluateResult.fromTimestamp(
                                        Math.floorMod(micros, 1_000_000L).toInt() * 1000,
                                        seconds,
                                    )
                                } else {
                                    // Values outside the range give EmptyState rather than a
                                    // clamped timestamp.
                                    EmptyState
                                }
                            } catch (e: Exception) {
                                EmptyState
                            }
                            else -> EmptyState
                        }
                    }
                }
            } catch (e: Exception) {
                EmptyState
            }
        }

        // Kinds 18 through 22 use the private helpers below, which follow the same error, null and
        // type handling as the inline branches.
        18 -> toTimestampFromMillis(argument)

        19 -> toTimestampFromSeconds(argument)

        20 -> toMicrosFromTimestamp(argument)

        21 -> toMillisFromTimestamp(argument)

        22 -> toSecondsFromTimestamp(argument)

        else -> {
            // Any kind not matched above lands here. The argument must be a SnapshotRequest, and
            // there is no try, so a wrong type throws to the caller.
            val call = argument as SnapshotRequest
            // Holding SnapshotStore.lock makes the read and the increment one step, so two calls
            // through this branch never receive the same id. The value before the increment is the
            // one that is used.
            val id = synchronized(SnapshotStore.lock) {
                val next = SnapshotStore.nextId
                SnapshotStore.nextId = 1L + next
                next
            }
            // Returns a SnapshotCall object instead of an evaluated result, handing over the
            // delegate without calling it.
            SnapshotCall(id, call, delegate)
        }
    }

    /**
     * Converts milliseconds since the epoch to a timestamp, using the same null, error and type
     * handling as kind 17.
     */
    private fun toTimestampFromMillis(argument: Any?): Any? {
        val input = argument as RequestParams
        return try {
            val result = delegate(input) as EvaluateResult
            if (result.isError()) {
                EmptyState
            } else {
                val value = result.value
                val typeCase = value?.valueTypeCase
                if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                    EvaluateResult.NULL
                } else {
                    when (typeCase) {
                        ValueTypeCase.INTEGER_VALUE -> try {
                            val millis = value.integerValue
                            // These bounds are the seconds bounds of toTimestampFromSeconds
                            // multiplied by 1000, with 999 added at the top, and both ends are
                            // inclusive.
                            if (millis >= -62135596800000L && millis <= 253402300799999L) {
                                // As in kind 17, floor division keeps nanos non-negative: -1 ms
                                // gives seconds -1 and floorMod 999, so nanos is 999_000_000.
                                val seconds = Math.floorDiv(millis, 1000L)
                                EvaluateResult.fromTimestamp(
                                    Math.floorMod(millis, 1000L).toInt() * 1_000_000,
                                    seconds,
                                )
                            } else {
                                EmptyState
                            }
                        } catch (e: Exception) {
                            EmptyState
                        }
                        else -> EmptyState
                    }
                }
            }
        } catch (e: Exception) {
            EmptyState
        }
    }

    /**
     * Converts whole seconds since the epoch to a timestamp with zero nanos, after checking the
     * seconds against an inclusive range.
     */
    private fun toTimestampFromSeconds(argument: Any?): Any? {
        val input = argument as RequestParams
        return try {
            val result = delegate(input) as EvaluateResult
            if (result.isError()) {
                EmptyState
            } else {
                val value = result.value
                val typeCase = value?.valueTypeCase
                if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                    EvaluateResult.NULL
                } else {
                    when (typeCase) {
                        ValueTypeCase.INTEGER_VALUE -> try {
                            val seconds = value.integerValue
                            if (seconds >= -62135596800L && seconds <= 253402300799L) {
                                EvaluateResult.fromTimestamp(0, seconds)
                            } else {
                                // Seconds outside the range give EmptyState.
                                EmptyState
                            }
                        } catch (e: Exception) {
                            EmptyState
                        }
                        else -> EmptyState
                    }
                }
            }
        } catch (e: Exception) {
            EmptyState
        }
    }

    /**
     * Converts a timestamp value to microseconds since the epoch, dropping nanosecond digits below
     * one microsecond.
     */
    private fun toMicrosFromTimestamp(argument: Any?): Any? {
        val input = argument as RequestParams
        return try {
            val result = delegate(input) as EvaluateResult
            if (result.isError()) {
                EmptyState
            } else {
                val value = result.value
                val typeCase = value?.valueTypeCase
                if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                    EvaluateResult.NULL
                } else {
                    when (typeCase) {
                        ValueTypeCase.TIMESTAMP_VALUE -> try {
                            val time = value.timestampValue
                            val seconds = time.seconds
                            // Timestamps that isValidTimestamp rejects give EmptyState before any
                            // arithmetic is done.
                            if (!isValidTimestamp(time.nanos, seconds)) {
                                EmptyState
                            } else {
                                EvaluateResult.fromLong(
                                    if (time.seconds < -9223372036854L) {
                                        LongArithmetic.add(
                                            LongArithmetic.multiply(time.seconds + 1L, 1_000_000L),
                                            time.nanos / 1000L - 1_000_000L,
                                        )
                                    } else {
                                        // For seconds 5 and nanos 250_000_999, this gives
                                        // 5_000_000 + 250_000 = 5_250_000. The integer division
                                        // discards the trailing 999 nanos.
                                        LongArithmetic.add(
                                            LongArithmetic.multiply(time.seconds, 1_000_000L),
                                            time.nanos / 1000L,
                                        )
                                    },
                                )
                            }
                        } catch (e: Exception) {
                            // Any exception thrown by LongArithmetic or isValidTimestamp is caught
                            // here and becomes EmptyState.
                            EmptyState
                        }
                        else -> EmptyState
                    }
                }
            }
        } catch (e: Exception) {
            EmptyState
        }
    }

    /**
     * Converts a timestamp value to milliseconds since the epoch, with the same validation and
     * overflow-aware arithmetic as the microsecond version.
     */
    private fun toMillisFromTimestamp(argument: Any?): Any? {
        val input = argument as RequestParams
        return try {
            val result = delegate(input) as EvaluateResult
            if (result.isError()) {
                EmptyState
            } else {
                val value = result.value
                val typeCase = value?.valueTypeCase
                if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                    EvaluateResult.NULL
                } else {
                    when (typeCase) {
                        ValueTypeCase.TIMESTAMP_VALUE -> try {
                            val time = value.timestampValue
                            val seconds = time.seconds
                            if (!isValidTimestamp(time.nanos, seconds)) {
                                EmptyState
                            } else {
                                EvaluateResult.fromLong(
                                    if (time.seconds < 0L && time.nanos > 0) {
                                        LongArithmetic.add(
                                            LongArithmetic.multiply(time.seconds + 1L, 1000L),
                                            time.nanos / 1_000_000L - 1000L,
                                        )
                                    } else {
                                        // For seconds 3 and nanos 999_999_999, this gives 3000 +
                                        // 999 = 3999, since the sub-millisecond digits are
                                        // truncated.
                                        LongArithmetic.add(
                                            LongArithmetic.multiply(time.seconds, 1000L),
                                            time.nanos / 1_000_000L,
                                        )
                                    },
                                )
                            }
                        } catch (e: Exception) {
                            EmptyState
                        }
                        else -> EmptyState
                    }
                }
            }
        } catch (e: Exception) {
            EmptyState
        }
    }

    /**
     * Returns the seconds field of a valid timestamp after confirming that its nanos lie in [0,
     * 1_000_000_000).
     */
    private fun toSecondsFromTimestamp(argument: Any?): Any? {
        val input = argument as RequestParams
        return try {
            val result = delegate(input) as EvaluateResult
            if (result.isError()) {
                EmptyState
            } else {
                val value = result.value
                val typeCase = value?.valueTypeCase
                if (value == null || typeCase == null || typeCase == ValueTypeCase.NULL_VALUE) {
                    EvaluateResult.NULL
                } else {
                    when (typeCase) {
                        ValueTypeCase.TIMESTAMP_VALUE -> try {
                            val time = value.timestampValue
                            val seconds = time.seconds
                            if (!isValidTimestamp(time.nanos, seconds)) {
                                EmptyState
                            } else {
                                val nanos = time.nanos.toLong()
                                // The nanos must lie in [0, 1_000_000_000), with the lower bound
                                // inclusive and the upper exclusive. Anything else gives
                                // EmptyState.
                                if (0L <= nanos && nanos < 1_000_000_000L) {
                                    // The nanos are dropped. Since they are non-negative, this
                                    // rounds toward the earlier second: seconds -1 with nanos
                                    // 500_000_000 gives -1.
                                    EvaluateResult.fromLong(time.seconds)
                                } else {
                                    EmptyState
                                }
                            }
                        } catch (e: Exception) {
                            EmptyState
                        }
                        else -> EmptyState
                    }
                }
            }
        } catch (e: Exception) {
            EmptyState
        }
    }
}
