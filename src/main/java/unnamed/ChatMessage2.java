/*
 * Holds a message record (id, type, timestamp, source actor) and turns text into a name string by
 * hashing it and converting the hash back.
 */
package unnamed;

public class ChatMessage2 extends BaseCodec {

    public int id;

    public static final int TYPE_NONE = 0;

    public int messageType;

    public static final int TYPE_MESSAGE = 1;

    public Actor source;

    public int timestamp;

    public ChatMessage2(int id, int messageType, int timestamp, Actor source) {
        // The three int fields store the argument times a fixed constant, not the raw value;
        // source is kept as passed.
        this.id = 1434069633 * id;
        this.messageType = -654053111 * messageType;
        this.timestamp = 668408413 * timestamp;
        this.source = source;
    }

    public static String toSafeString(CharSequence sequence, short ignored) {
        try {
            String result = TypeTwelveNode.decodeBase37Name(NameHasher.hashName(sequence, 2133443074));
            // A null conversion becomes the empty string, so callers never receive null.
            if (null == result) {
                result = "";
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fl.ae(").append(')').toString());
        }
    }
}
