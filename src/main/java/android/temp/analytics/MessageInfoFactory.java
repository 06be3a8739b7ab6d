/*
 * Single shared source of message info for any ProtoMessageBase subclass. It gets the info from
 * the class's registered default instance.
 */
package android.temp.analytics;

final class MessageInfoFactory implements MessageInfoSource {
    private static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    private MessageInfoFactory() {
    }

    @Override
    public final boolean isSupported(Class clazz) {
        return ProtoMessageBase.class.isAssignableFrom(clazz);
    }

    @Override
    public final MessageInfo messageInfoFor(Class clazz) {
        if (ProtoMessageBase.class.isAssignableFrom(clazz)) {
            try {
                // invokeMethod(3) lands on case 2 in the shown messages, which builds the message
                // info. Any failure is wrapped together with the class name.
                return (MessageInfo) ProtoMessageBase.getDefaultInstance(clazz.asSubclass(ProtoMessageBase.class)).invokeMethod(3, null, null);
            } catch (Exception e) {
                throw new RuntimeException("Unable to get message info for ".concat(clazz.getName()), e);
            }
        }
        throw new IllegalArgumentException("Unsupported message type: ".concat(clazz.getName()));
    }

    public static MessageInfoFactory getInstance() {
        return INSTANCE;
    }
}
