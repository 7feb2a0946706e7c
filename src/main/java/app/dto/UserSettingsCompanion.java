/*
 * Returns the serializer read from UserSettingsDto's cached serializer delegate through getValue.
 */
package app.dto;

public final class UserSettingsCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((fu.i_2) UserSettingsDto.$cachedSerializer$delegate).getValue();
    }
}
