/*
 * Runs one of two coroutine bodies for a session manager, chosen by which constructor made the
 * instance: the (SessionManager, String) form sets case 1 and starts a token request, and the
 * (String, SessionManager) form sets case 0 and reads a stored value. create rebuilds a fresh
 * instance with the same case, invoke runs its invokeSuspend with Unit, and the session and token
 * fields carry the inputs into each copy.
 */
package session2;

import android.util.Log;

import app.lambdas2.FileInfo;

import fv.c0_2;
import fv.w_2;

import app.flow.p0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import launchers.TokenFetchBlock;

import md.f_2;

import requests.TokenRequest;

public final class FetchTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    public final SessionManager session;
    public final String token;

    public FetchTokenCoroutine(final SessionManager sessionManager, final String s, final Continuation continuation) {
        super(2, continuation);
        this.caseIndex = 1;
        this.session = sessionManager;
        this.token = s;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        FetchTokenCoroutine fetchTokenCoroutine;
        // Case 0 must use the String-first constructor and case 1 the SessionManager-first one,
        // since argument order is what sets caseIndex; swapping them would make the copy run the
        // other body.
        switch (this.caseIndex) {
            case 0:
                fetchTokenCoroutine = new FetchTokenCoroutine(this.token, this.session, continuation);
                break;
            default:
                fetchTokenCoroutine = new FetchTokenCoroutine(this.session, this.token, continuation);
                break;
        }
        final FetchTokenCoroutine fetchTokenCoroutine2 = fetchTokenCoroutine;
        return fetchTokenCoroutine2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CoroutineScope scope = (CoroutineScope) o;
        final Continuation continuation = (Continuation) o2;
        // Case 0 returns whatever invokeSuspend yields, the stored value or null; case 1 discards
        // the result and returns Unit.
        switch (this.caseIndex) {
            case 0:
                return ((FetchTokenCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                final FetchTokenCoroutine fetchTokenCoroutine = (FetchTokenCoroutine) create(scope, continuation);
                final Unit instance = Unit.INSTANCE;
                fetchTokenCoroutine.invokeSuspend(instance);
                return instance;
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        Object o2 = null;
        switch (this.caseIndex) {
            case 0:
                final p0_2 session = this.session.session;
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                f_2.m0(o);
                // The stored value is returned only when no token was passed in.
                if (this.token.length() == 0 && session.a.getValue() != null) {
                    o2 = session.a.getValue();
                } else {
                    // Reached when a token was passed in or nothing is stored; o2 stays null, so
                    // the method returns null.
                    Log.d("SessionManager", "Token does not exist");
                }
                return o2;
            default:
                final CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                f_2.m0(o);
                // The dependency callbacks are cast to CoroutineScope and the dispatcher to w_2
                // before being passed with a TokenFetchBlock for the new request; a
                // ClassCastException results if either field holds another type.
                final FileInfo dependencies = this.session.dependencies;
                final TokenRequest tokenRequest = new TokenRequest(this.token);
                c0_2.B((CoroutineScope) dependencies.callbacks, (w_2) dependencies.dispatcher, null, new TokenFetchBlock(dependencies, tokenRequest, null, 7), 2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Differs from the first constructor only in parameter order, which selects case 0.
     */
    public FetchTokenCoroutine(final String s, final SessionManager sessionManager, final Continuation continuation) {
        super(2, continuation);
        this.caseIndex = 0;
        this.token = s;
        this.session = sessionManager;
    }
}
