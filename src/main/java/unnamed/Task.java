package unnamed;

import java.util.concurrent.Future;

/**
 * An id-keyed handler whose operations read their arguments from a Buffer (EmptyTask is the one
 * that does nothing); pending is the future of its background work. Also holds the tile underlay
 * ids of the map loader, dropped with the other map arrays.
 */
public abstract class Task {

	/** The map loader's underlay id of each tile, [plane][x][y]. */
	static short[][][] tileUnderlayIds;

	final int id;

	/** The background work of this task; done once it has finished. */
	Future pending;

	Task(int id) {
		this.id = id;
	}

	abstract void runNoop(Buffer buffer, int guard);

	abstract void applyNoop(Buffer buffer, int value, int guard);
}
