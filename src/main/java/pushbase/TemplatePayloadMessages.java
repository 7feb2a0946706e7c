/*
 * Builds a log message that appends a stored payload string to one of two fixed prefixes, picked
 * by the case number set in the constructor.
 */
package pushbase;

import pushstorage.LocalRepository;

public final class TemplatePayloadMessages implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final LocalRepository repository;
    public final String payload;

    public TemplatePayloadMessages(final LocalRepository repository, final String payload, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.repository = repository;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Case 0 uses the getTemplatePayload prefix, any other number the cursor variant; a null
        // payload is appended as the text null.
        switch (this.caseIndex) {
            case 0:
                return "PushBase_9.5.0_LocalRepositoryImpl getTemplatePayload() : " + this.payload;
            default:
                return "PushBase_9.5.0_LocalRepositoryImpl getTemplatePayloadCursor() : " + this.payload;
        }
    }
}
