/*
 * Returns one of four constant log labels for the push payload parser, chosen by an integer code
 * when invoke is called.
 */
package pushbase.internal;

import app.support2.EvaluationContext;

import kotlin.jvm.functions.Function0;

/** Builds the log message chosen by {@code messageId} for the push payload parser. */
public final class ParserMessageSupplier implements Function0 {
    /**
     * Codes 0 to 2 map to getText, hasTemplate and actionButtonsFromJson; any other value gives
     * buttonFromJson.
     */
    public final int messageId;
    public final EvaluationContext context;

    public ParserMessageSupplier(EvaluationContext evaluationContext, int i) {
        this.messageId = i;
        this.context = evaluationContext;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                // Raises NullPointerException when the context is null; its value is not otherwise
                // read.
                this.context.getClass();
                return "PushBase_9.5.0_Parser getText() : ";
            case 1:
                this.context.getClass();
                return "PushBase_9.5.0_Parser hasTemplate() : ";
            case 2:
                this.context.getClass();
                return "PushBase_9.5.0_Parser actionButtonsFromJson() : ";
            default:
                this.context.getClass();
                return "PushBase_9.5.0_Parser buttonFromJson() : ";
        }
    }
}
