/*
 * Fills the shared DrawingRegistry singleton with the bitmaps and adapter for the stair type
 * currently chosen in StairSelection. applyPattern reads the selected type once and picks one
 * private apply method. That method builds each bitmap from the held view's context with a drawing
 * class tied to the type, then stores the results in numbered slots and in the extra slot. No
 * method here clears the registry, so each one writes only the slots it sets, and a type that
 * matches no branch leaves the registry as it was.
 */
package app.stairs.ui;

import app.banner.ActionBarComposer;
import app.banner.BannerBitmapBuilder;
import app.banner.ComboBitmapBuilder;
import app.banner.ContentBlockComposer;
import app.banner.HeaderRenderer;
import app.banner.PreviewRenderer;
import app.banner.SidePanelComposer;
import app.banner.StripBitmapBuilder;
import app.banner.TextStripComposer;
import app.banner.TileBitmapBuilder;

import app.bitmap.BadgeBitmapRenderer;
import app.bitmap.CardBitmapRenderer;
import app.bitmap.GridBitmapRenderer;
import app.bitmap.ListBitmapRenderer;
import app.bitmap.ScoreBitmapRenderer;
import app.bitmap.SignBitmapRenderer;
import app.bitmap.StripBitmapRenderer;
import app.bitmap.ToolBitmapRenderer;

import app.chart.config.AppSettings;
import app.chart.config.DrawingRegistry;

import app.drawing.HeaderBitmapFactory;
import app.drawing.LayoutBitmapFactory;
import app.drawing.QuadBitmapFactory;
import app.drawing.SideBitmapFactory;
import app.drawing.TripleBitmapFactory;
import app.drawing.ZigzagAdapter;

import app.model.view.FormView;

import app.pattern.StairSelection;
import app.pattern.StairType;

import app.render.FullStairRenderer;
import app.render.SideStairRenderer;
import app.render.StringerTreadSettings;
import app.render.StringerWinderSettings;

import kotlin.jvm.internal.Intrinsics;

public final class PatternRenderer {

    /**
     * Source of the Context passed to every drawing call; assigned once in the constructor and
     * final afterwards.
     */
    private final FormView view;

    public PatternRenderer(FormView view) {
        // Rejects a null view before it is stored, so the getContext calls in all the apply
        // methods can rely on it.
        Intrinsics.checkNotNullParameter(view, "mView");

        this.view = view;
    }

    /**
     * Used for ZIGZAG_WINDER_U and its tread-in variant. Sets first, third and fourth from the
     * side factory and extra from the zigzag adapter; second and fifth through eighth are not
     * written here.
     */
    private void applyZigzagWinderU () {
        SideBitmapFactory side = new SideBitmapFactory();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(side.renderLeft(this.view.getContext()));
        registry.setThird(side.renderCenter(this.view.getContext()));
        registry.setFourth(side.renderRight(this.view.getContext()));
        registry.setExtra(new ZigzagAdapter().createAdapter(this.view.getContext()));
    }

    /**
     * Used for ZIGZAG_WINDER_L and its tread-in variant. The second slot receives renderThird and
     * the third slot receives renderSecond, so slot numbers do not follow the factory's method
     * order; check both lines together when changing either one.
     */
    private void applyZigzagWinderL() {
        QuadBitmapFactory quad = new QuadBitmapFactory();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(quad.renderFirst(this.view.getContext()));
        registry.setSecond(quad.renderThird(this.view.getContext()));
        registry.setThird(quad.renderSecond(this.view.getContext()));
        registry.setFourth(quad.renderFourth(this.view.getContext()));
        registry.setExtra(new ZigzagAdapter().createAdapter(this.view.getContext()));
    }

    /**
     * BOWSTRING_U: list bitmaps go to first and third, badge bitmaps to sixth and eighth, and the
     * plain sign to extra. It differs from applyStringerU only in the badge and sign variants:
     * renderFour, renderOne and renderPlain instead of renderFive, renderTwo and renderMirrored.
     */
    private void applyBowstringU() {
        ListBitmapRenderer scale = new ListBitmapRenderer();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(scale.renderStandard(this.view.getContext()));
        registry.setThird(scale.renderCompact(this.view.getContext()));
        registry.setSixth(new BadgeBitmapRenderer().renderFour(this.view.getContext()));
        registry.setEighth(new BadgeBitmapRenderer().renderOne(this.view.getContext()));
        registry.setExtra(new SignBitmapRenderer().renderPlain(this.view.getContext()));
    }

    /**
     * BOWSTRING_L: the same tool bitmaps as applyStringerL in first to third, with the bowstring
     * badge and plain sign variants in sixth, eighth and extra.
     */
    private void applyBowstringL() {
        ToolBitmapRenderer tool = new ToolBitmapRenderer();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(tool.renderCompact(this.view.getContext()));
        registry.setSecond(tool.renderStandard(this.view.getContext()));
        registry.setThird(tool.renderIcon(this.view.getContext()));
        registry.setSixth(new BadgeBitmapRenderer().renderFour(this.view.getContext()));
        registry.setEighth(new BadgeBitmapRenderer().renderOne(this.view.getContext()));
        registry.setExtra(new SignBitmapRenderer().renderPlain(this.view.getContext()));
    }

    /**
     * ONE_STRINGER_U: side panels in first and third. Like each of the eight one-stringer methods,
     * it puts the text strip footer in sixth, the strip's top panel in eighth and the header
     * render in extra.
     */
    private void applyOneStringerU() {
        SidePanelComposer side = new SidePanelComposer();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(side.drawHeaderPanel(this.view.getContext()));
        registry.setThird(side.drawStatsPanel(this.view.getContext()));
        registry.setSixth(new TextStripComposer().drawFooter(this.view.getContext()));
        registry.setEighth(new TextStripComposer().drawTopPanel(this.view.getContext()));
        registry.setExtra(new HeaderRenderer().render(this.view.getContext()));
    }

    /**
     * ONE_STRINGER_C: three content blocks in first to third, with the card body in first and the
     * card header in third. Seventh takes the strip's bottom panel, which the L and U variants
     * leave unset.
     */
    private void applyOneStringerC() {
        ContentBlockComposer content = new ContentBlockComposer();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(content.drawCardBody(this.view.getContext()));
        registry.setSecond(content.drawCardFooter(this.view.getContext()));
        registry.setThird(content.drawCardHeader(this.view.getContext()));
        registry.setSixth(new TextStripComposer().drawFooter(this.view.getContext()));
        registry.setSeventh(new TextStripComposer().drawBottomPanel(this.view.getContext()));
        registry.setEighth(new TextStripComposer().drawTopPanel(this.view.getContext()));
        registry.setExtra(new HeaderRenderer().render(this.view.getContext()));
    }

    /**
     * ONE_STRINGER_Z: the same slot layout as the C variant, with note, hint and tip cards from
     * the banner builder in first to third.
     */
    private void applyOneStringerZ() {
        BannerBitmapBuilder banner = new BannerBitmapBuilder();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(banner.drawNoteCard(this.view.getContext()));
        registry.setSecond(banner.drawHintCard(this.view.getContext()));
        registry.setThird(banner.drawTipCard(this.view.getContext()));
        registry.setSixth(new TextStripComposer().drawFooter(this.view.getContext()));
        registry.setSeventh(new TextStripComposer().drawBottomPanel(this.view.getContext()));
        registry.setEighth(new TextStripComposer().drawTopPanel(this.view.getContext()));
        registry.setExtra(new HeaderRenderer().render(this.view.getContext()));
    }

    /**
     * ONE_STRINGER_L: action bar rows fill first to third; seventh is not written, as in the U
     * variant.
     */
    private void applyOneStringerL() {
        ActionBarComposer actionBar = new ActionBarComposer();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(actionBar.drawIconRow(this.view.getContext()));
        registry.setSecond(actionBar.drawTitleRow(this.view.getContext()));
        registry.setThird(actionBar.drawActionRow(this.view.getContext()));
        registry.setSixth(new TextStripComposer().drawFooter(this.view.getContext()));
        registry.setEighth(new TextStripComposer().drawTopPanel(this.view.getContext()));
        registry.setExtra(new HeaderRenderer().render(this.view.getContext()));
    }

    /**
     * ONE_STRINGER_WINDER_U: four strip cards in first to fourth. Seventh gets drawBadge rather
     * than the bottom panel that the winder C and Z variants use.
     */
    private void applyOneStringerWinderU() {
        StripBitmapBuilder strip = new StripBitmapBuilder();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(strip.drawTitleCard(this.view.getContext()));
        registry.setSecond(strip.drawLabelCard(this.view.getContext()));
        registry.setThird(strip.drawGaugeCard(this.view.getContext()));
        registry.setFourth(strip.drawBadgeCard(this.view.getContext()));
        registry.setSixth(new TextStripComposer().drawFooter(this.view.getContext()));
        registry.setSeventh(new TextStripComposer().drawBadge(this.view.getContext()));
        registry.setEighth(new TextStripComposer().drawTopPanel(this.view.getContext()));
        registry.setExtra(new HeaderRenderer().render(this.view.getContext()));
    }

    /**
     * ONE_STRINGER_WINDER_C: of the one-stringer layouts, only this one and the winder Z variant
     * fill fifth. Here the chart card goes to fifth and the detail card goes to fourth.
     */
    private void applyOneStringerWinderC() {
        ComboBitmapBuilder combo = new ComboBitmapBuilder();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(combo.drawCompactCard(this.view.getContext()));
        registry.setSecond(combo.drawHeaderCard(this.view.getContext()));
        registry.setThird(combo.drawSummaryCard(this.view.getContext()));
        registry.setFifth(combo.drawChartCard(this.view.getContext()));
        registry.setFourth(combo.drawDetailCard(this.view.getContext()));
        registry.setSixth(new TextStripComposer().drawFooter(this.view.getContext()));
        registry.setSeventh(new TextStripComposer().drawBottomPanel(this.view.getContext()));
        registry.setEighth(new TextStripComposer().drawTopPanel(this.view.getContext()));
        registry.setExtra(new HeaderRenderer().render(this.view.getContext()));
    }

    /**
     * ONE_STRINGER_WINDER_Z: five preview faces. The small face goes to first, large to second and
     * medium to third, then wide to fifth and compact to fourth.
     */
    private void applyOneStringerWinderZ() {
        PreviewRenderer preview = new PreviewRenderer();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(preview.renderSmallFace(this.view.getContext()));
        registry.setSecond(preview.renderLargeFace(this.view.getContext()));
        registry.setThird(preview.renderMediumFace(this.view.getContext()));
        registry.setFifth(preview.renderWideFace(this.view.getContext()));
        registry.setFourth(preview.renderCompactFace(this.view.getContext()));
        registry.setSixth(new TextStripComposer().drawFooter(this.view.getContext()));
        registry.setSeventh(new TextStripComposer().drawBottomPanel(this.view.getContext()));
        registry.setEighth(new TextStripComposer().drawTopPanel(this.view.getContext()));
        registry.setExtra(new HeaderRenderer().render(this.view.getContext()));
    }

    /**
     * ONE_STRINGER_WINDER_L: four tile bitmaps in first to fourth; fifth and seventh are not
     * written.
     */
    private void applyOneStringerWinderL() {
        TileBitmapBuilder tile = new TileBitmapBuilder();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(tile.drawMeterStrip(this.view.getContext()));
        registry.setSecond(tile.drawMeterCard(this.view.getContext()));
        registry.setThird(tile.drawFooterCard(this.view.getContext()));
        registry.setFourth(tile.drawSummaryStrip(this.view.getContext()));
        registry.setSixth(new TextStripComposer().drawFooter(this.view.getContext()));
        registry.setEighth(new TextStripComposer().drawTopPanel(this.view.getContext()));
        registry.setExtra(new HeaderRenderer().render(this.view.getContext()));
    }

    /**
     * STRINGER_U: the list renderer shared with applyBowstringU, plus the stringer badges
     * renderFive and renderTwo. Extra gets the mirrored sign, which each STRINGER_ method stores
     * there.
     */
    private void applyStringerU() {
        ListBitmapRenderer scale = new ListBitmapRenderer();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(scale.renderStandard(this.view.getContext()));
        registry.setThird(scale.renderCompact(this.view.getContext()));
        registry.setSixth(new BadgeBitmapRenderer().renderFive(this.view.getContext()));
        registry.setEighth(new BadgeBitmapRenderer().renderTwo(this.view.getContext()));
        registry.setExtra(new SignBitmapRenderer().renderMirrored(this.view.getContext()));
    }

    /**
     * STRINGER_C: tread settings fill first to third, and score bitmaps fill sixth to eighth.
     */
    private void applyStringerC() {
        StringerTreadSettings stringerTreadSettings = new StringerTreadSettings();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(stringerTreadSettings.createFirst(this.view.getContext()));
        registry.setSecond(stringerTreadSettings.createSecond(this.view.getContext()));
        registry.setThird(stringerTreadSettings.createThird(this.view.getContext()));
        // The directional score takes the showShadows flag unchanged, while the Z variants pass
        // its negation: with the flag true, this passes true and applyStringerZ passes false.
        registry.setSixth(new ScoreBitmapRenderer().renderDirectional(this.view.getContext(), AppSettings.INSTANCE.getShowShadows()));
        registry.setSeventh(new ScoreBitmapRenderer().renderAlternate(this.view.getContext()));
        registry.setEighth(new ScoreBitmapRenderer().renderDefault(this.view.getContext()));
        registry.setExtra(new SignBitmapRenderer().renderMirrored(this.view.getContext()));
    }

    /**
     * STRINGER_Z: side stair renders fill first to third, with the center render in third; the
     * score row matches applyStringerC except for the shadow flag.
     */
    private void applyStringerZ() {
        SideStairRenderer sidePage = new SideStairRenderer();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(sidePage.renderLeft(this.view.getContext()));
        registry.setSecond(sidePage.renderRight(this.view.getContext()));
        registry.setThird(sidePage.renderCenter(this.view.getContext()));
        // Inverted flag: with showShadows false this passes true, the opposite of what
        // applyStringerC passes for the same setting.
        registry.setSixth(new ScoreBitmapRenderer().renderDirectional(this.view.getContext(), !AppSettings.INSTANCE.getShowShadows()));
        registry.setSeventh(new ScoreBitmapRenderer().renderAlternate(this.view.getContext()));
        registry.setEighth(new ScoreBitmapRenderer().renderDefault(this.view.getContext()));
        registry.setExtra(new SignBitmapRenderer().renderMirrored(this.view.getContext()));
    }

    /**
     * STRINGER_L: the same tool bitmaps as applyBowstringL, with the stringer badge and mirrored
     * sign variants.
     */
    private void applyStringerL() {
        ToolBitmapRenderer tool = new ToolBitmapRenderer();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(tool.renderCompact(this.view.getContext()));
        registry.setSecond(tool.renderStandard(this.view.getContext()));
        registry.setThird(tool.renderIcon(this.view.getContext()));
        registry.setSixth(new BadgeBitmapRenderer().renderFive(this.view.getContext()));
        registry.setEighth(new BadgeBitmapRenderer().renderTwo(this.view.getContext()));
        registry.setExtra(new SignBitmapRenderer().renderMirrored(this.view.getContext()));
    }

    /**
     * STRINGER_WINDER_U: grid bitmaps in first, third and fourth, leaving second unset, then the
     * stringer badges and the mirrored sign.
     */
    private void applyStringerWinderU() {
        GridBitmapRenderer grid = new GridBitmapRenderer();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(grid.renderStandard(this.view.getContext()));
        registry.setThird(grid.renderCompact(this.view.getContext()));
        registry.setFourth(grid.renderIcon(this.view.getContext()));
        registry.setSixth(new BadgeBitmapRenderer().renderFive(this.view.getContext()));
        registry.setEighth(new BadgeBitmapRenderer().renderTwo(this.view.getContext()));
        registry.setExtra(new SignBitmapRenderer().renderMirrored(this.view.getContext()));
    }

    /**
     * STRINGER_WINDER_C: five winder settings bitmaps in first to fifth. Like applyStringerC, it
     * draws the directional score with the showShadows flag unchanged.
     */
    private void applyStringerWinderC() {
        StringerWinderSettings stringerWinderSettings = new StringerWinderSettings();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(stringerWinderSettings.createFirst(this.view.getContext()));
        registry.setSecond(stringerWinderSettings.createSecond(this.view.getContext()));
        registry.setThird(stringerWinderSettings.createThird(this.view.getContext()));
        registry.setFifth(stringerWinderSettings.createFifth(this.view.getContext()));
        registry.setFourth(stringerWinderSettings.createFourth(this.view.getContext()));
        registry.setSixth(new ScoreBitmapRenderer().renderDirectional(this.view.getContext(),AppSettings.INSTANCE.getShowShadows()));
        registry.setSeventh(new ScoreBitmapRenderer().renderAlternate(this.view.getContext()));
        registry.setEighth(new ScoreBitmapRenderer().renderDefault(this.view.getContext()));
        registry.setExtra(new SignBitmapRenderer().renderMirrored(this.view.getContext()));
    }

    /**
     * STRINGER_WINDER_Z: five full-stair pages, with the footer page in fifth and the header page
     * in fourth. The score row matches applyStringerZ, including the negated shadow flag.
     */
    private void applyStringerWinderZ() {
        FullStairRenderer fullStair = new FullStairRenderer();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(fullStair.renderMainPage(this.view.getContext()));
        registry.setSecond(fullStair.renderDetailPage(this.view.getContext()));
        registry.setThird(fullStair.renderSummaryPage(this.view.getContext()));
        registry.setFifth(fullStair.renderFooterPage(this.view.getContext()));
        registry.setFourth(fullStair.renderHeaderPage(this.view.getContext()));
        registry.setSixth(new ScoreBitmapRenderer().renderDirectional(this.view.getContext(), !AppSettings.INSTANCE.getShowShadows()));
        registry.setSeventh(new ScoreBitmapRenderer().renderAlternate(this.view.getContext()));
        registry.setEighth(new ScoreBitmapRenderer().renderDefault(this.view.getContext()));
        registry.setExtra(new SignBitmapRenderer().renderMirrored(this.view.getContext()));
    }

    /**
     * STRINGER_WINDER_L: four strip bitmaps from wide in first through icon in fourth, then the
     * stringer badges and the mirrored sign.
     */
    private void applyStringerWinderL() {
        StripBitmapRenderer strip = new StripBitmapRenderer();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(strip.renderWide(this.view.getContext()));
        registry.setSecond(strip.renderStandard(this.view.getContext()));
        registry.setThird(strip.renderCompact(this.view.getContext()));
        registry.setFourth(strip.renderIcon(this.view.getContext()));
        registry.setSixth(new BadgeBitmapRenderer().renderFive(this.view.getContext()));
        registry.setEighth(new BadgeBitmapRenderer().renderTwo(this.view.getContext()));
        registry.setExtra(new SignBitmapRenderer().renderMirrored(this.view.getContext()));
    }

    /**
     * STRINGER_WINDER_ANGLED_U: the same slot pattern as applyStringerWinderU but with card
     * bitmaps, so of the first five slots only first, third and fourth are written.
     */
    private void applyStringerWinderAngledU() {
        CardBitmapRenderer card = new CardBitmapRenderer();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(card.renderStandard(this.view.getContext()));
        registry.setThird(card.renderCompact(this.view.getContext()));
        registry.setFourth(card.renderIcon(this.view.getContext()));
        registry.setSixth(new BadgeBitmapRenderer().renderFive(this.view.getContext()));
        registry.setEighth(new BadgeBitmapRenderer().renderTwo(this.view.getContext()));
        registry.setExtra(new SignBitmapRenderer().renderMirrored(this.view.getContext()));
    }

    /**
     * ZIGZAG_WINDER_C: the same five layout calls and slots as applyZigzagWinderZ, so both types
     * give the same registry contents. None of the zigzag methods write sixth to eighth.
     */
    private void applyZigzagWinderC() {
        LayoutBitmapFactory zigzagLength = new LayoutBitmapFactory();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(zigzagLength.renderFront(this.view.getContext()));
        registry.setSecond(zigzagLength.renderCompact(this.view.getContext()));
        registry.setThird(zigzagLength.renderBack(this.view.getContext()));
        registry.setFifth(zigzagLength.renderBanner(this.view.getContext()));
        registry.setFourth(zigzagLength.renderPanel(this.view.getContext()));
        registry.setExtra(new ZigzagAdapter().createAdapter(this.view.getContext()));
    }

    /**
     * ZIGZAG_WINDER_Z: the calls are identical to applyZigzagWinderC, so a change meant for only
     * one of these two types must be made in that method alone.
     */
    private void applyZigzagWinderZ() {
        LayoutBitmapFactory layout = new LayoutBitmapFactory();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(layout.renderFront(this.view.getContext()));
        registry.setSecond(layout.renderCompact(this.view.getContext()));
        registry.setThird(layout.renderBack(this.view.getContext()));
        registry.setFifth(layout.renderBanner(this.view.getContext()));
        registry.setFourth(layout.renderPanel(this.view.getContext()));
        registry.setExtra(new ZigzagAdapter().createAdapter(this.view.getContext()));
    }

    /**
     * ZIGZAG_C: top, bottom and middle bitmaps go to first, second and third in that order;
     * applyZigzagZ and applyZigzagL make the same calls.
     */
    private void applyZigzagC() {
        TripleBitmapFactory zigzagStyle = new TripleBitmapFactory();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(zigzagStyle.renderTop(this.view.getContext()));
        registry.setSecond(zigzagStyle.renderBottom(this.view.getContext()));
        registry.setThird(zigzagStyle.renderMiddle(this.view.getContext()));
        registry.setExtra(new ZigzagAdapter().createAdapter(this.view.getContext()));
    }

    private void applyZigzagZ() {
        TripleBitmapFactory zigzagTension = new TripleBitmapFactory();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(zigzagTension.renderTop(this.view.getContext()));
        registry.setSecond(zigzagTension.renderBottom(this.view.getContext()));
        registry.setThird(zigzagTension.renderMiddle(this.view.getContext()));
        registry.setExtra(new ZigzagAdapter().createAdapter(this.view.getContext()));
    }

    /**
     * ZIGZAG_U and its tread-in variant: header in first, footer in third; only first, third and
     * extra are written.
     */
    private void applyZigzagU() {
        HeaderBitmapFactory header = new HeaderBitmapFactory();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(header.renderHeader(this.view.getContext()));
        registry.setThird(header.renderFooter(this.view.getContext()));
        registry.setExtra(new ZigzagAdapter().createAdapter(this.view.getContext()));
    }

    /**
     * ZIGZAG_L and its tread-in variant reuse the triple factory layout of ZIGZAG_C and ZIGZAG_Z.
     */
    private void applyZigzagL() {
        TripleBitmapFactory triple = new TripleBitmapFactory();
        DrawingRegistry registry = DrawingRegistry.INSTANCE;

        registry.setFirst(triple.renderTop(this.view.getContext()));
        registry.setSecond(triple.renderBottom(this.view.getContext()));
        registry.setThird(triple.renderMiddle(this.view.getContext()));
        registry.setExtra(new ZigzagAdapter().createAdapter(this.view.getContext()));
    }

    /**
     * Reads the selection once and runs at most one apply method. Tread-in variants share the
     * method of their base type, so for example ZIGZAG_U_TREAD_IN gets the same drawings as
     * ZIGZAG_U. A null or unmatched type falls through every branch without touching the registry.
     */
    public void applyPattern() {
        StairSelection selection = StairSelection.INSTANCE;
        Enum<?> selected = selection.getSelectedType();

        if (selected == StairType.BOWSTRING_L) {
            applyBowstringL();
        } else if (selected == StairType.BOWSTRING_U) {
            applyBowstringU();
        } else if (selected == StairType.STRINGER_L) {
            applyStringerL();
        } else if (selected == StairType.STRINGER_U) {
            applyStringerU();
        } else if (selected == StairType.STRINGER_Z) {
            applyStringerZ();
        } else if (selected == StairType.STRINGER_C) {
            applyStringerC();
        } else if (selected == StairType.STRINGER_WINDER_L) {
            applyStringerWinderL();
        } else if (selected == StairType.STRINGER_WINDER_Z) {
            applyStringerWinderZ();
        } else if (selected == StairType.STRINGER_WINDER_C) {
            applyStringerWinderC();
        } else if (selected == StairType.STRINGER_WINDER_U) {
            applyStringerWinderU();
        } else if (selected == StairType.STRINGER_WINDER_ANGLED_U) {
            applyStringerWinderAngledU();
        } else if (selected == StairType.ONE_STRINGER_L) {
            applyOneStringerL();
        } else if (selected == StairType.ONE_STRINGER_U) {
            applyOneStringerU();
        } else if (selected == StairType.ONE_STRINGER_C) {
            applyOneStringerC();
        } else if (selected == StairType.ONE_STRINGER_Z) {
            applyOneStringerZ();
        } else if (selected == StairType.ONE_STRINGER_WINDER_L) {
            applyOneStringerWinderL();
        } else if (selected == StairType.ONE_STRINGER_WINDER_U) {
            applyOneStringerWinderU();
        } else if (selected == StairType.ONE_STRINGER_WINDER_C) {
            applyOneStringerWinderC();
        } else if (selected == StairType.ONE_STRINGER_WINDER_Z) {
            applyOneStringerWinderZ();
        } else if (selected == StairType.ZIGZAG_L || selected == StairType.ZIGZAG_L_TREAD_IN) {
            applyZigzagL();
        } else if (selected == StairType.ZIGZAG_U || selected == StairType.ZIGZAG_U_TREAD_IN) {
            applyZigzagU();
        } else if (selected == StairType.ZIGZAG_WINDER_L || selected == StairType.ZIGZAG_WINDER_L_TREAD_IN) {
            applyZigzagWinderL();
        } else if (selected == StairType.ZIGZAG_WINDER_U || selected == StairType.ZIGZAG_WINDER_U_TREAD_IN) {
            applyZigzagWinderU();
        } else if (selected == StairType.ZIGZAG_Z) {
            applyZigzagZ();
        } else if (selected == StairType.ZIGZAG_C) {
            applyZigzagC();
        } else if (selected == StairType.ZIGZAG_WINDER_Z) {
            applyZigzagWinderZ();
        } else if (selected == StairType.ZIGZAG_WINDER_C) {
            applyZigzagWinderC();
        }
    }
}
