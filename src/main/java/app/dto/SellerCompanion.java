package app.dto;

public final class SellerCompanion {
    public final xv.a_2 serializer() {
        return MyListingDispositionSerializer.instance;
    }
}
