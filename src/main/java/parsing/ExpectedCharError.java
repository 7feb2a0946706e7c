/*
 * Builds its message only when invoked, naming the expected label and the character found. For
 * example, label "digit" and 'x' give "Expected digit but got x".
 */
package parsing;

public final class ExpectedCharError implements kotlin.jvm.functions.Function0 {
    public final parsing.Expectation expected;

    public final char actual;

    public 
             ExpectedCharError(parsing.Expectation expected, char actual) {
        this.expected = expected;
        this.actual = actual;
    }

    @java.lang.Override
    public final Object invoke()
{
        return "Expected " + this.expected.label + " but got " + this.actual;
    }
}
