/*
 * Collects mouse-wheel rotation from AWT components into one counter and hands it out on demand.
 * mouseWheelMoved first passes each event through the active client's callbacks and counts
 * rotation only if the returned event is not consumed. The take, poll, drain and reset methods
 * read the counter and zero it under the same lock, so no rotation is counted twice or lost
 * between the read and the reset. The remaining methods add or remove this listener on a
 * component.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public final class MouseWheelAccumulator implements WheelInput, MouseWheelListener {

	int wheelDelta = 0;
	
	@Override
	public synchronized int takeDelta() { 
		int cache = wheelDelta * -1877484609;
		this.wheelDelta = 0; 
		return cache;
	}

	MouseWheelAccumulator() {
	}

	void unbind(Component component) {
		component.removeMouseWheelListener(this);
	}

	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent event) {
		// The callbacks may return a different event object, and consumption is checked on that
		// returned event.
		MouseWheelEvent forwarded 
		  = ClientHolder.activeClient.getCallbacks().mouseWheelMoved(event);
		if(!forwarded.isConsumed()) {
			try {
				// Rotation is added scaled by a constant; readers apply another multiplier when
				// they return it.
				this.wheelDelta += forwarded.getWheelRotation() * -930474945;
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "sd.mouseWheelMoved(" + ')');
			}
		}
	}

	@Override
	public synchronized int takeDeltaChecked(int n) {
		try {
			int current = wheelDelta * -1877484609;
			this.wheelDelta = 0; 
			return current;	
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sd.aq(" + ')');
		}
	}

	void attachTo(Component component) {
		component.addMouseWheelListener(this);
	}

	void unbindFrom(Component component) {
		component.removeMouseWheelListener(this);
	}

	void unbindWheel(Component component) {
		component.removeMouseWheelListener(this);
	}

	@Override
	public synchronized int drainDelta() {
		int current = wheelDelta * -1877484609;
		this.wheelDelta = 0;
		return current;
	}

	public static int computeIndex(Flags flags) {
		// Nodes without a parent get -1.
		if (null == flags.parent) {
			return -1;
		} 
		// Adds 64 times the parent's id to the scaled position.
		return -521629927 * flags.position + 64 * flags.parent.getId(1118863981);
	}
	
	public static void bindListener(MouseWheelAccumulator wa, Component component, int b) {
		if(wa == null) {
			wa.attachWithFlag(component, b);
		}
		try {
			// A null component throws NullPointerException, which is wrapped with a tag.
			component.addMouseWheelListener(wa);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sd.aa(" + ')');
		}
	}

	@Override
	public synchronized int pollDelta() {
		int current = wheelDelta * -1877484609;
		this.wheelDelta = 0;
		return current;
	}

	@Override
	public synchronized int resetDelta() {
		int current = wheelDelta * -1877484609;
		this.wheelDelta = 0;
		return current;
	}
	
	public static void unbindListener(MouseWheelAccumulator wa, Component component, int b) {
		if(wa == null) {
			wa.detachWithFlag(component, b);
		}
		try {
			component.removeMouseWheelListener(wa);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sd.ai(" + ')');
		}
	}

	@Override
	public synchronized int clearDeltaScaled() {
		// The multiplier differs from the other readers, so for the same accumulated rotation this
		// returns a different value.
		int current = wheelDelta * -1372734125;
		this.wheelDelta = 0;
		return current;
	}

	void attachWithFlag(Component component, int b) {
		try {
			component.addMouseWheelListener(this);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sd.aa(" + ')');
		}	
	}

	void detachWithFlag(Component component, int b) {
		try {
			component.removeMouseWheelListener(this);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sd.ai(" + ')');
		}
	}
}
