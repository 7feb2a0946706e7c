/*
 * Lazily builds log message prefixes for the debugger view model: invoke joins the view model's
 * tag with a method label chosen by kind. Kinds 0 and 1 give init(), 2 gives enableDebuggerLogs(),
 * 3 and 4 give disableDebuggerLogs(), and 5 or any other value gives updateDebuggerExpiry().
 */
package app.debugger.viewmodel;

import kotlin.jvm.functions.Function0;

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
                return new StringBuilder().append(this.viewModel.tag).append(" init(): ").toString();
            case 1:
                return new StringBuilder().append(this.viewModel.tag).append(" init(): ").toString();
            case 2:
                return new StringBuilder().append(this.viewModel.tag).append(" enableDebuggerLogs(): ").toString();
            case 3:
                return new StringBuilder().append(this.viewModel.tag).append(" disableDebuggerLogs(): ").toString();
            case 4:
                return new StringBuilder().append(this.viewModel.tag).append(" disableDebuggerLogs(): ").toString();
            case 5:
                return new StringBuilder().append(this.viewModel.tag).append(" updateDebuggerExpiry(): ").toString();
            default:
                return new StringBuilder().append(this.viewModel.tag).append(" updateDebuggerExpiry(): ").toString();
        }
    }
}
