/*
 * Asks the measurement service for the conditional user properties of an origin and app id,
 * passing the listener on to receive them.
 */
package android.temp.analytics;

final class GetConditionalUserPropertiesTask extends MeasurementTask {
   final AppMeasurementImpl owner;
   final String origin;
   final String appId;
   final ConditionalPropertyCallback listener;

   GetConditionalUserPropertiesTask(AppMeasurementImpl owner, String origin, String appId, ConditionalPropertyCallback listener) {
      super(owner, true);
      this.owner = owner;
      this.origin = origin;
      this.appId = appId;
      this.listener = listener;
   }

   @Override
   final void execute() {
      MeasurementServiceApi service = AppMeasurementImpl.getService(this.owner);
      com.google.android.gms.common.internal.o.j(service);
      ((MeasurementServiceApi)service).getConditionalUserProperties(this.origin, this.appId, this.listener);
   }

   @Override
   protected final void notifyFailure() {
      this.listener.onResult(null);
   }
}
