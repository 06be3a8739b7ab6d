/*
 * Sends the current screen to the measurement service from a deferred task. The screen is given as
 * an activity, wrapped with ObjectWrapper, together with its screen class and name. It also passes
 * the timestamp field inherited from MeasurementTask.
 */
package android.temp.analytics;

import android.app.Activity;
import android.temp.wrapper.ObjectWrapper;

final class SetCurrentScreenTask extends MeasurementTask {
   final AppMeasurementImpl owner;
   final Activity activity;
   final String screenClass;
   final String screenName;

   SetCurrentScreenTask(AppMeasurementImpl owner, Activity activity, String screenClass, String screenName) {
      super(owner, true);
      this.owner = owner;
      this.activity = activity;
      this.screenClass = screenClass;
      this.screenName = screenName;
   }

   @Override
   final void execute() {
      MeasurementServiceApi service = AppMeasurementImpl.getService(this.owner);
      com.google.android.gms.common.internal.o.j(service);
      ((MeasurementServiceApi)service).setCurrentScreen(ObjectWrapper.wrap(this.activity), this.screenClass, this.screenName, this.timestamp);
   }
}
