package app.dto;

public final class UserSettingsCompanion {
    public final xv.a_2 serializer() {
        // Returns the serializer from a lazy delegate, so it is built once.
        return (xv.a_2) ((fu.i_2) UserSettingsDto.$cachedSerializer$delegate).getValue();
    }
}
