package app.dto;

public final class PhotoCompanion {
    public final xv.a_2 serializer() {
        return MyListingContactDetailsSerializer.INSTANCE;
    }
}
