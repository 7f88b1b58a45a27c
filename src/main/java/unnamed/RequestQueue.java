package unnamed;

/**
 * The type of ScriptOpcodeGroup.pendingRequests; no member of it is used.
 */
public class RequestQueue {
}
