/*
 * Writes to one MutableState, with kind choosing the write. It can set a fixed value, store the
 * input or its negation, derive a value from a Location2 or Pair2, or copy the state's text into a
 * FormWriter.
 */
package app.carsearch

import location.Location2
import androidx.compose.runtime.MutableState
import selection.Pair2
import semantics.FieldKeys
import semantics.FormWriter
import text.ScaleModes
import java.time.LocalDate

class StateUpdater(
    val state: MutableState<Any?>,
    val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * Kinds 1 to 3 store the negated input, while 4 to 6 and 15 to 20 store the input as given.
     * For any kind without a case, the current state value is cast to a function and called with
     * the input.
     */
    override fun invoke(input: Any?) {
        when (kind) {
            // Kinds 0, 7, 9 to 13 and 21 to 26 ignore the input and write a fixed null, false,
            // true or crop value.
            0 -> state.value = null
            // Example: input true stores false.
            1 -> {

                state.value = !(input as Boolean)

            }

            2 -> {
                state.value = !(input as Boolean)
            }

            3 -> {
                state.value = !(input as Boolean)
            }

            4 -> {
                val b1 = input as Boolean
                state.value = b1
            }

            5 ->{
                val b1 = input as Boolean
                state.value = b1
            }

            6 -> {
                val b1 = input as Boolean
                state.value = b1
            }

            7 -> {
                state.value = false
            }

            // Example: a packed value of 0x0000000500000003 stores 5, and the low 32 bits are
            // dropped.
            8 -> {
                // Upper 32 bits of the packed value
                state.value = ((input as Location2).location shr 32).toInt()
            }

            9 -> {
                state.value = true
            }

            10 -> {
                state.value = ScaleModes.crop
            }

            11 -> {
                state.value = ScaleModes.crop
            }

            12 -> {
                state.value = true
            }

            13 -> {
                state.value = true
            }
            14 -> {
                // The state is left unchanged. Its text is written under FieldKeys.text only when
                // not blank, so "  " writes nothing and "abc" writes "abc".
                val txt = input as FormWriter
                if (!(state.value as CharSequence).isBlank()) {
                    txt.put(FieldKeys.text, state.value as String)
                }
            }
            15 -> {
                state.value = input
            }
            16 -> {
                val date = input as LocalDate
                state.value = date
            }

            17 -> {
                val name = input as String
                state.value = name
            }

            18 -> {
                val mobile = input as String
                state.value = mobile
            }
            19 -> {
                val mobile = input as String
                state.value = mobile
            }

            20 -> {
                val mobile = input as String
                state.value = mobile
            }

            21 -> {
                state.value = false
            }

            22 -> {
                state.value = false
            }

            23 -> {
                state.value = false
            }

            24 -> {
                state.value = null
            }

            25 -> {
                state.value = true
            }

            26 -> {
                state.value = true
            }

            27 -> {
                val pair = input as Pair2
                // When useSecond is set, pair.second is stored; otherwise pair.first is.
                state.value = if (pair.useSecond) pair.second else pair.first


            }

            28 -> {
                // A null list is stored as is.
                val value = input as List<Any?>?
                if (state != null) {
                    state.value = value
                }
            }

            else -> {

                (state.value as (Any?) -> Unit).invoke(input)

            }
        }
    }

}
