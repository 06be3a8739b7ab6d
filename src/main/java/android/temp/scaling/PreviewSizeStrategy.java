package android.temp.scaling;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Abstract class that implements a strategy to determine how to preview the
 * camera images and position the camera preview in the given viewfinder.
 */
public abstract class PreviewSizeStrategy {
    /**
     * Higher means better; sortByScore puts the highest first.
     */
    protected abstract float computeScore(Size previewSize, Size viewfinderSize);
    public abstract Rect getFramingRect(Size previewSize, Size viewfinderSize);

    /**
     * Sort scores in order of descending goodness.
     * @param previewSizesList List of potential camera preview sizes.
     * @param viewfinderSize Viewfinder size.
     * @return Sorted list.
     */
    public List<Size> sortByScore(final List<Size> previewSizesList, final Size viewfinderSize) {
        // A null viewfinder leaves the list unsorted, so getBestPreviewSize then returns the first
        // size as given.
        if (viewfinderSize == null) {
            // Nothing to score against; keep the given order.
            return previewSizesList;
        }

        // Sorted with highest scores first:
        Collections.sort(previewSizesList, new Comparator<Size>() {
            @Override
            public int compare(Size firstPreviewSize, Size secondPreviewSize) {
                // Each comparison rescores both sizes, so computeScore must return the same value
                // for the same inputs or the sort may throw.
                float score1 = computeScore(firstPreviewSize, viewfinderSize);
                float score2 = computeScore(secondPreviewSize, viewfinderSize);
                // Arguments are swapped for descending order. Float.compare ranks NaN above every
                // number, so a NaN score sorts first.
                return Float.compare(score2, score1); // descending
            }
        });

        return previewSizesList;
    }

    /**
     * Select the best preview size from this list according to this strategy
     * and viewfinder.
     * @param previews List of potential camera preview sizes.
     * @param viewfinderSize Viewfinder size.
     * @return Best preview size.
     */
    public Size getBestPreviewSize(List<Size> previews, Size viewfinderSize) {
        // The return value is ignored because the list itself is reordered.
        sortByScore(previews, viewfinderSize);

        String logMessage0 = "Viewfinder size: " + viewfinderSize;
        String logMessage = "Preview in order of preference: " + previews;

        // An empty list throws IndexOutOfBoundsException here.
        return previews.get(0);
    }
}
