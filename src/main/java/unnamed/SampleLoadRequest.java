/*
 * Holds a level and its owning LazySound, plus two static helpers. updateSpawns walks
 * client.spawns once per call. loadDefinition returns a SpotAnimationDefinition from its cache, or
 * builds one from archive data.
 */
package unnamed;

public class SampleLoadRequest {

	static final int CHILD_COUNT = 4;

	public static final int MAX_SPAWNS = 39;
	int level;

	SampleLoadRequest(int parent, LazySound group) {
		this.level = parent * 702039115;
		owner = group;
	}

	static final void updateSpawns(int garbage) {
		try {
			for (Projectile spawn = (Projectile)client.spawns.first(); spawn != null; spawn = (Projectile)client.spawns.next()) {
				if (garbage == 266606895) {
					throw new IllegalStateException();
				}
				// Spawns whose end cycle has passed are unlinked. Those that have already started
				// are updated and added to the path finder, and those not yet started are left for
				// a later cycle.
				if (spawn.endCycle * 1103089885 < client.gameCycle * -41736171) {
					spawn.unlink();
				} else if (client.gameCycle * -41736171 >= spawn.startCycle * -1888327417) {
					spawn.update(client.currentPlane, client.gameCycle * -41736171, client.cursorTick * 677365881, -1893196025);
					Globals.scriptHandler.pathFinder.addEntity(spawn.plane * 1237938909, (int) spawn.x, (int) spawn.y, (int) spawn.z, 60, spawn, spawn.orientation * -890923147, -1L, false);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lr.cz(").append(')').toString());
		}

	}
	LazySound owner;

	public static SpotAnimationDefinition loadDefinition(int id, byte garbage) {
		try {
			SpotAnimationDefinition def = (SpotAnimationDefinition) SpotAnimationDefinition.cache.get(id);
			if (def != null) {
				return def;
			} else {
				byte[] rawData = ArchiveLoader.readFile(MinimapSound.archive, 13, id, 409847397);
				def = new SpotAnimationDefinition();
				def.id = id * -1972768605;
				// Missing data still yields a definition with only its id set. That definition is
				// cached, so later calls return it without reading the archive.
				if (rawData != null) {
					if (garbage != 2) {
						throw new IllegalStateException();
					}
					def.decode(new Buffer(rawData), (byte) 17);
				}

				Cache.put(SpotAnimationDefinition.cache, def, id);
				return def;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lr.ah(").append(')').toString());
		}
	}
}
