/*
 * Holds five static j_2 instances created once at class load, each with its own label string and
 * the same other two arguments.
 */
package app.select;

import ae.j_2;

public abstract class SelectStateConstants {
    public static final j_2 stateReg = new j_2("STATE_REG", 2, false);

    public static final j_2 stateCompleted = new j_2("STATE_COMPLETED", 2, false);

    public static final j_2 stateCancelled = new j_2("STATE_CANCELLED", 2, false);

    public static final j_2 noResult = new j_2("NO_RESULT", 2, false);

    public static final j_2 paramClause0 = new j_2("PARAM_CLAUSE_0", 2, false);
}
