/*
 * Runs the stair calculation and drawing steps for the type picked in StairSelection, using inputs
 * passed on each call. The constructor builds one calculator per group of types, all tied to the
 * same view. prepareViews reads the selected type and hands the inputs to the matching calculator.
 * runDrawers builds a fresh set of plan objects from the view and inputs and runs one of them.
 * Both methods read the selection themselves, and each does nothing for a type outside its groups.
 */
package app.stairs.ui;

import app.calc.ExtendedLayout;
import app.calc.StairCalculator;
import app.calc.StairStringerLayout;
import app.calc.StringerCalculator;
import app.calc.ZigzagStairCalculator;

import app.miderex.HorizontalRulerLayout;
import app.miderex.StringerLayoutCalculator;
import app.miderex.WinderCalculator;
import app.miderex.WinderLayoutCalculator;

import app.model.view.FormView;

import app.pattern.StairSelection;
import app.pattern.StairType;

import app.plan.AngledWinderPlan;
import app.plan.OneStringerWinderPlan;
import app.plan.OneStringerWinderZDrawer;
import app.plan.StringerDrawer;
import app.plan.StringerWinderPlan;
import app.plan.TwoStringerPlan;
import app.plan.ZigzagPlan;

import form.StairInputs;

/**
 * Lanza los cálculos y los dibujos según las entradas del usuario y el tipo de escalera seleccionado.
 */
public final class StringerPresenter {

    private final FormView view;
    /**
     * Serves STRINGER_L and STRINGER_U together with ZIGZAG_L, ZIGZAG_U and their tread-in
     * variants, as dispatched in prepareViews.
     */
    private final ZigzagStairCalculator stringerPresenter;
    /**
     * Used only for BOWSTRING_L and BOWSTRING_U.
     */
    private final StringerCalculator bowstringPresenter;
    private final ExtendedLayout stringerWinderPresenter;
    private final StairStringerLayout zigzagWinderPresenter;
    private final StairCalculator zigzagPresenter;
    private final StringerLayoutCalculator oneStringerPresenter;
    private final WinderCalculator oneStringerWinderPresenter;
    private final HorizontalRulerLayout oneStringerCZPresenter;
    private final WinderLayoutCalculator oneStringerWinderCZPresenter;

    public StringerPresenter(FormView mView) {
        this.view = mView;

        // All nine calculators are created eagerly with the same view, although a prepareViews
        // call uses just one of them.
        bowstringPresenter = new StringerCalculator(mView);
        stringerPresenter = new ZigzagStairCalculator(mView);
        zigzagPresenter = new StairCalculator(mView);
        stringerWinderPresenter = new ExtendedLayout(mView);
        zigzagWinderPresenter = new StairStringerLayout(mView);
        oneStringerPresenter = new StringerLayoutCalculator(mView);
        oneStringerWinderPresenter = new WinderCalculator(mView);
        oneStringerCZPresenter = new HorizontalRulerLayout(mView);
        oneStringerWinderCZPresenter = new WinderLayoutCalculator(mView);
    }

    /**
     * Creates seven plan objects on every call, each holding the view and these inputs, then runs
     * only the one that matches the selected type.
     */
    public void runDrawers(StairInputs inputs) {
        ZigzagPlan zigzag = new ZigzagPlan(view, inputs);
        OneStringerWinderPlan oneStringerWinder = new OneStringerWinderPlan(view, inputs);
        AngledWinderPlan angledWinder = new AngledWinderPlan(view, inputs);
        StringerWinderPlan stringerWinder = new StringerWinderPlan(view, inputs);
        StringerDrawer stringer = new StringerDrawer(view, inputs);
        TwoStringerPlan twoStringer = new TwoStringerPlan(view, inputs);
        OneStringerWinderZDrawer oneStringerWinderZDrawer = new OneStringerWinderZDrawer(view, inputs);
        Enum<?> selected = StairSelection.INSTANCE.getSelectedType();

        if (selected == StairType.STRINGER_L || selected == StairType.STRINGER_U ||
                selected == StairType.ZIGZAG_L ||
                selected == StairType.ZIGZAG_U ||
                selected == StairType.ZIGZAG_L_TREAD_IN ||
                selected == StairType.ZIGZAG_U_TREAD_IN || selected == StairType.BOWSTRING_L ||
                selected == StairType.BOWSTRING_U
        ) {
            // Bowstring types share the zigzag plan here, although prepareViews gives them their
            // own calculator.
            zigzag.applyLayout();
        } else if (selected == app.pattern.StairType.STRINGER_WINDER_L || selected == app.pattern.StairType.STRINGER_WINDER_U || selected == app.pattern.StairType.STRINGER_WINDER_ANGLED_U ||
                selected == StairType.ZIGZAG_WINDER_L || selected == StairType.ZIGZAG_WINDER_U ||
                selected == StairType.ZIGZAG_WINDER_L_TREAD_IN || selected == StairType.ZIGZAG_WINDER_U_TREAD_IN) {
            // Winder L, U and angled U types of both stringer and zigzag style share this one
            // layout.
            stringerWinder.applyStringerLayout();
        }
        else if ((selected == app.pattern.StairType.STRINGER_WINDER_Z || selected == StairType.ZIGZAG_WINDER_Z) || selected == app.pattern.StairType.STRINGER_WINDER_C||selected == app.pattern.StairType.ZIGZAG_WINDER_C) {
            // Winder Z and C types of both stringer and zigzag style use the two-stringer plan.
            twoStringer.layoutTwoStringer();
        }
        else if (selected == app.pattern.StairType.STRINGER_Z
                || selected == app.pattern.StairType.ZIGZAG_Z || selected == app.pattern.StairType.ONE_STRINGER_Z) {
            // Z shapes, including ONE_STRINGER_Z, share drawZ on the stringer drawer, and C shapes
            // share drawC just below.
            stringer.drawZ();
        } else if (selected == app.pattern.StairType.STRINGER_C
                || selected == app.pattern.StairType.ZIGZAG_C || selected == app.pattern.StairType.ONE_STRINGER_C) {
            stringer.drawC();
        } else if (selected == app.pattern.StairType.ONE_STRINGER_L ||  selected == app.pattern.StairType.ONE_STRINGER_U) {
            // ONE_STRINGER_L and U use the layout of the one-stringer winder plan, while their
            // winder variants in the next branch use the angled winder plan.
            oneStringerWinder.applyLayout();
        } else if(selected == app.pattern.StairType.ONE_STRINGER_WINDER_L || selected == app.pattern.StairType.ONE_STRINGER_WINDER_U){
            angledWinder.applyLayout();
        } else if(selected == app.pattern.StairType.ONE_STRINGER_WINDER_Z || selected == app.pattern.StairType.ONE_STRINGER_WINDER_C)
        oneStringerWinderZDrawer.draw();
    }

    public void prepareViews(StairInputs inputs) {
        Enum<?> selected = StairSelection.INSTANCE.getSelectedType();

        // Uses the same groups as runDrawers, except that bowstring types split off into their own
        // branch and the one-stringer C and Z types get a separate calculator instead of joining
        // the stringer C and Z one.
        if (selected == StairType.STRINGER_L || selected == StairType.STRINGER_U ||
                selected == StairType.ZIGZAG_L ||
                selected == StairType.ZIGZAG_U ||
                selected == StairType.ZIGZAG_L_TREAD_IN ||
                selected == StairType.ZIGZAG_U_TREAD_IN
        ) {
            stringerPresenter.computeStairs(inputs);
        } else if ((selected == StairType.BOWSTRING_L || selected == StairType.BOWSTRING_U)) {
            // Calcula las zancas de cuerda.
            bowstringPresenter.calculate(inputs);
        } else if (selected == app.pattern.StairType.STRINGER_WINDER_L || selected == app.pattern.StairType.STRINGER_WINDER_U || selected == app.pattern.StairType.STRINGER_WINDER_ANGLED_U || selected == app.pattern.StairType.ZIGZAG_WINDER_L || selected == app.pattern.StairType.ZIGZAG_WINDER_U || selected == app.pattern.StairType.ZIGZAG_WINDER_L_TREAD_IN || selected == app.pattern.StairType.ZIGZAG_WINDER_U_TREAD_IN) {
            zigzagPresenter.calculate(inputs);
        } else if (selected == app.pattern.StairType.ZIGZAG_Z || selected == app.pattern.StairType.ZIGZAG_C || selected == app.pattern.StairType.STRINGER_Z || selected == app.pattern.StairType.STRINGER_C ) {
            stringerWinderPresenter.updateLayout(inputs);
        } else if (selected == app.pattern.StairType.ZIGZAG_WINDER_Z || selected == app.pattern.StairType.ZIGZAG_WINDER_C || selected == app.pattern.StairType.STRINGER_WINDER_Z || selected == app.pattern.StairType.STRINGER_WINDER_C) {
            zigzagWinderPresenter.computeLayout(inputs);
        } else if (selected == app.pattern.StairType.ONE_STRINGER_L || selected == app.pattern.StairType.ONE_STRINGER_U) {
            oneStringerPresenter.calculate(inputs);
        } else if (selected == app.pattern.StairType.ONE_STRINGER_C || selected == app.pattern.StairType.ONE_STRINGER_Z) {
            oneStringerCZPresenter.updateLayout(inputs);
        } else if (selected == app.pattern.StairType.ONE_STRINGER_WINDER_L || selected == app.pattern.StairType.ONE_STRINGER_WINDER_U) {
            oneStringerWinderPresenter.calculate(inputs);
        } else if(selected == app.pattern.StairType.ONE_STRINGER_WINDER_C || selected == app.pattern.StairType.ONE_STRINGER_WINDER_Z){
            // Covers ONE_STRINGER_WINDER_C and Z, which runDrawers sends to the same Z drawer.
            oneStringerWinderCZPresenter.calculate(inputs);
        }
    }
}
