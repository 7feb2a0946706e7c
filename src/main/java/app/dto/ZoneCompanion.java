package app.dto;

public final class ZoneCompanion {
    public final xv.a_2 serializer() {
        return FeaturesDtoSerializer.INSTANCE;
    }
}
