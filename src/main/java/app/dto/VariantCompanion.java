package app.dto;

public final class VariantCompanion {
    public final xv.a_2 serializer() {
        return ImagesDtoSerializer.INSTANCE;
    }
}
