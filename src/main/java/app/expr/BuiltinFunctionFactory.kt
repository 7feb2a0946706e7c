/*
 * Turns a list of parameter functions into an expression-function object, with the fixed integer
 * kind choosing which object is built. invoke first compares the list size with the arity that
 * kind requires. On a mismatch it passes a message template and the actual count to
 * StringResources.throwFormatted. It then wraps the parameters in a BinaryOperator,
 * ConverterFunction, ParamsFunction or TernaryOperator, each tagged with its own numeric sub-code.
 * The only state is kind, so one instance can serve any number of invoke calls.
 */
package app.expr

import app.carsearch.ParamsFunction
import fu.UnimplementedError
import app.functions.convert.ConverterFunction
import rx.StringResources

/**
 * Builds an expression function from its parameter functions; [kind] selects which one is built.
 */
class BuiltinFunctionFactory(@JvmField val kind: Int) : (List<(Any?) -> Any?>) -> Any {
    /**
     * The return type is Any because the branches build unrelated classes; for example, kind 7
     * with two params yields BinaryOperator(p0, p1, 3), and kind 9 with one param yields
     * ConverterFunction(4, p0).
     */
    override fun invoke(params: List<(Any?) -> Any?>): Any = when (kind) {
        // Kind 0 has no builder, so it throws UnimplementedError before the params list is looked
        // at, even when the list is empty.
        0 -> throw UnimplementedError()
        1 -> {
            // Each fixed-arity branch checks the size before indexing; for example, kind 1 given
            // three params reports "Function should have exactly 2 params, but 3 were given."
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            // Two-param kinds map to BinaryOperator codes in ascending order: 1→0, 3→1, 5→2, 7→3,
            // 8→4, 10→5, 13→6, 14→7, 15→8, 18→9, 19→10, 20→11, 21→12, 22→13, 23→14.
            BinaryOperator(first, second, 0)
        }
        2 -> {
            if (params.size != 1) {
                StringResources.throwFormatted("Function should have exactly 1 params, but %d were given.", params.size)
            }
            val first = params[0]
            // One-param kinds map to ConverterFunction codes starting at 1, not 0: 2→1, 4→2, 6→3,
            // 9→4, 16→5, 24→6, 25→7, 26→8, 27→9, 28→10.
            ConverterFunction(1, first)
        }
        3 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 1)
        }
        4 -> {
            if (params.size != 1) {
                StringResources.throwFormatted("Function should have exactly 1 params, but %d were given.", params.size)
            }
            val first = params[0]
            ConverterFunction(2, first)
        }
        5 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 2)
        }
        6 -> {
            if (params.size != 1) {
                StringResources.throwFormatted("Function should have exactly 1 params, but %d were given.", params.size)
            }
            val first = params[0]
            ConverterFunction(3, first)
        }
        7 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 3)
        }
        8 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 4)
        }
        9 -> {
            if (params.size != 1) {
                StringResources.throwFormatted("Function should have exactly 1 params, but %d were given.", params.size)
            }
            val first = params[0]
            ConverterFunction(4, first)
        }
        10 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 5)
        }
        11 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            // Kinds 11 and 12 hand the whole list to ParamsFunction with codes 15 and 16 instead
            // of unpacking it, but they still require exactly two entries.
            ParamsFunction(15, params)
        }
        12 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            // Kind 12 differs from kind 11 only in the code passed along, 16 instead of 15.
            ParamsFunction(16, params)
        }
        13 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 6)
        }
        14 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 7)
        }
        15 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 8)
        }
        16 -> {
            if (params.size != 1) {
                StringResources.throwFormatted("Function should have exactly 1 params, but %d were given.", params.size)
            }
            val first = params[0]
            ConverterFunction(5, first)
        }
        // Kind 17 has no size check, so any list length, including an empty list, reaches the
        // ParamsFunction constructor that takes no code.
        17 -> {
            @Suppress("UNUSED_VARIABLE")
            val defaults = FunctionDefaults.DEFAULT
            ParamsFunction(params)
        }
        18 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 9)
        }
        19 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 10)
        }
        20 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 11)
        }
        21 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 12)
        }
        22 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 13)
        }
        23 -> {
            if (params.size != 2) {
                StringResources.throwFormatted("Function should have exactly 2 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            BinaryOperator(first, second, 14)
        }
        24 -> {
            // Kinds 24 to 28 form an unbroken run of one-param converters whose codes rise by one
            // with the kind, from 6 up to 10.
            if (params.size != 1) {
                StringResources.throwFormatted("Function should have exactly 1 params, but %d were given.", params.size)
            }
            val first = params[0]
            ConverterFunction(6, first)
        }
        25 -> {
            if (params.size != 1) {
                StringResources.throwFormatted("Function should have exactly 1 params, but %d were given.", params.size)
            }
            val first = params[0]
            ConverterFunction(7, first)
        }
        26 -> {
            if (params.size != 1) {
                StringResources.throwFormatted("Function should have exactly 1 params, but %d were given.", params.size)
            }
            val first = params[0]
            ConverterFunction(8, first)
        }
        27 -> {
            if (params.size != 1) {
                StringResources.throwFormatted("Function should have exactly 1 params, but %d were given.", params.size)
            }
            val first = params[0]
            ConverterFunction(9, first)
        }
        28 -> {
            if (params.size != 1) {
                StringResources.throwFormatted("Function should have exactly 1 params, but %d were given.", params.size)
            }
            val first = params[0]
            ConverterFunction(10, first)
        }
        else -> {
            // The else branch covers every kind not listed above, which means 29 and up and any
            // negative value, and it needs exactly three params.
            if (params.size != 3) {
                StringResources.throwFormatted("Function should have exactly 3 params, but %d were given.", params.size)
            }
            val first = params[0]
            val second = params[1]
            val third = params[2]
            // TernaryOperator is always built with code 0 here, whichever unlisted kind reached
            // this branch.
            TernaryOperator(first, second, third, 0)
        }
    }

    /**
     * The companion holds one shared instance, created once when the class's companion is
     * initialized.
     */
    companion object {
        @JvmField
        val UNUSED_INSTANCE = BuiltinFunctionFactory(0)
    }
}
