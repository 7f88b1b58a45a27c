/*
 * Presents the world entities of a WorldViewImpl as an IndexedObjectSet of each entity's own view.
 * byIndex returns null for an empty slot, and iterator maps entities to their views lazily through
 * Guava's Iterators.transform.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

class ObjectSetAdapter implements IndexedObjectSet {

	public final WorldViewImpl delegate;

	public static int getIdOf(FloorDecoration writer) {
		return 917147097 * writer.config;
	}

	@Override
	public WorldViewImpl byIndex(int index) {
		WorldEntity target = (WorldEntity) this.delegate.worldEntities.byIndex(index);
		return target == null ? null : target.ownView();
	}

	@Override
	public Iterator iterator() {
		return Iterators.transform(this.delegate.worldEntities.iterator(), target -> ((WorldEntity) target).ownView());
	}

	public ObjectSetAdapter(WorldViewImpl pathingContext) {
		this.delegate = pathingContext;
	}
}
