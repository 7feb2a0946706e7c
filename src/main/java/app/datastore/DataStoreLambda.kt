/*
 * Implements one state-machine class that stands in for many different suspend lambdas and picks
 * the body to run from the integer kind fixed at construction. Each constructor stores its
 * captured objects in the generic value, owner and extra slots. For each call, create makes a
 * fresh instance of the same kind, and invoke runs invokeSuspend on that copy. Inside
 * invokeSuspend, label records which suspension point a body has reached, so each resume re-enters
 * the matching branch, and any value needed after a resume is parked in value or owner first. Kind
 * 1 builds a kind 0 instance as its inner block, and kinds 8 and 9 both read the store's h field.
 */
package app.datastore

import androidx.compose.material3.SheetState
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import androidx.compose.foundation.gestures.Orientation
import app.datastore.k0_2
import app.datastore.l2_2
import app.datastore.m1_2
import app.datastore.m_2
import app.datastore.n0_2
import app.datastore.o0_2
import app.datastore.q1_2
import app.datastore.v_2

/**
 * Suspend lambda shared by several call sites; [kind] selects which body runs.
 */
class DataStoreLambda : lu.i_2, uu.f_2 {
    /**
     * Resume point of the running body: 0 before the first run, then the number of the last
     * suspension point set before a suspending call. Every body throws IllegalStateException for a
     * label it does not handle.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed per instance; create switches on it to copy the same kind, and invokeSuspend switches
     * on it to pick the body. Kinds 1, 6, 7, 9 and 11 come from typed constructors, the others
     * from the two generic ones, and any number outside 0 to 10 falls into the final else body.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the call argument that create stores (a scope, collector or producer, depending on
     * kind), except in kinds 1, 6 and 11, where it holds a captured object instead. Several bodies
     * also reuse it to keep a value across a suspension and clear it before their last one.
     */
    @JvmField
    var value: Any? = null

    /**
     * Captured object for most kinds; kinds 8 and 10 start with it null and use it to carry state
     * across a suspension, clearing it again before the final suspension.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Set once at construction: the block, store, file, input or controller that the selected body
     * reads, depending on kind.
     */
    @JvmField
    val extra: Any?

    constructor(
        status: SheetState,
        target: b2.v_2,
        controller: y2.k2_2?,
        continuation: ju.c_2?,
    ) : super(2, continuation) {
        // Kind 11 keeps the sheet state in value, the target in owner and the optional controller
        // in extra, matching the casts in the final else branch.
        kind = 11
        value = status
        owner = target
        extra = controller
    }

    constructor(
        job: fv.f1_2,
        block: uu.f_2,
        continuation: ju.c_2?,
    ) : super(2, continuation) {
        // Kind 7 leaves value null here; create stores the scope argument in it for each call.
        kind = 7
        owner = job
        extra = block
    }

    constructor(
        owner: Any?,
        extra: Any?,
        continuation: ju.c_2?,
        kind: Int,
    ) : super(2, continuation) {
        // Generic constructor used by create for kinds 0, 2, 3, 4 and 5, and by kind 1 to build
        // its inner block with a null continuation; value stays null until create fills it.
        this.kind = kind
        this.owner = owner
        this.extra = extra
    }

    constructor(
        extra: Any?,
        continuation: ju.c_2?,
        kind: Int,
    ) : super(2, continuation) {
        // Used for kinds 8 and 10, which need only one capture; owner stays null until those
        // bodies use it as scratch space.
        this.kind = kind
        this.extra = extra
    }

    constructor(
        handler: uu.g_2,
        pointer: m1_2,
        input: r2.w_2,
        continuation: ju.c_2?,
    ) : super(2, continuation) {
        // Kind 6 keeps its handler in value, so create rebuilds it from captures alone and the
        // call argument is not kept.
        kind = 6
        value = handler
        owner = pointer
        extra = input
    }

    constructor(
        state: m_2,
        mode: x.i1_2,
        block: uu.f_2,
        continuation: ju.c_2?,
    ) : super(2, continuation) {
        // Kind 1 keeps its mode in value, so here too create drops the call argument.
        kind = 1
        owner = state
        value = mode
        extra = block
    }

    constructor(
        store: z4.w_2,
        block: uu.f_2,
        continuation: ju.c_2?,
    ) : super(2, continuation) {
        // Kind 9 receives its scope through create; the body casts value to fv.a0_2.
        kind = 9
        owner = store
        extra = block
    }

    /**
     * Each call gets a new instance with label at 0, so a run never reuses another run's resume
     * point or scratch slots. For kinds 0, 2 to 5 and 7 to 10 the argument is stored in value. For
     * example, kind 3 yields a copy with the same owner and extra and value set to the argument,
     * while kinds 1, 6 and 11 discard it.
     */
    override fun create(
        value: Any?,
        completion: ju.c_2,
    ): ju.c_2 = when (kind) {
        0 -> DataStoreLambda(owner, extra, completion, 0).also { it.value = value }
        1 -> DataStoreLambda(owner as m_2, this.value as x.i1_2, extra as uu.f_2, completion)
        2 -> DataStoreLambda(owner, extra, completion, 2).also { it.value = value }
        3 -> DataStoreLambda(owner, extra, completion, 3).also { it.value = value }
        4 -> DataStoreLambda(owner, extra, completion, 4).also { it.value = value }
        5 -> DataStoreLambda(owner, extra, completion, 5).also { it.value = value }
        6 -> DataStoreLambda(this.value as uu.g_2, owner as m1_2, extra as r2.w_2, completion)
        7 -> DataStoreLambda(owner as fv.f1_2, extra as uu.f_2, completion).also { it.value = value }
        8 -> DataStoreLambda(extra, completion, 8).also { it.value = value }
        9 -> DataStoreLambda(owner as z4.w_2, extra as uu.f_2, completion).also { it.value = value }
        10 -> DataStoreLambda(extra, completion, 10).also { it.value = value }
        else -> DataStoreLambda(this.value as SheetState, owner as b2.v_2, extra as y2.k2_2?, completion)
    }

    /**
     * p2 must be the continuation; the fresh copy from create is started at once, with fu.d0_2.a
     * as the first result.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? = (create(p1, p2 as ju.c_2) as DataStoreLambda).invokeSuspend(fu.d0_2.a)

    /**
     * Every body has the same shape. On label 0 it does its work up to a suspending call, having
     * set label first so that a resume lands in the next branch. It returns the suspended marker
     * if that call suspended, and otherwise falls through to the code that follows. Each branch
     * passes result to md.f_2.m0 before going on.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0 -> {
                // The flag stays true only while the block runs.
                val busy = (owner as m_2).d
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        md.f_2.m0(result)
                        val scope = value
                        // Set before the block starts, so the flag is already true while the block
                        // is suspended.
                        busy.setValue(true)
                        try {
                            val block = extra as uu.f_2
                            label = 1
                            if (block.invoke(scope, this) === suspended) {
                                return suspended
                            }
                        } catch (error: Throwable) {
                            // Resets the flag when the block throws while starting, so a failure
                            // does not leave it set.
                            busy.setValue(false)
                            throw error
                        }
                    }
                    1 -> {
                        try {
                            md.f_2.m0(result)
                        } catch (error: Throwable) {
                            // The same reset applies when the resumed result reports a failure.
                            busy.setValue(false)
                            throw error
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only after the block completed without throwing, either directly or
                // through the label 1 resume; a suspended return skips this line.
                busy.setValue(false)
                fu.d0_2.a
            }
            1 -> {
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        md.f_2.m0(result)
                        val state = owner as m_2
                        // Fields c and b of the captured state, together with the mode, go into
                        // dt.l0_2, which fv.c0_2.k then runs with this continuation.
                        val mutex = state.c
                        val receiver = state.b
                        val mode = value as x.i1_2
                        val block = extra as uu.f_2
                        // Wraps the block in a kind 0 instance over the same state, so running it
                        // sets and clears that state's d flag around the block.
                        val inner = DataStoreLambda(state, block, null, 0)
                        label = 1
                        if (fv.c0_2.k(dt.l0_2(mode, mutex, inner, receiver, null), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> md.f_2.m0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                fu.d0_2.a
            }
            2 -> {
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        md.f_2.m0(result)
                        val handler = owner as k0_2
                        // Kinds 2 and 4 differ only in the first argument to yw.a_2 (5 here, 6
                        // there), which is combined with the call argument in value and the
                        // captured extra.
                        val action = yw.a_2(5, value, extra)
                        label = 1
                        if (handler.invoke(action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> md.f_2.m0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                fu.d0_2.a
            }
            3 -> {
                val node = owner as o0_2
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        md.f_2.m0(result)
                        val scope = value
                        val handler = node.V
                        // The captured velocity is passed to v3.q_2.f with -1.0f when node.W is
                        // true and 1.0f otherwise; for example, W false keeps the factor at 1.0f.
                        val velocity = v3.q_2.f((extra as v_2).a, if (node.W) -1.0f else 1.0f)
                        val orientation = node.S
                        // Static read kept for its class initialisation.
                        n0_2.a
                        // A vertical orientation takes v3.q_2.c of the scaled value, and any other
                        // takes v3.q_2.b; the result goes to node.V along with the scope.
                        val amount = if (orientation == Orientation.Vertical) v3.q_2.c(velocity) else v3.q_2.b(velocity)
                        label = 1
                        if (handler.a(scope, amount, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> md.f_2.m0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                fu.d0_2.a
            }
            4 -> {
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        md.f_2.m0(result)
                        val handler = owner as k0_2
                        // Same pattern as kind 2, with 6 as the first argument.
                        val action = yw.a_2(6, value, extra)
                        label = 1
                        if (handler.invoke(action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> md.f_2.m0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                fu.d0_2.a
            }
            5 -> {
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        md.f_2.m0(result)
                        val state = owner as l2_2
                        // Stored on the state before the block runs, so the block invoked with
                        // state.l runs after the assignment; nothing here resets it afterwards.
                        state.k = value as q1_2
                        val block = extra as uu.f_2
                        val scope = state.l
                        label = 1
                        if (block.invoke(scope, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> md.f_2.m0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                fu.d0_2.a
            }
            6 -> {
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        md.f_2.m0(result)
                        val handler = value as uu.g_2
                        val pointer = owner
                        // Only field c of the input is used; c2.a_2 converts it into the value
                        // passed to the handler with the pointer.
                        val position = (extra as r2.w_2).c
                        val offset = c2.a_2(position)
                        label = 1
                        if (handler.a(pointer, offset, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> md.f_2.m0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                fu.d0_2.a
            }
            7 -> {
                // Waits for the job to finish, then runs the block.
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                val scope: Any?
                when (label) {
                    0 -> {
                        md.f_2.m0(result)
                        scope = value
                        val job = owner as fv.f1_2
                        // Written back so the scope survives the suspension at job.T; the label 1
                        // resume reads it from value.
                        value = scope
                        label = 1
                        if (job.T(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        scope = value
                        md.f_2.m0(result)
                    }
                    2 -> {
                        md.f_2.m0(result)
                        return fu.d0_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val block = extra as uu.f_2
                // Cleared before the last suspension because the scope is no longer needed; the
                // label 2 resume just returns.
                value = null
                label = 2
                if (block.invoke(scope, this) === suspended) {
                    return suspended
                }
                fu.d0_2.a
            }
            8 -> {
                // Emits the current data, then follows later updates.
                val done = fu.d0_2.a
                val store = extra as z4.w_2
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                val collector: iv.j_2
                val state: z4.z0
                // Label 2 means the collector has already received the first data; the resume
                // reads the state from owner and continues with the updates.
                if (label == 2) {
                    state = owner as z4.d_2
                    collector = value as iv.j_2
                    md.f_2.m0(result)
                } else {
                    var read = result
                    when (label) {
                        0 -> {
                            md.f_2.m0(result)
                            collector = value as iv.j_2
                            value = collector
                            label = 1
                            // The first read runs z4.l_2 over the store with store.c.W() through
                            // fv.c0_2.L; its result is the state checked below.
                            read = fv.c0_2.L(store.c.W(), z4.l_2(store, null, 2), this)
                            if (read === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            collector = value as iv.j_2
                            md.f_2.m0(result)
                        }
                        3 -> {
                            md.f_2.m0(result)
                            return done
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val current = read as z4.z0
                    // Only a z4.d_2 state lets collection go on. A z4.q0_2 rethrows its stored
                    // error, a z4.f0_2 ends the body with nothing emitted, and z4.a1, z4.p0_2 or
                    // any other state throws.
                    if (current !is z4.d_2) {
                        if (current is z4.a1) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (current is z4.q0_2) {
                            throw current.b
                        }
                        if (current is z4.f0_2) {
                            return done
                        }
                        if (current is z4.p0_2) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        throw ae.r_2()
                    }
                    // Collector and state are parked before emitting because the label 2 resume
                    // reads them back from value and owner.
                    value = collector
                    owner = current
                    label = 2
                    if (collector.g(current.b, this) === suspended) {
                        return suspended
                    }
                    state = current
                }
                // The update chain starts from store.h.a. It is mapped with z4.l_2, passed to
                // c00.e1_2 with c00.q_2(2, 15, null), mapped with xs.d_2 over the state already
                // emitted, passed to as.e_2 and then to iv.q_2 with z4.m_2, and only the end of
                // the chain is collected.
                val updates = store.h.a
                val mapped = iv.s_2(updates, z4.l_2(store, null, 0))
                val retried = c00.e1_2(mapped, c00.q_2(2, 15, null), 2)
                val following = iv.s_2(retried, xs.d_2(state, null, 3), 2)
                val changes = `as`.e_2(following, 17)
                val started = iv.q_2(changes, z4.m_2(store, null))
                // The slots are cleared before the final suspension since only the local collector
                // and chain are used from here, and the label 3 resume just returns.
                value = null
                owner = null
                label = 3
                if (iv.n_2.i(collector, started, this) === suspended) {
                    return suspended
                }
                done
            }
            9 -> {
                // Queues the update and waits for its result.
                val store = owner as z4.w_2
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        md.f_2.m0(result)
                        val scope = value as fv.a0_2
                        val ack = fv.c0_2.a()
                        // A z4.d_2 state is rewrapped as z4.p0_2 from its field a before going
                        // into the message; any other state is sent unchanged.
                        var current: z4.z0 = store.h.b()
                        if (current is z4.d_2) {
                            current = z4.p0_2(current.a)
                        }
                        val block = extra as uu.f_2
                        val context = scope.W()
                        val message = z4.h0_2(block, ack, current, context)
                        val actor = store.l
                        // The send does not suspend. An hv.m_2 result throws its cause, or a new
                        // error if the cause is null; an hv.n_2 result fails the check; any other
                        // result lets the call go on.
                        val sent = (actor.c as hv.h_2).m(message)
                        if (sent is hv.m_2) {
                            throw sent.a ?: ai.b_2("Channel was closed normally")
                        }
                        if (sent is hv.n_2) {
                            throw IllegalStateException("Check failed.")
                        }
                        // Each queued message increments the counter, and only the caller that
                        // finds it at 0 launches uf.b_2 on actor.a; callers that see a non-zero
                        // count launch nothing.
                        if (((actor.d as rf.b_2).b as AtomicInteger).getAndIncrement() == 0) {
                            fv.c0_2.B(actor.a as fv.a0_2, null, null, uf.b_2(actor, null, 29), 3)
                        }
                        label = 1
                        // Suspends on the ack created above; its value, whether direct or from the
                        // label 1 resume, is what this body returns.
                        val awaited = ack.q(this)
                        if (awaited === suspended) {
                            return suspended
                        }
                        awaited
                    }
                    1 -> {
                        md.f_2.m0(result)
                        result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            10 -> {
                // Registers a listener for the file's folder until the channel closes.
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                val producer: hv.u_2
                val registration: gv.c_2
                when (label) {
                    0 -> {
                        md.f_2.m0(result)
                        producer = value as hv.u_2
                        val file = extra as File
                        val listener = yw.a_2(8, file, producer)
                        // Throws if the file has no parent folder. The canonical path of the
                        // folder is the map key, so different spellings of one folder share one
                        // observer.
                        val parent = file.parentFile!!
                        val path = parent.canonicalFile.path
                        // Lookup, insert and listener add all happen under the lock on z4.o0_2.b,
                        // so the map in z4.o0_2.c gets one observer per path. Watching starts only
                        // when the listener set grows to size 1.
                        synchronized(z4.o0_2.b) {
                            val observers = z4.o0_2.c
                            var found = observers[path]
                            if (found == null) {
                                found = z4.o0_2(path)
                                observers[path] = found
                            }
                            val observer = found as z4.o0_2
                            observer.a.add(listener)
                            if (observer.a.size == 1) {
                                observer.startWatching()
                            }
                        }
                        // Kept in owner across the suspension so the close handler built after the
                        // resume still has the path and listener.
                        registration = gv.c_2(1, path, listener)
                        value = producer
                        owner = registration
                        label = 1
                        // One item goes to the producer's field d through c before the body starts
                        // waiting for close.
                        if ((producer as hv.t_2).d.c(fu.d0_2.a, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        registration = owner as gv.c_2
                        producer = value as hv.u_2
                        md.f_2.m0(result)
                    }
                    2 -> {
                        md.f_2.m0(result)
                        return fu.d0_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // vm.n_2 wraps the registration and is passed with the producer to md.f_2.L, the
                // body's last suspending step; the label 2 resume only returns.
                val onClose = vm.n_2(registration, 18)
                value = null
                owner = null
                label = 2
                if (md.f_2.L(producer, onClose, this) === suspended) {
                    return suspended
                }
                fu.d0_2.a
            }
            else -> {
                // Waits 300 ms when the check passes, then updates the target.
                val suspended = ku.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        md.f_2.m0(result)
                        // If d() on the sheet state is false, the body ends at once, with no delay
                        // and no update to the target or controller.
                        if (!(value as SheetState).d()) {
                            return fu.d0_2.a
                        }
                        label = 1
                        if (fv.c0_2.l(300L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> md.f_2.m0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs once the 300 ms delay is over, whether it completed directly or through the
                // label 1 resume; the controller step after it is skipped when extra is null.
                b2.v_2.a(owner as b2.v_2)
                val controller = extra as y2.k2_2?
                if (controller != null) {
                    (controller as y2.m1_2).b()
                }
                fu.d0_2.a
            }
        }
    }
}
