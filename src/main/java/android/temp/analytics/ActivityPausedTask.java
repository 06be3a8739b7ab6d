/*
 * Client task that reports an activity pause to the measurement service when it runs. It passes
 * the wrapped activity and the elapsedTimestamp it inherits from ClientTask.
 */
package android.temp.analytics;

import android.app.Activity;
import android.temp.wrapper.Wrapper;

final class ActivityPausedTask extends ClientTask {
	
	final ActivityLifecycleListener owner;

    final Activity activity;

    ActivityPausedTask(ActivityLifecycleListener owner, Activity activity) {
    	super(owner.client, true);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    final void execute() {
        // The service is looked up through the owner's client when the task runs, not when the
        // task is created.
        MeasurementService service = MeasurementClient.getService(owner.client);
        com.google.android.gms.common.internal.o.j(service);
        service.onActivityPaused(Wrapper.wrap(activity), this.elapsedTimestamp);
    }
}
