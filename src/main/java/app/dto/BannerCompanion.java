package app.dto;

public final class BannerCompanion {
    public final xv.a_2 serializer() {
        return ListingBadgeDtoSerializer.INSTANCE;
    }
}
