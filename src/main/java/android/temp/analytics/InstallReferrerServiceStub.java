/*
 * Turns an IBinder into an InstallReferrerService. If queryLocalInterface finds a same-process
 * implementation under the descriptor, that object is returned directly. Otherwise calls go
 * through an InstallReferrerServiceProxy on the binder.
 */
package android.temp.analytics;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerServiceStub extends BaseStub implements InstallReferrerService {
   public static InstallReferrerService asInterface(IBinder binder) {
      IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      return (InstallReferrerService)(localInterface instanceof InstallReferrerService ? (InstallReferrerService)localInterface : new InstallReferrerServiceProxy(binder));
   }

   protected InstallReferrerServiceStub() {
      super(null);
   }
}
