/*
 * Keeps a node in a doubly linked list whose next and prev links are volatile and change only
 * through the shared field updaters. A next link holding the CLOSED marker reads as no successor.
 * remove() skips neighbours that report isRemoved, then swings the successor's prev link by
 * compare-and-set and sets the predecessor's next. It repeats until neither linked neighbour is
 * itself removed.
 */
package core.threading

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public abstract class ListNode public constructor(prev: ListSegment?) {
  @Volatile
  private var `_next$volatile`: Any? = null

  @Volatile
  private var `_prev$volatile`: Any? = prev

  public fun clearPrev() {
    PREV_UPDATER.set(this, null)
  }

  public fun getNext(): ListNode? {
    val next = NEXT_UPDATER.get(this)
    // CLOSED and a real end of list both read as null here.
    return if (next === ListMarkers.CLOSED) null else next as ListNode?
  }

  public abstract fun isRemoved(): Boolean

  public fun remove() {
    // A node without a successor, whether last or closed, is never unlinked.
    if (getNext() == null) return
    while (true) {
      var prev: ListNode? = PREV_UPDATER.get(this) as ListNode?
      while (prev?.isRemoved() == true) prev = PREV_UPDATER.get(prev) as ListNode?
      var next: ListNode = getNext()!!
      // The walk stops at a removed node that has no successor, since the last node must stay
      // linked.
      while (next.isRemoved()) next = next.getNext() ?: break
      // retry the swap on the same neighbours until it succeeds
      while (true) {
        val nextPrev = PREV_UPDATER.get(next)
        // A successor whose prev is already cleared keeps it null rather than pointing back.
        val update = if (nextPrev == null) null else prev
        if (PREV_UPDATER.compareAndSet(next, nextPrev, update)) {
          if (prev != null) NEXT_UPDATER.set(prev, next)
          // Finished only when next is live or last and prev is null or live; otherwise the outer
          // loop recomputes both neighbours.
          if (!next.isRemoved() || next.getNext() == null) {
            if (prev == null || !prev.isRemoved()) return
          }
          break
        }
      }
    }
  }

  public companion object {
    /**
     * The names must match the backing fields exactly, or newUpdater throws during class
     * initialisation.
     */
    public val NEXT_UPDATER: AtomicReferenceFieldUpdater<ListNode, Any> =
        AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_next\$volatile")

    public val PREV_UPDATER: AtomicReferenceFieldUpdater<ListNode, Any> =
        AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_prev\$volatile")
  }
}
