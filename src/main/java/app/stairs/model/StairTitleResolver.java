/*
 * Maps the stair type currently held by StairSelection.instance to the string resource id of its
 * screen title. A single shared instance is exposed, and each call reads the selection afresh, so
 * the title follows later selection changes. Types are checked one by one in a fixed chain; the
 * first match wins, and a type that matches none falls back to the simple-stair title.
 */
package app.stairs.model;

import app.pattern.StairSelection;
import app.pattern.StairType;
import com.brivetor.stairscalculator.R;

public final class StairTitleResolver {
    /**
     * Eagerly created singleton; the private constructor below stops other code from making more.
     */
    public static final StairTitleResolver instance = new StairTitleResolver();

    /**
     * Private so that instance is the only way to reach the resolver.
     */
    private StairTitleResolver() {
    }

    /**
     * Returns an R.string id, not the text itself.
     */
    public final int getTitleResId() {
        // Held as a raw Enum and compared with ==, which is exact for enum constants; a null
        // selection matches no branch and returns the default rather than throwing.
        Enum type = StairSelection.instance.getSelectedType();
        // Default title for any unmatched or null type; the SIMPLE branch below sets the same
        // value.
        int resource = R.string.title_simple_stair;
        if (type == StairType.SIMPLE) {
            resource = R.string.title_simple_stair;
        } else if (type == StairType.SEMICIRCULAR) {
            resource = R.string.title_semicircular_stair;
        } else if (type == StairType.STRINGER) {
            resource = R.string.title_stringer_stair;
        } else if (type == StairType.STRINGER_LANDING) {
            resource = R.string.title_stringer_landing_stair;
        } else if (type == StairType.STRINGER_L) {
            resource = R.string.title_lturn_stair;
        } else if (type == StairType.STRINGER_U) {
            resource = R.string.title_uturn_stair;
        } else if (type == StairType.STRINGER_Z) {
            // STRINGER_Z maps to title_s_turn_stair, and STRINGER_WINDER_Z below maps to
            // title_winder_s_stair.
            resource = R.string.title_s_turn_stair;
        } else if (type == StairType.STRINGER_C) {
            resource = R.string.title_c_turn_stair;
        } else if (type == StairType.STRINGER_WINDER_L) {
            resource = R.string.title_winder_l_stair;
        } else if (type == StairType.STRINGER_WINDER_U) {
            resource = R.string.title_winder_u_stair;
        } else if (type == StairType.STRINGER_WINDER_Z) {
            resource = R.string.title_winder_s_stair;
        } else if (type == StairType.STRINGER_WINDER_C) {
            resource = R.string.title_winder_c_stair;
        } else if (type == StairType.STRINGER_WINDER_ANGLED_U) {
            resource = R.string.title_winder_angled_u_stair;
        } else if (type == StairType.BOWSTRING) {
            resource = R.string.title_bowstring_stair;
        } else if (type == StairType.BOWSTRING_L) {
            resource = R.string.title_bowstring_lturn_stair;
        } else if (type == StairType.BOWSTRING_U) {
            resource = R.string.title_bowstring_uturn_stair;
        } else if (type == StairType.SPIRAL) {
            resource = R.string.title_spiral_stair;
        } else if (type == StairType.HELICAL) {
            resource = R.string.title_helical_stair;
        } else if (type == StairType.ZIGZAG) {
            // The plain zigzag pair keeps two titles: ZIGZAG gives title_zigzag_stair_on and
            // ZIGZAG_TREAD_IN gives title_zigzag_stair_in.
            resource = R.string.title_zigzag_stair_on;
        } else if (type == StairType.ZIGZAG_TREAD_IN) {
            resource = R.string.title_zigzag_stair_in;
        } else if ((type == StairType.ZIGZAG_LANDING)
                || (type == StairType.ZIGZAG_LANDING_TREAD_IN)) {
            // Reached for both ZIGZAG_LANDING and its tread-in variant; the L, U, winder L and
            // winder U pairs below share one title the same way, e.g. ZIGZAG_U_TREAD_IN yields
            // title_zigzag_u_stair.
            resource = R.string.title_zigzag_landing_stair;
        } else if ((type == StairType.ZIGZAG_L)
                || (type == StairType.ZIGZAG_L_TREAD_IN)) {
            resource = R.string.title_zigzag_l_stair;
        } else if ((type == StairType.ZIGZAG_U)
                || (type == StairType.ZIGZAG_U_TREAD_IN)) {
            resource = R.string.title_zigzag_u_stair;
        } else if (type == StairType.ZIGZAG_Z) {
            resource = R.string.title_zigzag_z_stair;
        } else if (type == StairType.ZIGZAG_C) {
            resource = R.string.title_zigzag_c_stair;
        } else if ((type == StairType.ZIGZAG_WINDER_L)
                || (type == StairType.ZIGZAG_WINDER_L_TREAD_IN)) {
            resource = R.string.title_zigzag_winder_l_stair;
        } else if ((type == StairType.ZIGZAG_WINDER_U)
                || (type == StairType.ZIGZAG_WINDER_U_TREAD_IN)) {
            resource = R.string.title_zigzag_winder_u_stair;
        } else if (type == StairType.ZIGZAG_WINDER_Z) {
            resource = R.string.title_zigzag_winder_z_stair;
        } else if (type == StairType.ZIGZAG_WINDER_C) {
            resource = R.string.title_zigzag_winder_c_stair;
        } else if (type == StairType.ONE_STRINGER) {
            // The single-stringer group follows; its winder types map to
            // title_winder_single_stringer ids, and the angled U has its own title.
            resource = R.string.title_single_stringer;
        } else if (type == StairType.ONE_STRINGER_LANDING) {
            resource = R.string.title_single_stringer_landing;
        } else if (type == StairType.ONE_STRINGER_L) {
            resource = R.string.title_single_stringer_l;
        } else if (type == StairType.ONE_STRINGER_U) {
            resource = R.string.title_single_stringer_u;
        } else if (type == StairType.ONE_STRINGER_C) {
            resource = R.string.title_single_stringer_c;
        } else if (type == StairType.ONE_STRINGER_Z) {
            resource = R.string.title_single_stringer_z;
        } else if (type == StairType.ONE_STRINGER_WINDER_L) {
            resource = R.string.title_winder_single_stringer_l;
        } else if (type == StairType.ONE_STRINGER_WINDER_U) {
            resource = R.string.title_winder_single_stringer_u;
        } else if (type == StairType.ONE_STRINGER_WINDER_C) {
            resource = R.string.title_winder_single_stringer_c;
        } else if (type == StairType.ONE_STRINGER_WINDER_Z) {
            resource = R.string.title_winder_single_stringer_z;
        } else if (type == StairType.ONE_STRINGER_WINDER_ANGLED_U) {
            resource = R.string.title_winder_single_stringer_u_angled;
        }
        // Always a valid R.string id, since resource starts at the default and each branch only
        // replaces it.
        return resource;
    }
}
