/*
 * Lists seven aspect ratio choices; the int passed to each constant is not stored.
 */
package app.video;

/**
 * Video aspect ratios.
 */
public enum AspectRatio {
  video_ori(0), video_1_1(1), video_16_9(2), video_9_16(3), video_4_3(4), video_3_4(5), video_4_5(6);

  AspectRatio(int value) {}
}
