package unnamed;

/**
 * The type of VerticalAnchor.pendingRequests; no member of it is used.
 */
public class RequestQueue {
}
