/*
 * Exposes one DefaultConfig, created at class load, as a shared static field.
 */
package app.util3;

public final class SharedInstances {

    public static final DefaultConfig defaultConfig = new DefaultConfig();

}
