package unnamed;

/**
 * The stream that sound effects, area sounds and music play through: it mixes every stream added
 * to it into the block that the output mixer (AudioMixer) asks for. A stream leaves it when it is
 * removed or has ended. AudioEngine.mixer is the one instance.
 */
public class AudioEngine extends SimpleAudioStream {
	static final AudioEngine mixer = new AudioEngine();

	/** Sentinel of the list of streams: its next is the first stream, its previous the last. */
	final BaseCodec streams = new BaseCodec();
	/** The stream that snapshot() returns next. */
	BaseCodec cursor;

	AudioEngine() {
		this.streams.next = this.streams;
		this.streams.previous = this.streams;
	}

	/**
	 * Adds a stream, which plays from the next block on.
	 */
	final synchronized void addStream(AudioStream stream) {
		if (stream == null) {
			return;
		}

		stream.unlink();
		stream.previous = this.streams.previous;
		stream.next = this.streams;
		stream.previous.next = stream;
		this.streams.previous = stream;
	}

	/**
	 * Removes a stream; nothing happens when it is not playing.
	 */
	final synchronized void removeStream(AudioStream stream) {
		if (stream != null) {
			stream.unlink();
		}
	}

	/** How many streams it holds. */
	final synchronized int count() {
		int count = 0;
		for (BaseCodec node = this.streams.next; node != this.streams; node = node.next) {
			++count;
		}

		return count;
	}

	private AudioStream streamAt(BaseCodec node) {
		return node == this.streams ? null : (AudioStream) node;
	}

	@Override
	protected synchronized AudioStream copy() {
		AudioStream first = this.streamAt(this.streams.next);
		this.cursor = first == null ? null : first.next;
		return first;
	}

	@Override
	protected synchronized AudioStream snapshot() {
		if (this.cursor == null) {
			return null;
		}

		AudioStream stream = this.streamAt(this.cursor);
		this.cursor = stream == null ? null : stream.next;
		return stream;
	}

	@Override
	protected AudioStream cloneStream() {
		return this.copy();
	}

	@Override
	protected AudioStream resampled() {
		return this.copy();
	}

	@Override
	protected AudioStream reversed() {
		return this.snapshot();
	}

	/**
	 * Mixes each stream into the block: the ones the output mixer marked active are heard, the
	 * others only move on.
	 */
	@Override
	protected synchronized void writeSamples(int[] buffer, int offset, int length) {
		BaseCodec node = this.streams.next;
		while (node != this.streams) {
			BaseCodec next = node.next;
			((AudioStream) node).writeWithGain(buffer, offset, length);
			node = next;
		}
	}

	/**
	 * Moves every stream on by count samples without output.
	 */
	@Override
	protected synchronized void writeSilence(int count) {
		BaseCodec node = this.streams.next;
		while (node != this.streams) {
			BaseCodec next = node.next;
			((AudioStream) node).writeSilence(count);
			node = next;
		}
	}

	/** The mixer itself costs nothing; its streams are counted one by one. */
	@Override
	protected int position() {
		return 0;
	}

	@Override
	protected int length() {
		return 0;
	}

	@Override
	protected int remaining() {
		return 0;
	}

	@Override
	protected int available() {
		return 0;
	}

	@Override
	protected void setLevel(int level) {
	}
}
