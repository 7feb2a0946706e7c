/*
 * Abstract type with a public f1_2 field and two abstract methods, each taking a v_2.
 */
package androidx.lifecycle;

public abstract class q_2 {

    public f1_2 a;

    public abstract void a(v_2 observer);

    public abstract void b(v_2 observer);

}
