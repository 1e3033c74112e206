/*
 * Holds two integer constants, each assigned once in the static initializer.
 */
package app.res;

public abstract class ResourceIds {
  public static final int layoutRes;
  public static final int titleRes;

  static {
    layoutRes = 2131427330;
    titleRes = 2131427343;
  }
}
