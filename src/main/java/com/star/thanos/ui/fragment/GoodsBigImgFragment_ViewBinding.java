/*
 * Binds GoodsBigImgFragment's photo view and progress bar from the inflated layout after the base
 * class's bindings, and clears them on unbind.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.star.thanos.R;

public class GoodsBigImgFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GoodsBigImgFragment target;

  @UiThread
  public GoodsBigImgFragment_ViewBinding(GoodsBigImgFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GoodsBigImgFragment target = this.target;
    // A second unbind throws. This class's fields are cleared before the base class unbinds its
    // own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mProgressBar = null;

    super.unbind();
  }
}
