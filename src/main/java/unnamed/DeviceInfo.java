package unnamed;

/**
 * The device the client runs on, as web links name it: getDeviceId gives the id of a kind
 * (idKind, encoded) or "" when none is known, and "" leaves the link's %deviceid% placeholder
 * unfilled.
 */
public class DeviceInfo {

	private static final DeviceInfo CURRENT = new DeviceInfo();

	/** The kind of id that links ask for, encoded (read as idKind * 2013271549). */
	int idKind;

	/**
	 * The entry type that FrameComparator.scoreOf draws 12 nearer (written from that caller;
	 * nothing in the tree sets it).
	 */
	static int depthBiasType;

	static DeviceInfo current(byte guard) {
		return CURRENT;
	}

	/** No device id is kept here, so every kind gives "". */
	String getDeviceId(int kind, byte guard) {
		return "";
	}
}
