/*
 * Singleton returning the SdkExtensions version reported for extension 31.
 */
package app.sdk;

import android.os.ext.SdkExtensions;

public final class Sdk31ExtensionVersion {
    public static final Sdk31ExtensionVersion INSTANCE = new Sdk31ExtensionVersion();

    public final int getVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }
}
