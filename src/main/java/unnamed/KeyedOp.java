package unnamed;

/**
 * A conditional op that belongs to one sub-op of an entity op: the same variable range test as
 * ConditionalOp, kept per sub-op id.
 */
public class KeyedOp extends ConditionalOp {
	final int subOp;

	KeyedOp(Owner owner, String label, int subOp, int key, int slot, int min, int max) {
		super(owner, label, key, slot, min, max);
		this.subOp = subOp;
	}
}
