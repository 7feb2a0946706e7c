/*
 * An interface with no members, usable only as a marker type.
 */
package app.dto;

public interface Selectable {
}
