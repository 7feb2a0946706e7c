/*
 * A Matcher2 that accepts every input, exposed as the shared ALWAYS instance.
 */
package app.format;

public final class AlwaysMatcher implements Matcher2 {
    public static final AlwaysMatcher ALWAYS = new AlwaysMatcher();

    @Override
    public final boolean test(Object response) {
        return true;
    }
}
