package unnamed;

/**
 * An object stamped with a clock value (a time in milliseconds); the value is stored encoded
 * (written * 5775485947382494579L, see PacketDispatcher.setClock).
 */
public class Entity {

	long clock;

	/**
	 * Stamps the entity with the given clock value.
	 */
	void applyClock(long value) {
		this.clock = value * 5775485947382494579L;
	}
}
