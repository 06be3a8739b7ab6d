/*
 * Message with two string fields, a nested ConfigDetails and a bit field. It registers its default
 * instance when the class loads and answers generic requests in invokeMethod.
 */
package android.temp.analytics;

public final class ConfigSubMessage extends ProtoMessageBase implements ProtoMessageOrBuilder {
    static final ConfigSubMessage DEFAULT_INSTANCE = new ConfigSubMessage();
    
    private String first;
    private String second;
    private ConfigDetails nested;
    private int bitField;

    static {
        ProtoMessageBase.registerDefaultInstance(ConfigSubMessage.class, DEFAULT_INSTANCE);
    }

    private ConfigSubMessage() {
        this.first = "";
        this.second = "";
    }
    
    // 0: initialization state, 2: message info, 3: new instance, 4: new builder, 5: default instance
    @Override
    protected final Object invokeMethod(int methodType, Object arg1, Object arg2) {
        // As in ConfigMessage, methodType is one above the case label. So invokeMethod(5) returns
        // a new ConfigSubMessageBuilder, and invokeMethod(6) returns the shared default instance.
        switch (methodType - 1) {
        	case 0:
        		return Byte.valueOf((byte) 1);
        	case 1:
        	default:
        		return null;
        	case 2:
        		Object[] objArr = new Object[]{"", "",
                        "", ""};
                return ProtoMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
        	case 3:
        		return new ConfigSubMessage();
        	case 4:
        		return new ConfigSubMessageBuilder(null);
        	case 5:
        		return DEFAULT_INSTANCE;
        }
    }
}
