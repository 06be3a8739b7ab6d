package android.temp.scaling;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

/**
 * The camera preview will be scaled to fill the framing, regardless of
 * aspect ratio.
 */
public class FitXYStrategy extends PreviewSizeStrategy {

    @Override
    protected float computeScore(Size previewSize, Size viewfinderSize) {
        // Guards the division by previewSize.height in the aspect-ratio step.
        if (previewSize.width <= 0 || previewSize.height <= 0) {
            return 0f;
        }

        // See by how much the preview would be scaled in the viewfinder size
        float widthScaling  = previewSize.width * 1.0f / viewfinderSize.width;
        float heightScaling = previewSize.height * 1.0f / viewfinderSize.height;

        // See how much we would be up/down-scaling (ideally near >= 1)
        widthScaling = ratioAboveOne(widthScaling);
        heightScaling = ratioAboveOne(heightScaling);
        // After ratioAboveOne, scaling by 2 either way counts the same. Example: 1280x720 into
        // 1920x1080 gives 1.5 per axis and scoreScaling of about 0.444.
        float scoreScaling = 1/widthScaling / heightScaling;

        // See by how much previewSize and viewfinderSize ratios differ
        // (ideally 1)
        float scoreRatio = (previewSize.width * 1.0f / previewSize.height)
                / (viewfinderSize.width * 1.0f / viewfinderSize.height);
        // Equal aspect ratios give 1, so the cube below leaves scoreScaling unchanged.
        scoreRatio = ratioAboveOne(scoreRatio);

        // Penalize aspect ratio differences cubically
        return scoreScaling * (1/scoreRatio/scoreRatio/scoreRatio);
    }

    @Override
    public Rect getFramingRect(Size previewSize, Size viewfinderSize) {
        // The whole viewfinder is always used; a differing aspect ratio stretches the preview.
        return new Rect(0, 0, viewfinderSize.width, viewfinderSize.height);
    }


    /**
     * Maps r and 1/r to the same value. Float division by zero yields Infinity rather than
     * throwing.
     */
    private static float ratioAboveOne(float ratio) {
        if (ratio < 1) {
            return 1/ratio;
        } else {
            return ratio;
        }
    }

}
