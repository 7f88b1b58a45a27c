package unnamed;

/**
 * The window mode that the client runs in now (script op 5306): 1 fixed size, 2 resizable.
 */
public final class DisplayInfo {

	private DisplayInfo() {
	}

	static int getMode(byte guard) {
		return client.resizable ? 2 : 1;
	}
}
