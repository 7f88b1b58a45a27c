package unnamed;

import net.runelite.api.ScriptEventBuilder;

/**
 * Builds a script event (Entry) for a widget: the script and its arguments, the op and sub-op
 * and the op base text; build returns the event.
 */
public class CacheNode implements ScriptEventBuilder {
	final Entry event = new Entry();

	CacheNode(Actor source) {
		this.event.source = source;
	}

	/**
	 * A builder for an event of the widget.
	 */
	static CacheNode create(Actor source, int guard) {
		return new CacheNode(source);
	}

	static CacheNode forActor(Actor source, int guard) {
		return new CacheNode(source);
	}

	static CacheNode forWidget(Actor source, int guard) {
		return new CacheNode(source);
	}

	@Override
	public Object getSource() {
		return this.event.source;
	}

	/**
	 * The script and its arguments: args[0] is the script id.
	 */
	CacheNode withArgs(Object[] args, int guard) {
		this.event.args = args;
		return this;
	}

	CacheNode withOp(int op, int guard) {
		this.event.op = op;
		return this;
	}

	CacheNode withSubOp(int subOp, byte guard) {
		this.event.subOp = subOp;
		return this;
	}

	/**
	 * Sets the op base text of the event.
	 */
	static CacheNode withTarget(CacheNode builder, String opbase, int guard) {
		builder.event.opbase = opbase;
		return builder;
	}

	Entry build(int guard) {
		return this.event;
	}
}
