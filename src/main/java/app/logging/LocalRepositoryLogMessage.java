/*
 * Supplies a log-message prefix on demand: invoke returns a fixed text naming a local repository
 * operation, picked by kind.
 */
package app.logging;

import app.support3.AssetLoader;

import kotlin.jvm.functions.Function0;

public final class LocalRepositoryLogMessage implements Function0 {
    public final int kind;
    /**
     * Never read for content; each branch only calls getClass on it, which throws
     * NullPointerException when it is null, so a null repository fails for every kind.
     */
    public final AssetLoader repository;

    /**
     * The kind comes second in the argument order, after the repository.
     */
    public LocalRepositoryLogMessage(AssetLoader assetLoader, int i) {
        this.kind = i;
        this.repository = assetLoader;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Several kinds return the same text. Kinds 0 and 4 give clearData, 2 and 3 give
        // updateBrileBexClick, 5 and 6 give deleteBrileBexClicks, 8 and 9 give
        // deleteBrileBexClick, and 1 and 10 give getBrileBexClick.
        switch (this.kind) {
            case 0:
                this.repository.getClass();
                return "CAMPAIGNS_CORE_1.4.0_LocalRepositoryImpl clearData(): ";
            case 1:
                this.repository.getClass();
                return "CAMPAIGNS_CORE_1.4.0_LocalRepositoryImpl getBrileBexClick(): ";
            case 2:
                this.repository.getClass();
                return "CAMPAIGNS_CORE_1.4.0_LocalRepositoryImpl updateBrileBexClick(): ";
            case 3:
                this.repository.getClass();
                return "CAMPAIGNS_CORE_1.4.0_LocalRepositoryImpl updateBrileBexClick(): ";
            case 4:
                this.repository.getClass();
                return "CAMPAIGNS_CORE_1.4.0_LocalRepositoryImpl clearData(): ";
            case 5:
                this.repository.getClass();
                return "CAMPAIGNS_CORE_1.4.0_LocalRepositoryImpl deleteBrileBexClicks(): ";
            case 6:
                this.repository.getClass();
                return "CAMPAIGNS_CORE_1.4.0_LocalRepositoryImpl deleteBrileBexClicks(): ";
            // Kind 7 is the only one that yields the addBrileBexClick text.
            case 7:
                this.repository.getClass();
                return "CAMPAIGNS_CORE_1.4.0_LocalRepositoryImpl addBrileBexClick(): ";
            case 8:
                this.repository.getClass();
                return "CAMPAIGNS_CORE_1.4.0_LocalRepositoryImpl deleteBrileBexClick(): ";
            case 9:
                this.repository.getClass();
                return "CAMPAIGNS_CORE_1.4.0_LocalRepositoryImpl deleteBrileBexClick(): ";
            case 10:
                this.repository.getClass();
                return "CAMPAIGNS_CORE_1.4.0_LocalRepositoryImpl getBrileBexClick(): ";
            // Any kind outside 0 to 10, such as 11 or -1, gets the getBrileBexClick text with a
            // note that the cursor is null or empty appended.
            default:
                this.repository.getClass();
                return "CAMPAIGNS_CORE_1.4.0_LocalRepositoryImpl getBrileBexClick(): cursor is null or empty";
        }
    }
}
