package app.dto;

public final class WishlistCompanion {
    public final xv.a_2 serializer() {
        return ExteriorColorDtoSerializer.INSTANCE;
    }
}
