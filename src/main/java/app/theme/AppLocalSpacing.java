package app.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Holder for the composition local of the theme shapes (ThemeColors); only the static field matters.
 */
public abstract class AppLocalSpacing {

    /**
     * Defaults to a new ThemeColors where AppTheme gives none (IntCallback id 18 holds the same
     * factory).
     */
    public static final ProvidableCompositionLocal<ThemeColors> LocalAppSpacing = CompositionLocalKt.<ThemeColors>staticCompositionLocalOf(() -> new ThemeColors());

    /**
     * The same local under the other names the screens read.
     */
    public static final ProvidableCompositionLocal<ThemeColors> local = LocalAppSpacing;
    public static final ProvidableCompositionLocal<ThemeColors> localSpacing = LocalAppSpacing;
}
