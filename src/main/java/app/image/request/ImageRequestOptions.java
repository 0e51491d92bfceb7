package app.image.request;

import android.graphics.Bitmap;

import e.e.a.g_2;
import e.e.a.o.h_2;
import e.e.a.o.m;
import e.e.a.o.o.j_2;

/**
 * Narrows every chained option call to this type so callers keep a typed ImageRequestOptions; each
 * override only casts the result of the inherited call.
 */
public final class ImageRequestOptions extends e.e.a.s.f_2 implements Cloneable {

    @Override
    public ImageRequestOptions a(e.e.a.s.a<?> base) {
        // The cast holds only while the inherited call returns this same instance or a clone of
        // it; a superclass returning another type would fail here.
        return (ImageRequestOptions) super.a(base);
    }

    @Override
    public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public ImageRequestOptions clone() {
        // Cloning keeps the runtime class, so the copy can be cast back and still chain typed
        // calls.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions X(g_2 priority) {
        return (ImageRequestOptions) super.X(priority);
    }

    @Override
    public ImageRequestOptions e0(boolean isMemoryCacheable) {
        return (ImageRequestOptions) super.e0(isMemoryCacheable);
    }

    @Override
    public ImageRequestOptions j0(boolean useAnimationPool) {
        return (ImageRequestOptions) super.j0(useAnimationPool);
    }

    @Override
    public ImageRequestOptions f(Class<?> clazz) {
        return (ImageRequestOptions) super.f(clazz);
    }

    @Override
    public ImageRequestOptions g(j_2 strategy) {
        return (ImageRequestOptions) super.g(strategy);
    }

    @Override
    public ImageRequestOptions h(e.e.a.o.q.d.m downsampleStrategy) {
        return (ImageRequestOptions) super.h(downsampleStrategy);
    }

    @Override
    public ImageRequestOptions c0(e.e.a.o.g_2 key) {
        return (ImageRequestOptions) super.c0(key);
    }

    @Override
    public <Y> ImageRequestOptions b0(h_2<Y> option, Y value) {
        return (ImageRequestOptions) super.b0(option, value);
    }

    @Override
    public ImageRequestOptions f0(m<Bitmap> transformation) {
        return (ImageRequestOptions) super.f0(transformation);
    }

    @Override
    public ImageRequestOptions i(int errorDrawableId) {
        return (ImageRequestOptions) super.i(errorDrawableId);
    }

    @Override
    public ImageRequestOptions P() {
        return (ImageRequestOptions) super.P();
    }

    @Override
    public ImageRequestOptions Q() {
        return (ImageRequestOptions) super.Q();
    }

    @Override
    public ImageRequestOptions R() {
        return (ImageRequestOptions) super.R();
    }

    @Override
    public ImageRequestOptions S() {
        return (ImageRequestOptions) super.S();
    }

    @Override
    public ImageRequestOptions W(int placeholderDrawableId) {
        return (ImageRequestOptions) super.W(placeholderDrawableId);
    }

    @Override
    public ImageRequestOptions d0(float sizeMultiplier) {
        return (ImageRequestOptions) super.d0(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions V(int overrideWidth, int overrideHeight) {
        // Both sizes are passed through unchanged; any range checks are left to the inherited
        // call.
        return (ImageRequestOptions) super.V(overrideWidth, overrideHeight);
    }
}
