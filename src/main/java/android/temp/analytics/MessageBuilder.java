/*
 * Generic builder for ProtoMessageBase messages, built around one mutable instance and an isBuilt
 * flag. Building freezes the instance through the schema and hands it out. The next mutation first
 * calls copyOnWrite, which swaps in a fresh copy, so a built message never changes afterwards.
 * Merges from messages or bytes go through the schema that SchemaRegistry returns for the
 * instance's class.
 */
package android.temp.analytics;

import java.io.IOException;

public class MessageBuilder<MessageType extends ProtoMessageBase<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>> extends ContentFragment<MessageType, BuilderType> {
    private final ProtoMessageBase defaultInstance;
    protected ProtoMessageBase instance;
    protected boolean isBuilt;

    protected MessageBuilder(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        // invokeMethod(4) asks the message for a fresh instance, which is case 3 in ConfigMessage
        // and ConfigSubMessage.
        this.instance = (ProtoMessageBase) defaultInstance.invokeMethod(4, null, null);
        this.isBuilt = false;
    }

    private static final void mergeInto(ProtoMessageBase message, ProtoMessageBase otherMessage) {
        SchemaRegistry.getInstance().schemaFor(message.getClass()).merge(message, otherMessage);
    }

    @Override
    protected final ContentFragment mergeFromMessage(AbstractProtoMessage message) {
        mergeFrom((ProtoMessageBase) message);
        return this;
    }

    @Override
    public final ContentFragment mergeFromBytes(byte[] data, int off, int len) {
        mergeFrom(data, off, len, ExtensionRegistry.getEmpty());
        return this;
    }

    @Override
    public final ContentFragment mergeFromBytes(byte[] data, int offset, int length, ExtensionRegistry extensions) {
        mergeFrom(data, offset, length, extensions);
        return this;
    }
    
    @Override
    public final MessageBuilder clone() {
        MessageBuilder builder = (MessageBuilder) this.defaultInstance.invokeMethod(5, null, null);
        // buildInstance also freezes this builder's own instance, so this builder copies before
        // its next change.
        builder.mergeFrom(buildInstance());
        return builder;
    }

    public final MessageBuilder mergeFrom(ProtoMessageBase message) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        mergeInto(this.instance, message);
        return this;
    }

    public final MessageBuilder mergeFrom(byte[] data, int off, int len, ExtensionRegistry extensions) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        try {
            // The parse range ends at off + len. For example, offset 4 and length 10 read up to
            // index 14.
            SchemaRegistry.getInstance().schemaFor(this.instance.getClass()).mergeFrom(this.instance, data, off, off + len, new ParseContext(extensions));
            return this;
        } catch (InvalidMessageException e) {
            throw sneakyThrow(e);
        } catch (IndexOutOfBoundsException e2) {
            // Running off the array is reported as a truncated message rather than as an index
            // error.
            throw sneakyThrow(InvalidMessageException.truncated());
        } catch (IOException e3) {
            throw new RuntimeException("Reading from byte array should not throw IOException.", e3);
        }
    }

    public final MessageType buildPartial() {
        MessageType result = buildInstance();
        // State 1 means initialized with no check, and 0 means not initialized. Any other value
        // asks the schema and passes its verdict back through invokeMethod(2).
        byte b = ((Byte) result.invokeMethod(1, null, null)).byteValue();
        if (b == (byte) 1) {
        	return result;
        }
        if (b != (byte) 0) {
            boolean isInitialized;
            if (SchemaRegistry.getInstance().schemaFor(result.getClass()).isInitialized(result)) {
                isInitialized = true;
            } else {
                isInitialized = false;
            }
            result.invokeMethod(2, isInitialized ? result : null, null);
            if (isInitialized) {
                return result;
            }
        }
        throw new NotInitializedException(result);
    }

    @Override
    public MessageType buildInstance() {
        if (this.isBuilt) {
            return (MessageType) this.instance;
        }
        // Freezing happens only once. Later calls return the same instance until a mutation resets
        // isBuilt.
        SchemaRegistry.getInstance().schemaFor(this.instance.getClass()).makeImmutable(this.instance);
        this.isBuilt = true;
        return (MessageType) this.instance;
    }

    protected void copyOnWrite() {
        // The fresh instance receives all current fields through a schema merge before it replaces
        // the old one.
        ProtoMessageBase newInstance = (ProtoMessageBase) this.instance.invokeMethod(4, null, null);
        mergeInto(newInstance, this.instance);
        this.instance = newInstance;
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(e), which the
        // compiler treats as ending that path.
        throw (T) thrown;
    }
}
