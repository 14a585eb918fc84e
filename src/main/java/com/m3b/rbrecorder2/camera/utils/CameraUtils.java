/*
 * Chooses preview and picture sizes from the lists a legacy Camera reports through getParameters.
 * Two methods return the widest supported size, the picture one limited to a height/width ratio
 * between 0.5 and 0.6. generateValidPreviewSize pairs each preview size with a same-shaped picture
 * size and keeps the pair closest to the display's shape, returned as a SizePair.
 * getOptimalPreviewSize picks from a caller-given list by ratio and nearest height.
 */
package com.m3b.rbrecorder2.camera.utils;

import android.hardware.Camera;
import android.util.Size;

import java.util.List;

public class CameraUtils {

    /**
     * Exclusive upper bound on the gap between a preview's short/long ratio and the display's; a
     * preview further off is never chosen.
     */
    private static final double MAX_ASPECT_DISTORTION = 0.15;
    /**
     * Largest width/height ratio difference for a picture size to count as the same shape as a
     * preview size.
     */
    private static final float ASPECT_RATIO_TOLERANCE = 0.01f;

    public static Camera.Size getLargePictureSize(Camera camera) {
        if (camera != null) {
            List<Camera.Size> sizes = camera.getParameters().getSupportedPictureSizes();
            // The first entry is the starting result whatever its ratio, so it is returned when no
            // later size is both wider and in range.
            Camera.Size result = sizes.get(0);
            for (int i = 1; i < sizes.size(); i++) {
                float aspectRatio= (float) sizes.get(i).height/ (float) sizes.get(i).width;
                // Example: 1920x1080 gives 0.5625 and can win, 1600x1200 gives 0.75 and is
                // skipped; strict less-than keeps the earlier of two equally wide sizes.
                if ((result.width < sizes.get(i).width) && (aspectRatio<0.6f && aspectRatio>0.5f))
                    result = sizes.get(i);
            }
            return result;
        }
        return null;
    }

    public static Camera.Size getLargePreviewSize(Camera camera) {
        if (camera != null) {
            List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
            Camera.Size result = sizes.get(0);
            for (int i = 1; i < sizes.size(); i++) {
                if (result.width < sizes.get(i).width)
                    result = sizes.get(i);
            }
            return result;
        }
        return null;
    }


    public static CameraUtils.SizePair generateValidPreviewSize(Camera camera, int displayWidth, int displayHeight) {
        final Camera.Parameters parameters = camera.getParameters();
        // Short side over long side, so orientation does not matter: 1080x1920 and 1920x1080 both
        // give 0.5625.
        final double screenAspectRatio = (double) Math.min(displayWidth, displayHeight) / Math.max(displayWidth, displayHeight);
        List<Camera.Size> validPreviewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> validPictureSizes = parameters.getSupportedPictureSizes();
        CameraUtils.SizePair bestPair = null;
        // Starting at the limit means only distortion below 0.15 is accepted; bestPair stays null
        // if no preview qualifies or none has a matching picture size.
        double currentAspectDistortion = MAX_ASPECT_DISTORTION;
        for (Camera.Size previewSize : validPreviewSizes) {
            float previewAspectRatio=(float) previewSize.width / (float) previewSize.height;
            // Pair each preview size with the first picture size of the same aspect ratio
            for (Camera.Size pictureSize : validPictureSizes){
                if (Math.abs(previewAspectRatio - (float) pictureSize.width / (float) pictureSize.height) < ASPECT_RATIO_TOLERANCE) {
                    CameraUtils.SizePair sizePair=new CameraUtils.SizePair(previewSize, pictureSize);
                    boolean isCandidatePortrait = previewSize.width < previewSize.height;
                    double aspectRatio=0;
                    if(isCandidatePortrait)aspectRatio=(double)previewSize.width/previewSize.height;
                    else aspectRatio=(double)previewSize.height/previewSize.width;
                    // Example against a 1080x1920 display: preview 1280x720 gives 0.5625 and
                    // distortion 0, while 640x480 gives 0.75 and distortion 0.1875, which is
                    // rejected.
                    double aspectDistortion = Math.abs(aspectRatio - screenAspectRatio);
                    // Strict comparison keeps the earliest preview in list order on ties.
                    if (aspectDistortion < currentAspectDistortion) {
                        currentAspectDistortion = aspectDistortion;
                        bestPair=sizePair;
                    }
                    break;
                }
            }
        }
        return bestPair;
    }

    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int newWidth, int newHeight) {

        final double ASPECT_TOLERANCE = 0.1;
        // Height over width, while each size below is width over height, so view dimensions
        // 1080x1920 give 1.78 and match camera sizes like 1920x1080; a zero newWidth gives an
        // infinite or NaN ratio that no size matches, leaving only the fallback.
        double targetRatio = (double) newHeight / newWidth;

        if (sizes == null) return null;

        Camera.Size optimalSize = null;

        // Try to find an size match aspect ratio and size
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            // Among sizes within 0.1 of the ratio, keeps the one whose height is nearest
            // newHeight; on ties the earlier one stays.
            if (Math.abs(size.height - newHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - newHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            // Reached when no size matched the ratio; an empty list still ends with null.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - newHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - newHeight);
                }
            }
        }
        return optimalSize;
    }

    public static class SizePair {
        private Size mPreview;
        private Size mPicture;

        public SizePair(Camera.Size previewSize, Camera.Size pictureSize) {
            mPreview = new Size(previewSize.width, previewSize.height);
            // A null picture size leaves mPicture null, so pictureSize() returns null;
            // generateValidPreviewSize always passes a non-null one.
            if (pictureSize != null) {
                mPicture = new Size(pictureSize.width, pictureSize.height);
            }
        }

        public Size previewSize() {
            return mPreview;
        }

        public Size pictureSize() {
            return mPicture;
        }
    }

}
