/*
 * Implementers hand out a p2_2 through getVideoController, the only method.
 */
package app.ads.mediation;

import n1.p2_2;

public interface VideoControllerProvider {
    p2_2 getVideoController();
}
