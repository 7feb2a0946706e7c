package app.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import app.syvinia.ListingComposeLambda
import app.comparators.SortComparator
import app.dto.MyListingStatus
import app.eval.ComparisonResult
import app.eval.ProtoValues
import app.eval.RequestParams
import app.eval.ValueOrdering
import app.expr.EmptyState
import app.expr.EvaluateResult
import app.expr.EvaluateResultValue
import app.expr.UnsetState
import com.google.protobuf.Value
import app.search2.ListWriter
import app.search4.CarSelection
import app.selectors.SortSelector
import app.ui.listing.ListingSectionLambda
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.util.ArrayList
import java.util.HashMap

/**
 * Several function bodies sharing one class; [opId] selects the body that runs on [invoke].
 */
class QueryFunction(val opId: Int, val args: List<Any?>) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts p1 to the receiver its caller expects, so one opId must always be
        // paired with the same receiver type; a mismatch throws ClassCastException here.
        return when (opId) {
                // Emits one lazy item per element of args, and each item is rendered by
                // ListingComposeLambda over the same args.
                0 -> {
                val scope = p1 as LazyListScope
                LazyListScope.t(scope,
                        args.size, null, q1.d_2(ListingComposeLambda(args, 5), true, -1977322886), 6)
                Unit
            }
                // Item key for the lazy list; p1 is an index into args, so it must stay below
                // args.size.
                1 -> {
                (args[(p1 as Int)] as MyListingStatus).id
            }
                // Index of an element in a list, searching from the "first" or "last" end.
                // Operands are list, element and position, in that order.
                2 -> {
                val input = p1 as RequestParams
                if (args.size != 3) {
                    error("Function should have exactly 3 params, but %d were given.".format(args.size))
                }
                val listResult = (args[0] as (RequestParams) -> EvaluateResult)(input)
                val elementResult = (args[1] as (RequestParams) -> EvaluateResult)(input)
                val positionResult = (args[2] as (RequestParams) -> EvaluateResult)(input)
                // Any failing operand turns the whole result into EmptyState before any value is
                // inspected.
                if (listResult.isError || elementResult.isError || positionResult.isError) EmptyState
                else {
                    val positionValue = positionResult.getValue()
                    // The position must be a string; any string other than "first" or "last" also
                    // yields EmptyState further down.
                    if (positionValue == null || !(positionValue.hasStringValue())) EmptyState
                    else {
                        val position = positionValue.stringValue
                        val listValue = listResult.getValue()
                        // A missing or null list gives a null result rather than an error, which
                        // is the same convention as a missing element below.
                        if (listValue == null || listValue.hasNullValue())
                            EvaluateResult.fromValue(ProtoValues.NULL_VALUE)
                        else if (!listValue.hasListValue())
                            EmptyState
                        else {
                            val element = elementResult.getValue()
                            if (element == null)
                                EvaluateResult.fromValue(ProtoValues.NULL_VALUE)
                            else {
                                val values = listValue.listValue.valuesList
                                val foundIndex = when(position) {
                                    "last" -> {
                                        // Stays -1 when no element matches, so "last" reports
                                        // absence the same way indexOfFirst does for "first".
                                        var max = -1
                                        var i = values.size - 1
                                        if (i >= 0) {
                                            // Walks backward from the final index and stops at the
                                            // first match. For [a, b, a] and element a, it checks
                                            // index 2, matches, and returns 2.
                                            while (true) {
                                                val index = i - 1
                                                if (ProtoValues.eq(values[i], element)) {
                                                    max = i
                                                    break
                                                }
                                                // The loop ends after index 0 has been checked, so
                                                // an empty list never enters it and a full miss
                                                // leaves max at -1.
                                                if (index < 0)
                                                break
                                                i = index
                                            }
                                        }
                                        max
                                    }
                                    "first" -> values.indexOfFirst { ProtoValues.eq(it, element) }
                                    else -> return EmptyState
                                }
                                EvaluateResult.fromValue(ProtoValues.encodeInteger(foundIndex))
                            }
                        }
                    }
                }
            }
                // Maximum of a list under ValueOrdering. An empty or null list gives NULL, and a
                // non-list gives EmptyState.
                3 -> {
                val input = p1 as RequestParams
                if (args.size != 1) {
                    error("Function should have exactly 1 params, but %d were given.".format(args.size))
                }
                val listResult = (args[0] as (RequestParams) -> EvaluateResult)(input)
                if (listResult.isError)
                EmptyState
                else if (listResult.isNone)
                EvaluateResult.NULL
                else when {
                    listResult.getValue()!!.hasNullValue() -> EvaluateResult.NULL
                    !listResult.getValue()!!.hasListValue() -> EmptyState
                    else -> {
                        val values = listResult.getValue()!!.listValue.valuesList
                        if (values.isEmpty()) EvaluateResult.NULL
                        else {
                            var max = values[0]
                            // Only a strict GREATER_THAN replaces the candidate, so among equal
                            // maxima the earliest one is kept.
                            for (i in 1 until values.size) if (ValueOrdering.compare(values[i], max) == ComparisonResult.GREATER_THAN) max = values[i]
                            EvaluateResult.fromValue(max)
                        }
                    }
                }
            }
                // Last element of a list. An empty list gives UnsetState, unlike the NULL that max
                // and min return.
                4 -> {
                val input = p1 as RequestParams
                if (args.size != 1) {
                    error("Function should have exactly 1 params, but %d were given.".format(args.size))
                }
                val listResult = (args[0] as (RequestParams) -> EvaluateResult)(input)
                if (listResult.isError)
                EmptyState
                else if (listResult.isNone)
                EvaluateResult.NULL
                else when {
                    listResult.getValue()!!.hasNullValue() -> EvaluateResult.NULL
                    !listResult.getValue()!!.hasListValue() -> EmptyState
                    else -> {
                        val values = listResult.getValue()!!.listValue.valuesList
                        if (values.isEmpty()) UnsetState
                        else EvaluateResult.fromValue(values.last())
                    }
                }
            }
                // First count elements of a list; count must be a non-negative int64.
                5 -> {
                val input = p1 as RequestParams
                if (args.size != 2) {
                    error("Function should have exactly 2 params, but %d were given.".format(args.size))
                }
                val listResult = (args[0] as (RequestParams) -> EvaluateResult)(input)
                if (listResult.isError)
                EmptyState
                else if (listResult.isNone)
                EvaluateResult.NULL
                else when {
                    listResult.getValue()!!.hasNullValue() -> EvaluateResult.NULL
                    !listResult.getValue()!!.hasListValue() -> EmptyState
                    else -> {
                        val values = listResult.getValue()!!.listValue.valuesList
                        // The count is evaluated only after the list has proved to be a real list,
                        // so an error in the count is not reached for null or non-list inputs.
                        val countResult = (args[1] as (RequestParams) -> EvaluateResult)(input)
                        if (countResult.isError)
                        EmptyState
                        else if (countResult.getValue() == null || !countResult.getValue()!!.hasInt64Value())
                        EmptyState
                        else {
                            val count = countResult.getValue()!!.int64Value.toInt()
                            if(count < 0) EmptyState
                            else {
                                // Clamps to the list size, so asking for 10 of 3 elements returns
                                // all 3.
                                val limit = if(count > values.size) values.size else count
                                EvaluateResult.fromList(values.subList(0, limit))
                            }
                        }
                    }
                }
            }
                // First element of a list. An empty list gives UnsetState.
                6 -> {
                val input = p1 as RequestParams
                if (args.size != 1) {
                    error("Function should have exactly 1 params, but %d were given.".format(args.size))
                }
                val listResult = (args[0] as (RequestParams) -> EvaluateResult)(input)
                if (listResult.isError)
                EmptyState
                else if (listResult.isNone)
                EvaluateResult.NULL
                else when {
                    listResult.getValue()!!.hasNullValue() -> EvaluateResult.NULL
                    !listResult.getValue()!!.hasListValue() -> EmptyState
                    else -> {
                        val values = listResult.getValue()!!.listValue.valuesList
                        if (values.isEmpty()) UnsetState
                        else EvaluateResult.fromValue(values.first())
                    }
                }
            }
                // Minimum of a list. Only a strict LESS_THAN replaces the candidate, so among
                // equal minima the earliest one is kept.
                7 -> {
                val input = p1 as RequestParams
                if (args.size != 1) {
                    error("Function should have exactly 1 params, but %d were given.".format(args.size))
                }
                val listResult = (args[0] as (RequestParams) -> EvaluateResult)(input)
                if (listResult.isError)
                EmptyState
                else if (listResult.isNone)
                EvaluateResult.NULL
                else when {
                    listResult.getValue()!!.hasNullValue() -> EvaluateResult.NULL
                    !listResult.getValue()!!.hasListValue() -> EmptyState
                    else -> {
                        val values = listResult.getValue()!!.listValue.valuesList
                        if (values.isEmpty()) EvaluateResult.NULL
                        else {
                            var min = values[0]
                            for (i in 1 until values.size) if (ValueOrdering.compare(values[i], min) == ComparisonResult.LESS_THAN) min = values[i]
                            EvaluateResult.fromValue(min)
                        }
                    }
                }
            }
                // All indices where the element occurs, in ascending order. No match gives an
                // empty list, not null.
                8 -> {
                val input = p1 as RequestParams
                if (args.size != 2) {
                    error("Function should have exactly 2 params, but %d were given.".format(args.size))
                }
                val listResult = (args[0] as (RequestParams) -> EvaluateResult)(input)
                val elementResult = (args[1] as (RequestParams) -> EvaluateResult)(input)
                if (listResult.isError || elementResult.isError)
                EmptyState
                else {
                    val listValue = listResult.getValue()
                    if (listValue == null || listValue.hasNullValue())
                        EvaluateResult.fromValue(ProtoValues.NULL_VALUE)
                    else if (!listValue.hasListValue())
                        EmptyState
                    else {
                        val element = elementResult.getValue()
                        if (element == null)
                            EvaluateResult.fromValue(ProtoValues.NULL_VALUE)
                        else {
                            val values = listValue.listValue.valuesList
                            val indices = ArrayList<Value>()
                            for (i in 0 until values.size) {
                                if (ProtoValues.eq(values[i], element)) {
                                    indices.add(ProtoValues.encodeInteger(i))
                                }
                            }
                            EvaluateResult.fromList(indices)
                        }
                    }
                }
            }
                // Sorts the list, then takes the first count elements. The count is checked before
                // the list, so a non-int64 count gives EmptyState even when the list is missing.
                9 -> {
                val input = p1 as RequestParams
                if (args.size != 2) {
                    error("Function should have exactly 2 params, but %d were given.".format(args.size))
                }
                val listResult = (args[0] as (RequestParams) -> EvaluateResult)(input)
                val listValue = listResult.getValue()
                // Anything other than a list, including errors and null, leaves values null and
                // produces UnsetState.
                val values = if (listValue != null && listValue.hasListValue()) listResult.getValue()?.listValue?.valuesList else null
                val countResult = (args[1] as (RequestParams) -> EvaluateResult)(input)
                if (countResult.getValue() == null || !countResult.getValue()!!.hasInt64Value())
                EmptyState
                else {
                    val count = countResult.getValue()?.int64Value?.toInt()
                    if (values == null)
                    UnsetState
                    else if(count!! < 0) EmptyState
                    else {
                        // sortedWith returns a new list, so the input values are left in their
                        // original order.
                        val sorted = values.sortedWith(SortComparator(SortSelector(13), 2))
                        val size = sorted.size
                        val limit = if(count > size) size else count
                        EvaluateResult.fromList(sorted.subList(0, limit))
                    }
                }
            }
                // Same as opId 9 but with a different selector and comparator mode.
                10 -> {
                val input = p1 as RequestParams
                if (args.size != 2) {
                    error("Function should have exactly 2 params, but %d were given.".format(args.size))
                }
                val listResult = (args[0] as (RequestParams) -> EvaluateResult)(input)
                val listValue = listResult.getValue()
                val values = if (listValue != null && listValue.hasListValue()) listResult.getValue()?.listValue?.valuesList else null
                val countResult = (args[1] as (RequestParams) -> EvaluateResult)(input)
                if (countResult.getValue() == null || !countResult.getValue()!!.hasInt64Value())
                EmptyState
                else {
                    val count = countResult.getValue()?.int64Value?.toInt()
                    if (values == null)
                    UnsetState
                    else if(count!! < 0) EmptyState
                    else {
                        val sorted = values.sortedWith(SortComparator(SortSelector(14), 3))
                        val size = sorted.size
                        val limit = if(count > size) size else count
                        EvaluateResult.fromList(sorted.subList(0, limit))
                    }
                }
            }
                // Last count elements of a list. With 5 elements and count 2, this returns
                // subList(3, 5).
                11 -> {
                val input = p1 as RequestParams
                if (args.size != 2) {
                    error("Function should have exactly 2 params, but %d were given.".format(args.size))
                }
                val listResult = (args[0] as (RequestParams) -> EvaluateResult)(input)
                if (listResult.isError)
                EmptyState
                else if (listResult.isNone)
                EvaluateResult.NULL
                else when {
                    listResult.getValue()!!.hasNullValue() -> EvaluateResult.NULL
                    !listResult.getValue()!!.hasListValue() -> EmptyState
                    else -> {
                        val values = listResult.getValue()!!.listValue.valuesList
                        val countResult = (args[1] as (RequestParams) -> EvaluateResult)(input)
                        if (countResult.isError)
                        EmptyState
                        else if (countResult.getValue() == null || !countResult.getValue()!!.hasInt64Value())
                        EmptyState
                        else {
                            val count = countResult.getValue()!!.int64Value.toInt()
                            if(count < 0) EmptyState
                            else {
                                val limit = if(count > values.size) values.size else count
                                // limit never exceeds values.size, so the start index never goes
                                // below 0.
                                EvaluateResult.fromList(values.subList(values.size - limit, values.size))
                            }
                        }
                    }
                }
            }
                // Element at an int64 index, where negative indices count from the end.
                12 -> {
                val input = p1 as RequestParams
                if (args.size != 2) {
                    error("Function should have exactly 2 params, but %d were given.".format(args.size))
                }
                val listResult = (args[0] as (RequestParams) -> EvaluateResult)(input)
                val listValue = listResult.getValue()
                val values = if (listValue != null && listValue.hasListValue()) listResult.getValue()?.listValue?.valuesList else null
                val indexResult = (args[1] as (RequestParams) -> EvaluateResult)(input)
                // The index is checked before the list, so a non-int64 index gives EmptyState even
                // when the list is missing.
                if (indexResult.getValue() == null || !indexResult.getValue()!!.hasInt64Value())
                EmptyState
                else {
                    val index = indexResult.getValue()?.int64Value
                    if (values == null)
                    UnsetState
                    else {
                        val position = index!!
                        // negative positions count back from the end of the list
                        if (position < values.size && position >= -values.size) {
                            // For a list of size 3, position -1 resolves to 2 and -3 resolves to
                            // 0. Anything from 3 upward, or below -3, gives UnsetState.
                            val resolved = if (position < 0L) position + values.size else position
                            EvaluateResult.fromValue(values[resolved.toInt()])
                        }
                        else UnsetState
                    }
                }
            }
                // Three-valued OR. Any true returns TRUE immediately and skips later operands,
                // null or missing values only count as null, and an error or non-boolean gives
                // EmptyState.
                13 -> {
                val input = p1 as RequestParams
                var sawNull = false
                for (operand in args) {
                    val result = (operand as (RequestParams) -> EvaluateResult)(input)
                    if (result.isError) return EmptyState
                    val value = result.getValue()
                    when (value?.kindCase) {
                        // A null does not stop the scan, so a later true still wins: null OR true
                        // is TRUE.
                        null, Value.KindCase.NULL_VALUE -> sawNull = true
                        Value.KindCase.BOOLEAN_VALUE -> if (value!!.booleanValue) return EvaluateResult.TRUE
                        else -> return EmptyState
                    }
                }
                // NULL is returned only when no operand was true and at least one was null, so
                // null OR false is NULL.
                if (sawNull) EvaluateResult.NULL else EvaluateResult.FALSE
            }
                // Three-valued AND, the mirror of opId 13. Any false returns FALSE immediately,
                // and otherwise a null makes the result NULL.
                14 -> {
                val input = p1 as RequestParams
                var sawNull = false
                for (operand in args) {
                    val result = (operand as (RequestParams) -> EvaluateResult)(input)
                    if (result.isError) return EmptyState
                    val value = result.getValue()
                    when (value?.kindCase) {
                        null, Value.KindCase.NULL_VALUE -> sawNull = true
                        Value.KindCase.BOOLEAN_VALUE -> if (!value!!.booleanValue) return EvaluateResult.FALSE
                        else -> return EmptyState
                    }
                }
                if (sawNull) EvaluateResult.NULL else EvaluateResult.TRUE
            }
                // Builds a map from operands given as key, value, key, value.
                15 -> {
                val input = p1 as RequestParams
                val map = HashMap<String, Value>(args.size / 2)
                // operands alternate between key and value expressions
                for (i in 0 until args.size step 2) {
                    // A key or value with no result makes the whole map EmptyState rather than
                    // silently dropping the entry.
                    val key = (args[i] as (RequestParams) -> EvaluateResult)(input).getValue()
                        ?: return EmptyState
                    if (!key.hasStringValue()) return EmptyState
                    val value = (args[i + 1] as (RequestParams) -> EvaluateResult)(input).getValue() ?: return EmptyState
                    val name = key.stringValue
                    // A duplicate key name is rejected rather than overwritten, so the first
                    // binding is never replaced.
                    if (map.put(name, value) != null) return EmptyState
                }
                EvaluateResultValue(ProtoValues.encodeMap(map))
            }
                // Each entry is a title paired with its items; the title is passed both to the
                // section call and to the section renderer.
                16 -> {
                val scope = p1 as LazyListScope
                for (entry in args) {
                    val section = entry as Pair<*, *>
                    val title = section.first as String
                    val items = section.second as List<*>
                    LazyListScope.r(scope, title,
                            q1.d_2(ListingSectionLambda(15, title, items), true, 785233780), 2)
                }
                Unit
            }
                // Nesting continues through opId 18 and then the final branch, producing the
                // object "bool" containing the array "should".
                17 -> {
                val builder = p1 as JsonObjectBuilder
                builder.putJsonObject("bool", QueryFunction(18, args) as (JsonObjectBuilder.() -> Unit))
                Unit
            }
                18 -> {
                val builder = p1 as JsonObjectBuilder
                builder.putJsonArray("should", QueryFunction(19, args) as (JsonArrayBuilder.() -> Unit))
                Unit
            }
            else -> {
                // Writes one clause per level of detail. Variant ids come from selections that
                // have a variant, model ids from selections without a variant, and make ids from
                // selections without a model.
                val builder = p1 as JsonArrayBuilder
                val variantIds = args.mapNotNull { (it as CarSelection).variant?.id }
                val withoutVariant = args.filter { (it as CarSelection).variant == null }
                val modelIds = withoutVariant.mapNotNull { (it as CarSelection).model?.id }
                val withoutModel = args.filter { (it as CarSelection).model == null }
                val makeIds = withoutModel.map { (it as CarSelection).make.id }
                // A clause is added only when it has at least one id, so an empty selection list
                // leaves the array empty.
                if (variantIds.isNotEmpty()) {
                    builder.addJsonObject(ListWriter(variantIds, 22))
                }
                if (modelIds.isNotEmpty()) {
                    builder.addJsonObject(ListWriter(modelIds, 23))
                }
                if (makeIds.isNotEmpty()) {
                    builder.addJsonObject(ListWriter(makeIds, 24))
                }
                Unit
            }
        }
    }
}
