/*
 * Holds the program's shared layout settings as static fields behind one object, reachable as
 * instance, INSTANCE or getInstance(). Every accessor reads or writes a static field, so a change
 * is seen by every caller at once. Setters do no range checks; setThemeName, setFontName and
 * setItems reject null. ScaledMetrics copies most of these values, scaled, when one of its load
 * methods runs, so a change made afterwards reaches it only on the next load.
 * DimensionUtil.scaleValue and ScaledMetrics.scaleValue read maxItems again on each call.
 */
package app.chart.config;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppSettings {
    /**
     * Scaled by ScaledMetrics.loadTertiary into spinnerSize. It does not feed
     * ScaledMetrics.getBaseTextA, which returns spacingSmall.
     */
    private static float baseTextA;
    /**
     * Scaled by ScaledMetrics.loadTertiary into tabSpacing.
     */
    private static float baseTextB;
    private static float stairAngle;
    private static double ratioDouble;
    /**
     * Copied unscaled by ScaledMetrics.loadScaled into radiusBase.
     */
    private static float stairAngleRadians;
    /**
     * Scaled by ScaledMetrics.loadTertiary into paddingBottom.
     */
    private static float largeTextSize;
    /**
     * Copied unscaled by ScaledMetrics.loadScaled into sizeClass.
     */
    private static int screenLayoutA;
    /**
     * Scaled by ScaledMetrics.loadTertiary into outlineWidth.
     */
    private static float paddingLeft;
    /**
     * Copied unscaled by ScaledMetrics.loadScaled into orientation, which getStairCount and
     * getRowCount return.
     */
    private static int screenLayoutB;
    /**
     * Scaled by ScaledMetrics.loadTertiary into shadowSize.
     */
    private static float paddingRight;
    /**
     * Copied unscaled by ScaledMetrics.loadTertiary into screenWidthDp, which getUpperStairCount
     * returns.
     */
    private static int screenLayoutC;
    /**
     * Scaled by ScaledMetrics.loadTertiary into spacingLarge.
     */
    private static float paddingTop;
    /**
     * Copied unscaled by ScaledMetrics.loadTertiary into densityBucket.
     */
    private static int screenLayoutG;
    /**
     * Scaled by ScaledMetrics.loadTertiary into hintSize.
     */
    private static float paddingBottom;
    /**
     * Copied unscaled by ScaledMetrics.loadTertiary into screenHeightDp.
     */
    private static int screenLayoutE;
    /**
     * Scaled by ScaledMetrics.loadTertiary into marginEnd.
     */
    private static float marginLeft;
    /**
     * Copied unscaled by ScaledMetrics.loadTertiary into layoutDirection, which getLowerStairCount
     * returns.
     */
    private static int screenLayoutF;
    /**
     * Scaled by ScaledMetrics.loadScaled into inputHeight.
     */
    private static float marginRight;
    private static int screenLayoutD;
    /**
     * Scaled by ScaledMetrics.loadScaled into cornerRadius.
     */
    private static float marginTop;
    /**
     * ScaledMetrics.getScreenLayoutH reads this live on every call instead of from a loaded copy,
     * so changes show without a reload.
     */
    private static int screenLayoutH;
    private static int screenLayoutI;
    /**
     * Scaled by ScaledMetrics.loadTertiary into baselineOffset.
     */
    private static float marginBottom;
    /**
     * Scaled by ScaledMetrics.loadTertiary into ellipsisWidth, which getSpacingStart and
     * getBottomHeight return.
     */
    private static float spacingStart;
    /**
     * Scaled by ScaledMetrics.loadTertiary into iconSize, which getIconSizeSecondary returns.
     */
    private static float spacingEnd;
    /**
     * Scaled by ScaledMetrics.loadTertiary into the columnWidth field read by getColumnWidth. The
     * columnWidth() method returns listItemHeight instead.
     */
    private static float spacingTop;
    /**
     * Scaled by ScaledMetrics.loadTertiary into iconPadding, which getIconSizePrimary returns.
     */
    private static float spacingBottom;
    /**
     * Scaled by ScaledMetrics.loadScaled into trailingSpace.
     */
    private static float iconTint;
    /**
     * Scaled by ScaledMetrics.loadTertiary into iconInset, which getIconSizeTertiary returns.
     */
    private static float iconSizeA;
    /**
     * Scaled by ScaledMetrics.loadScaled into dialogWidth.
     */
    private static float iconSizeB;
    /**
     * Copied unscaled by ScaledMetrics.loadSecondary into titleSize, which getTitleHeight returns.
     */
    private static float iconSizeC;
    /**
     * Scaled by ScaledMetrics.loadScaled into radiusSmall.
     */
    private static float iconSizeD;
    /**
     * Scaled by ScaledMetrics.loadSecondary into subtitleSize, which getSubtitleHeight returns.
     */
    private static float cardWidth;
    /**
     * Scaled by ScaledMetrics.loadScaled into pointerSize, which getTotalHeight returns.
     */
    private static float cardHeight;
    /**
     * Scaled by ScaledMetrics.loadSecondary into captionSize, which getCaptionHeight returns.
     */
    private static float cardRadius;
    private static float cardElevation;
    /**
     * Scaled by ScaledMetrics.loadSecondary into bodySize.
     */
    private static float cardPadding;
    /**
     * Scaled by ScaledMetrics.loadSecondary into footerSize. It does not feed
     * ScaledMetrics.getButtonSize, which returns spacingSmall.
     */
    private static float buttonSize;
    /**
     * Scaled by ScaledMetrics.loadSecondary into ScaledMetrics.headerSize.
     */
    private static float buttonRadius;
    private static double buttonRatio;
    /**
     * Scaled by ScaledMetrics.loadSecondary into toolbarHeight.
     */
    private static float buttonPadding;
    /**
     * Scaled by ScaledMetrics.loadScaled into sliderHeight.
     */
    private static float buttonBorder;
    /**
     * Scaled by ScaledMetrics.loadSecondary into tabHeight.
     */
    private static float tileSize;
    /**
     * Scaled by ScaledMetrics.loadScaled into thumbRadius.
     */
    private static float tileRadius;
    /**
     * Scaled by ScaledMetrics.loadScaled into buttonHeight. getDepth, getStringerWidth,
     * getRailOffset, barWidth and railOffset all return that value.
     */
    private static float tileSpacing;
    /**
     * Scaled by ScaledMetrics.loadScaled into ratioY.
     */
    private static float tileElevation;
    /**
     * Scaled by ScaledMetrics.loadScaled into its badgeOffset field.
     */
    private static float badgeOffset;
    /**
     * Scaled by ScaledMetrics.loadScaled into offsetY.
     */
    private static float badgeRadius;
    /**
     * Scaled by ScaledMetrics.loadScaled into cardPadding.
     */
    private static float chipWidth;
    /**
     * Scaled by ScaledMetrics.loadScaled into checkboxSize.
     */
    private static float chipHeight;
    /**
     * Scaled by ScaledMetrics.loadScaled into cardMargin.
     */
    private static float chipRadius;
    /**
     * Scaled by ScaledMetrics.loadScaled into switchWidth.
     */
    private static float chipSpacing;
    /**
     * Scaled by ScaledMetrics.loadScaled into spacingSmall, the value behind getBodyHeight,
     * getExtent, getBaseTextA and the other spacingSmall aliases. ScaledMetrics' own headerSize
     * comes from buttonRadius instead.
     */
    private static float headerSize;
    private static int columnCount;
    /**
     * Scaled by ScaledMetrics.loadTertiary into marginStart, which getLowerHeight and topMargin
     * return.
     */
    private static float footerSize;
    private static int bodyLines;
    /**
     * Scaled by ScaledMetrics.loadTertiary into paddingStart, which getSlopeLength and
     * bottomMargin return.
     */
    private static float bodySize;
    private static int footerLines;
    /**
     * Scaled by ScaledMetrics.loadTertiary into paddingTop. ScaledMetrics.captionSize comes from
     * cardRadius instead.
     */
    private static float captionSize;
    private static boolean useRiserHeight;
    /**
     * Scaled by ScaledMetrics.loadScaled into gutter, which getThickness, getLandingThickness,
     * getStepOffset, getTertiarySize, getOuterPadding and baseGap return.
     */
    private static float gutterSize;
    private static boolean useSystemFont;
    /**
     * Scaled by ScaledMetrics.loadScaled into strokeWidth, which ScaledMetrics.getMargin returns.
     */
    private static float margin;
    private static boolean curvedTread;
    /**
     * Scaled by ScaledMetrics.loadScaled into its elevation field, which getTipOffset,
     * getUpperRunOffset, cornerInset and stepInset return.
     */
    private static float elevation;
    private static boolean showShadows;
    private static float lineHeight;
    private static boolean useHaptics;
    /**
     * Scaled by ScaledMetrics.loadScaled into lineSpacing, which getStepHeight, getStepWidth,
     * stepHeight, spacing and headerHeight return.
     */
    private static float scrollSpeed;
    /**
     * Scaled by ScaledMetrics.loadScaled into scrollbarWidth, which getSpacing, getIconSizeSmall
     * and wedgeWidth return.
     */
    private static float dividerWidth;
    /**
     * Scaled by ScaledMetrics.loadScaled into radius, which getArcLength returns.
     */
    private static float sliderMin;
    /**
     * Scaled by ScaledMetrics.loadScaled into minSize, which getMarginWidth and getMiddleHeight
     * return.
     */
    private static float minWidth;
    private static boolean showBadges;
    /**
     * Scaled by ScaledMetrics.loadSecondary into indent.
     */
    private static float trackWidth;
    private static boolean autoLayout;
    /**
     * Scaled by ScaledMetrics.loadScaled into borderWidth.
     */
    private static float trackHeight;
    private static boolean allowRotation;
    /**
     * Scaled by ScaledMetrics.loadScaled into rowHeight. ScaledMetrics' own thumbSize comes from
     * pivotX instead.
     */
    private static float thumbSize;
    private static boolean useRtl;
    /**
     * Scaled by ScaledMetrics.loadScaled into leadingSpace, which getBodyWidth, getTotalWidth,
     * getStartOffset and getBoardX return.
     */
    private static float cornerSize;
    /**
     * Scaled by ScaledMetrics.loadTertiary into padding, which getStepSize, getRunWidth and
     * getSecondarySize return.
     */
    private static float stepSize;
    /**
     * Starts at 0 as an uninitialised int. DimensionUtil.scaleValue divides by it and
     * ScaledMetrics.scaleValue multiplies by it, so every ScaledMetrics scaled value is 0 until
     * setMaxItems gives it a count.
     */
    private static int maxItems;
    /**
     * Scaled by ScaledMetrics.loadTertiary into radiusLarge, which getLowerRun, getLeftOffset,
     * getPrimaryLarge and innerOffset return.
     */
    private static float indentSize;
    private static float scaleX;
    /**
     * Scaled by ScaledMetrics.loadTertiary into gapSize, which getPrimarySize returns.
     */
    private static float tickSpacing;
    /**
     * Scaled by ScaledMetrics.loadScaled into listItemHeight, which getLandingWidth, columnWidth()
     * and narrowWidth() return.
     */
    private static float minHeight;
    /**
     * Scaled by ScaledMetrics.loadScaled into scaleFactor, which slopeRise returns.
     */
    private static float opacity;
    private static int headerLines;
    private static float sliderMax;
    /**
     * Scaled by ScaledMetrics.loadTertiary into dividerHeight.
     */
    private static float scaleY;
    /**
     * Scaled by ScaledMetrics.loadScaled into iconScale.
     */
    private static float offsetX;
    /**
     * Scaled by ScaledMetrics.loadTertiary into badgeSize.
     */
    private static float offsetY;
    /**
     * Scaled by ScaledMetrics.loadScaled into sliderWidth, which getBaseOffset returns.
     */
    private static float rotationX;
    /**
     * Scaled by ScaledMetrics.loadTertiary into chipSize.
     */
    private static float rotationY;
    /**
     * Scaled by ScaledMetrics.loadScaled into ratioX, which getStringerLength and slopeOffset
     * return.
     */
    private static float rotationZ;
    /**
     * Scaled by ScaledMetrics.loadTertiary into ScaledMetrics.thumbSize.
     */
    private static float pivotX;
    /**
     * Scaled by ScaledMetrics.loadScaled into ScaledMetrics.offsetX, which columnHeight() returns.
     */
    private static float pivotY;
    /**
     * Scaled by ScaledMetrics.loadTertiary into paddingEnd.
     */
    private static float pivotZ;
    /**
     * The state lives in static fields, so this object is only a handle. INSTANCE and
     * getInstance() return this same object.
     */
    public static final AppSettings instance = new AppSettings();
    public static final AppSettings INSTANCE = instance;

    public static AppSettings getInstance() {
        return instance;
    }
    /**
     * Starts as Kotlin's empty list rather than null. getItems hands back this stored reference
     * itself, and setItems swaps in a new one.
     */
    private static List items = CollectionsKt.emptyList();
    private static boolean animatedTransitions = true;
    private static boolean compactMode = true;
    private static boolean useAnimations = true;
    /**
     * themeName and fontName start non-null and stay non-null, because their setters reject null.
     */
    private static String themeName = "";
    private static String fontName = "";
    /**
     * The only field here given a nonzero starting count; maxItems, by contrast, starts at 0.
     */
    private static int maxLines = 32;

    /**
     * Being private, the constructor leaves the static instance as the only object of this class
     * made from code.
     */
    private AppSettings() {
    }

    public final int getScreenLayoutH() {
        return screenLayoutH;
    }

    public final int getScreenLayoutI() {
        return screenLayoutI;
    }

    public final float getSpacingEnd() {
        return spacingEnd;
    }

    public final void setScreenLayoutA(int value) {
        screenLayoutA = value;
    }

    public final void setCardPadding(float value) {
        cardPadding = value;
    }

    public final int getScreenLayoutG() {
        return screenLayoutG;
    }

    public final float getPaddingRight() {
        return paddingRight;
    }

    public final void setScreenLayoutE(int value) {
        screenLayoutE = value;
    }

    public final void setMinWidth(float value) {
        minWidth = value;
    }

    public final int getHeaderLines() {
        return headerLines;
    }

    public final float getPaddingTop() {
        return paddingTop;
    }

    public final void setScreenLayoutD(int value) {
        screenLayoutD = value;
    }

    public final void setUseAnimations(boolean value) {
        useAnimations = value;
    }

    public final int getMaxLines() {
        return maxLines;
    }

    public final float getLargeTextSize() {
        return largeTextSize;
    }

    public final void setScreenLayoutC(int value) {
        screenLayoutC = value;
    }

    public final void setCardElevation(float value) {
        cardElevation = value;
    }

    public final List getItems() {
        return items;
    }

    public final float getPaddingLeft() {
        return paddingLeft;
    }

    public final void setScreenLayoutB(int value) {
        screenLayoutB = value;
    }

    public final void setCardHeight(float value) {
        cardHeight = value;
    }

    public final float getScrollSpeed() {
        return scrollSpeed;
    }

    public final float getRotationY() {
        return rotationY;
    }

    public final void setScreenLayoutF(int value) {
        screenLayoutF = value;
    }

    public final void setGutterSize(float value) {
        gutterSize = value;
    }

    public final float getMargin() {
        return margin;
    }

    public final float getPivotX() {
        return pivotX;
    }

    public final void setScreenLayoutH(int value) {
        screenLayoutH = value;
    }

    public final void setMarginTop(float value) {
        marginTop = value;
    }

    public final float getIconSizeC() {
        return iconSizeC;
    }

    public final float getMarginBottom() {
        return marginBottom;
    }

    public final void setScreenLayoutG(int value) {
        screenLayoutG = value;
    }

    public final void setUseRiserHeight(boolean value) {
        useRiserHeight = value;
    }

    public final float getTrackHeight() {
        return trackHeight;
    }

    public final float getBaseTextB() {
        return baseTextB;
    }

    public final void setHeaderLines(int value) {
        headerLines = value;
    }

    public final void setThemeName(String value) {
        // Kotlin's parameter check throws on null before the assignment, so the old value stays in
        // place; setFontName and setItems work the same way.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        themeName = value;
    }

    public final float getIconTint() {
        return iconTint;
    }

    public final float getOffsetY() {
        return offsetY;
    }

    public final void setMaxLines(int value) {
        maxLines = value;
    }

    public final void setFontName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        fontName = value;
    }

    public final float getCardWidth() {
        return cardWidth;
    }

    public final float getPivotZ() {
        return pivotZ;
    }

    public final void setItems(List value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        items = value;
    }

    public final void setOffsetX(float value) {
        offsetX = value;
    }

    public final float getChipSpacing() {
        return chipSpacing;
    }

    public final float getPaddingBottom() {
        return paddingBottom;
    }

    public final void setScrollSpeed(float value) {
        scrollSpeed = value;
    }

    public final void setSpacingEnd(float value) {
        spacingEnd = value;
    }

    public final float getSpacingTop() {
        return spacingTop;
    }

    public final float getMarginLeft() {
        return marginLeft;
    }

    public final void setMargin(float value) {
        margin = value;
    }

    public final void setCurvedTread(boolean value) {
        curvedTread = value;
    }

    public final float getButtonSize() {
        return buttonSize;
    }

    public final boolean getUseSystemFont() {
        return useSystemFont;
    }

    public final void setIconSizeC(float value) {
        iconSizeC = value;
    }

    public final void setPaddingRight(float value) {
        paddingRight = value;
    }

    public final float getButtonRadius() {
        return buttonRadius;
    }

    public final boolean getAnimatedTransitions() {
        return animatedTransitions;
    }

    public final void setTrackHeight(float value) {
        trackHeight = value;
    }

    public final void setPaddingTop(float value) {
        paddingTop = value;
    }

    public final float getButtonPadding() {
        return buttonPadding;
    }

    public final boolean getShowBadges() {
        return showBadges;
    }

    public final void setIconTint(float value) {
        iconTint = value;
    }

    public final void setLargeTextSize(float value) {
        largeTextSize = value;
    }

    public final int getFooterLines() {
        return footerLines;
    }

    public final boolean getAllowRotation() {
        return allowRotation;
    }

    public final void setCardWidth(float value) {
        cardWidth = value;
    }

    public final void setPaddingLeft(float value) {
        paddingLeft = value;
    }

    public final float getPivotY() {
        return pivotY;
    }

    public final boolean getUseHaptics() {
        return useHaptics;
    }

    public final void setChipSpacing(float value) {
        chipSpacing = value;
    }

    public final void setRotationY(float value) {
        rotationY = value;
    }

    public final float getBaseTextA() {
        return baseTextA;
    }

    public final boolean getAutoLayout() {
        return autoLayout;
    }

    public final void setCompactMode(boolean value) {
        compactMode = value;
    }

    public final void setPivotX(float value) {
        pivotX = value;
    }

    public final float getRotationZ() {
        return rotationZ;
    }

    public final boolean getCompactMode() {
        return compactMode;
    }

    public final void setSpacingTop(float value) {
        spacingTop = value;
    }

    public final void setMarginBottom(float value) {
        marginBottom = value;
    }

    public final float getBadgeOffset() {
        return badgeOffset;
    }

    public final boolean getUseRtl() {
        return useRtl;
    }

    public final void setButtonSize(float value) {
        buttonSize = value;
    }

    public final void setBaseTextB(float value) {
        baseTextB = value;
    }

    public final float getTileSpacing() {
        return tileSpacing;
    }

    public final boolean getShowShadows() {
        return showShadows;
    }

    public final void setButtonRadius(float value) {
        buttonRadius = value;
    }

    public final void setOffsetY(float value) {
        offsetY = value;
    }

    public final float getChipRadius() {
        return chipRadius;
    }

    public final boolean getUseAnimations() {
        return useAnimations;
    }

    public final void setButtonPadding(float value) {
        buttonPadding = value;
    }

    public final void setPivotZ(float value) {
        pivotZ = value;
    }

    public final float getChipWidth() {
        return chipWidth;
    }

    public final boolean getUseRiserHeight() {
        return useRiserHeight;
    }

    public final void setFooterLines(int value) {
        footerLines = value;
    }

    public final void setPaddingBottom(float value) {
        paddingBottom = value;
    }

    public final double getButtonRatio() {
        return buttonRatio;
    }

    public final boolean getCurvedTread() {
        return curvedTread;
    }

    public final void setPivotY(float value) {
        pivotY = value;
    }

    public final void setMarginLeft(float value) {
        marginLeft = value;
    }

    public final float getBadgeRadius() {
        return badgeRadius;
    }

    public final void setStairAngle(float value) {
        stairAngle = value;
    }

    public final void setBaseTextA(float value) {
        baseTextA = value;
    }

    public final float getStairAngle() {
        return stairAngle;
    }

    public final float getTileElevation() {
        return tileElevation;
    }

    public final void setStairAngleRadians(float value) {
        stairAngleRadians = value;
    }

    public final void setRotationZ(float value) {
        rotationZ = value;
    }

    public final float getStairAngleRadians() {
        return stairAngleRadians;
    }

    public final float getThumbSize() {
        return thumbSize;
    }

    public final void setRatioDouble(double value) {
        ratioDouble = value;
    }

    public final void setBadgeOffset(float value) {
        badgeOffset = value;
    }

    public final double getRatioDouble() {
        return ratioDouble;
    }

    public final float getSliderMin() {
        return sliderMin;
    }

    public final void setUseSystemFont(boolean value) {
        useSystemFont = value;
    }

    public final void setTileSpacing(float value) {
        tileSpacing = value;
    }

    public final int getBodyLines() {
        return bodyLines;
    }

    public final float getHeaderSize() {
        return headerSize;
    }

    public final void setBodyLines(int value) {
        bodyLines = value;
    }

    public final void setChipRadius(float value) {
        chipRadius = value;
    }

    public final int getMaxItems() {
        return maxItems;
    }

    public final float getBodySize() {
        return bodySize;
    }

    public final void setAnimatedTransitions(boolean value) {
        animatedTransitions = value;
    }

    public final void setChipWidth(float value) {
        chipWidth = value;
    }

    public final float getIconSizeB() {
        return iconSizeB;
    }

    public final float getCaptionSize() {
        return captionSize;
    }

    /**
     * Changing this rescales every later DimensionUtil and ScaledMetrics scaleValue result, but
     * values ScaledMetrics already loaded keep their old scaling until a load runs again.
     */
    public final void setMaxItems(int value) {
        maxItems = value;
    }

    public final void setButtonRatio(double value) {
        buttonRatio = value;
    }

    public final float getSliderMax() {
        return sliderMax;
    }

    public final float getFooterSize() {
        return footerSize;
    }

    public final void setShowBadges(boolean value) {
        showBadges = value;
    }

    public final void setBadgeRadius(float value) {
        badgeRadius = value;
    }

    public final float getOpacity() {
        return opacity;
    }

    public final float getScaleY() {
        return scaleY;
    }

    public final void setIconSizeB(float value) {
        iconSizeB = value;
    }

    public final void setTileElevation(float value) {
        tileElevation = value;
    }

    public final float getSpacingStart() {
        return spacingStart;
    }

    public final float getCornerSize() {
        return cornerSize;
    }

    public final void setSliderMax(float value) {
        sliderMax = value;
    }

    public final void setThumbSize(float value) {
        thumbSize = value;
    }

    public final float getChipHeight() {
        return chipHeight;
    }

    public final float getIndentSize() {
        return indentSize;
    }

    public final void setOpacity(float value) {
        opacity = value;
    }

    public final void setSliderMin(float value) {
        sliderMin = value;
    }

    public final float getIconSizeD() {
        return iconSizeD;
    }

    public final float getTickSpacing() {
        return tickSpacing;
    }

    public final void setAllowRotation(boolean value) {
        allowRotation = value;
    }

    public final void setUseRtl(boolean value) {
        useRtl = value;
    }

    public final float getTileSize() {
        return tileSize;
    }

    public final float getStepSize() {
        return stepSize;
    }

    public final void setUseHaptics(boolean value) {
        useHaptics = value;
    }

    public final void setHeaderSize(float value) {
        headerSize = value;
    }

    public final int getColumnCount() {
        return columnCount;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final void setSpacingStart(float value) {
        spacingStart = value;
    }

    public final void setBodySize(float value) {
        bodySize = value;
    }

    public final float getMinHeight() {
        return minHeight;
    }

    public final float getTrackWidth() {
        return trackWidth;
    }

    public final void setChipHeight(float value) {
        chipHeight = value;
    }

    public final void setCaptionSize(float value) {
        captionSize = value;
    }

    public final float getButtonBorder() {
        return buttonBorder;
    }

    public final float getDividerWidth() {
        return dividerWidth;
    }

    public final void setIconSizeD(float value) {
        iconSizeD = value;
    }

    public final void setFooterSize(float value) {
        footerSize = value;
    }

    public final float getTileRadius() {
        return tileRadius;
    }

    public final float getCardRadius() {
        return cardRadius;
    }

    public final void setAutoLayout(boolean value) {
        autoLayout = value;
    }

    public final void setScaleY(float value) {
        scaleY = value;
    }

    public final float getRotationX() {
        return rotationX;
    }

    public final float getMarginRight() {
        return marginRight;
    }

    public final void setTileSize(float value) {
        tileSize = value;
    }

    public final void setCornerSize(float value) {
        cornerSize = value;
    }

    public final float getSpacingBottom() {
        return spacingBottom;
    }

    public final float getCardPadding() {
        return cardPadding;
    }

    public final void setColumnCount(int value) {
        columnCount = value;
    }

    public final void setIndentSize(float value) {
        indentSize = value;
    }

    public final float getIconSizeA() {
        return iconSizeA;
    }

    public final float getMinWidth() {
        return minWidth;
    }

    public final void setMinHeight(float value) {
        minHeight = value;
    }

    public final void setTickSpacing(float value) {
        tickSpacing = value;
    }

    public final float getElevation() {
        return elevation;
    }

    public final float getCardElevation() {
        return cardElevation;
    }

    public final void setButtonBorder(float value) {
        buttonBorder = value;
    }

    public final void setShowShadows(boolean value) {
        showShadows = value;
    }

    public final int getScreenLayoutA() {
        return screenLayoutA;
    }

    public final float getCardHeight() {
        return cardHeight;
    }

    public final void setTileRadius(float value) {
        tileRadius = value;
    }

    public final void setStepSize(float value) {
        stepSize = value;
    }

    public final int getScreenLayoutE() {
        return screenLayoutE;
    }

    public final float getGutterSize() {
        return gutterSize;
    }

    public final void setRotationX(float value) {
        rotationX = value;
    }

    public final void setScaleX(float value) {
        scaleX = value;
    }

    public final int getScreenLayoutD() {
        return screenLayoutD;
    }

    public final float getMarginTop() {
        return marginTop;
    }

    public final void setSpacingBottom(float value) {
        spacingBottom = value;
    }

    public final void setTrackWidth(float value) {
        trackWidth = value;
    }

    public final int getScreenLayoutC() {
        return screenLayoutC;
    }

    public final String getThemeName() {
        return themeName;
    }

    public final void setIconSizeA(float value) {
        iconSizeA = value;
    }

    public final void setDividerWidth(float value) {
        dividerWidth = value;
    }

    public final int getScreenLayoutB() {
        return screenLayoutB;
    }

    public final String getFontName() {
        return fontName;
    }

    public final void setElevation(float value) {
        elevation = value;
    }

    public final void setCardRadius(float value) {
        cardRadius = value;
    }

    public final int getScreenLayoutF() {
        return screenLayoutF;
    }

    public final float getOffsetX() {
        return offsetX;
    }

    public final void setLineHeight(float value) {
        lineHeight = value;
    }

    public final void setMarginRight(float value) {
        marginRight = value;
    }
}
