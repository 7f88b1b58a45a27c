package unnamed;

import java.lang.management.GarbageCollectorMXBean;

/**
 * The garbage collector that SubOp samples for the GC load readout.
 */
public final class GcStats {

	static GarbageCollectorMXBean collector;

	private GcStats() {
	}
}
