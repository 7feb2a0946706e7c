package app.debugger.viewmodel;

import kotlin.jvm.functions.Function0;
import app.util.BundleFactory;

/**
 * Lazy log prefixes built from the view model tag; kinds are paired by method, and 6 or higher
 * gives the updateDebuggerExpiry text.
 */
public final class DebuggerLogMessage implements Function0 {
    public final int kind;
    public final DebuggerViewModel viewModel;

    public DebuggerLogMessage(DebuggerViewModel debuggerViewModel, int i) {
        this.kind = i;
        this.viewModel = debuggerViewModel;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 give the same text; they differ only in the call site that uses
                // them.
                return BundleFactory.concat(this.viewModel.tag, " init(): ", new StringBuilder());
            case 1:
                return BundleFactory.concat(this.viewModel.tag, " init(): ", new StringBuilder());
            case 2:
                return BundleFactory.concat(this.viewModel.tag, " enableDebuggerLogs(): ", new StringBuilder());
            case 3:
                return BundleFactory.concat(this.viewModel.tag, " disableDebuggerLogs(): ", new StringBuilder());
            case 4:
                return BundleFactory.concat(this.viewModel.tag, " disableDebuggerLogs(): ", new StringBuilder());
            case 5:
                return BundleFactory.concat(this.viewModel.tag, " updateDebuggerExpiry(): ", new StringBuilder());
            default:
                return BundleFactory.concat(this.viewModel.tag, " updateDebuggerExpiry(): ", new StringBuilder());
        }
    }
}
