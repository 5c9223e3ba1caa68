/*
 * Interface with a single method that receives a MultiPictureFragment for injection.
 */
package com.valradex.mobile.MultiPicture;

public interface MultiPictureFragment_GeneratedInjector {
  void injectMultiPictureFragment(MultiPictureFragment multiPictureFragment);
}
