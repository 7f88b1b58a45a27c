/*
 * Stores values under int keys in a HashMap that is created on the first put, wrapping each value
 * in a CacheKey whose key field carries the value. A put either adds a new wrapper or overwrites
 * the value in the existing one. The int getters unbox the stored wrapper and ask the fallback
 * ValueLookup only when the map is missing or has no entry for the key. Two unrelated static
 * helpers, one retargeting a SoundEmitter transition and one finding a StateType, also live here.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * An int-keyed map whose HashMap is created on the first put. Reads for keys that are absent fall
 * back to the ValueLookup lookup.
 */
public class HashIntMap implements IntKeyMap {

	/**
	 * Null until the first put that goes through; every reader checks for null first.
	 */
	Map entries;
	final ValueLookup fallback;
	public static final int DEFAULT_SIZE = 21;

	public HashIntMap(ValueLookup fallback) {
		this.fallback = fallback;
		
	}

	@Override
	public Iterator iterator() {
		// Iterates the CacheKey wrappers rather than raw values, in HashMap order, and gives an
		// empty iterator before the first put.
		try {
			if (null == ((this.entries)))
				return (Collections.emptyList().iterator());
			return ((this.entries).values().iterator());
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(
					runtimeexception,
					"vc.iterator(" + ')');
		}
	}

	@Override
	public int getIntCount(int key) {
		if (((this.entries)) != null) {

			// A stored wrapper wins even if its value is null. (int) then throws
			// NullPointerException, and a non-Integer value throws ClassCastException. The
			// fallback is used only for keys never put.
			CacheKey value = (CacheKey) (this.entries)
					.get(key);

			if (null != value)
				return (((int) (value).key));
		}
		return (((int) (this.fallback).lookup(key, 1650851031)));
	}

	@Override
	public void putValueChecked(int key,  Object value,byte guard) {
		try {
			if (((this.entries)) == null) {
				// While the map does not exist yet, a non-zero guard drops this put entirely. Once
				// the map exists, guard is ignored.
				if(guard!=0) return;
				((this.entries)) = (new HashMap<>());
				((this.entries)).put(key,(new CacheKey(key, value)));
			} else {
				CacheKey entry = (CacheKey) ((this.entries)
						.get(key));
				if (entry == null) {
					((this.entries)).put(key,
							(new CacheKey(key, value)));
				} else {
					(entry).key = value;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(
					runtimeexception,
					"vc.ah(" + ')');
		}
	}

	

	/**
	 * Same result as iterator(): the wrappers, or an empty iterator before any put.
	 */
	public Iterator entryIterator() {
		
		if (null == ((this.entries)))
			return (Collections.emptyList().iterator());
		return ((this.entries).values().iterator());

	}

	@Override
	public int getIntDefault(int key) {
		if (((this.entries)) != null) {

			CacheKey value = (CacheKey) (this.entries)
					.get(key);

			if (null != value)
				return (((int) (value).key));
		}
		return (((int) (this.fallback).lookup(key, 778324740)));
	}

	@Override
	public int getIntSlot(int key) {
		if (((this.entries)) != null) {

			CacheKey value = (CacheKey) (this.entries)
					.get(key);

			if (null != value)
				return (((int) (value).key));
		}
		return (((int) (this.fallback).lookup(key, 1098514363)));
	}

	@Override
	public int getIntValue(int key) {
		if (((this.entries)) != null) {

			CacheKey value = (CacheKey) (this.entries)
					.get(key);

			if (null != value)
				return (((int) (value).key));
		}
		return (((int) (this.fallback).lookup(key, 960356106)));
	}

	
	/**
	 * Restarts the transition from where the foreground sound is now. The start value becomes its
	 * current position, the start time becomes now, and the transition time is scaled from
	 * duration by the distance left to travel. Nothing happens when there is no foreground sound
	 * or it already targets frame, so repeating the same frame does not restart the timer.
	 */
	public static void setFrame(
			SoundEmitter buffer,  int frame, int duration,  Easing easing) {
		if (null != ((buffer).foregroundSound)
				&& frame != ((buffer).foregroundSound).targetValue) {
			((buffer).foregroundSound).startValue = ((buffer).foregroundSound)
					.getPosition();
			((buffer).foregroundSound).startTime = (ActorBase.now((short)-5884));
			int scaledStep = RandomSeeder.scaleProportion(
					duration,
					Math.abs(((buffer).foregroundSound).startValue - frame),
					CharacterHolder.resolveHandle(1344403359),
					970572222);
			((buffer).foregroundSound).transitionTime = scaledStep;
			((buffer).foregroundSound).targetValue = frame;
			((buffer).foregroundSound).easing = easing;
		}
	}
	

	/**
	 * Scans Channels.getTypes for the first type whose value times the constant equals key, and
	 * returns null if none matches. A guard at or above -567820324 throws as soon as the array has
	 * an element.
	 */
	public static StateType findByKey(int key, int guard) {
		try {
			StateType[] channels = Channels.getTypes(((byte)29));
			for (int index = 0; index < channels.length; index++) {
				if(guard>=-567820324) throw new IllegalStateException();
				StateType channel = channels[index];
				if (key == ((channel.value) * -2061672959)) {
					if(guard>=-567820324) throw new IllegalStateException();
					return channel;
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(
					runtimeexception,
					"vc.ah(" + ')');
		}
	}

	@Override
	public void putValue(int key,  Object value) {
		if (((this.entries)) == null) {
			((this.entries)) = (new HashMap<>());
			(this.entries).put(key, (new CacheKey(key, value)));
		} else {
			CacheKey entry = (CacheKey) ((this.entries)
					.get(key));
			if (entry == null) {
				(this.entries).put(key, (new CacheKey(key, value)));
			} else {
				(entry).key = value;
			}
		}
	}

	@Override
	public void putObject(int key,  Object value) {
		if (((this.entries)) == null) {
			((this.entries)) = (new HashMap<>());
			(this.entries).put(key, (new CacheKey(key, value)));
		} else {
			CacheKey entry = (CacheKey) ((this.entries)
					.get(key));
			if (entry == null) {
				(this.entries).put(key, (new CacheKey(key, value)));
			} else {
				(entry).key = value;
			}
		}
	}

	@Override
	public int getIntOrDefault(int key,int guard) {
		try {
			if (((this.entries)) != null) {
	
				CacheKey value = (CacheKey) (this.entries)
						.get(key);
	
				if (null != value) {if(guard==-1356180105) throw new IllegalStateException();
				return (((int) (value).key));}
			}
			return (((int) (this.fallback).lookup(key, 1923304082)));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(
					runtimeexception,
					"vc.aq(" + ')');
		}
	}

}
