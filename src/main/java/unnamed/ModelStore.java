package unnamed;

/**
 * Holds the queue of pending sound effects that script op 3200 adds to (SlotKind.executeOpcode:
 * buffer.add(sound, loops, delay)), and the zone packet's area sounds too (PacketDispatcher:
 * buffer.play(world, sound, x, y, radius, loops, delay, volume)). client.setUp creates it with the
 * preferences (GameSettings) as the SoundOptions that say which sounds are let in.
 */
public class ModelStore {

	static SoundEffectQueue buffer;
}
