package app.dto;

public final class ListingPermissionsCompanion {
    public final xv.a_2 serializer() {
        return MyListingPermittedActionSerializer.INSTANCE;
    }
}
