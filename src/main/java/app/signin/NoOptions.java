/*
 * Singleton options value whose equality and hash ignore instance state.
 */
package app.signin;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.internal.h0_2;

import java.util.Arrays;

public final class NoOptions implements e_2 {

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof NoOptions)) {
      return false;
    }
    // The result depends only on h0_2.l over null pairs, never on either object's fields.
    return h0_2.l(null, null)
            && h0_2.l(null, null)
            && h0_2.l(null, null)
            && h0_2.l(null, null)
            && h0_2.l(null, null);
  }

  public static final NoOptions INSTANCE = new NoOptions();

  @Override
  public final int hashCode() {
    // Hash of a constant array, so all instances hash alike.
    return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
  }
}
