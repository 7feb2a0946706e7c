package parsing;

/**
 * State that can be duplicated.
 */
public interface Copyable {
    /**
     * Returns a duplicate so a parser can branch without sharing mutable state.
     */
    public abstract Object copy();
}
