/*
 * Interface with a single method that receives a MultiPictureSwipeFragment for injection.
 */
package com.valradex.mobile.MultiPicture;

public interface MultiPictureSwipeFragment_GeneratedInjector {
  void injectMultiPictureSwipeFragment(MultiPictureSwipeFragment multiPictureSwipeFragment);
}
