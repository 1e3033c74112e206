/*
 * Snapshots the shared AppSettings values into per-instance sizes tied to an Android Context.
 * loadScaled, loadSecondary and loadTertiary each read a fixed set of AppSettings getters, pass
 * most of them through scaleValue with the caller's scale, and store the results in fields. The
 * plain getters, the drawing-named aliases and the property-style methods return those fields.
 * Values are fixed at load time, so a field whose load has not run reads as zero, and later
 * AppSettings changes appear only after a reload. The Context supplies display metrics for dpToPx
 * and spToPx and the screen diagonal read in loadScaled.
 */
package app.chart.config;

import android.content.Context;
import android.util.TypedValue;
import device.DeviceUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ScaledMetrics {
    /**
     * The int fields copy AppSettings' screen layout values without scaling: sizeClass and
     * orientation by loadScaled, densityBucket, screenWidthDp, screenHeightDp and layoutDirection
     * by loadTertiary.
     */
    private int sizeClass;

    private int orientation;

    private int densityBucket;

    private int screenWidthDp;

    private int screenHeightDp;

    private int layoutDirection;

    private float iconSize;

    private float iconPadding;

    private float iconInset;

    private float titleSize;

    private float subtitleSize;

    private float captionSize;

    private float bodySize;

    private float footerSize;

    /**
     * Filled by loadSecondary from AppSettings' buttonRadius, not from AppSettings' headerSize,
     * which feeds spacingSmall instead.
     */
    private float headerSize;

    private float toolbarHeight;

    private float tabHeight;

    private float badgeOffset;

    private float cardPadding;

    private float cardMargin;

    /**
     * Filled by loadScaled from AppSettings' tileSpacing. getButtonHeight and five drawing aliases
     * (getDepth, getStringerWidth, getRailOffset, barWidth, railOffset) return it.
     */
    private float buttonHeight;

    /**
     * Filled by loadTertiary with 8 dp converted to pixels, so it depends on display density and
     * not on the scale argument.
     */
    private float buttonWidth;

    private float listItemHeight;

    private float dividerHeight;

    private float badgeSize;

    private float chipSize;

    private float thumbSize;

    /**
     * Filled by loadScaled from AppSettings' headerSize. Ten methods return it, from
     * getSpacingSmall down to getBaseTextA.
     */
    private float spacingSmall;

    private float spacingLarge;

    private float marginStart;

    private float marginEnd;

    private float paddingStart;

    private float paddingEnd;

    private float paddingTop;

    private float paddingBottom;

    /**
     * Filled by loadScaled from AppSettings' gutterSize and returned by the thickness, offset and
     * padding aliases.
     */
    private float gutter;

    private float outlineWidth;

    private float strokeWidth;

    private float shadowSize;

    private float elevation;

    private float hintSize;

    private float lineSpacing;

    private float tabSpacing;

    private float scrollbarWidth;

    private float inputHeight;

    private float radius;

    private float cornerRadius;

    private float minSize;

    /**
     * The only scaled field whose input comes from the device, through DeviceUtil and the Context,
     * rather than from AppSettings.
     */
    private float maxSize;

    private float indent;

    private float baselineOffset;

    private float borderWidth;

    private float ellipsisWidth;

    private float rowHeight;

    private float columnWidth;

    private float leadingSpace;

    private float trailingSpace;

    /**
     * Filled by loadTertiary, so getStepSize, getRunWidth and getSecondarySize read zero until
     * that load has run.
     */
    private float padding;

    private float dialogWidth;

    private float radiusLarge;

    private float radiusSmall;

    private float gapSize;

    private float pointerSize;

    private float scaleFactor;

    /**
     * Only setFlag writes this; none of the load methods touch it.
     */
    private boolean flag;

    private float iconScale;

    private float sliderHeight;

    private float sliderWidth;

    private float thumbRadius;

    private float ratioX;

    private float ratioY;

    private float offsetX;

    private float offsetY;

    private float spinnerSize;

    private float checkboxSize;

    /**
     * Copied from AppSettings' stairAngleRadians without going through scaleValue.
     */
    private float radiusBase;

    private float switchWidth;

    /**
     * Held for the object's lifetime and read again on each dpToPx and spToPx call, so conversions
     * follow the Context's current display metrics.
     */
    private final Context context;

    /**
     * Rejects a null Context up front; every size field stays at zero until a load method runs.
     */
    public ScaledMetrics(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final float getLineSpacing() {
        return lineSpacing;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public final float getTitleSize() {
        return titleSize;
    }

    public final float getBorderWidth() {
        return borderWidth;
    }

    public final float getSubtitleSize() {
        return subtitleSize;
    }

    public final float getSwitchWidth() {
        return switchWidth;
    }

    public final float getColumnWidth() {
        return columnWidth;
    }

    public final float getToolbarHeight() {
        return toolbarHeight;
    }

    public final float getCardMargin() {
        return cardMargin;
    }

    public final float getCardPadding() {
        return cardPadding;
    }

    public final float getOffsetX() {
        return offsetX;
    }

    public final float getRatioX() {
        return ratioX;
    }

    public final float getButtonWidth() {
        return buttonWidth;
    }

    public final float getButtonHeight() {
        return buttonHeight;
    }

    public final float getOffsetY() {
        return offsetY;
    }

    public final float getRatioY() {
        return ratioY;
    }

    public final float getRowHeight() {
        return rowHeight;
    }

    public final float getRadius() {
        return radius;
    }

    public final float getSpacingSmall() {
        return spacingSmall;
    }

    public final float getPaddingStart() {
        return paddingStart;
    }

    public final float getPaddingTop() {
        return paddingTop;
    }

    public final float getMarginStart() {
        return marginStart;
    }

    public final float getDividerHeight() {
        return dividerHeight;
    }

    public final float getLeadingSpace() {
        return leadingSpace;
    }

    public final float getRadiusLarge() {
        return radiusLarge;
    }

    public final float getGapSize() {
        return gapSize;
    }

    /**
     * Divides by factor, then multiplies by AppSettings' maxItems, read on each call; the times
     * 100 and divide by 100 cancel apart from float rounding. Example: value 12, factor 4,
     * maxItems 3 gives 12/4 = 3, then 300, then 3, then 9. This undoes DimensionUtil.scaleValue
     * for the same factor and maxItems. With maxItems 0 a finite result becomes 0, and a factor of
     * 0 makes the division infinite or NaN under float rules.
     */
    public final float scaleValue(float value, float factor) {
        int maxItems = AppSettings.instance.getMaxItems();
        return (((value / factor) * 100) / 100) * maxItems;
    }

    public final float getPadding() {
        return padding;
    }

    /**
     * Android's dp conversion multiplies by the display density, so 8 dp on a screen of density
     * 2.0 gives 16 px.
     */
    public final float dpToPx(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public final float getIndent() {
        return indent;
    }

    public final float getRadiusBase() {
        return radiusBase;
    }

    public final float getScrollbarWidth() {
        return scrollbarWidth;
    }

    /**
     * All inputs use the same scale, and each line reads only AppSettings, so the order of these
     * assignments does not matter. setReference is an alias for this method. The integer and angle
     * values are copied without scaling.
     */
    public final void loadScaled(float scale) {
        AppSettings appSettings = AppSettings.instance;
        leadingSpace = scaleValue(appSettings.getCornerSize(), scale);
        spacingSmall = scaleValue(appSettings.getHeaderSize(), scale);
        gutter = scaleValue(appSettings.getGutterSize(), scale);
        strokeWidth = scaleValue(appSettings.getMargin(), scale);
        elevation = scaleValue(appSettings.getElevation(), scale);
        lineSpacing = scaleValue(appSettings.getScrollSpeed(), scale);
        scaleFactor = scaleValue(appSettings.getOpacity(), scale);
        scrollbarWidth = scaleValue(appSettings.getDividerWidth(), scale);
        borderWidth = scaleValue(appSettings.getTrackHeight(), scale);
        rowHeight = scaleValue(appSettings.getThumbSize(), scale);
        radius = scaleValue(appSettings.getSliderMin(), scale);
        ratioX = scaleValue(appSettings.getRotationZ(), scale);
        offsetX = scaleValue(appSettings.getPivotY(), scale);
        iconScale = scaleValue(appSettings.getOffsetX(), scale);
        sliderWidth = scaleValue(appSettings.getRotationX(), scale);
        // Not passed through scaleValue, so it keeps whatever value AppSettings holds regardless
        // of scale or maxItems.
        radiusBase = appSettings.getStairAngleRadians();
        // Integer layout values are copied as they are; orientation later serves as the stair and
        // row count.
        orientation = appSettings.getScreenLayoutB();
        sizeClass = appSettings.getScreenLayoutA();
        minSize = scaleValue(appSettings.getMinWidth(), scale);
        listItemHeight = scaleValue(appSettings.getMinHeight(), scale);
        badgeOffset = scaleValue(appSettings.getBadgeOffset(), scale);
        cardPadding = scaleValue(appSettings.getChipWidth(), scale);
        cardMargin = scaleValue(appSettings.getChipRadius(), scale);
        buttonHeight = scaleValue(appSettings.getTileSpacing(), scale);
        trailingSpace = scaleValue(appSettings.getIconTint(), scale);
        cornerRadius = scaleValue(appSettings.getMarginTop(), scale);
        inputHeight = scaleValue(appSettings.getMarginRight(), scale);
        // The input here comes from the device through the Context, not from AppSettings, but it
        // is scaled the same way as the rest.
        maxSize = scaleValue(DeviceUtil.getScreenDiagonal(context), scale);
        dialogWidth = scaleValue(appSettings.getIconSizeB(), scale);
        radiusSmall = scaleValue(appSettings.getIconSizeD(), scale);
        pointerSize = scaleValue(appSettings.getCardHeight(), scale);
        sliderHeight = scaleValue(appSettings.getButtonBorder(), scale);
        thumbRadius = scaleValue(appSettings.getTileRadius(), scale);
        ratioY = scaleValue(appSettings.getTileElevation(), scale);
        offsetY = scaleValue(appSettings.getBadgeRadius(), scale);
        checkboxSize = scaleValue(appSettings.getChipHeight(), scale);
        switchWidth = scaleValue(appSettings.getChipSpacing(), scale);
    }

    public final float getCaptionSize() {
        return captionSize;
    }

    public final float getFooterSize() {
        return footerSize;
    }

    /**
     * Unlike the other two loads, this one has no set...Reference alias, so callers must call it
     * by name. It fills the title, subtitle and caption sizes behind getTitleHeight,
     * getSubtitleHeight and getCaptionHeight.
     */
    public final void loadSecondary(float scale) {
        AppSettings appSettings = AppSettings.instance;
        // Taken without scaling, unlike every other value this method loads.
        titleSize = appSettings.getIconSizeC();
        subtitleSize = scaleValue(appSettings.getCardWidth(), scale);
        captionSize = scaleValue(appSettings.getCardRadius(), scale);
        bodySize = scaleValue(appSettings.getCardPadding(), scale);
        footerSize = scaleValue(appSettings.getButtonSize(), scale);
        headerSize = scaleValue(appSettings.getButtonRadius(), scale);
        toolbarHeight = scaleValue(appSettings.getButtonPadding(), scale);
        tabHeight = scaleValue(appSettings.getTileSize(), scale);
        indent = scaleValue(appSettings.getTrackWidth(), scale);
    }

    public final float getInputHeight() {
        return inputHeight;
    }

    /**
     * setSecondaryReference is an alias for this method. It fills padding, radiusLarge, gapSize,
     * marginStart, paddingStart and the icon sizes, which many drawing aliases read. A drawing
     * that also reads spacingSmall or gutter needs loadScaled to have run as well.
     */
    public final void loadTertiary(float scale) {
        AppSettings app = AppSettings.instance;
        padding = scaleValue(app.getStepSize(), scale);
        radiusLarge = scaleValue(app.getIndentSize(), scale);
        gapSize = scaleValue(app.getTickSpacing(), scale);
        marginStart = scaleValue(app.getFooterSize(), scale);
        paddingStart = scaleValue(app.getBodySize(), scale);
        paddingTop = scaleValue(app.getCaptionSize(), scale);
        spinnerSize = scaleValue(app.getBaseTextA(), scale);
        dividerHeight = scaleValue(app.getScaleY(), scale);
        paddingEnd = scaleValue(app.getPivotZ(), scale);
        chipSize = scaleValue(app.getRotationY(), scale);
        thumbSize = scaleValue(app.getPivotX(), scale);
        badgeSize = scaleValue(app.getOffsetY(), scale);
        spacingLarge = scaleValue(app.getPaddingTop(), scale);
        marginEnd = scaleValue(app.getMarginLeft(), scale);
        paddingBottom = scaleValue(app.getLargeTextSize(), scale);
        outlineWidth = scaleValue(app.getPaddingLeft(), scale);
        shadowSize = scaleValue(app.getPaddingRight(), scale);
        hintSize = scaleValue(app.getPaddingBottom(), scale);
        tabSpacing = scaleValue(app.getBaseTextB(), scale);
        baselineOffset = scaleValue(app.getMarginBottom(), scale);
        ellipsisWidth = scaleValue(app.getSpacingStart(), scale);
        columnWidth = scaleValue(app.getSpacingTop(), scale);
        iconSize = scaleValue(app.getSpacingEnd(), scale);
        iconPadding = scaleValue(app.getSpacingBottom(), scale);
        iconInset = scaleValue(app.getIconSizeA(), scale);
        // Four layout integers are copied unscaled; layoutDirection and screenWidthDp later serve
        // as the lower and upper stair counts.
        densityBucket = app.getScreenLayoutG();
        screenWidthDp = app.getScreenLayoutC();
        layoutDirection = app.getScreenLayoutF();
        screenHeightDp = app.getScreenLayoutE();
        // A fixed 8 dp converted to pixels, ignoring both scale and AppSettings; getUnitSize
        // returns it.
        buttonWidth = dpToPx(8);
    }

    public final float getBodySize() {
        return bodySize;
    }

    public final float getDialogWidth() {
        return dialogWidth;
    }

    public final float getMinSize() {
        return minSize;
    }

    public final float getScaleFactor() {
        return scaleFactor;
    }

    public final float getPointerSize() {
        return pointerSize;
    }

    public final float getEllipsisWidth() {
        return ellipsisWidth;
    }

    public final float getGutter() {
        return gutter;
    }

    public final float getMaxSize() {
        return maxSize;
    }

    public final float getCornerRadius() {
        return cornerRadius;
    }

    public final float getCheckboxSize() {
        return checkboxSize;
    }

    public final float getIconScale() {
        return iconScale;
    }

    public final float getRadiusSmall() {
        return radiusSmall;
    }

    public final float getIconSize() {
        return iconSize;
    }

    public final float getTabHeight() {
        return tabHeight;
    }

    public final float getShadowSize() {
        return shadowSize;
    }

    public final float getListItemHeight() {
        return listItemHeight;
    }

    public final float getSpacingLarge() {
        return spacingLarge;
    }

    public final float getSliderHeight() {
        return sliderHeight;
    }

    public final float getPaddingBottom() {
        return paddingBottom;
    }

    public final float getThumbRadius() {
        return thumbRadius;
    }

    public final float getOutlineWidth() {
        return outlineWidth;
    }

    public final float getSliderWidth() {
        return sliderWidth;
    }

    public final float getChipSize() {
        return chipSize;
    }

    public final float getIconPadding() {
        return iconPadding;
    }

    public final float getThumbSize() {
        return thumbSize;
    }

    public final float getIconInset() {
        return iconInset;
    }

    public final float getBaselineOffset() {
        return baselineOffset;
    }

    public final float getElevation() {
        return elevation;
    }

    public final float getTabSpacing() {
        return tabSpacing;
    }

    public final int getSizeClass() {
        return sizeClass;
    }

    public final float getBadgeSize() {
        return badgeSize;
    }

    public final int getScreenHeightDp() {
        return screenHeightDp;
    }

    public final float getPaddingEnd() {
        return paddingEnd;
    }

    public final int getScreenWidthDp() {
        return screenWidthDp;
    }

    public final float getHintSize() {
        return hintSize;
    }

    public final int getOrientation() {
        return orientation;
    }

    public final float getMarginEnd() {
        return marginEnd;
    }

    public final int getLayoutDirection() {
        return layoutDirection;
    }

    public final boolean getFlag() {
        return flag;
    }

    public final int getDensityBucket() {
        return densityBucket;
    }

    /**
     * Like dpToPx but in sp, so the pixel result also follows the user's font size setting as well
     * as density.
     */
    public final float spToPx(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    // The drawings read the loaded values under the names of what they draw: the total rise and
    // run, a riser, a tread, a flight's rise and run, a stringer's width and length, the counts.
    public final float getBodyHeight() { return spacingSmall; }
    public final float getBaseHeight() { return spacingSmall; }
    public final float getCellSize() { return spacingSmall; }
    public final float getContentHeight() { return spacingSmall; }
    public final float getColumnHeight() { return spacingSmall; }
    public final float getExtent() { return spacingSmall; }
    public final float getButtonSize() { return spacingSmall; }
    public final float getBlockSize() { return spacingSmall; }
    public final float getBaseTextA() { return spacingSmall; }
    /**
     * padding comes from loadTertiary, while the spacingSmall aliases above come from loadScaled,
     * so a drawing reading both needs both loads.
     */
    public final float getStepSize() { return padding; }
    public final float getSpacingStart() { return ellipsisWidth; }
    public final float getMargin() { return strokeWidth; }
    /**
     * These three fields come from loadSecondary, the load with no set...Reference alias.
     */
    public final float getCaptionHeight() { return captionSize; }
    public final float getTitleHeight() { return titleSize; }
    public final float getSubtitleHeight() { return subtitleSize; }
    public final float getBodyWidth() { return leadingSpace; }
    public final float getTotalWidth() { return leadingSpace; }
    public final float getStartOffset() { return leadingSpace; }
    public final float getStepHeight() { return lineSpacing; }
    public final float getStepWidth() { return lineSpacing; }
    public final float getSpacing() { return scrollbarWidth; }
    public final float getIconSizeSmall() { return scrollbarWidth; }
    public final float getThickness() { return gutter; }
    public final float getLandingThickness() { return gutter; }
    public final float getStepOffset() { return gutter; }
    public final float getTertiarySize() { return gutter; }
    public final float getOuterPadding() { return gutter; }
    public final float getTipOffset() { return elevation; }
    public final float getDarkModeEnabled() { return elevation; }
    public final float getDepth() { return buttonHeight; }
    public final float getStringerWidth() { return buttonHeight; }
    public final float getRailOffset() { return buttonHeight; }
    public final float getStringerLength() { return ratioX; }
    /**
     * paddingStart is filled by loadTertiary, while the neighbouring stringer and arc values are
     * filled by loadScaled.
     */
    public final float getSlopeLength() { return paddingStart; }
    public final float getArcLength() { return radius; }
    public final float getLandingWidth() { return listItemHeight; }
    public final float getMarginWidth() { return minSize; }
    public final float getMiddleHeight() { return minSize; }
    public final float getBottomHeight() { return ellipsisWidth; }
    public final float getTotalHeight() { return pointerSize; }
    public final float getLowerRun() { return radiusLarge; }
    public final float getBoardX() { return leadingSpace; }
    public final float getLeftOffset() { return radiusLarge; }
    public final float getPrimaryLarge() { return radiusLarge; }
    public final float getUpperRunOffset() { return elevation; }
    public final float getRunWidth() { return padding; }
    public final float getSecondarySize() { return padding; }
    public final float getPrimarySize() { return gapSize; }
    public final float getLowerHeight() { return marginStart; }
    public final float getBaseOffset() { return sliderWidth; }
    public final float getIconSizePrimary() { return iconPadding; }
    public final float getIconSizeSecondary() { return iconSize; }
    public final float getIconSizeTertiary() { return iconInset; }
    public final float getUnitSize() { return buttonWidth; }
    /**
     * The counts are integer layout values copied unscaled: stair and row counts from
     * screenLayoutB by loadScaled, lower and upper counts from screenLayoutF and screenLayoutC by
     * loadTertiary.
     */
    public final int getStairCount() { return orientation; }
    public final int getRowCount() { return orientation; }
    public final int getLowerStairCount() { return layoutDirection; }
    public final int getUpperStairCount() { return screenWidthDp; }

    // The bowstring drawings read them as properties.
    public final float barWidth() { return buttonHeight; }
    /**
     * Same value as getRailOffset and barWidth, since all three return buttonHeight.
     */
    public final float railOffset() { return buttonHeight; }
    public final float columnWidth() { return listItemHeight; }
    public final float narrowWidth() { return listItemHeight; }
    /**
     * offsetX holds AppSettings' pivotY after scaling, not any column setting.
     */
    public final float columnHeight() { return offsetX; }
    public final float slopeOffset() { return ratioX; }
    public final float innerOffset() { return radiusLarge; }
    public final float topMargin() { return marginStart; }
    public final float bottomMargin() { return paddingStart; }
    public final float stepHeight() { return lineSpacing; }
    public final float spacing() { return lineSpacing; }
    public final float headerHeight() { return lineSpacing; }
    /**
     * scaleFactor is AppSettings' opacity after loadScaled has scaled it.
     */
    public final float slopeRise() { return scaleFactor; }
    public final float baseGap() { return gutter; }
    public final float wedgeWidth() { return scrollbarWidth; }
    public final float cornerInset() { return elevation; }
    public final float stepInset() { return elevation; }

    /**
     * Reads AppSettings at call time instead of a loaded field, so unlike the other integers it
     * needs no reload.
     */
    public final int getScreenLayoutH() { return AppSettings.instance.getScreenLayoutH(); }

    /**
     * Runs only loadScaled; loadSecondary and loadTertiary must still be called separately.
     */
    public final void setReference(float scale) { loadScaled(scale); }

    public final void setSecondaryReference(float scale) { loadTertiary(scale); }

    /**
     * Uses this class's scaleValue, which divides by factor and multiplies by maxItems, not
     * DimensionUtil's version.
     */
    public final float scaleLength(float value, float factor) { return scaleValue(value, factor); }

    /**
     * scaled, toPixels and scaledSize all give the same dp-to-pixel conversion.
     */
    public final float scaled(float value) { return dpToPx(value); }

    public final float toPixels(float value) { return dpToPx(value); }

    public final float scaledSize(float value) { return dpToPx(value); }
}
