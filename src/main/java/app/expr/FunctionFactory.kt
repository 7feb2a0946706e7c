/*
 * Builds expression nodes from argument functions that are already built. The kind fixed at
 * construction picks, inside invoke, which node type is created and which internal code it gets.
 * Kinds 3 to 8 give BinaryOperator. Kinds 12, 20 and 21 give TernaryOperator. Kinds 0, 1, 2, 9,
 * 10, 11 and 19 give RuleEvaluator. Kinds 13 to 18, kinds 22 to 26 and every other value give
 * ConverterFunction. Most branches compare the argument count with the arity the node needs and
 * report a mismatch through StringResources.fail before reading any element. FunctionTable keeps
 * ready-made instances for several kinds.
 */
package app.expr

import app.carsearch.RuleEvaluator
import app.functions.convert.ConverterFunction
import app.util.StringResources

/**
 * kind is only read inside invoke, so one instance can be called many times, and each call builds
 * a new node around the arguments it is given.
 */
class FunctionFactory(val kind: Int) : Function1<List<*>, Any> {
    /**
     * The code passed on is an offset of kind, not kind itself. Kinds 3 to 11 add 12: kind 5 gives
     * BinaryOperator code 17 and kind 10 gives RuleEvaluator code 22. Kinds 0 to 2 add 18. Kinds
     * 13 to 18 subtract 2. Kinds 22 to 26 subtract 5, so kind 24 gives ConverterFunction code 19.
     */
    override fun invoke(args: List<*>): Any {
        when (kind) {
            0 -> {
                // Kinds 0, 1 and 2 pass the whole list on without an arity check, so any count,
                // including an empty list, reaches RuleEvaluator as it is.
                return RuleEvaluator(18, args)
            }
            1 -> {
                return RuleEvaluator(19, args)
            }
            2 -> {
                return RuleEvaluator(20, args)
            }
            3 -> {
                // The count is checked before args[0] and args[1] are read, so a wrong count is
                // reported first with the actual size, for example 3 for a three-element list.
                if (args.size != 2) {
                    StringResources.fail("Function should have exactly 2 params, but %d were given.", args.size)
                }
                // Each argument must itself be a Function1; an element of another type, or a null
                // element, fails the cast with an exception instead of being stored.
                return BinaryOperator(args[0] as Function1<*, *>, args.get(1) as Function1<*, *>, 15)
            }
            4 -> {
                if (args.size != 2) {
                    StringResources.fail("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return BinaryOperator(args[0] as Function1<*, *>, args.get(1) as Function1<*, *>, 16)
            }
            5 -> {
                if (args.size != 2) {
                    StringResources.fail("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return BinaryOperator(args[0] as Function1<*, *>, args.get(1) as Function1<*, *>, 17)
            }
            6 -> {
                if (args.size != 2) {
                    StringResources.fail("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return BinaryOperator(args[0] as Function1<*, *>, args.get(1) as Function1<*, *>, 18)
            }
            7 -> {
                if (args.size != 2) {
                    StringResources.fail("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return BinaryOperator(args[0] as Function1<*, *>, args.get(1) as Function1<*, *>, 19)
            }
            8 -> {
                if (args.size != 2) {
                    StringResources.fail("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return BinaryOperator(args[0] as Function1<*, *>, args.get(1) as Function1<*, *>, 20)
            }
            9 -> {
                if (args.size != 2) {
                    StringResources.fail("Function should have exactly 2 params, but %d were given.", args.size)
                }
                // Unlike kinds 3 to 8, the two arguments are not cast here; RuleEvaluator receives
                // the checked list itself.
                return RuleEvaluator(21, args)
            }
            10 -> {
                if (args.size != 2) {
                    StringResources.fail("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return RuleEvaluator(22, args)
            }
            11 -> {
                if (args.size != 2) {
                    StringResources.fail("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return RuleEvaluator(23, args)
            }
            12 -> {
                if (args.size != 3) {
                    StringResources.fail("Function should have exactly 3 params, but %d were given.", args.size)
                }
                // Three Function1 arguments are cast in order, as in the binary branches; kinds 20
                // and 21 below repeat this with codes 2 and 3.
                return TernaryOperator(args[0] as Function1<*, *>, args.get(1) as Function1<*, *>, args.get(2) as Function1<*, *>, 1)
            }
            13 -> {
                if (args.size != 1) {
                    StringResources.fail("Function should have exactly 1 params, but %d were given.", args.size)
                }
                // Single-argument converters read only args[0]; once the size check passes, the
                // list holds exactly that one element.
                return ConverterFunction(11, args[0] as Function1<*, *>)
            }
            14 -> {
                if (args.size != 1) {
                    StringResources.fail("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return ConverterFunction(12, args[0] as Function1<*, *>)
            }
            15 -> {
                if (args.size != 1) {
                    StringResources.fail("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return ConverterFunction(13, args[0] as Function1<*, *>)
            }
            16 -> {
                if (args.size != 1) {
                    StringResources.fail("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return ConverterFunction(14, args[0] as Function1<*, *>)
            }
            17 -> {
                if (args.size != 1) {
                    StringResources.fail("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return ConverterFunction(15, args[0] as Function1<*, *>)
            }
            18 -> {
                if (args.size != 1) {
                    StringResources.fail("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return ConverterFunction(16, args[0] as Function1<*, *>)
            }
            19 -> {
                // Kind 19 skips the arity check like kinds 0 to 2, so RuleEvaluator code 24
                // accepts a list of any length.
                return RuleEvaluator(24, args)
            }
            20 -> {
                if (args.size != 3) {
                    StringResources.fail("Function should have exactly 3 params, but %d were given.", args.size)
                }
                return TernaryOperator(args[0] as Function1<*, *>, args.get(1) as Function1<*, *>, args.get(2) as Function1<*, *>, 2)
            }
            21 -> {
                if (args.size != 3) {
                    StringResources.fail("Function should have exactly 3 params, but %d were given.", args.size)
                }
                return TernaryOperator(args[0] as Function1<*, *>, args.get(1) as Function1<*, *>, args.get(2) as Function1<*, *>, 3)
            }
            22 -> {
                if (args.size != 1) {
                    StringResources.fail("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return ConverterFunction(17, args[0] as Function1<*, *>)
            }
            23 -> {
                if (args.size != 1) {
                    StringResources.fail("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return ConverterFunction(18, args[0] as Function1<*, *>)
            }
            24 -> {
                if (args.size != 1) {
                    StringResources.fail("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return ConverterFunction(19, args[0] as Function1<*, *>)
            }
            25 -> {
                if (args.size != 1) {
                    StringResources.fail("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return ConverterFunction(20, args[0] as Function1<*, *>)
            }
            26 -> {
                if (args.size != 1) {
                    StringResources.fail("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return ConverterFunction(21, args[0] as Function1<*, *>)
            }
            else -> {
                // Kind 27 and above, and any negative kind, also land here, so an unlisted kind
                // still builds ConverterFunction code 22 as long as exactly one argument is given.
                if (args.size != 1) {
                    StringResources.fail("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return ConverterFunction(22, args[0] as Function1<*, *>)
            }
        }
    }
}
