package android.temp.scaling;

import com.journeyapps.barcodescanner.v;

/**
 * One method per outcome: a v result or an Exception.
 */
public interface ResultCallback {
    void onResult(v result);
    void onError(Exception e);
}
