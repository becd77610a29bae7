// Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent (the SDK is not served): base of all message bodies.
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

/**
 * A message body. Subclasses carry a {@link MessageTag} and a constructor taking the encoded bytes,
 * which {@link #encode()} produces, so bodies travel through the IM relay as text.
 */
public abstract class MessageContent {

    protected MessageContent() {
    }

    protected MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    /** The object name from the class's MessageTag, or null when it has none. */
    public static String objectNameOf(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        return tag != null ? tag.value() : null;
    }
}
