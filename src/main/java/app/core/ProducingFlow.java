/*
 * Flow wrapper whose a method wraps the downstream collector in a SyncTimestampFetcher made from
 * that collector, the stored key and a variant number, then collects the source through it. Modes
 * 0 to 4 pass their own number. Any other mode passes 5.
 */
package app.core;

public final class ProducingFlow implements iv.i_2 {
    public final int mode;
    public final iv.i_2 source;
    public final String key;

    /**
     * The same key string is handed to whichever fetcher the mode selects, on every collection.
     */
    public ProducingFlow(iv.i_2 flow, String str, int i2) {
        this.mode = i2;
        this.source = flow;
        this.key = str;
    }

    @Override
    public final Object a(iv.j_2 flowCollector, ju.c_2 continuation) {
        // Branches differ only in the variant number. For example, mode 7 falls to default and
        // builds the fetcher with 5.
        switch (this.mode) {
            case 0: {
                Object o = this.source.a(new SyncTimestampFetcher(flowCollector, this.key, 0), continuation);
                // Returns the suspension marker when the source suspended, so the caller resumes
                // later. Any other outcome means collection finished, and Unit is returned in
                // place of the source's value.
                if (o != ku.a_2.COROUTINE_SUSPENDED) {
                    return fu.d0_2.a;
                }
                return o;
            }
            case 1: {
                Object o2 = this.source.a(new SyncTimestampFetcher(flowCollector, this.key, 1), continuation);
                if (o2 != ku.a_2.COROUTINE_SUSPENDED) {
                    return fu.d0_2.a;
                }
                return o2;
            }
            case 2: {
                Object o3 = this.source.a(new SyncTimestampFetcher(flowCollector, this.key, 2), continuation);
                if (o3 != ku.a_2.COROUTINE_SUSPENDED) {
                    return fu.d0_2.a;
                }
                return o3;
            }
            case 3: {
                Object o4 = this.source.a(new SyncTimestampFetcher(flowCollector, this.key, 3), continuation);
                if (o4 != ku.a_2.COROUTINE_SUSPENDED) {
                    return fu.d0_2.a;
                }
                return o4;
            }
            case 4: {
                Object o5 = this.source.a(new SyncTimestampFetcher(flowCollector, this.key, 4), continuation);
                if (o5 != ku.a_2.COROUTINE_SUSPENDED) {
                    return fu.d0_2.a;
                }
                return o5;
            }
            default: {
                Object o6 = this.source.a(new SyncTimestampFetcher(flowCollector, this.key, 5), continuation);
                if (o6 != ku.a_2.COROUTINE_SUSPENDED) {
                    return fu.d0_2.a;
                }
                return o6;
            }
        }
    }
}
