/*
 * Callback contract of three methods, onAdd, onUpdate and onRemove, each taking one untyped
 * Object; nothing here fixes their calling order.
 */
package unnamed;

@OriginalClass("is")
public interface EventSink {

	@OriginalMember(owner = "is", name = "aq", descriptor = "(Ljava/lang/Object;)V")
	void onAdd(@OriginalArg(0) Object value);

	@OriginalMember(owner = "is", name = "ah", descriptor = "(Ljava/lang/Object;)V")
	void onUpdate(@OriginalArg(0) Object value);

	@OriginalMember(owner = "is", name = "ae", descriptor = "(Ljava/lang/Object;)V")
	void onRemove(@OriginalArg(0) Object value);
}
