/*
 * Holds three integer resource id constants, given as fixed numeric values.
 */
package app.resources;

/**
 * Resource id constants.
 */
public abstract class ResourceIds {

    public static final int secondResId = 2130969050;
    public static final int firstResId = 2130968623;
    public static final int thirdResId = 2130969211;

}
