package app.dto;

public final class LocationCompanion {
    public final xv.a_2 serializer() {
        return MyListingProductInformationSerializer.instance;
    }
}
