package app.dto;

public final class ContactCompanion {
    public final xv.a_2 serializer() {
        return MyListingInfoSerializer.INSTANCE;
    }
}
