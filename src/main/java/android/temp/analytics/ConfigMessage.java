/*
 * Message holding a label, a description, an item list, an enabled flag, a ratio and a unit code,
 * plus a bit field of presence flags. One default instance is registered with ProtoMessageBase
 * when the class loads. invokeMethod answers the generic requests that builder and schema code
 * make, such as for a new instance, a builder or message info.
 */
package android.temp.analytics;

import java.util.List;

public final class ConfigMessage extends ProtoMessageBase implements ProtoMessageOrBuilder {
    static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    
    private String label;
    private String description;
    private ProtoList items;
    private boolean enabled;
	private double ratio;
    private int unitCode;
    private int bitField; 

    static {
        ProtoMessageBase.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    private ConfigMessage() {
    	// Lists and strings start empty, never null, so the getters on a new instance return empty
    	// values.
    	this.items = ProtoMessageBase.emptyList();
    	this.label = "";
    	this.description = "";
    }

    // 0: initialization state, 2: message info, 3: new instance, 4: new builder, 5: default instance
    @Override
    protected final Object invokeMethod(int methodType, Object arg1, Object arg2) {
        // The case label is one less than methodType. invokeMethod(4), which MessageBuilder uses
        // to get a fresh instance, lands on case 3. invokeMethod(1) lands on case 0, which always
        // reports the message as initialized.
        switch (methodType - 1) {
        	case 0:
        		return Byte.valueOf((byte) 1);
        	case 1:
        	default:
        		return null;
        	case 2:
        		Object[] objArr = new Object[]{"", "", UnitCodeVerifier.INSTANCE,
                        "", ConfigMessage.class, "", "",
                        "", ""};
                return ProtoMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
        	case 3:
        		return new ConfigMessage();
        	case 4:
        		return new ConfigMessageBuilder(null);
        	case 5:
        		return DEFAULT_INSTANCE;
        }
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List getItems() {
        return this.items;
    }
    
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    public final boolean hasFlagEight() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasFlagSixteen() {
        return (this.bitField & 16) != 0;
    }

    public final boolean hasFlagFour() {
        return (this.bitField & 4) != 0;
    }
   
    public final int getUnitCodeOrDefault() {
        int value = UnitCodes.fromNumber(this.unitCode);
        // A lookup result of 0 is reported as 1, and any other result is returned unchanged.
        return value == 0 ? 1 : value;
    }
    
    public final double getRatio() {
        return this.ratio;
    }
}
