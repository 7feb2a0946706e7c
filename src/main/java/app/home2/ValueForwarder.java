/*
 * Acts as a click callback that reads the current String in a MutableState and sends it to
 * onResult. Kind 0 wraps it as UpdateEmail, kind 1 as ValidateName and kind 2 as
 * RequestOtpForNewPhone; any other kind sends the bare String.
 */
package app.home2;

import account.edit.RequestOtpForNewPhone;
import account.edit.UpdateEmail;
import account.edit.ValidateName;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueForwarder implements Function0 {
    public final int kind;
    public final Function1 onResult;
    public final MutableState state;

    public ValueForwarder(Function1 onResult, MutableState mutableState, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:

                // The state is read when the callback runs, not when it is built, so the event
                // carries whatever text the field holds at that moment. A non-String value throws
                // ClassCastException.
                this.onResult.invoke(new UpdateEmail((String)this.state.getValue()));
                return Unit.INSTANCE;
            case 1:

                this.onResult.invoke(new ValidateName((String)this.state.getValue()));
                return Unit.INSTANCE;
            case 2:

                this.onResult.invoke(new RequestOtpForNewPhone((String)this.state.getValue()));
                return Unit.INSTANCE;
            default:

                this.onResult.invoke((String)this.state.getValue());
                return Unit.INSTANCE;
        }
    }
}
