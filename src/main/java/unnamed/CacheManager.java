/*
 * Static helpers: both clear methods empty one shared Cache, and resetClient sends a clientReset
 * message built with the connection's cipher, then zeroes the client's send counter; the
 * constructor always throws Error.
 */
package unnamed;

public class CacheManager extends DualNode {
    static final int TAG_CACHE = 74;

    static Cache cache = new Cache(64);

    static void resetClient(int check) {
        try {
            client.connection.send(MessageFactory.createBuffer(MessageType.clientReset, client.connection.cipher, (byte) -57), (byte) 2);
            client.sendCounter = 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "nv.hv(" + ')');
        }
    }

    public static void clearCache() {
        cache.clear();
    }

    public static void clearCacheAlt() {
        cache.clear();
    }

    CacheManager() throws Throwable {
        throw new Error();
    }
}
