package unnamed;

import net.runelite.api.ScriptEventBuilder;

/**
 * Builds a script event (Entry) for a widget: the script and its arguments, the op and sub-op
 * and the op base text; build returns the event. id and scale are kept encoded (id written
 * * -1489109539, scale * 1263157755) and are not part of the built event.
 */
public class ScriptEventBuilderImpl implements ScriptEventBuilder {
	Actor source;

	Object[] args;

	int op;

	int subOp;

	String opbase = "";

	int id;

	int scale;

	/** The event's input, copied into the built event: mouse position, drag target, key, kind. */
	int mouseX;

	int mouseY;

	Actor dragTarget;

	int keyTyped;

	int keyChar;

	int type;

	ScriptEventBuilderImpl() {
	}

	ScriptEventBuilderImpl(Actor source) {
		this.source = source;
	}

	/**
	 * A builder for an event of the widget.
	 */
	static ScriptEventBuilderImpl create(Actor source, int guard) {
		return new ScriptEventBuilderImpl(source);
	}

	static ScriptEventBuilderImpl forActor(Actor source, int guard) {
		return new ScriptEventBuilderImpl(source);
	}

	static ScriptEventBuilderImpl forWidget(Actor source, int guard) {
		return new ScriptEventBuilderImpl(source);
	}

	@Override
	public Object getSource() {
		return this.source;
	}

	/**
	 * The script and its arguments: args[0] is the script id.
	 */
	ScriptEventBuilderImpl withArgs(Object[] args, int guard) {
		this.args = args;
		return this;
	}

	/** The script and its arguments (args[0] is the script id): the same as withArgs. */
	ScriptEventBuilderImpl encode(Object[] args, int guard) {
		return this.withArgs(args, guard);
	}

	ScriptEventBuilderImpl withOp(int op, int guard) {
		this.op = op;
		return this;
	}

	ScriptEventBuilderImpl withSubOp(int subOp, byte guard) {
		this.subOp = subOp;
		return this;
	}

	/**
	 * Sets the op base text of the event.
	 */
	static ScriptEventBuilderImpl withTarget(ScriptEventBuilderImpl builder, String opbase, int guard) {
		builder.opbase = opbase;
		return builder;
	}

	/** The built event: the same as build. */
	Entry finish(int guard) {
		return this.build(guard);
	}

	/**
	 * A new event with the builder's widget, arguments, op, sub-op, op base and input.
	 */
	Entry build(int guard) {
		Entry event = new Entry();
		event.source = this.source;
		event.args = this.args;
		event.op = this.op;
		event.subOp = this.subOp;
		event.opbase = this.opbase;
		event.mouseX = this.mouseX;
		event.mouseY = this.mouseY;
		event.dragTarget = this.dragTarget;
		event.keyTyped = this.keyTyped;
		event.keyChar = this.keyChar;
		event.type = this.type;
		return event;
	}
}
