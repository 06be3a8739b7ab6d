/*
 * Client task that passes a conditional user property bundle and the task's timestamp to the
 * measurement service. The service is looked up through the client when the task runs.
 */
package android.temp.analytics;

import android.os.Bundle;

final class SetConditionalPropertyTask extends ClientTask {

	final MeasurementClient owner;
	
	final Bundle bundle;

    SetConditionalPropertyTask(MeasurementClient owner, Bundle bundle) {
    	super(owner, true);
    	this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    final void execute() {
        MeasurementService service = MeasurementClient.getService(owner);
        com.google.android.gms.common.internal.o.j(service);
        service.setConditionalUserProperty(this.bundle, this.timestamp);
    }
}
