/*
 * Declares a layout with left, right and photo ImageViews and one Boolean state. Subclasses such
 * as PhotoBinding implement setState, and getState returns the stored mState.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageStateBinding extends ViewDataBinding {
  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final ImageView ivPhoto;

  /**
   * Boxed, so it may be null; PhotoBinding unboxes null as false.
   */
  public Boolean mState;

  public ImageStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, ImageView ivRight, ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivPhoto = ivPhoto;
  }

  public abstract void setState(Boolean state);

  public Boolean getState() {
    return mState;
  }
}
