/*
 * Builder that fills an EventList by appending built EventItem entries and reads them back by
 * index.
 */
package android.temp.analytics;

public final class ConfigBuilder extends MessageBuilder implements ProtoMessageOrBuilder {
	
	private ConfigBuilder() {
        super(EventList.DEFAULT_INSTANCE);
    }
	
	public final ConfigBuilder addItem(ConfigItemBuilder value) {
        // A frozen instance is copied first, so a list already handed out by a build stays
        // unchanged.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        EventList.addItem((EventList) this.instance, (EventItem) value.buildPartial());
        return this;
    }

    public final EventItem getItem(int index) {
        return ((EventList) this.instance).getItem(index);
    }

    ConfigBuilder(BuilderAccess access) {
        super(EventList.DEFAULT_INSTANCE);
    }
}
