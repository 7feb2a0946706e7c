/*
 * Returns one of two fixed message prefixes, chosen by kind. Kinds 0 and 1 give the state-change
 * text, while kind 2 and any other value give the deinitialise text, and those two differ only by
 * a space before the colon.
 */
package app.lifecycle;

import uu.Function0;

// Supplies the log message for the debugger state observer; kind selects the message.
public final class InstanceCleanupHandler implements Function0 {
    public final int kind;
    public final DebugTool owner;

    public InstanceCleanupHandler(DebugTool debugTool, int i) {
        this.kind = i;
        this.owner = debugTool;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // getClass on owner throws NullPointerException when owner is null, before any
                // text is returned.
                this.owner.getClass();
                return "SDKDebugger_2.2.0DebuggerStateObserver onStateChange() : ";
            case 1:
                this.owner.getClass();
                return "SDKDebugger_2.2.0DebuggerStateObserver onStateChange() : ";
            case 2:
                this.owner.getClass();
                return "SDKDebugger_2.2.0DebuggerStateObserver deInitialise(): ";
            default:
                this.owner.getClass();
                return "SDKDebugger_2.2.0DebuggerStateObserver deInitialise() : ";
        }
    }
}
