/*
 * Glide request builder whose option and load methods are re-declared so that each one returns
 * ImageRequestBuilder instead of the plain RequestBuilder. A chain such as load, placeholder,
 * override keeps this type from start to end. Every override delegates to the superclass and casts
 * the result, which relies on the superclass returning this builder or a copy of the same runtime
 * class. Builders are created through ImageRequestManager, which also supplies the Glide instance
 * and context.
 */
package app.image.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * TranscodeType is the resource the finished request delivers. For example, it is Bitmap when
 * reached through asBitmap and Drawable through asDrawable.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {


    /**
     * Made by ImageRequestManager.as with the manager itself as requestManager, so every typed load
     * route ends up here.
     */
    public ImageRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // Accepts plain Glide options or ImageRequestOptions, and merges their settings into this
        // builder.
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        return (ImageRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The copy keeps the runtime class, so the cast holds. A configured builder can be cloned
        // and reused for several loads without changing the original.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean isMemoryCacheable) {
        // Passing true makes this request bypass the memory cache, whatever the parameter name
        // suggests.
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(isMemoryCacheable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class<?> clazz) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key key) {
        // The key becomes part of the cache key, so changing it makes Glide treat the same model
        // as a new image.
        return (ImageRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // Y ties the value's type to the option, so a mismatched value is rejected at compile
        // time.
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> error(int errorDrawableId) {
        return (ImageRequestBuilder<TranscodeType>) super.error(errorDrawableId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        // The String and Integer overloads exist so that calls with those argument types resolve
        // here and keep the ImageRequestBuilder return type, rather than falling back to the
        // Object form.
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        // Adds to the listeners already attached instead of replacing them, so each listener is
        // told about the result.
        return (ImageRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * The optional transformations are applied only where the resource type supports them; for
     * other types they are skipped instead of failing.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(int placeholderDrawableId) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(placeholderDrawableId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The multiplier must lie between 0 and 1 and scales the target size. For example, 0.5 on
        // a 200x200 target loads about 100x100.
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Fixes the decoded size in pixels instead of taking it from the target view. For example,
        // override(100, 100) loads a 100x100 image.
        return (ImageRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }
}
