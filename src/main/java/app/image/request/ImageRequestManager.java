package app.image.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import e.e.a.k_2;
import e.e.a.p.h_2;
import e.e.a.p.m;

/**
 * Request manager whose load entry points hand out ImageRequestBuilder, and which keeps its
 * default options as ImageRequestOptions.
 */
public class ImageRequestManager extends k_2 {

    public ImageRequestManager(e.e.a.c_2 glide, h_2 lifecycle, m treeNode,
                        Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> j() {
        return (ImageRequestBuilder<Bitmap>) super.j();
    }

    @Override
    public ImageRequestBuilder<Drawable> k() {
        return (ImageRequestBuilder<Drawable>) super.k();
    }

    @Override
    public ImageRequestBuilder<e.e.a.o.q.h.c_2> l() {
        return (ImageRequestBuilder<e.e.a.o.q.h.c_2>) super.l();
    }

    @Override
    public ImageRequestBuilder<Drawable> q(Integer object) {
        return (ImageRequestBuilder<Drawable>) super.q(object);
    }

    @Override
    public ImageRequestBuilder<Drawable> r(String string) {
        return (ImageRequestBuilder<Drawable>) super.r(string);
    }

    /**
     * Options that are already the subclass are stored as given. Any other options are copied onto
     * a fresh ImageRequestOptions first, so later casts to that type do not fail.
     */
    @Override
    public void w(e.e.a.s.f_2 options) {
        if (options instanceof ImageRequestOptions) {
            super.w(options);
        } else {
            super.w(new ImageRequestOptions().a(options));
        }
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> i(Class<ResourceType> resourceClass) {
        // Every typed builder is created here, reusing the inherited glide and context fields and
        // this manager.
        return new ImageRequestBuilder<ResourceType>(this.d, this, resourceClass, this.j);
    }
}
