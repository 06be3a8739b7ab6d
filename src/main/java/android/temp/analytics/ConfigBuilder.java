package android.temp.analytics;

public final class ConfigBuilder extends MessageBuilder implements ProtoMessageOrBuilder {
	
	private ConfigBuilder() {
        super(ConfigList.DEFAULT_INSTANCE);
    }
	
	public final ConfigBuilder addItem(ConfigItemBuilder value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ConfigList.addItem((ConfigList) this.instance, (ConfigItem) value.buildPartial());
        return this;
    }

    public final ConfigItem getItem(int index) {
        return ((ConfigList) this.instance).getItem(index);
    }

    ConfigBuilder(BuilderAccess access) {
        super(ConfigList.DEFAULT_INSTANCE);
    }
}
