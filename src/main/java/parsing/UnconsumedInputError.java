/*
 * A single shared message supplier, built only when needed, saying that input is left over after
 * parsing.
 */
package parsing;

public final class UnconsumedInputError implements kotlin.jvm.functions.Function0 {
    public static final parsing.UnconsumedInputError INSTANCE = new UnconsumedInputError();

    @java.lang.Override
    public final Object invoke()
{
        return "There is more input to consume";
    }
}
