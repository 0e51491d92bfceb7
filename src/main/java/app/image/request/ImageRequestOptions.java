/*
 * Final Glide request options class whose overrides narrow each option method's return type to
 * ImageRequestOptions, so a chain of calls stays typed. Each method delegates to the superclass
 * and casts the result, relying on the superclass returning this object or a copy of the same
 * runtime class. ImageRequestManager.setRequestOptions turns plain options into this type by
 * applying them to a new instance.
 */
package app.image.request;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImageRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @Override
    public ImageRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> base) {
        // Copies the options set in base onto this object. For example, new
        // ImageRequestOptions().apply(plain) yields a typed object carrying plain's settings.
        return (ImageRequestOptions) super.apply(base);
    }

    @Override
    public ImageRequestOptions autoClone() {
        // Once the options are locked, a later change is made on a clone instead of altering the
        // shared object.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public ImageRequestOptions clone() {
        // The copy keeps the runtime class, so the cast holds. Changes to the copy leave this
        // object unchanged.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean isMemoryCacheable) {
        return (ImageRequestOptions) super.skipMemoryCache(isMemoryCacheable);
    }

    @Override
    public ImageRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @Override
    public ImageRequestOptions decode(Class<?> clazz) {
        return (ImageRequestOptions) super.decode(clazz);
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // The strategy decides whether the original data, the transformed result, both or neither
        // are written to the disk cache.
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (ImageRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public ImageRequestOptions signature(com.bumptech.glide.load.Key key) {
        // The key is mixed into the cache key, so a new key forces a fresh load of the same model.
        return (ImageRequestOptions) super.signature(key);
    }

    @Override
    public <Y> ImageRequestOptions set(Option<Y> option, Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    public ImageRequestOptions error(int errorDrawableId) {
        // The resource id names the drawable shown when the load fails. placeholder below names
        // the one shown while loading.
        return (ImageRequestOptions) super.error(errorDrawableId);
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        // ImageRequestBuilder has no matching override, so calling this on a builder returns the
        // superclass type rather than ImageRequestBuilder.
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public ImageRequestOptions placeholder(int placeholderDrawableId) {
        return (ImageRequestOptions) super.placeholder(placeholderDrawableId);
    }

    @Override
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        // The multiplier must lie between 0 and 1. For example, 0.25 on a 400x400 target loads
        // about 100x100.
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions override(int overrideWidth, int overrideHeight) {
        // Sets a fixed pixel size in place of the target's measured size.
        return (ImageRequestOptions) super.override(overrideWidth, overrideHeight);
    }
}
