package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of sound entries waiting for the output mixer. Lock the queue itself while touching
 * its entries.
 */
public class SoundQueue {
	final List entries = new ArrayList();

	List entries() {
		return this.entries;
	}
}
