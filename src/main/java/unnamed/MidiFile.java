package unnamed;

/**
 * Reads a standard MIDI file for MidiPlaybackStream: the tracks are read side by side, each from
 * its own position, and trackTicks holds the tick of each track's next event. Times are in tempo
 * units (tick * microseconds per quarter note), so that one second is 1000000 * division units.
 */
public class MidiFile {
	byte[] data;
	int division;
	int[] trackStarts;
	/** Where each track reads next; -1 once the track has ended. */
	int[] trackPositions;
	/** The tick of each track's next event. */
	int[] trackTicks;
	/** Same array as trackTicks. */
	int[] trackDeltas;
	int[] runningStatus;
	/** The read position in data while a track is selected. */
	int position;
	int microsecondsPerQuarter = 500000;
	int tempoTick;
	long tempoTime;

	MidiFile() {
	}

	/**
	 * Takes a whole file: the header and the start of every track.
	 */
	void load(byte[] data) {
		this.data = data;
		this.position = 4;
		int headerLength = this.readInt();
		this.position += 2;
		int count = this.readShort();
		this.division = this.readShort();
		this.position = 8 + headerLength;
		this.trackStarts = new int[count];
		for (int i = 0; i < count; ++i) {
			this.position += 4;
			int length = this.readInt();
			this.trackStarts[i] = this.position;
			this.position += length;
		}

		this.trackPositions = this.trackStarts.clone();
		this.trackTicks = new int[count];
		this.trackDeltas = this.trackTicks;
		this.runningStatus = new int[count];
		this.microsecondsPerQuarter = 500000;
		this.tempoTick = 0;
		this.tempoTime = 0L;
	}

	boolean hasTracks() {
		return this.data != null;
	}

	int trackCount() {
		return this.trackPositions.length;
	}

	void seekTrack(int track) {
		this.position = this.trackPositions[track];
	}

	void selectTrack(int track) {
		this.seekTrack(track);
	}

	/**
	 * Reads the selected track's next delta time into its tick.
	 */
	static void readDelta(MidiFile file, int track) {
		file.trackTicks[track] += file.readVarInt();
	}

	/**
	 * Stores the read position as the track's position.
	 */
	static void markPosition(MidiFile file, int track) {
		file.trackPositions[track] = file.position;
	}

	/**
	 * Reads the selected track's next event. A channel message comes back packed (status in the
	 * low byte, then the two data bytes); the end of the track gives 1; other events (meta and
	 * system exclusive) give 0 after being read, a tempo change taking effect.
	 */
	static int readMessage(MidiFile file, int track) {
		int status = file.data[file.position] & 255;
		if (status < 128) {
			status = file.runningStatus[track];
		} else {
			++file.position;
		}

		if (status == 255) {
			int type = file.data[file.position++] & 255;
			int length = file.readVarInt();
			int end = file.position + length;
			if (type == 47) {
				file.position = end;
				return 1;
			}

			if (type == 81 && length >= 3) {
				int tempo = (file.data[file.position] & 255) << 16 | (file.data[file.position + 1] & 255) << 8 | file.data[file.position + 2] & 255;
				int tick = file.trackTicks[track];
				file.tempoTime = file.tickTime(tick);
				file.tempoTick = tick;
				file.microsecondsPerQuarter = tempo;
			}

			file.position = end;
			return 0;
		}

		if (status == 240 || status == 247) {
			int length = file.readVarInt();
			file.position += length;
			return 0;
		}

		file.runningStatus[track] = status;
		int first = file.data[file.position++] & 127;
		int type = status & 240;
		int second = type != 192 && type != 208 ? file.data[file.position++] & 127 : 0;
		return status | first << 8 | second << 16;
	}

	/**
	 * The time (in tempo units) of a tick.
	 */
	long tickTime(int tick) {
		return this.tempoTime + (long) (tick - this.tempoTick) * (long) this.microsecondsPerQuarter;
	}

	/**
	 * The track whose next event comes first, among those not ended.
	 */
	int nextTrack() {
		int best = 0;
		int bestTick = Integer.MAX_VALUE;
		for (int i = 0; i < this.trackPositions.length; ++i) {
			if (this.trackPositions[i] >= 0 && this.trackTicks[i] < bestTick) {
				best = i;
				bestTick = this.trackTicks[i];
			}
		}

		return best;
	}

	int pickTrack() {
		return this.nextTrack();
	}

	/**
	 * Whether every track has ended.
	 */
	boolean isFinished() {
		for (int i = 0; i < this.trackPositions.length; ++i) {
			if (this.trackPositions[i] >= 0) {
				return false;
			}
		}

		return true;
	}

	boolean atEnd() {
		return this.isFinished();
	}

	/**
	 * Starts every track again from its beginning; the time goes on from time.
	 */
	void restart(long time) {
		this.microsecondsPerQuarter = 500000;
		this.tempoTick = 0;
		this.tempoTime = time;
		for (int i = 0; i < this.trackStarts.length; ++i) {
			this.trackTicks[i] = 0;
			this.runningStatus[i] = 0;
			this.position = this.trackStarts[i];
			readDelta(this, i);
			this.trackPositions[i] = this.position;
		}
	}

	void clear() {
		this.data = null;
		this.trackStarts = null;
		this.trackPositions = null;
		this.trackTicks = null;
		this.trackDeltas = null;
		this.runningStatus = null;
	}

	void reset() {
		this.clear();
	}

	private int readShort() {
		int value = (this.data[this.position] & 255) << 8 | this.data[this.position + 1] & 255;
		this.position += 2;
		return value;
	}

	private int readInt() {
		int value = (this.data[this.position] & 255) << 24 | (this.data[this.position + 1] & 255) << 16 | (this.data[this.position + 2] & 255) << 8 | this.data[this.position + 3] & 255;
		this.position += 4;
		return value;
	}

	private int readVarInt() {
		int value = 0;
		int b;
		do {
			b = this.data[this.position++];
			value = value << 7 | b & 127;
		} while (b < 0);

		return value;
	}
}
