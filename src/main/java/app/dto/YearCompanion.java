package app.dto;

public final class YearCompanion {
    public final xv.a_2 serializer() {
        return MyListingImageSizeSerializer.INSTANCE;
    }
}
