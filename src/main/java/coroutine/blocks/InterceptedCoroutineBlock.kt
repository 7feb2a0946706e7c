package coroutine.blocks

/** Calls [block] with [receiver] on the first resume and passes the result through on the second. */
class InterceptedCoroutineBlock : lu.c_2 {
  val block: uu.f_2<Any?, Any?, Any?>

  val receiver: ju.c_2<Any?>

  var label: Int = 0

  constructor(completion: ju.c_2<Any?>, context: ju.h_2, block:
      uu.f_2<Any?, Any?, Any?>, receiver: ju.c_2<Any?>) : super(completion, context) {
    this.block = block
    this.receiver = receiver
  }

  override fun invokeSuspend(result: Any?): Any? {
    // Label 0 runs block and moves to 1; label 1 returns the result and moves to 2; any later
    // resume throws.
    val label = this.label
    if (label != 0) {
      if (label != 1) {
        throw IllegalStateException("This coroutine had already completed")
      }
      this.label = 2
      md.f_2.m0(result)
      return result
    }
    // Label is set before calling block, so a resume during block takes the pass-through branch.
    this.label = 1
    md.f_2.m0(result)
    return block.invoke(this.receiver, this)
  }
}
