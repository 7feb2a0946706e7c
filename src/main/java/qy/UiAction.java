/*
 * Empty abstract base type shared by the action classes in this package.
 */
package qy;

public abstract class UiAction {
}
