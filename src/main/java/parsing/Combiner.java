package parsing;

/**
 * Combines two parsed values into a single result.
 */
public interface Combiner {
    /**
     * Implementations receive two already parsed values and return whatever single value replaces
     * them.
     */
    public abstract Object combine(Object first, Object second);
}
