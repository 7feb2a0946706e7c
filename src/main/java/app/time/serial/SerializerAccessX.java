package app.time.serial;

import wv.l_2;

public final class SerializerAccessX {
    public final xv.a_2 serializer() {
        return l_2.a;
    }
}
