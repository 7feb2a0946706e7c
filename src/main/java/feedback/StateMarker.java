/*
 * Declares an empty interface; implementers gain no methods from it.
 */
package feedback;

public interface StateMarker {}
