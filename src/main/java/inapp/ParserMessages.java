/*
 * Holds a case number and, on invoke, returns the matching log prefix for JSON campaign parsing,
 * so the text is made only when the logger asks for it.
 */
package inapp;

import kotlin.jvm.functions.Function0;

import app.support2.PushManager2;

public final class ParserMessages implements Function0 {
    public final int caseIndex;
    public final PushManager2 parser;

    public ParserMessages(final PushManager2 parser, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.parser = parser;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 give identical text; every other number yields the campaignFromResponse
        // prefix.
        switch (this.caseIndex) {
            case 0:
                return "InApp_9.9.1_Parser campaignEntitiesFromJson() : ";
            case 1:
                return "InApp_9.9.1_Parser campaignEntitiesFromJson() : ";
            default:
                return "InApp_9.9.1_Parser campaignFromResponse() : ";
        }
    }
}
