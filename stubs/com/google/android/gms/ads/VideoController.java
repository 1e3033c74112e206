// Stand-in for the Google Mobile Ads SDK class of this name: the controller of an ad's video.
package com.google.android.gms.ads;

/**
 * No playback methods, unlike the SDK controller.
 */
public final class VideoController {
}
