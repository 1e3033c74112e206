/*
 * Holds integer style resource identifiers as static constants that other code reads by field
 * name.
 */
package app.res2;

public abstract class StyleRes {

    public static final int styleAppTheme = 2131886085;
    public static final int styleDialogAccent = 2131886508;
    public static final int styleTextPrimary = 2131886520;
    public static final int styleTextSecondary = 2131886521;
}
