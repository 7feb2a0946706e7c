/*
 * Evaluates one expression node, chosen by ruleKind, against RequestParams by calling each operand
 * as a function from RequestParams to EvaluateResult with the same params. Kinds 15 and 16 test
 * overlap and containment of two lists, 17 builds a list, 18 is exclusive or, 19 and 20 pick the
 * largest and smallest value, 21 to 23 test prefix, suffix and substring, and 24 concatenates
 * strings. Most branches return EvaluateError at the first error result or wrong value kind, and
 * EvaluateResult.NULL when a needed value is null or of NULL kind. Exceptions raised inside the
 * try blocks become EvaluateError rather than propagating.
 */
package app.carsearch

import evaluation.EvaluateError
import app.expr.EvaluateResult
import app.expr.EvaluateResultValue
import evaluation.booleanResult
import evaluation.listResult
import evaluation.valueResult
import expression.RequestParams
import expression.valueComparator
import expression.valueOfString
import expression.valuesEqual
import model.SessionData
import model.ValueKind

/**
 * For kinds 15 to 24 every element of operands must be a callable of RequestParams; kinds 15, 16
 * and 21 to 23 read only the first two elements.
 */
class RuleEvaluator(
    @JvmField val ruleKind: Int,
    @JvmField val operands: List<*>,
) : (Any?) -> Any? {

    /**
     * A bare operand list defaults to kind 17, the list-building branch.
     */
    constructor(operands: List<*>) : this(17, operands)

    /**
     * The function-type casts on operands are unchecked because of erasure, and this suppression
     * covers each of them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (ruleKind) {
            15 -> {
                // True when the two lists share at least one element.
                val params = input as RequestParams
                val first = (operands[0] as (RequestParams) -> EvaluateResult)(params)
                // An error from the first operand returns before the second operand is evaluated.
                if (first.isError()) return EvaluateError
                val firstValue = first.value()
                val second = (operands[1] as (RequestParams) -> EvaluateResult)(params)
                if (second.isError()) return EvaluateError
                val secondValue = second.value()
                // A Kotlin null and a NULL-kind value both become a null list here, while any kind
                // other than LIST ends the call with EvaluateError.
                val firstList: List<SessionData>? = when (firstValue?.kind) {
                    null, ValueKind.NULL -> null
                    ValueKind.LIST -> firstValue!!.listValue.values
                    else -> return EvaluateError
                }
                val secondList: List<SessionData>? = when (secondValue?.kind) {
                    null, ValueKind.NULL -> null
                    ValueKind.LIST -> secondValue!!.listValue.values
                    else -> return EvaluateError
                }
                // [1, 2] against [3, 2] finds 2 on the inner loop and gives TRUE. If either list
                // is empty, no pair is compared and the result is FALSE. A null list on either
                // side gives NULL.
                if (firstList != null && secondList != null) {
                    for (left in firstList) {
                        for (right in secondList) {
                            if (valuesEqual(left, right)) return EvaluateResult.TRUE
                        }
                    }
                    return EvaluateResult.FALSE
                }
                return EvaluateResult.NULL
            }

            16 -> {
                // True when every element of the second list is in the first list.
                val params = input as RequestParams
                val first = (operands[0] as (RequestParams) -> EvaluateResult)(params)
                if (first.isError()) return EvaluateError
                val firstValue = first.value()
                val second = (operands[1] as (RequestParams) -> EvaluateResult)(params)
                if (second.isError()) return EvaluateError
                val secondValue = second.value()
                val firstList: List<SessionData>? = when (firstValue?.kind) {
                    null, ValueKind.NULL -> null
                    ValueKind.LIST -> firstValue!!.listValue.values
                    else -> return EvaluateError
                }
                val secondList: List<SessionData>? = when (secondValue?.kind) {
                    null, ValueKind.NULL -> null
                    ValueKind.LIST -> secondValue!!.listValue.values
                    else -> return EvaluateError
                }
                if (firstList != null && secondList != null) {
                    // Each element of the second list must match some element of the first. [1, 2,
                    // 3] against [3, 1] gives TRUE, [1, 2, 3] against [4] gives FALSE, and an
                    // empty second list gives TRUE because nothing needs to match.
                    outer@ for (right in secondList) {
                        for (left in firstList) {
                            if (valuesEqual(left, right)) continue@outer
                        }
                        return EvaluateResult.FALSE
                    }
                    return EvaluateResult.TRUE
                }
                return EvaluateResult.NULL
            }

            17 -> {
                // Collects all operand values into a list.
                val params = input as RequestParams
                // Every operand is evaluated before any result is inspected.
                val results = operands.map { (it as (RequestParams) -> EvaluateResult)(params) }
                return try {
                    // The return inside the map lambda leaves invoke itself, so any result whose
                    // value() is Kotlin null makes the whole call EvaluateError. A NULL-kind value
                    // that is not Kotlin null is kept as a list element.
                    val values = results.map { it.value() ?: return EvaluateError }
                    listResult(values)
                } catch (e: Exception) {
                    EvaluateError
                }
            }

            18 -> {
                // Exclusive or over all boolean operands.
                val params = input as RequestParams
                val size = operands.size
                // Slots default to false, so a NULL operand leaves its slot false.
                val flags = BooleanArray(size)
                var hasNull = false
                // A null only sets the flag and the loop goes on, so a later error or non-boolean
                // operand still returns EvaluateError ahead of NULL.
                operands.forEachIndexed { index, operand ->
                    val result = (operand as (RequestParams) -> EvaluateResult)(params)
                    if (result.isError()) return EvaluateError
                    val value = result.value()
                    when (value?.kind) {
                        null, ValueKind.NULL -> hasNull = true
                        ValueKind.BOOLEAN -> flags[index] = value!!.boolValue
                        else -> return EvaluateError
                    }
                }
                if (hasNull) return EvaluateResult.NULL
                return try {
                    var acc: Boolean = false
                    // true, true, true gives true and true, false, true gives false. With no
                    // operands the result is booleanResult(false).
                    for (flag in flags) {
                        acc = acc xor flag
                    }
                    booleanResult(acc)
                } catch (e: Exception) {
                    EvaluateError
                }
            }

            19 -> {
                // Largest non-null operand value; needs at least two operands.
                val params = input as RequestParams
                val results = operands.map { (it as (RequestParams) -> EvaluateResult)(params) }
                return try {
                    // The size check runs after every operand has already been evaluated, and
                    // fewer than two operands give EvaluateError.
                    if (results.size >= 2) {
                        var best: SessionData? = null
                        // Results are scanned in order and the first error stops the scan, while
                        // NULL values are skipped. For 3, null, 7, 5 the best value goes 3, then
                        // 7, and stays 7. A tie keeps the earlier value, and if every value is
                        // null the result is NULL.
                        for (result in results) {
                            if (result.isError()) return EvaluateError
                            val value = result.value()
                            when (value?.kind) {
                                null, ValueKind.NULL -> {}
                                else -> if (best == null || valueComparator(best, value!!) < 0) best = value
                            }
                        }
                        if (best == null) return EvaluateResult.NULL
                        valueResult(best)
                    } else {
                        EvaluateError
                    }
                } catch (e: Exception) {
                    // Any exception thrown by valueComparator, for example on values it cannot
                    // compare, is turned into EvaluateError here.
                    EvaluateError
                }
            }

            20 -> {
                // Smallest non-null operand value; needs at least two operands.
                val params = input as RequestParams
                val results = operands.map { (it as (RequestParams) -> EvaluateResult)(params) }
                return try {
                    if (results.size >= 2) {
                        var best: SessionData? = null
                        // This mirrors kind 19 but replaces the best value only when it compares
                        // greater than the new value. For 3, null, 7, 1 the result is 1, and ties
                        // keep the earlier value.
                        for (result in results) {
                            if (result.isError()) return EvaluateError
                            val value = result.value()
                            when (value?.kind) {
                                null, ValueKind.NULL -> {}
                                else -> if (best == null || valueComparator(best, value!!) > 0) best = value
                            }
                        }
                        if (best == null) return EvaluateResult.NULL
                        valueResult(best)
                    } else {
                        EvaluateError
                    }
                } catch (e: Exception) {
                    EvaluateError
                }
            }

            21 -> {
                val params = input as RequestParams
                val first = (operands[0] as (RequestParams) -> EvaluateResult)(params)
                if (first.isError()) return EvaluateError
                val firstValue = first.value()
                val second = (operands[1] as (RequestParams) -> EvaluateResult)(params)
                if (second.isError()) return EvaluateError
                val secondValue = second.value()
                // Both errors are checked before any kind check. A NULL first operand then returns
                // NULL even if the second operand has a wrong kind, because the second operand's
                // kind is only checked afterwards.
                when (firstValue?.kind) {
                    null, ValueKind.NULL -> return EvaluateResult.NULL
                    ValueKind.STRING -> {}
                    else -> return EvaluateError
                }
                when (secondValue?.kind) {
                    null, ValueKind.NULL -> return EvaluateResult.NULL
                    ValueKind.STRING -> {}
                    else -> return EvaluateError
                }
                return try {
                    val text = firstValue!!.stringValue
                    val other = secondValue!!.stringValue
                    // The match is case-sensitive, so "Abc" does not start with "ab". An empty
                    // second string matches any text.
                    booleanResult(text.startsWith(other, false))
                } catch (e: Exception) {
                    EvaluateError
                }
            }

            22 -> {
                val params = input as RequestParams
                val first = (operands[0] as (RequestParams) -> EvaluateResult)(params)
                if (first.isError()) return EvaluateError
                val firstValue = first.value()
                val second = (operands[1] as (RequestParams) -> EvaluateResult)(params)
                if (second.isError()) return EvaluateError
                val secondValue = second.value()
                when (firstValue?.kind) {
                    null, ValueKind.NULL -> return EvaluateResult.NULL
                    ValueKind.STRING -> {}
                    else -> return EvaluateError
                }
                when (secondValue?.kind) {
                    null, ValueKind.NULL -> return EvaluateResult.NULL
                    ValueKind.STRING -> {}
                    else -> return EvaluateError
                }
                return try {
                    val text = firstValue!!.stringValue
                    val other = secondValue!!.stringValue
                    // The match is case-sensitive, and an empty suffix gives true.
                    booleanResult(text.endsWith(other, false))
                } catch (e: Exception) {
                    EvaluateError
                }
            }

            23 -> {
                val params = input as RequestParams
                val first = (operands[0] as (RequestParams) -> EvaluateResult)(params)
                if (first.isError()) return EvaluateError
                val firstValue = first.value()
                val second = (operands[1] as (RequestParams) -> EvaluateResult)(params)
                if (second.isError()) return EvaluateError
                val secondValue = second.value()
                when (firstValue?.kind) {
                    null, ValueKind.NULL -> return EvaluateResult.NULL
                    ValueKind.STRING -> {}
                    else -> return EvaluateError
                }
                when (secondValue?.kind) {
                    null, ValueKind.NULL -> return EvaluateResult.NULL
                    ValueKind.STRING -> {}
                    else -> return EvaluateError
                }
                return try {
                    val text = firstValue!!.stringValue
                    val other = secondValue!!.stringValue
                    // The substring test is case-sensitive. "abc" against "bc" gives true, and an
                    // empty second string gives true.
                    booleanResult(text.contains(other, false))
                } catch (e: Exception) {
                    EvaluateError
                }
            }

            24 -> {
                // Concatenates all string operands.
                val params = input as RequestParams
                val parts = ArrayList<String>(operands.size)
                var hasNull = false
                // A null sets the flag without stopping the loop, so a later error or non-string
                // operand still returns EvaluateError.
                for (operand in operands) {
                    val result = (operand as (RequestParams) -> EvaluateResult)(params)
                    if (result.isError()) return EvaluateError
                    val value = result.value()
                    when (value?.kind) {
                        null, ValueKind.NULL -> hasNull = true
                        ValueKind.STRING -> parts.add(result.value()!!.stringValue)
                        else -> return EvaluateError
                    }
                }
                // "a", null, "b" gives NULL and "a", "b" gives "ab". With no operands the result
                // is an empty string value.
                if (hasNull) return EvaluateResult.NULL
                return try {
                    val builder = StringBuilder()
                    for (part in parts) {
                        builder.append(part)
                    }
                    val text = builder.toString()
                    EvaluateResultValue(valueOfString(text))
                } catch (e: Exception) {
                    EvaluateError
                }
            }

            else -> {
                // Index lookup whose result is discarded.
                operands[(input as Number).toInt()]
                // The lookup above throws if input is not a Number or the index is outside
                // operands; otherwise this branch always yields null.
                return null
            }
        }
    }
}
