package app.dto;

public final class LinkCompanion {
    public final xv.a_2 serializer() {
        return BreadcrumbsDtoSerializer.instance;
    }
}
