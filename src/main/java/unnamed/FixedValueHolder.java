/*
 * Abstract DualNode that carries one int fixed at construction next to four abstract hooks, two
 * returning objects and two returning flags, whose meaning each subclass supplies.
 */
package unnamed;

@OriginalClass("iv")
public abstract class FixedValueHolder extends DualNode {

	@OriginalMember(owner = "iv", name = "ae", descriptor = "()Ljava/lang/Object;")
	abstract Object getSnapshot();

	@OriginalMember(owner = "iv", name = "az", descriptor = "()Z")
	abstract boolean hasData();

	@OriginalMember(owner = "iv", name = "aq", descriptor = "()Ljava/lang/Object;")
	abstract Object getData();

	@OriginalMember(owner = "iv", name = "ah", descriptor = "()Z")
	abstract boolean isReady();

	/**
	 * Final, so the constructor sets it once and it never changes afterwards.
	 */
	@OriginalMember(owner = "iv", name = "ah", descriptor = "I")
	final int value;

	@OriginalMember(owner = "iv", name = "<init>", descriptor = "(I)V")
	FixedValueHolder(@OriginalArg(0) int value) {
		this.value = value;
	}
}
