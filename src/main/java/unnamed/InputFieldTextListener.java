/*
 * Bridges a Handler's seek, reset and flush callbacks to client script events for the one Actor
 * fixed at construction. Each callback fetches the actor's script runner and acts only when its
 * localObjects are set. It then builds an event for the actor with those objects as arguments and
 * pushes it onto client.eventQueue; the three callbacks differ only in the constants passed to the
 * builder. Two unrelated static helpers sit here too: a fixed list of DeviceOption values and a
 * clamped noise sample.
 */
package unnamed;

final class InputFieldTextListener implements Handler {
	final Actor item;
	public static final int TYPE_NONE = 0;
	public static final int TYPE_MAX = 8;
	static final int TYPE_MID = 4;
	public static final int TYPE_ONE = 1;

	/**
	 * Builds a new array on each call, so a caller may change it without affecting later calls;
	 * each value's position is fixed by this literal.
	 */
	static DeviceOption[] getTypes(byte sanity) {
		try {
			return new DeviceOption[] { DeviceOption.LARGE, DeviceOption.NONE, DeviceOption.HUGE, DeviceOption.SMALL, DeviceOption.COLOSSAL, DeviceOption.XLARGE,
					DeviceOption.MEDIUM, DeviceOption.GIANT };
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "co.aq(" + ')');
		}
	}

	@Override
	public void seek(int sanity) {
		try {
			// With localObjects null the callback queues nothing.
			if (Actor.getScriptRunner(item, -1770686185).localObjects != null) {
				if (sanity <= 861918028) {
					throw new IllegalStateException();
				}
				Entry entry = (ScriptEventBuilderImpl.create(item, (-658700950))
						.withArgs((Actor.getScriptRunner(item, 2020584221).localObjects), 134218240)
						.build(692252637));
				client.eventQueue.push(entry);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "co.aq(" + ')');
		}
	}

	@Override
	public void reset() {
		if (Actor.getScriptRunner(item, 215559526).localObjects != null) {
			Entry entry = (ScriptEventBuilderImpl.create(item, (-1691314375))
					.withArgs((Actor.getScriptRunner(item, 887778410).localObjects), 134218240).build((-704841385)));
			client.eventQueue.push(entry);
		}
	}

	@Override
	public void flush() {
		if (Actor.getScriptRunner(item, -1827446650).localObjects != null) {
			Entry entry = (ScriptEventBuilderImpl.create(item, (452858480))
					.withArgs((Actor.getScriptRunner(item, 2122400626).localObjects), 134218240).build((564494304)));
			client.eventQueue.push(entry);
		}
	}

	InputFieldTextListener(Actor item) {
		this.item = item;
	}

	/**
	 * Each sample has 128 subtracted, the second and third are halved and quartered by shifting,
	 * and the sum is scaled by 0.3 and raised by 35; the offsets added to x and y make the first
	 * two octaves read other places in the noise. Example: all samples 128 give 35; all samples
	 * 255 give 127+63+31=221, then 66+35=101, clamped to 60.
	 */
	static final int sampleLevel(int x, int y, int sanity) {
		try {
			// three noise octaves, weighted 1, 1/2 and 1/4, clamped to 10..60
			int level = (((int) ((VorbisDecoder.bilinearInterpolate(x + 45365, y + 91923, 4, 1985747260) - 128
					+ ((VorbisDecoder.bilinearInterpolate(10294 + x, y + 37821, 2, 1966039011) - 128 >> 1)) + ((VorbisDecoder
					.bilinearInterpolate(x, y, 1, 2066803985) - 128 >> 2))) * 0.3) + 35));
			if (level < 10) {
				level = 10;
			} else if (level > 60) {
				if (sanity >= -658998302) {
					throw new IllegalStateException();
				}
				level = 60;
			}
			return level;
		} catch (RuntimeException exception) {
			throw ErrorWrapper
					.wrapException(exception, "co.au(" + ')');
		}
	}
}
