package app.image.request;

import android.content.Context;
import android.graphics.Bitmap;

import e.e.a.g_2;
import e.e.a.j_2;
import e.e.a.k_2;
import e.e.a.o.h_2;
import e.e.a.o.q.d.m;

/**
 * Builder whose option setters return this subclass, so a chain of load and option calls never
 * falls back to the base builder type.
 */
public class ImageRequestBuilder<TranscodeType> extends j_2<TranscodeType> implements Cloneable {


    /**
     * Made by ImageRequestManager.i with the manager itself as requestManager, so every typed load
     * route ends up here.
     */
    public ImageRequestBuilder(e.e.a.c_2 glide, k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(e.e.a.s.a<?> requestOptions) {
        // The cast is sound only because the inherited call returns this builder or a copy of its
        // runtime class.
        return (ImageRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> d() {
        return (ImageRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The clone keeps this class, so a copied request can still be cast and chained.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> X(g_2 priority) {
        return (ImageRequestBuilder<TranscodeType>) super.X(priority);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> e0(boolean isMemoryCacheable) {
        return (ImageRequestBuilder<TranscodeType>) super.e0(isMemoryCacheable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> j0(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType>) super.j0(useAnimationPool);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> f(Class<?> clazz) {
        return (ImageRequestBuilder<TranscodeType>) super.f(clazz);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> g(e.e.a.o.o.j_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.g(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> h(m downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.h(downsampleStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> c0(e.e.a.o.g_2 key) {
        return (ImageRequestBuilder<TranscodeType>) super.c0(key);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> b0(h_2<Y> option, Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.b0(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> f0(e.e.a.o.m<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.f0(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> i(int errorDrawableId) {
        return (ImageRequestBuilder<TranscodeType>) super.i(errorDrawableId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> z0(String string) {
        // Model setters narrow too, so the model can be set in any place in the chain without
        // losing the type.
        return (ImageRequestBuilder<TranscodeType>) super.z0(string);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> y0(Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.y0(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> x0(Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.x0(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> k0(e.e.a.s.e_2<TranscodeType> listener) {
        // The listener must take the same TranscodeType as the builder, which keeps callbacks
        // typed to the loaded result.
        return (ImageRequestBuilder<TranscodeType>) super.k0(listener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> Q() {
        return (ImageRequestBuilder<TranscodeType>) super.Q();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> R() {
        return (ImageRequestBuilder<TranscodeType>) super.R();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> S() {
        return (ImageRequestBuilder<TranscodeType>) super.S();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> W(int placeholderDrawableId) {
        return (ImageRequestBuilder<TranscodeType>) super.W(placeholderDrawableId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> d0(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.d0(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> V(int overrideWidth, int overrideHeight) {
        return (ImageRequestBuilder<TranscodeType>) super.V(overrideWidth, overrideHeight);
    }
}
