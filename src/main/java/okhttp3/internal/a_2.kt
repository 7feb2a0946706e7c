package okhttp3.internal

import uu.Function1

/**
 * Selects its behaviour by kind: 0 follows the chain link, any other value renders the entry as
 * "a=b".
 */
class a_2(val kind: Int) : Function1<LinkedTags, Any?> {
  public override operator fun invoke(linkedTags: LinkedTags): Any? {
    return when (kind) {
      // The following entry of the chain, if it is a linked one.
      0 -> linkedTags.c as? LinkedTags
      else -> "${linkedTags.a}=${linkedTags.b}"
    }
  }
}
