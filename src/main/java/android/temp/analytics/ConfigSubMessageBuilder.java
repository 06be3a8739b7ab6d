/*
 * Builder for ConfigSubMessage that starts from its shared default instance.
 */
package android.temp.analytics;

public final class ConfigSubMessageBuilder extends MessageBuilder implements ProtoMessageOrBuilder {
	
    ConfigSubMessageBuilder(BuilderAccess access) {
        super(ConfigSubMessage.DEFAULT_INSTANCE);
    }
}
