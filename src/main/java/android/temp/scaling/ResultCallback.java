package android.temp.scaling;

import com.journeyapps.barcodescanner.SourceData;

/**
 * One method per outcome: a SourceData result or an Exception.
 */
public interface ResultCallback {
    void onResult(SourceData result);
    void onError(Exception e);
}
