/*
 * Collects Result values from a flow and turns them into flag writes and one-off UI events on a
 * ResetPasswordViewModel. The kind chosen at construction picks the behavior. Kind 0 reacts to a
 * password-change request by setting mutableFailed and, on an outcome, emitting a LoadingIndicator
 * or ShowSnackbar through the owner's events channel. Any other kind only adjusts mutableDone and
 * mutableLoading. When an event emit suspends, the suspension marker is returned so the calling
 * collector suspends too; otherwise emit returns Unit.
 */
package app.auth;

import app.coroutines2.Continuation2;
import app.dto.DynamicString;
import app.dto.StringResource;
import app.flow.EventChannel;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.result.Error;
import app.result.Loading;
import app.result.Result;
import app.result.Success;
import kotlin.text.StringsKt;
import auth.data.model.PasswordChangeResponse;
import com.brarotia.brarotia_egypt.R;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import exceptions.NoWhenBranchException;
import util.CollectionUtils;

public final class PasswordChangeEmitter implements FlowCollector {
    public final int kind;
    public final ResetPasswordViewModel owner;

    public PasswordChangeEmitter(ResetPasswordViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        // kind is fixed per instance; every value other than 0 takes the default branch.
        switch (this.kind) {
            case 0: {
                Result result = (Result) value;
                ResetPasswordViewModel owner = this.owner;
                Object emitted;
                if (result instanceof Success) {
                    MutableStateFlow failed = owner.mutableFailed;
                    EventChannel events = owner.events;
                    Object current;
                    // Retries compareAndSet until it lands; the value read is discarded, so the
                    // loop stores FALSE atomically whatever another writer put there.
                    do {
                        current = failed.getValue();
                    } while (!failed.compareAndSet(current, Boolean.FALSE));
                    PasswordChangeResponse response = (PasswordChangeResponse) ((Success) result).data;
                    // A Success can still carry a failed response: only getSuccess() true leads to
                    // LoadingIndicator, otherwise an error snackbar is shown.
                    if (response.getSuccess()) {
                        emitted = events.emit(LoadingIndicator.INSTANCE, continuation);
                        if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return emitted;
                        }
                    } else {
                        // Prefer the first reported error, then a non-blank message.
                        String message = (String) CollectionUtils.firstOrNull(response.getErrors());
                        // Following the rule above, errors ["Too short"] give "Too short", while
                        // no error and a message of "  " leave message null, which selects the
                        // failed_to_change_password resource below.
                        if (message == null) {
                            String fallback = response.getMessage();
                            message = StringsKt.isBlank(fallback) ? null : fallback;
                        }
                        // A non-null message is wrapped as a DynamicString; null falls back to the
                        // string resource.
                        emitted = events.emit(new ShowSnackbar(message != null ? new DynamicString(message)
                                : new StringResource(R.string.failed_to_change_password)), continuation);
                        if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return emitted;
                        }
                    }
                } else if (result instanceof Error) {
                    MutableStateFlow failed = owner.mutableFailed;
                    Object current;
                    do {
                        current = failed.getValue();
                    } while (!failed.compareAndSet(current, Boolean.FALSE));
                    // The snackbar shows the exception's own message unless it is null or blank;
                    // an exception whose message is "" yields the failed_to_change_password
                    // resource.
                    String message = ((Error) result).exception.getMessage();
                    emitted = owner.events.emit(new ShowSnackbar(message != null && !StringsKt.isBlank(message)
                            ? new DynamicString(message)
                            : new StringResource(R.string.failed_to_change_password)), continuation);
                    if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emitted;
                    }
                } else {
                    // Result is handled as the closed set Success, Error and Loading; any other
                    // subtype throws NoWhenBranchException.
                    if (!(result instanceof Loading)) {
                        throw new NoWhenBranchException();
                    }
                    // Loading is the only case that sets the flag to TRUE, and it emits no event.
                    MutableStateFlow failed = owner.mutableFailed;
                    Object current;
                    do {
                        current = failed.getValue();
                    } while (!failed.compareAndSet(current, Boolean.TRUE));
                }
                return Unit.INSTANCE;
            }
            default: {
                // Default kind: Error sets mutableDone to TRUE and clears mutableLoading; a result
                // that is neither Error nor Loading only clears mutableLoading; Loading changes
                // nothing.
                Result result = (Result) value;
                ResetPasswordViewModel owner = this.owner;
                MutableStateFlow loading = owner.mutableLoading;
                if (result instanceof Error) {
                    MutableStateFlow done = owner.mutableDone;
                    Object current;
                    do {
                        current = done.getValue();
                    } while (!done.compareAndSet(current, Boolean.TRUE));
                    Object currentLoading;
                    do {
                        currentLoading = loading.getValue();
                    } while (!loading.compareAndSet(currentLoading, Boolean.FALSE));
                } else if (!(result instanceof Loading)) {
                    Object current;
                    do {
                        current = loading.getValue();
                    } while (!loading.compareAndSet(current, Boolean.FALSE));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
