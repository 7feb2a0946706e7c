/*
 * A single shared ParseError whose message says an Int value was expected.
 */
package parsing;

public final class ExpectedIntError implements parsing.ParseError {
    public static final parsing.ExpectedIntError INSTANCE = new ExpectedIntError();

    @java.lang.Override
    public final String message()
{
        return "expected an Int value";
    }
}
