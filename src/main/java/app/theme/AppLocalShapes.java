package app.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Holder for the composition local of the layout config (spacings and the card shape).
 */
public abstract class AppLocalShapes {

    /**
     * Defaults to a new AppUiConfig where AppTheme gives none (as IntCallback id 20).
     */
    public static final ProvidableCompositionLocal<AppUiConfig> LocalAppShapes = CompositionLocalKt.<AppUiConfig>staticCompositionLocalOf(() -> new AppUiConfig());

    /**
     * The same local under the other names the screens read.
     */
    public static final ProvidableCompositionLocal<AppUiConfig> local = LocalAppShapes;
    public static final ProvidableCompositionLocal<AppUiConfig> localShapes = LocalAppShapes;
    public static final ProvidableCompositionLocal<AppUiConfig> localConfig = LocalAppShapes;
    public static final ProvidableCompositionLocal<AppUiConfig> LocalUiConfig = LocalAppShapes;
    public static final ProvidableCompositionLocal<AppUiConfig> LocalDimensions = LocalAppShapes;
}
