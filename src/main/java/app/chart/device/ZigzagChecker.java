/*
 * Reports whether the stair type selected in the StairSelection singleton is one of twenty zigzag
 * variants. These are the plain, landing, tread-in and winder forms, with their L, U, C and Z
 * shapes.
 */
package app.chart.device;

import app.pattern.StairSelection;
import app.pattern.StairType;

public final class ZigzagChecker {

    public boolean isZigzagType() {
        // The selection is read on every call, and matching is by reference. A null selection, or
        // any type not listed, gives false.
        final Enum<?> type = StairSelection.instance.getSelectedType();
        return (type == StairType.ZIGZAG || type == StairType.ZIGZAG_L) ||
                type == StairType.ZIGZAG_U ||
                type == StairType.ZIGZAG_C ||
                type == StairType.ZIGZAG_Z ||
                type == StairType.ZIGZAG_LANDING ||
                type == StairType.ZIGZAG_TREAD_IN ||
                type == StairType.ZIGZAG_L_TREAD_IN ||
                type == StairType.ZIGZAG_U_TREAD_IN ||
                type == StairType.ZIGZAG_C_TREAD_IN ||
                type == StairType.ZIGZAG_Z_TREAD_IN ||
                type == StairType.ZIGZAG_LANDING_TREAD_IN ||
                type == StairType.ZIGZAG_WINDER_L ||
                type == StairType.ZIGZAG_WINDER_U ||
                type == StairType.ZIGZAG_WINDER_C ||
                type == StairType.ZIGZAG_WINDER_Z ||
                type == StairType.ZIGZAG_WINDER_L_TREAD_IN ||
                type == StairType.ZIGZAG_WINDER_U_TREAD_IN ||
                type == StairType.ZIGZAG_WINDER_C_TREAD_IN ||
                type == StairType.ZIGZAG_WINDER_Z_TREAD_IN;
    }
}
