package parsing;

public final class ExpectedSubstringError implements kotlin.jvm.functions.Function0 {
    // The thing we expected to find.
    public final parsing.Literal expected;

    // The input in which we failed to find the expected value.
    public final CharSequence input;

    // The index where we started looking in the input.
    public final int start;

    /**
     * Count of characters examined beyond start, used to slice the reported text.
     */
    public final int length;

    public 
             ExpectedSubstringError(parsing.Literal expected, CharSequence input, int start, int length) {
        this.expected = expected;
        this.input = input;
        this.start = start;
        this.length = length;
    }

    @java.lang.Override
    public final Object invoke()
{
        // The slice ends at start + length + 1, so input needs length + 1 characters from start;
        // e.g. start 2, length 3 shows indices 2 to 5.
        return "Expected " + this.expected.text + " but got " + this.input.subSequence(this.start, this.length + this.start + 1).toString();
    }
}
