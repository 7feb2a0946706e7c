/*
 * Deferred message builder: invoke() returns "prefix [ key = value ]" in both branches. For
 * example, prefix "Set", key "id" and value 5 give "Set [ id = 5 ]".
 */
package core.utils;

import kotlin.jvm.functions.Function0;

public final class NavLambdaE implements Function0 {
    public final int kind;

    public final String prefix;
    public final String key;
    public final Object value;

    /**
     * The value is the second argument but is stored in the value field.
     */
    public NavLambdaE(int i, Object obj, String str, String str2) {
        this.kind = i;
        this.prefix = str;
        this.key = str2;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.prefix + " [ " + this.key + " = " + this.value + " ]";
            default:
                return this.prefix + " [ " + this.key + " = " + this.value + " ]";
        }
    }
}
