/*
 * Immutable holder that bundles a BrileBexConfig, an InteractionsDao and an AssetLoader into
 * public final fields, each set once by the constructor.
 */
package app.campaign;

import am.BrileBexConfig;

import app.support3.AssetLoader;

import app.interactions.InteractionsDao;

public final class BrileBexContext {
    public final BrileBexConfig applicationConfig;
    /**
     * Holds the InteractionsDao, whatever the field name suggests; logger likewise holds the
     * AssetLoader.
     */
    public final InteractionsDao encryptionKeyProvider;
    public final AssetLoader logger;

    public BrileBexContext(BrileBexConfig brileBexConfig, InteractionsDao interactionsDao, AssetLoader assetLoader) {
        this.applicationConfig = brileBexConfig;
        this.encryptionKeyProvider = interactionsDao;
        this.logger = assetLoader;
    }
}
