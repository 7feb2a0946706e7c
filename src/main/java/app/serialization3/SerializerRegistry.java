/*
 * Builds the four static serializers once, during class initialization, each around its own
 * factory object. A single flag read at that time picks the wrapper type for all four.
 */
package app.serialization3;

import app.listing6.MultiFunction;
import app.screens2.SwitchLambda;
import bw.a1;
import bw.m_2;
import bw.n1_2;
import bw.q_2;
import app.session.l_2;

public abstract class SerializerRegistry {
    public static final n1_2 intSerializer;
    public static final n1_2 longSerializer;
    public static final a1 nullableIntSerializer;
    public static final a1 nullableLongSerializer;

    static {
        MultiFunction intFactory = new MultiFunction(23);
        // When m_2.a is true, every field gets a q_2. Otherwise the first two get s7.e_2 and the
        // nullable pair get l_2.
        boolean enabled = m_2.a;
        intSerializer = enabled ? new q_2(intFactory) : new s7.e_2(intFactory);
        MultiFunction longFactory = new MultiFunction(24);
        longSerializer = enabled ? new q_2(longFactory) : new s7.e_2(longFactory);
        SwitchLambda nullableIntFactory = new SwitchLambda(12);
        nullableIntSerializer = enabled ? new q_2(nullableIntFactory) : new l_2(nullableIntFactory);
        SwitchLambda nullableLongFactory = new SwitchLambda(13);
        nullableLongSerializer = enabled ? new q_2(nullableLongFactory) : new l_2(nullableLongFactory);
    }
}
