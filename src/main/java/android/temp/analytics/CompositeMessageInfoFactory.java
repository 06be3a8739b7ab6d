/*
 * Combines several message info sources and answers from the first one, in array order, that
 * supports the given class.
 */
package android.temp.analytics;

final class CompositeMessageInfoFactory implements MessageInfoSource {
    private final MessageInfoSource[] factories;

    CompositeMessageInfoFactory(MessageInfoSource... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class cls) {
        MessageInfoSource[] factories = this.factories;
        // Only indices 0 and 1 are read, so the array must hold at least two sources.
        for (int i = 0; i < 2; i++) {
            if (factories[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo messageInfoFor(Class cls) {
        MessageInfoSource[] factories = this.factories;
        for (int i = 0; i < 2; i++) {
            MessageInfoSource factory = factories[i];
            if (factory.isSupported(cls)) {
                return factory.messageInfoFor(cls);
            }
        }
        // Reached when neither of the two sources supports the class, so the caller gets an error
        // instead of null.
        throw new UnsupportedOperationException("No factory is available for message type: " + cls.getName());
    }
}
