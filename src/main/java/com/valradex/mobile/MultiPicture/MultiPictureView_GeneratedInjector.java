/*
 * Interface with a single method that receives a MultiPictureView for injection.
 */
package com.valradex.mobile.MultiPicture;

public interface MultiPictureView_GeneratedInjector {
  void injectMultiPictureView(MultiPictureView multiPictureView);
}
