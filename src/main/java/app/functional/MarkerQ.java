/*
 * Extends Kotlin Function and adds no members at all to it.
 */
package app.functional;

import kotlin.Function;

public interface MarkerQ extends Function {
}
