package parsing;

/**
 * Parses the input from the given position using copyable state.
 */
public interface ParserFunction {
    /**
     * The state is passed as Copyable so alternatives can copy it before trying.
     */
    public abstract Object parse(parsing.Copyable state, CharSequence input, int position);
}
