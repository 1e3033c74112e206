/*
 * Wraps a Context in a ContextThemeWrapper built from the themeOverlay attribute. It then applies
 * the view's android:theme, or the alternate theme attribute, on top.
 */
package app.ui.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayUtils {
  /**
   * The array order sets the TypedArray indexes read below: 0 is android:theme and 1 is
   * alternateTheme.
   */
  private static final int[] themeAttrs = new int[] {
    android.R.attr.theme, app.res.ThemeAttributeKeys.alternateTheme
  };
  private static final int[] titleAttrs = new int[] {
    app.res.ThemeAttributeKeys.themeOverlay
  };

  private static int getThemeOverlayResId(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
    int id = a.getResourceId(0, 0);
    int mdcThemeResId = a.getResourceId(1, 0);
    a.recycle();

    // android:theme wins when both are set; 0 means neither is set.
    return id == 0 ? mdcThemeResId : id;
  }

  private static int getStyleResIdFromAttr(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(attrs, titleAttrs, defStyleAttr, defStyleRes);
    int id = a.getResourceId(0, 0);
    a.recycle();

    return id;
  }


  public static Context wrapWithThemeOverlay(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int themeOverlayResId = getStyleResIdFromAttr(context, attrs, defStyleAttr, defStyleRes);
    boolean needToCreateTheme = true;

    // A wrapper already built on the same theme is returned unchanged, which keeps repeated calls
    // from stacking wrappers.
    if (context instanceof ContextThemeWrapper) {

      needToCreateTheme = ((ContextThemeWrapper) context).getThemeResId() != themeOverlayResId;
    }

    if (themeOverlayResId != 0 && needToCreateTheme) {
      Context withOverlaidTheme = new ContextThemeWrapper(context, themeOverlayResId);


      // This is read from the original context and attrs. It is applied with force true, so its
      // values override the overlay's.
      int withMdcOverlaidbTheme = getThemeOverlayResId(context, attrs);


      if (withMdcOverlaidbTheme != 0) {
        withOverlaidTheme.getTheme().applyStyle(withMdcOverlaidbTheme, true);
      }

      return withOverlaidTheme;
    } else {
      return context;
    }
  }
}
