/*
 * Binder interface that takes a request Bundle and returns a referrer Bundle.
 */
package android.temp.analytics;

import android.os.Bundle;
import android.os.IInterface;

public interface InstallReferrerService extends IInterface {
   Bundle getInstallReferrer(Bundle request);
}
