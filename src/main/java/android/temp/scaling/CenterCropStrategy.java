package android.temp.scaling;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

/**
 * The camera preview will fill the framing, while keeping aspect ratio. There
 * may be parts that get cropped.
 */
public class CenterCropStrategy extends PreviewSizeStrategy {

    /**
     * Scores sizes for cropping: near-1 scaling is best, and a scaled preview that overflows the
     * viewfinder lowers the score.
     */
    @Override
    protected float computeScore(Size previewSize, Size viewfinderSize) {
        // Zero or negative dimensions would divide by zero below; scoring 0 sends such sizes after
        // any positively scored size.
        if (previewSize.width <= 0 || previewSize.height <= 0) {
            return 0f;
        }

        // Scale preview size to see what it would look like in the viewfinder size.
        Size scaledPreview = previewSize.scaleCrop(viewfinderSize);

        // See how much we would be up/down-scaling (ideally near 1)
        float widthScaling = scaledPreview.width * 1.0f / previewSize.width;
        // Upscaling is inverted and raised to 1.1, so upscaling by 2 scores about 0.467, slightly
        // below downscaling by half at 0.5.
        if (widthScaling > 1) {
            widthScaling  = (float)Math.pow(1f/widthScaling, 1.1);
        }

        // See how much of scaledPreview would fit in the viewfinder
        // (ideally 1; we prioritize filling the whole viewfinder)
        float scaleRatioWidth  = viewfinderSize.width * 1.0f /  scaledPreview.width ;
        float scaleRatioHeight = viewfinderSize.height * 1.0f / scaledPreview.height ;
        // Product of the two fill ratios; it falls below 1 when the scaled preview is larger than
        // the viewfinder.
        float invScoreRatio = scaleRatioWidth * scaleRatioHeight;

        // Multiplying by the product cubed means a product of 0.5 multiplies widthScaling by 1/8.
        return widthScaling * invScoreRatio * invScoreRatio * invScoreRatio;
    }

    @Override
    public Rect getFramingRect(Size previewSize, Size viewfinderSize) {
        Size scaledPreview = previewSize.scaleCrop(viewfinderSize);

        Size fullSize = scaledPreview;

        String logMessage = "Preview: " + previewSize +
                "; Scaled: " + scaledPreview +
                "; Want: " + viewfinderSize;

        // Center the scaled preview on the viewfinder
        int dx = (fullSize.width - viewfinderSize.width) / 2;
        int dy = (fullSize.height - viewfinderSize.height) / 2;

        // Example: scaled 1080x2160 in a 1080x1920 viewfinder gives dy 120 and rect (0, -120,
        // 1080, 2040), cropping 120 px at top and bottom. Integer division drops a pixel on odd
        // differences: 121 gives 60.
        return new Rect(-dx, -dy, fullSize.width - dx, fullSize.height - dy);
    }

}
