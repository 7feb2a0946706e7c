/*
 * Mutable collector that starts with an empty growable item list and done set to false.
 */
package parsing;

public final class Accumulator {
    public final java.util.List items;
    public boolean done;

    public 
             Accumulator() {
        this.items = new java.util.ArrayList();
        this.done = false;
    }
}
