/*
 * Empty abstract base type; MarkerSingleton extends it to provide one shared instance.
 */
package app.carform;

public abstract class BaseMarker {
}
