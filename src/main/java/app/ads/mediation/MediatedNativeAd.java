/*
 * Carries the assets of a mediated native ad in mutable private fields behind final accessors, so
 * subclasses fill them through the setters but cannot change how they are read back. Subclasses
 * must implement trackViews. Unless overridden, release, untrackView and handleClick do nothing
 * and both video time methods return 0. Instances are the type
 * NativeAdapterListener.onNativeAdMapped receives.
 */
package app.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

public abstract class MediatedNativeAd {
    private View adChoicesView;
    private VideoController videoController;
    /**
     * Stored and returned as a plain Object; nothing here checks or converts its type.
     */
    private Object mapper;
    private List images;
    private String headline;
    private String body;
    private String callToAction;
    private String advertiser;
    private String store;
    private String price;
    private NativeAd.Image icon;
    /**
     * Both override flags start false and change only through their setters.
     */
    private boolean hasOverrideImpression;
    private boolean hasOverrideClick;
    private float aspectRatio;
    private Double starRating;
    /**
     * Created with the object and never reassigned, so getExtras returns the same non-null Bundle
     * each time, and callers add entries to it directly.
     */
    private Bundle extras = new Bundle();
    private boolean overrideImage;
    private View mediaView;

    public final boolean hasOverrideImpression() {
        return hasOverrideImpression;
    }

    public final void setHasOverrideImpression(boolean value) {
        hasOverrideImpression = value;
    }

    public final boolean hasOverrideClick() {
        return hasOverrideClick;
    }

    public final void setHasOverrideClick(boolean value) {
        hasOverrideClick = value;
    }

    public final String getHeadline() {
        return headline;
    }

    public final void setHeadline(String str) {
        headline = str;
    }

    public final String getBody() {
        return body;
    }

    public final void setBody(String str) {
        body = str;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final void setCallToAction(String str) {
        callToAction = str;
    }

    public final String getAdvertiser() {
        return advertiser;
    }

    public final void setAdvertiser(String str) {
        advertiser = str;
    }

    public final String getStore() {
        return store;
    }

    public final void setStore(String str) {
        store = str;
    }

    public final String getPrice() {
        return price;
    }

    public final void setPrice(String str) {
        price = str;
    }

    public final Object getMapper() {
        return mapper;
    }

    public final void setMapper(Object obj) {
        mapper = obj;
    }

    public final List getImages() {
        return images;
    }

    public final void setImages(List list) {
        images = list;
    }

    public final NativeAd.Image getIcon() {
        return icon;
    }

    public final void setIcon(NativeAd.Image value) {
        icon = value;
    }

    public final Double getStarRating() {
        return starRating;
    }

    public final void setStarRating(Double value) {
        starRating = value;
    }

    public final Bundle getExtras() {
        return extras;
    }

    public final VideoController getVideoController() {
        return videoController;
    }

    public final void setVideoController(VideoController value) {
        videoController = value;
    }

    /**
     * Final, and backed by a private field that nothing in this class assigns, so it always
     * returns null.
     */
    public final View getAdChoicesView() {
        return adChoicesView;
    }

    /**
     * Each subclass must supply this; both maps are untyped, so the implementation and its callers
     * decide their key and value types.
     */
    public abstract void trackViews(View view, Map map, Map map2);

    /**
     * These three getters are not final, and the private fields behind them are never assigned
     * here, so they return 0, false and null unless a subclass overrides them.
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    public boolean isOverrideImage() {
        return overrideImage;
    }

    public View getMediaView() {
        return mediaView;
    }

    /**
     * No-op hooks by default; a subclass overrides them to free resources, stop tracking a view or
     * react to a click.
     */
    public void release() {
    }

    public void untrackView(View view) {
    }

    public void handleClick(View view) {
    }

    /**
     * Both video methods report 0 by default; a subclass overrides them for ads that carry video.
     */
    public float getVideoCurrentTime() {
        return 0.0f;
    }

    public float getVideoDuration() {
        return 0.0f;
    }
}
