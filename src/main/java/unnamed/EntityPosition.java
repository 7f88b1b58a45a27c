/*
 * Describes an entity's placement and orientation for camera focus. The default methods call the
 * abstract resolvers with fixed guard arguments, and removeEntry drops a health bar from an
 * actor's list.
 */
package unnamed;

import net.runelite.api.CameraFocusableEntity;

public interface EntityPosition extends CameraFocusableEntity {

	public abstract int resolveOffset(int check);

	public abstract int getPlane();

	public default int resolveOffsetDefault()
	{
		return this.resolveOffset(104543711);
	}

	public abstract int resolveDirection(byte check);

	default int resolveDirectionDefault()
	{
		return this.resolveDirection((byte) - 15);
	}

	public abstract int resolveIndex(int check);

	public abstract int getOrientation();

	public abstract int getTileX();

	static void removeEntry(ActorBase cursor, int id) {
		if (cursor == null) {
			cursor.removeEntry(id);
		}

		Definition owner = ClanSettingBitsUpdate.lookupDefinition(id, (byte)0);

		// Owners are matched by identity, and only the first matching HealthBar is unlinked before
		// the loop stops.
		for (HealthBar entry = (HealthBar)cursor.nodes.first(); null != entry; entry = (HealthBar)cursor.nodes.next()) {
			if (entry.owner == owner) {
				entry.remove();
				break;
			}
		}

	}

	public abstract float getYaw();

	public abstract float getPitch();

	public abstract int getRotation();

	public abstract int getModelHeight();

	default int resolveIndexDefault()
	{
		return this.resolveIndex(-1635769659);
	}
}
