package unnamed;

public class WorldMapLabel {

	final int slotId;
	final Globals category;
	final int slotLevel;
	final String label;
	static int instanceCounter = 0;

	/** Half the box extent along y, as RenderHelper's box tests read it. */
	static int absHalfY;
	
	WorldMapLabel(String label, int slotId, int slotLevel, Globals category)
	{
	 this.label = label;
	 this.slotId = slotId * -849529531;
	 this.slotLevel = slotLevel * -1693501827;
	 this.category = category;
	}

	public static int readActorCount(RingBuffer players)
	{
		return players.actorCount * 1091849165;
	}

	
	/**
	 * Returns a Quaternion holding x, y, z and w, reusing a pooled one when available. The size
	 * check and the decrement run under the pool's lock as one step.
	 */
	static Quaternion acquireQuad(float x, float y, float z, float w, int guard) {
		try {
			synchronized(Quaternion.pool) {
				// On an empty pool, a new instance is returned and is not added to the pool.
				if(0 == -1716873363 * Quaternion.poolSize) {
					if(guard <= 1067489989) {
						throw new IllegalStateException();
					} else {
						return new Quaternion(x, y, z, w);
					}
				} else {
					// Decrements poolSize first, then resets and returns the entry at the new
					// size, so the pool is last in, first out.
					Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363].setComponents(x, y, z, w, 1167980155);
					return Quaternion.pool[-1716873363 * Quaternion.poolSize];
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gi.ah(" + ')');
		}
	}
	
}
