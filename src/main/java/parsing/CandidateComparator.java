package parsing;

public final class CandidateComparator implements java.util.Comparator {
    public final int ordinal;

    public 
             CandidateComparator(int ordinal) {
        this.ordinal = ordinal;
    }

    // Ordinal 0 orders candidates by descending priority; any other ordinal orders pairs by their first string.
    @java.lang.Override
    public final int compare(Object first, Object second)
{
        // Ordinal 0 swaps the arguments so higher priority sorts first; other ordinals cast both
        // arguments to kotlin.Pair and fail otherwise.
        switch (this.ordinal) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((parsing.Candidate) second).priority, ((parsing.Candidate) first).priority);
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues((String) ((kotlin.Pair) first).getFirst(), (String) ((kotlin.Pair) second).getFirst());
        }
    }
}
