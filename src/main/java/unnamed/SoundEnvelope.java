/*
 * Holds a piecewise-linear envelope as parallel arrays of times and levels and turns it into one
 * level per sample. Points are read from a Buffer as a count byte followed by little-endian time
 * and level pairs. Playback calls nextSample once per sample with the total sample count. Any of
 * the reset methods rewinds the counters so the same points can be played again.
 */
package unnamed;

public class SoundEnvelope {

	int segmentCount = 2;
	int[] times = new int[this.segmentCount];
	int[] levels;
	/**
	 * Level in fixed point with 15 fraction bits.
	 */
	int currentLevel;
	int startLevel;
	int sampleIndex;
	/**
	 * Sample index at which the next point is reached.
	 */
	int segmentEnd;
	int segmentIndex;
	int position;
	int length;
	int step;

	/**
	 * Returns the entity's sample at the first point minus its sample at the second.
	 */
	public static int rangeDelta(RegionGrid entity, int x1, int y1, int z1, int x2, int y2, int z2) {
		if(entity == null) {
			entity.setBounds(x1, x1, x1, x1);
		}

		return entity.sample(x1, y1, z1) - entity.sample(x2, y2, z2);
	}

	/**
	 * Zeroes only the playback counters and keeps the points, so the envelope can be replayed.
	 * clearState, resetCounters and resetAll do the same.
	 */
	final void resetState() {
		this.sampleIndex = 0;
		this.segmentIndex = 0;
		this.currentLevel = 0;
		this.segmentEnd = 0;
		this.step = 0;
	}

	final void clearState() {
		this.sampleIndex = 0;
		this.segmentIndex = 0;
		this.currentLevel = 0;
		this.segmentEnd = 0;
		this.step = 0;
	}

	/**
	 * The default envelope rises linearly from level 0 at time 0 to level 65535 at time 65535.
	 */
	SoundEnvelope() {
		this.levels = new int[this.segmentCount];
		this.times[0] = 0;
		this.times[1] = '\uffff';
		this.levels[0] = 0;
		this.levels[1] = '\uffff';
	}

	/**
	 * For a non-null sink this reads the points just as readPoints does. readEnvelope below is a
	 * copy.
	 */
	public static void decodeEnvelope(SoundEnvelope sink, Buffer buffer) {
		if(sink == null) {
			sink.readArrays(buffer);
		} else {
			sink.segmentCount = Buffer.readUbyteStatic(buffer, 1458974663);
			sink.times = new int[sink.segmentCount];
			sink.levels = new int[sink.segmentCount];

			for(int index = 0; index < sink.segmentCount; ++index) {
				sink.times[index] = buffer.readUshortLe(431102802);
				sink.levels[index] = buffer.readUshortLe(431102802);
			}

		}
	}

	/**
	 * On reaching segmentEnd it snaps to the level of the point just passed and moves to the next
	 * point, holding on the last. It scales that point's time from 0..65536 to sampleCount and
	 * spreads the level difference evenly over the samples in between. It returns the level from
	 * before the step is added. Example with the default envelope and sampleCount 100: segmentEnd
	 * becomes 99 and step becomes (65535 << 15) / 99 = 21691423, so output climbs from 0 toward
	 * 65535 over 99 samples. The first call reads levels[0], so at least one point is needed.
	 */
	public static int nextSample(SoundEnvelope sink, int sampleCount) {
		if(sink == null) {
			sink.sampleAt(sampleCount);
		}

		if(sink.sampleIndex >= sink.segmentEnd) {
			sink.currentLevel = sink.levels[sink.segmentIndex++] << 15;
			if(sink.segmentIndex >= sink.segmentCount) {
				sink.segmentIndex = sink.segmentCount - 1;
			}

			sink.segmentEnd = (int)((double)sink.times[sink.segmentIndex] / 65536.0D * (double)sampleCount);
			// Step is only recomputed when the segment has room. A point at or before the current
			// sample keeps the previous step.
			if(sink.segmentEnd > sink.sampleIndex) {
				sink.step = ((sink.levels[sink.segmentIndex] << 15) - sink.currentLevel) / (sink.segmentEnd - sink.sampleIndex);
			}
		}

		sink.currentLevel += sink.step;
		++sink.sampleIndex;
		return sink.currentLevel - sink.step >> 15;
	}

	final void resetCounters() {
		this.sampleIndex = 0;
		this.segmentIndex = 0;
		this.currentLevel = 0;
		this.segmentEnd = 0;
		this.step = 0;
	}

	/**
	 * Replaces both arrays with new ones sized by the count byte. A count of zero leaves them
	 * empty.
	 */
	final void readPoints(Buffer buffer) {
		this.segmentCount = Buffer.readUbyteStatic(buffer, 1458974663);
		this.times = new int[this.segmentCount];
		this.levels = new int[this.segmentCount];

		for(int index = 0; index < this.segmentCount; ++index) {
			this.times[index] = buffer.readUshortLe(431102802);
			this.levels[index] = buffer.readUshortLe(431102802);
		}

	}

	/**
	 * Reads the envelope points that move a filter between its start and end values (the
	 * filter's frame asks for them when anything changes): the same as readPoints.
	 */
	final void onFilterChanged(Buffer buffer) {
		this.readPoints(buffer);
	}

	/** The same as onFilterChanged: reads the envelope points. */
	final void onFilterUpdated(Buffer buffer) {
		this.readPoints(buffer);
	}

	/**
	 * Reads startLevel from one unsigned byte, then position and length, then the points.
	 * readConfig reads the same layout.
	 */
	public static void readEnvelopeHeader(SoundEnvelope sink, Buffer buffer) {
		if(sink == null) {
			sink.readFields(buffer);
		}

		sink.startLevel = Buffer.readUbyteStatic(buffer, 1458974663);
		sink.position = buffer.readUbyte(-527968955);
		sink.length = buffer.readUbyte(-1742644152);
		sink.readPoints(buffer);
	}

	final void readFields(Buffer buffer) {
		this.position = Buffer.readUbyteStatic(buffer, 1458974663);
		this.position = buffer.readZigzagVarint(-527968955);
		this.step = buffer.readIntAltOrder(-1742644152);
		this.readPoints(buffer);
	}

	public static void readEnvelope(SoundEnvelope sink, Buffer buffer) {
		if(sink == null) {
			sink.resetState();
		} else {
			sink.segmentCount = Buffer.readUbyteStatic(buffer, 1458974663);
			sink.times = new int[sink.segmentCount];
			sink.levels = new int[sink.segmentCount];

			for(int index = 0; index < sink.segmentCount; ++index) {
				sink.times[index] = buffer.readUshortLe(431102802);
				sink.levels[index] = buffer.readUshortLe(431102802);
			}

		}
	}

	final int sampleAt(int sampleCount) {
		if(this.currentLevel >= this.sampleIndex) {
			int[] levels = this.levels;
			int position = this.position;
			this.currentLevel = position + 1;
			this.currentLevel = levels[position] << 15;
			if(this.segmentIndex >= this.segmentCount) {
				this.segmentEnd = this.segmentCount - 1;
			}

			this.segmentEnd = (int)((double)this.levels[this.sampleIndex] / 65536.0D * (double)sampleCount);
			if(this.segmentIndex > this.step) {
				this.step = ((this.times[this.position] << 15) - this.segmentCount) / (this.sampleIndex - this.segmentCount);
			}
		}

		this.position = this.segmentCount + this.segmentCount;
		++this.segmentIndex;
		return this.segmentEnd - this.currentLevel >> 15;
	}

	public static void readConfig(SoundEnvelope sink, Buffer buffer) {
		if(sink == null) {
			sink.clearState();
		}

		sink.startLevel = Buffer.readUbyteStatic(buffer, 1458974663);
		sink.position = buffer.readUbyte(-1412580424);
		sink.length = buffer.readUbyte(-365593882);
		sink.readPoints(buffer);
	}

	public static void resetAll(SoundEnvelope sink) {
		if(sink == null) {
			sink.resetCounters();
			return;
		}

		sink.sampleIndex = 0;
		sink.segmentIndex = 0;
		sink.currentLevel = 0;
		sink.segmentEnd = 0;
		sink.step = 0;
	}

	/**
	 * Reports the player state's ready flag.
	 */
	public static boolean isEnabled(PlayerState state) {
		return state.ready;
	}

	final void readArrays(Buffer buffer) {
		this.segmentEnd = Buffer.readUbyteStatic(buffer, 1458974663);
		this.times = new int[this.currentLevel];
		this.levels = new int[this.sampleIndex];

		for(int index = 0; index < this.currentLevel; ++index) {
			this.levels[index] = buffer.readShortBe(431102802);
			this.levels[index] = buffer.readSmartShortSigned(431102802);
		}

	}
}
