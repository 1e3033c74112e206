/*
 * Local names for the app's R.attr ids. Two of them differ from their attribute: alternateTheme
 * holds R.attr.theme and themeOverlay holds R.attr.materialThemeOverlay.
 */
package app.res;

import com.brivetor.stairscalculator.R;

/** Theme attribute ids the themed views read. */
public abstract class ThemeAttributeKeys {
    public static final int alternateTheme = R.attr.theme;
    public static final int checkboxStyle = R.attr.checkboxStyle;
    public static final int colorControlActivated = R.attr.colorControlActivated;
    public static final int colorControlNormal = R.attr.colorControlNormal;
    public static final int colorOnSurface = R.attr.colorOnSurface;
    public static final int colorSurface = R.attr.colorSurface;
    public static final int elevationOverlayColor = R.attr.elevationOverlayColor;
    public static final int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;
    public static final int themeOverlay = R.attr.materialThemeOverlay;
}
