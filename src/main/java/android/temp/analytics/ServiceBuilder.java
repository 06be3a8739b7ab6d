/*
 * Builder for ServiceMessage that starts from its shared default instance.
 */
package android.temp.analytics;

public final class ServiceBuilder extends MessageBuilder implements ProtoMessageOrBuilder {
	
	ServiceBuilder(EmptyHelper helper) {
        super(ServiceMessage.DEFAULT_INSTANCE);
    }
}
