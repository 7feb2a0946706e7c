/*
 * Pairs a priority with a message built only when needed. CandidateComparator with ordinal 0 sorts
 * higher priorities first.
 */
package parsing;

public final class Candidate {
    public final int priority;
    public final kotlin.jvm.functions.Function0 message;

    public 
             Candidate(int priority, kotlin.jvm.functions.Function0 message) {
        this.priority = priority;
        this.message = message;
    }
}
