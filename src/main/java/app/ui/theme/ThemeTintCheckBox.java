/*
 * A checkbox that wraps its context in a theme overlay and applies any button tint given in its
 * attributes. It can also build a tint from theme colours. The constructor reads the styled
 * attributes once. The theme-colour flag is applied when the view attaches to a window, and only
 * if no tint is already set, so an explicit tint takes priority. The theme-based tint list is
 * cached after its first build.
 */
package app.ui.theme;

import app.res.AttrIds;
import app.res.ThemeAttributeKeys;
import res.ThemeStyles;
import app.ui.theme2.ThemeOverlayUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;

import colors.AttributeResolver;

public class ThemeTintCheckBox extends AppCompatCheckBox {

  private static final int defStyleRes = ThemeStyles.checkBoxWidget;

  /**
   * Each row pairs with the tintColors entry at the same index. A negative attribute means that
   * state must be absent, so the four rows cover every enabled and checked combination.
   */
  private static final int[][] checkedStates = new int[][] {
    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
  };
  private ColorStateList themeTintList;
  private boolean useThemeColors;

  public ThemeTintCheckBox(Context context, AttributeSet attrs) {
    this(context, attrs, ThemeAttributeKeys.checkboxStyle);
  }

  public ThemeTintCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(
        ThemeOverlayUtils.wrapWithThemeOverlay(context, attrs, defStyleAttr, defStyleRes),
        attrs,
        defStyleAttr);
    // Reassigned to the wrapped context so the attributes below resolve against the overlay theme.
    context = this.getContext();

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(context, attrs, AttrIds.checkBoxAttrs, defStyleAttr, defStyleRes);

    if (a.hasValue(AttrIds.checkBoxButtonTint)) {
      CompoundButtonCompat.setButtonTintList(
          this,
          MaterialResources.getColorStateList(context, a,  AttrIds.checkBoxButtonTint));
    }

    useThemeColors = a.getBoolean( AttrIds.checkBoxUseThemeColors, false);

    // The TypedArray is not read after it is recycled.
    a.recycle();
  }

  /**
   * Returns the button tint list built from the theme colors, created on first use.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    // The cached list is never rebuilt, so theme colours resolved at the first call stay in use.
    if (themeTintList == null) {
      int[] tintColors = new int[checkedStates.length];
      int colorControlNormal = AttributeResolver.resolveColor(this, ThemeAttributeKeys.colorControlNormal);
      int colorControlActivated =
          AttributeResolver.resolveColor(this, ThemeAttributeKeys.colorControlActivated);
      int colorOnSurface = AttributeResolver.resolveColor(this, ThemeAttributeKeys.colorOnSurface);

      // Enabled and checked
      tintColors[0] = AttributeResolver.blendColors(colorControlActivated, colorControlNormal, 1f);
      // Enabled and unchecked
      tintColors[1] = AttributeResolver.blendColors(colorControlActivated, colorOnSurface, 0.54f);

      // Disabled and checked
      tintColors[2] = AttributeResolver.blendColors(colorControlActivated, colorOnSurface, 0.38f);

      // Disabled and unchecked
      tintColors[3] = AttributeResolver.blendColors(colorControlActivated, colorOnSurface, 0.38f);

      themeTintList = new ColorStateList(checkedStates, tintColors);
    }
    return themeTintList;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The tint check at this point lets an attribute-supplied tint from the constructor override
    // useThemeColors.
    if (useThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /** Sets whether the theme colors are used as the button tint. */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    useThemeColors = useMaterialThemeColors;
    // Passing false sets a null tint, which also removes any tint set from attributes; the cached
    // list is kept for a later true.
    CompoundButtonCompat.setButtonTintList(
        this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }
}
