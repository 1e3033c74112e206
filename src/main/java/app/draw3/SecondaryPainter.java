/*
 * Paints the other board layout onto an Android Canvas, using the same scale setup as the first
 * painter: the largest of three AppSettings sizes is loaded into ScaledMetrics and a font scale is
 * written into FloatHolder. drawAll, drawExtra, drawOverlay and drawTrailing each compose fresh
 * drawers at x offsets from unit and y offsets from offsetY plus metric sums. Marker and label
 * choices depend on the AppSettings margin, then gutter size. The ruler and footer helpers are
 * private and reached only through drawAll and drawPanelTicks.
 */
package app.draw3;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.device.ZigzagChecker;
import app.chart.draw.ShelfDrawer;
import app.chart.draw.TickDrawer;
import app.chart.draw.ZigzagDrawer;
import app.chart.core.BoardRenderer;
import app.chart.grid.FloorDimensions;
import app.chart.grid.ScalePainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.icon.LandingDrawer;
import app.chart.labels.LineBoxDrawer;
import app.chart.text.FrameDrawer;
import app.chart.text.LayerDrawer;

public final class SecondaryPainter {

    private final Context context;
    /**
     * Loaded once in the constructor and returned as-is by getConfig. Every helper's offsets are
     * sums of its getters.
     */
    @NonNull private ScaledMetrics config;
    /**
     * Twice FloatHolder's width scale. drawRuler uses half of it for three paddings and the full
     * value for bar width and height.
     */
    private float unit;

    private final float offsetY;

    public SecondaryPainter(@NonNull Context context, float offsetY) {
        this.context = context;
        this.offsetY = offsetY;
        this.config = new ScaledMetrics(context);
        float base = FloatHolder.instance.getWidthScale() * 2;
        unit = base;

        // Largest of iconSizeA, spacingEnd and spacingBottom. For example, 6, 2 and 4 give an
        // inner maximum of 4; since 6 > 4, the result is 6.
        float highScale = AppSettings.instance.getIconSizeA()
                > (AppSettings.instance.getSpacingEnd() > AppSettings.instance.getSpacingBottom()
                ? AppSettings.instance.getSpacingEnd() : AppSettings.instance.getSpacingBottom())
                ? AppSettings.instance.getIconSizeA()
                : (AppSettings.instance.getSpacingEnd() > AppSettings.instance.getSpacingBottom()
                ? AppSettings.instance.getSpacingEnd() : AppSettings.instance.getSpacingBottom());
        config.loadScaled(highScale);
        config.loadTertiary(highScale);
        // Set after both loads. Any painter constructed later replaces this global value.
        FloatHolder.instance.setFontScale(config.getSpacingSmall());
    }

    /**
     * Shares its origin with drawLabelJ and drawRingS, so the label picked by drawOverlay lines up
     * with the ring.
     */
    private void drawLabelC(@NonNull Canvas canvas) {
        FrameDrawer drawer = new FrameDrawer(config);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getDividerHeight());
        drawer.drawFrames(canvas, AppSettings.instance.getScreenLayoutG(), false);
    }

    private void drawMarkerD(@NonNull Canvas canvas) {
        LayerDrawer layer = new LayerDrawer(config);
        layer.setOffsetX(unit);
        layer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight());
        layer.drawLayerB(canvas);
    }

    private void drawMarkerE(@NonNull Canvas canvas) {
        LayerDrawer layer = new LayerDrawer(config);
        layer.setOffsetX(unit);
        layer.setOffsetY(offsetY + config.getMarginStart());
        layer.drawLayerA(canvas, AppSettings.instance.getScreenLayoutE());
    }

    /**
     * Only marker here with both the gutter and paddingTop in its y. It is the one chosen by a
     * positive margin inside drawExtra.
     */
    private void drawMarkerF(@NonNull Canvas canvas) {
        LayerDrawer layer = new LayerDrawer(config);
        layer.setOffsetX(unit);
        layer.setOffsetY(offsetY + config.getMarginStart() + config.getGutter()
                + config.getPaddingTop() + config.getDividerHeight());
        layer.drawLayerD(canvas);
    }

    private void drawMarkerG(@NonNull Canvas canvas) {
        LayerDrawer layer = new LayerDrawer(config);
        layer.setOffsetX(unit);
        layer.setOffsetY(offsetY + config.getMarginStart());
        layer.drawLayerC(canvas);
    }

    private void drawLabelH(@NonNull Canvas canvas) {
        FrameDrawer drawer = new FrameDrawer(config);
        drawer.setOffsetX(unit + config.getMinSize());
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight() * 2);
        // Its count comes from the metrics' screen height, not from an AppSettings layout value.
        drawer.drawFrameBars(canvas, config.getScreenHeightDp());
    }

    private void drawLabelI(@NonNull Canvas canvas) {
        FrameDrawer drawer = new FrameDrawer(config);
        // Pulled left by strokeWidth and elevation, matching drawSpurR's x. Its y adds one gutter
        // more than drawSpurR's.
        drawer.setOffsetX(unit + config.getMinSize() - config.getStrokeWidth() - config.getElevation());
        drawer.setOffsetY(offsetY + config.getMarginStart() - config.getLineSpacing() + config.getGutter());
        drawer.drawTopBars(canvas, AppSettings.instance.getScreenLayoutC(), true);
    }

    private void drawLabelJ(@NonNull Canvas canvas) {
        FrameDrawer drawer = new FrameDrawer(config);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getDividerHeight());
        drawer.drawBottomBars(canvas, AppSettings.instance.getScreenLayoutG());
    }

    /**
     * Sits below two dividers and a gutter. This painter draws the alt shelf here, while
     * drawGaugeL draws the plain capped shelf.
     */
    private void drawGaugeK(@NonNull Canvas canvas) {
        ShelfDrawer drawer = new ShelfDrawer(config, canvas);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop()
                + config.getDividerHeight() * 2 + config.getGutter());
        drawer.drawCappedAltShelf();
    }

    private void drawGaugeL(@NonNull Canvas canvas) {
        ShelfDrawer drawer = new ShelfDrawer(config, canvas);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getGutter());
        drawer.drawCappedShelf();
    }

    /**
     * Zigzag first, then the base at raw offsetY. Because the canvas paints in call order, the
     * base lands over the zigzag.
     */
    private void drawPanel(@NonNull Canvas canvas) {
        ZigzagDrawer drawer = new ZigzagDrawer(config);
        drawer.setOffsetX(unit + config.getMinSize() - config.getButtonHeight());
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop()
                + config.getDividerHeight() * 2 + config.getGutter());
        drawer.drawZigzag(canvas, config.getLayoutDirection());

        BoardRenderer renderer = new BoardRenderer(config);
        renderer.setOffsetX(unit);
        renderer.setOffsetY(offsetY);
        renderer.drawBase(canvas, config.getIconPadding());
    }

    private void drawPanelTicks(@NonNull Canvas canvas) {
        TickDrawer drawer = new TickDrawer(config);
        drawer.setOffsetX(unit + config.getMinSize());
        drawer.setOffsetY(offsetY + config.getMarginStart());

        // The tick band is skipped when screen layout D is zero or below. The footer is drawn
        // either way.
        if (0 < AppSettings.instance.getScreenLayoutD()) {
            drawer.drawTickBand(canvas, AppSettings.instance.getScreenLayoutD(), false);
        }
        drawFooter(canvas);
    }

    private void drawHubO(@NonNull Canvas canvas) {
        LandingDrawer drawer = new LandingDrawer(config);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight());
        drawer.drawLandingSteps(canvas, AppSettings.instance.getColumnCount());
    }

    private void drawSideTickP(@NonNull Canvas canvas) {
        LandingDrawer drawer = new LandingDrawer(config);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart());
        drawer.drawShadedSteps(canvas, AppSettings.instance.getColumnCount());
    }

    private void drawSideRingQ(@NonNull Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(config);
        // Starts past minSize plus strokeWidth. Its step direction comes from the metrics' layout
        // direction.
        drawer.setOffsetX(unit + config.getMinSize() + config.getStrokeWidth());
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop()
                + config.getDividerHeight() * 2);
        drawer.drawSteps(canvas, config.getLayoutDirection());
    }

    private void drawSpurR(@NonNull Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(config);
        drawer.setOffsetX(unit + config.getMinSize() - config.getElevation() - config.getStrokeWidth());
        drawer.setOffsetY(offsetY + config.getMarginStart() - config.getLineSpacing());

        ZigzagChecker check = new ZigzagChecker();

        // Animated transitions on, or a non-zigzag type, give full stairs with the flag true.
        // Otherwise partial stairs are drawn with false.
        if (AppSettings.instance.getAnimatedTransitions() || !check.isZigzagType()) {
            drawer.drawStairs(canvas, AppSettings.instance.getScreenLayoutD(), true);
        } else {
            // Mask 4 leaves the trailing flag at its default value.
            ClassicStairDrawer.drawPartialStairs$default(drawer, canvas, AppSettings.instance.getScreenLayoutD(), false, 4, null);
        }
    }

    private void drawRingS(@NonNull Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(config);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getDividerHeight());
        // One step more than screen layout G, so G = 2 draws with 3.
        drawer.drawStepLine(canvas, AppSettings.instance.getScreenLayoutG() + 1);
    }

    private void drawFooter(@NonNull Canvas canvas) {
        BoardRenderer renderer = new BoardRenderer(config);
        // Shifted right by iconSize. drawRuler uses the larger of iconSize and iconPadding for its
        // label x.
        renderer.setOffsetX(unit + config.getIconSize());
        renderer.setOffsetY(offsetY);
        renderer.drawRoofSection(canvas);
    }

    private void drawScaleMarks(@NonNull Canvas canvas) {
        // For example, with gutter 4, lineSpacing 2, paddingTop 10 and divider 6, three columns
        // give factorTop 6, factorBottom 16 and extra 4. The boxes then get 16 at +6 and 20 at +4.
        float factorTop = AppSettings.instance.getColumnCount() > 2
                ? config.getGutter() + config.getLineSpacing() : config.getGutter();
        float factorBottom = AppSettings.instance.getColumnCount() > 2
                ? config.getPaddingTop() + config.getDividerHeight()
                : config.getPaddingTop() + config.getDividerHeight() * 2;

        float extra = AppSettings.instance.getColumnCount() > 2 ? config.getLineSpacing() * 2 : 0;
        // Adds lineSpacing to the first box only when there are exactly four columns. In the
        // example above, four columns make the first box 18.
        float extraCount = AppSettings.instance.getColumnCount() == 4 ? config.getLineSpacing() : 0;

        LineBoxDrawer drawer = new LineBoxDrawer(config, canvas);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + factorTop);
        drawer.drawBox(factorBottom + extraCount, config.getButtonWidth());
        // Moves right by minSize − buttonWidth, and its top drops back to the gutter line.
        drawer.setOffsetX(drawer.getX() + (config.getMinSize() - config.getButtonWidth()));
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getGutter());
        drawer.drawBox(factorBottom + extra, config.getButtonWidth());
    }

    public void drawExtra(@NonNull Canvas canvas) {
        // The shelf is always drawn first, before the margin and gutter choice of marker.
        drawGaugeK(canvas);

        if (1 == (AppSettings.instance.getMargin() > 0 ? 1 : 0)) {
            drawMarkerF(canvas);
        } else if (1 == (AppSettings.instance.getGutterSize() <= 0 ? 1 : 0)) {
            drawMarkerD(canvas);
        } else {
            drawGaugeK(canvas);
        }
        drawHubO(canvas);
    }

    /**
     * Panel and base, then side stairs and frame bars, and the ruler last so it paints above them.
     */
    public void drawAll(@NonNull Canvas canvas) {
        drawPanel(canvas);
        drawSideRingQ(canvas);
        drawLabelH(canvas);
        drawRuler(canvas, AppSettings.instance.getShowShadows());
    }

    public void drawOverlay(@NonNull Canvas canvas) {
        // Margin first, then gutter, as in the label choice below, so marker and label always
        // share a branch.
        if (1 == (AppSettings.instance.getMargin() > 0 ? 1 : 0)) {
            drawMarkerG(canvas);
        } else if (1 == (AppSettings.instance.getGutterSize() <= 0 ? 1 : 0)) {
            drawMarkerE(canvas);
        } else {
            drawGaugeL(canvas);
        }

        if (1 == (AppSettings.instance.getMargin() > 0 ? 1 : 0)) {
            drawLabelJ(canvas);
        } else if (1 == (AppSettings.instance.getGutterSize() <= 0 ? 1 : 0)) {
            drawLabelC(canvas);
        } else {
            drawScaleMarks(canvas);
        }
        drawSideTickP(canvas);
        drawRingS(canvas);
    }

    /**
     * Ticks and footer, then stairs, then top bars, each painted over the previous.
     */
    public void drawTrailing(@NonNull Canvas canvas) {
        drawPanelTicks(canvas);
        drawSpurR(canvas);
        drawLabelI(canvas);
    }

    public ScaledMetrics getConfig() {
        return config;
    }

    /** Render the ruler scale and its floor lines. */
    private void drawRuler(@NonNull Canvas canvas, boolean showShadows) {
        ScalePainter painter = new ScalePainter(config, canvas, offsetY, showShadows);

        painter.setTopPadding(unit / 2);
        painter.setLeftPadding(unit / 2);
        painter.setBottomPadding(unit / 2);
        painter.setBarWidth(unit);
        painter.setBarHeight(unit);

        // Larger of iconSize and iconPadding. For example, unit 8, sizes 12 and 20 and a height
        // scale of 3 give baseX = 31.
        float size = config.getIconSize() > config.getIconPadding()
                ? config.getIconSize() : config.getIconPadding();
        float baseX = unit + size + FloatHolder.instance.getHeightScale();
        painter.drawLabel(baseX, 2f);

        // Drawn only when screen layout D is at least 2.
        if (1 < AppSettings.instance.getScreenLayoutD()) {
            painter.drawSubLabel(unit + config.getMinSize() + config.getButtonHeight(),
                    config.getMarginStart() + config.getButtonHeight() + config.getGutter());
        }

        // Needs screen layout F of at least 3. x is unit + iconPadding minus the painter's label
        // width, so unit 8, padding 20 and width 12 give 16.
        if (2 < AppSettings.instance.getScreenLayoutF()) {
            painter.drawTrailingLabel(unit + config.getIconPadding() - painter.getLabelWidth(),
                    config.getSpacingSmall() - config.getSliderWidth());
        }

        // Floor / baseline under the ruler itself.
        FloorDimensions floor = new FloorDimensions(config, canvas, showShadows);
        // The baseline sits at the ruler's left (unit). With exactly three columns, a floor end is
        // drawn at the same point.
        floor.drawSideTop(unit, offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight(), 2);
        if (3 == AppSettings.instance.getColumnCount()) {
            floor.drawFloorEnd(unit, offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight());
        }
    }

}
