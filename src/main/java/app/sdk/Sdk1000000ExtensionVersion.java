/*
 * Singleton that returns the device's SdkExtensions version for extension 1000000.
 */
package app.sdk;

import android.os.ext.SdkExtensions;

public final class Sdk1000000ExtensionVersion {
    public static final Sdk1000000ExtensionVersion INSTANCE = new Sdk1000000ExtensionVersion();

    public final int getVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
