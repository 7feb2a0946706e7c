/*
 * Twelve intents with no payload, optionA to optionL, each a separate instance. Because equals is
 * not overridden they differ only by reference, so code must compare against these exact
 * constants. A new SimpleIntent built with the default constructor would match none of them, and
 * each constant is a different intent even though all of them hold the same empty state.
 */
package form.event;

public final class SimpleIntent implements form.event.Intent2 {
    public static final form.event.SimpleIntent optionA = new SimpleIntent();
    public static final form.event.SimpleIntent optionB = new SimpleIntent();
    public static final form.event.SimpleIntent optionC = new SimpleIntent();
    public static final form.event.SimpleIntent optionD = new SimpleIntent();
    public static final form.event.SimpleIntent optionE = new SimpleIntent();
    public static final form.event.SimpleIntent optionF = new SimpleIntent();
    public static final form.event.SimpleIntent optionG = new SimpleIntent();
    public static final form.event.SimpleIntent optionH = new SimpleIntent();
    public static final form.event.SimpleIntent optionI = new SimpleIntent();
    public static final form.event.SimpleIntent optionJ = new SimpleIntent();
    public static final form.event.SimpleIntent optionK = new SimpleIntent();
    public static final form.event.SimpleIntent optionL = new SimpleIntent();
}
