/*
 * Suspend lambda whose mode, from 0 to 9, selects one of ten bodies that run against receiver, and
 * the receiver's type also depends on mode. create copies receiver and mode into a fresh instance
 * bound to a new continuation. invoke calls create and then runs invokeSuspend on the copy, so the
 * original instance is never run directly.
 */
package app.ui2;

import app.core2.SelectionState;
import app.listing.events.OnLoadListing;
import session2.SessionManager;
import fu.Unit;
import java.io.IOException;
import ju.Continuation;
import ku.CoroutineSingletons;
import coroutine.SuspendLambda;
import uu.Function0;
import uu.Function1;
import uu.Function2;

public final class SuspendAction extends SuspendLambda implements Function2 {
    public final Object receiver;
    public final int mode;

    /**
     * mode must match the receiver's type, because create and invokeSuspend cast receiver
     * according to mode.
     */
    public SuspendAction(Object receiver, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.receiver = receiver;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // obj is ignored and the copy keeps receiver and mode. The default branch writes mode 9,
        // so an out-of-range mode such as 12 becomes 9 in the copy.
        switch (this.mode) {
            case 0:
                return new SuspendAction((SelectionState) this.receiver, continuation, 0);
            case 1:
                return new SuspendAction((Function1) this.receiver, continuation, 1);
            case 2:
                return new SuspendAction((Function0) this.receiver, continuation, 2);
            case 3:
                return new SuspendAction((SessionManager) this.receiver, continuation, 3);
            case 4:
                return new SuspendAction((s7.q_2) this.receiver, continuation, 4);
            case 5:
                return new SuspendAction((v8.d_2) this.receiver, continuation, 5);
            case 6:
                return new SuspendAction((vh.g_2) this.receiver, continuation, 6);
            case 7:
                return new SuspendAction((x0.p_2) this.receiver, continuation, 7);
            case 8:
                return new SuspendAction((i1.x0_2) this.receiver, continuation, 8);
            default:
                return new SuspendAction((b2.v_2) this.receiver, continuation, 9);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast only for its type check before it is passed to create, which ignores it.
        switch (this.mode) {
            case 0:
                // Modes 0 to 4, 8 and 9 discard what invokeSuspend returns and give back Unit.
                SuspendAction suspendAction = (SuspendAction) create((fv.a0_2) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                suspendAction.invokeSuspend(unit);
                return unit;
            case 1:
                SuspendAction suspendAction2 = (SuspendAction) create((fv.a0_2) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                suspendAction2.invokeSuspend(unit2);
                return unit2;
            case 2:
                SuspendAction suspendAction3 = (SuspendAction) create((fv.a0_2) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                suspendAction3.invokeSuspend(unit3);
                return unit3;
            case 3:
                SuspendAction suspendAction4 = (SuspendAction) create((fv.a0_2) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                suspendAction4.invokeSuspend(unit4);
                return unit4;
            case 4:
                SuspendAction suspendAction5 = (SuspendAction) create((o7.c_2) obj, (Continuation) obj2);
                Unit unit5 = Unit.INSTANCE;
                suspendAction5.invokeSuspend(unit5);
                return unit5;
            case 5:
                // Modes 5, 6 and 7 return invokeSuspend's result directly; for 6 and 7 that is a
                // value taken from the receiver rather than Unit.
                return ((SuspendAction) create((fv.a0_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((SuspendAction) create((vh.g_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((SuspendAction) create((fv.a0_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 8:
                SuspendAction suspendAction6 = (SuspendAction) create((fv.a0_2) obj, (Continuation) obj2);
                Unit unit6 = Unit.INSTANCE;
                suspendAction6.invokeSuspend(unit6);
                return unit6;
            default:
                SuspendAction suspendAction7 = (SuspendAction) create((fv.a0_2) obj, (Continuation) obj2);
                Unit unit7 = Unit.INSTANCE;
                suspendAction7.invokeSuspend(unit7);
                return unit7;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // i2 is used only by mode 5, as a 0 or 1 flag for whether X is called.
        int i = this.mode;
        int i2 = 0;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                md.f_2.m0(obj);
                ((SelectionState) this.receiver).refresh();
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                md.f_2.m0(obj);
                ((Function1) this.receiver).invoke(new OnLoadListing(false));
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                md.f_2.m0(obj);
                ((Function0) this.receiver).invoke();
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                md.f_2.m0(obj);
                // Launches a new cr.j_2 task through fv.c0_2.B, taking its first two arguments
                // from fields c and b of the session manager's taskScope.
                t1.g_2 c = ((SessionManager) this.receiver).taskScope;
                fv.c0_2.B((fv.a0_2) c.c, (fv.w_2) c.b, null, new cr.j_2(c, null, 23), 2);
                return Unit.INSTANCE;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                md.f_2.m0(obj);
                // Passes v7.f_2.a, and a message that names the receiver through its toString, to
                // j7.t_2.e().a.
                j7.t_2.e().a(v7.f_2.a, "Constraints changed for " + ((s7.q_2) this.receiver));
                return Unit.INSTANCE;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                md.f_2.m0(obj);
                v8.d_2 store = (v8.d_2) this.receiver;
                // Holding store.q makes the checks and updates below one step against any other
                // code that locks the same object; nothing runs unless v is true and w is false.
                synchronized (store.q) {
                    if (store.v) {
                        if (!store.w) {
                            try {
                                // A failing T only sets x_3; the check on s below still runs.
                                store.T();
                            } catch (IOException unused) {
                                store.x_3 = true;
                            }
                            try {
                                // X runs once s reaches 2000: an s of 1999 leaves i2 at 0 and
                                // skips X, while 2000 sets i2 to 1 and calls it.
                                if (store.s >= 2000) {
                                    i2 = 1;
                                }
                                if (i2 != 0) {
                                    store.X();
                                }
                            } catch (IOException unused2) {
                                // If X fails, y is set and t is replaced with a value built by
                                // px.b_2.b from a fresh px.f_2.
                                store.y = true;
                                store.t = px.b_2.b(new px.f_2());
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                md.f_2.m0(obj);
                // Returns the receiver itself as the result.
                return (vh.g_2) this.receiver;
            case 7:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                md.f_2.m0(obj);
                x0.p_2 state = (x0.p_2) this.receiver;
                // Stores a7.c0_2.f(b, c) in f and returns that same value.
                return state.f = a7.c0_2.f(state.b, state.c);
            case 8:
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                md.f_2.m0(obj);
                i1.x0_2 counter = (i1.x0_2) this.receiver;
                // Reads the current int and writes it back plus one, so a value of 4 becomes 5.
                counter.setValue(((Number) counter.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Mode 9 makes no use of its b2.v_2 receiver and just returns Unit.
                md.f_2.m0(obj);
                return Unit.INSTANCE;
        }
    }
}
