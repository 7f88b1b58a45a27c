/*
 * Two static helpers: getArray returns an Entry's args array as is, and loadDefinition passes both
 * arguments straight to AudioMixer.loadDefinition.
 */
package unnamed;

@OriginalClass("ip")
public interface ArrayProvider {

	@OriginalMember(owner = "ip", name = "lo", descriptor = "(Lyy;)[Ljava/lang/Object;")
	public static Object[] getArray(@OriginalArg(0) Entry entry) {
		return entry.args;
	}

	/**
	 * The param type id, cached or decoded (AudioMixer.loadDefinition).
	 */
	public static ParamDefinition loadDefinition(int id, int guard) {
		return AudioMixer.loadDefinition(id, guard);
	}
}
