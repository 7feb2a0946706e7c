package app.dto;

public final class OfferCompanion {
    public final xv.a_2 serializer() {
        return MyListingStatusSerializer.INSTANCE;
    }
}
