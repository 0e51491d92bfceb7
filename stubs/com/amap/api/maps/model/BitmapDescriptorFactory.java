// Stand-in for the AMap SDK (see README): makes marker images. fromBitmap keeps its own copy (the
// caller may recycle the bitmap); fromView lays the view out at its wanted size and draws it.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return new BitmapDescriptor(bitmap.copy(config, false));
    }

    public static BitmapDescriptor fromView(View view) {
        if (view == null) return null;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int w = Math.max(1, view.getMeasuredWidth()), h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
