/*
 * Holds shared FunctionFactory instances for fixed kinds, plus stateless helpers. The helpers
 * reverse a byte array in place, pull an integer out of an EvaluateResult, turn a LIKE pattern
 * into regular-expression text and reverse a string by code points. None of the helpers depends on
 * another or on the fields.
 */
package app.expr

import com.google.protobuf.m_2

object FunctionTable {
    /**
     * Field names follow the code that invoke passes on, not the kind. Kind 12 builds
     * TernaryOperator code 1, and kind 4 (pairOp16) builds BinaryOperator code 16. Kind 9
     * (binaryOp21) builds RuleEvaluator code 21, and kind 19 (listOp24) builds RuleEvaluator code
     * 24.
     */
    val ternaryOp1 = FunctionFactory(12)
    val unaryOp11 = FunctionFactory(13)
    val unaryOp12 = FunctionFactory(14)
    val unaryOp13 = FunctionFactory(15)
    val unaryOp14 = FunctionFactory(16)
    val unaryOp15 = FunctionFactory(17)
    val unaryOp16 = FunctionFactory(18)
    val binaryOp21 = FunctionFactory(9)
    val pairOp16 = FunctionFactory(4)
    val pairOp17 = FunctionFactory(5)
    val pairOp18 = FunctionFactory(6)
    val pairOp19 = FunctionFactory(7)
    val pairOp20 = FunctionFactory(8)
    val listOp24 = FunctionFactory(19)
    val binaryOp22 = FunctionFactory(10)
    val binaryOp23 = FunctionFactory(11)
    val sharedDefault = BuiltinFunctionFactory.UNUSED_INSTANCE
    /**
     * All four aliases refer to the same instance as sharedDefault.
     */
    val sharedDefaultAlias1: BuiltinFunctionFactory = sharedDefault
    val sharedDefaultAlias2: BuiltinFunctionFactory = sharedDefaultAlias1
    val sharedDefaultAlias3: BuiltinFunctionFactory = sharedDefaultAlias2
    val sharedDefaultAlias4: BuiltinFunctionFactory = sharedDefaultAlias3

    fun reverseBytes(data: m_2): ByteArray {
        val bytes = data.v()
        // Swaps from both ends toward the middle of the array that v() returns and gives back that
        // same array. For a length of 5, half is 2, so indices 0 and 4, then 1 and 3, are swapped
        // and index 2 stays put; an empty array skips the loop.
        var half = bytes.size / 2
        for (index in 0 until half) {
            val tmp = bytes[index]
            bytes[index] = bytes[bytes.size - index - 1]
            bytes[bytes.size - index - 1] = tmp
        }
        return bytes
    }

    fun extractLong(result: EvaluateResult): Long? {
        // Elvis binds tighter than ==, so a null value counts as kind 0 and the result is null;
        // only hasValue() together with kind number 3 reaches integerValue().
        return if (result.hasValue() && result.value()?.kindNumber() ?: 0 == 3) {
            result.value()?.integerValue()
        } else {
            null
        }
    }

    // Translates a SQL LIKE pattern into a regular expression
    @Throws(Exception::class)
    fun likeToRegex(like: String): String {
        val stringBuilder = StringBuilder()
        var i = 0
        val length = like.length
        while (i < length) {
            val charAt = like[i]
            // Unescaped _ becomes . (one character) and % becomes .* (any run); every other
            // metacharacter is escaped to match literally, and the result carries no anchors.
            if (charAt != '_') {
                if (charAt != '%') {
                    when (charAt) {
                        '[' -> stringBuilder.append("\\[")
                        '\\' -> {
                            // A backslash makes the next character literal, so 50\%_x becomes
                            // 50%.x because the escaped % is copied as is.
                            i++
                            if (i >= like.length) {
                                throw java.lang.Exception("LIKE pattern ends in backslash")
                            }
                            val charAt2 = like[i]
                            if (charAt2 == '\\') {
                                stringBuilder.append("\\\\")
                            } else if ("[]\$()*+.?^{}|".indexOf(charAt2) >= 0) {
                                stringBuilder.append('\\').append(charAt2)
                            } else {
                                stringBuilder.append(charAt2)
                            }
                        }
                        '$' -> stringBuilder.append("\\$")
                        '(' -> stringBuilder.append("\\(")
                        ')' -> stringBuilder.append("\\)")
                        '*' -> stringBuilder.append("\\*")
                        '+' -> stringBuilder.append("\\+")
                        '.' -> stringBuilder.append("\\.")
                        '?' -> stringBuilder.append("\\?")
                        ']' -> stringBuilder.append("\\]")
                        '^' -> stringBuilder.append("\\^")
                        '{' -> stringBuilder.append("\\{")
                        '|' -> stringBuilder.append("\\|")
                        '}' -> stringBuilder.append("\\}")
                        else -> stringBuilder.append(charAt)
                    }
                } else {
                    stringBuilder.append(".*")
                }
            } else {
                stringBuilder.append('.')
            }
            i++
        }
        return stringBuilder.toString()
    }

    fun reverseString(text: String): String {
        val stringBuilder = StringBuilder()
        var index = text.length
        while (index > 0) {
            // Steps back one code point at a time, so a surrogate pair is copied as one unit in
            // its original order; an empty string returns empty.
            index = (text as java.lang.String).offsetByCodePoints(index, -1)
            stringBuilder.append(Character.toChars(text.codePointAt(index)))
        }
        return stringBuilder.toString()
    }
}
