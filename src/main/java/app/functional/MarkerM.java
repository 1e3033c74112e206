package app.functional;

import l7.c_2;

/**
 * Marker interface with no members, typed only by its parent.
 */
public interface MarkerM extends c_2 {
}
