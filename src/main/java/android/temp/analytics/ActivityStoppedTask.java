/*
 * Forwards an activity-stopped event to the measurement service as a deferred task. It wraps the
 * activity with ObjectWrapper and passes the elapsed time field inherited from MeasurementTask.
 */
package android.temp.analytics;

import android.app.Activity;
import android.temp.wrapper.ObjectWrapper;

final class ActivityStoppedTask extends MeasurementTask {
   final ActivityEventOwner owner;
   final Activity activity;

   ActivityStoppedTask(ActivityEventOwner owner, Activity activity) {
      super(owner.measurement, true);
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   final void execute() {
      MeasurementServiceApi service = AppMeasurementImpl.getService(this.owner.measurement);
      com.google.android.gms.common.internal.o.j(service);
      ((MeasurementServiceApi)service).onActivityStopped(ObjectWrapper.wrap(this.activity), this.elapsedTime);
   }
}
