/*
 * Maps integer codes to named kinds of result, error, frame and archive end.
 */
package com.valradex.mobile.core.common.network.dto

enum class MessageCode(val value: Int) {
  OkWithEmptyBody(0),
  OkWithJsonBody(1),
  Error(2),
  ForbiddenError(3),
  VideoFrame(4),
  EndOfArchive(5),
  SoundFrame(6),
  FakeFrame(7);

  companion object {
    fun fromInt(value: Int): MessageCode {
      // Linear search; an unknown code throws NoSuchElementException rather than returning null.
      return values().first { it.value == value }
    }
  }
}
