package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;

/**
 * The sound effect queue's consumer (client.playQueuedSounds): a sound that script op 3200 queues
 * waits out its delay, then leaves the queue as a stream in AudioEngine.mixer (no sound device
 * needed: the mixer only links the stream).
 */
public class QueuedSoundTest {

	private final GameSettings settings = ChatLine.renderer;
	private final SoundEffectQueue queue = ModelStore.buffer;

	@After
	public void restore() {
		ChatLine.renderer = settings;
		ModelStore.buffer = queue;
	}

	/** One synthesized track (constant 20 Hz pitch and volume envelopes, 100 ms), no loop. */
	private static byte[] sound() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		SoundEffectTest.envelope(out, 20);
		SoundEffectTest.envelope(out, 30000);
		out.writeShort(100);
		out.writeShort(0);
		out.writeByte(0);
		out.write(new byte[9]);
		out.writeShort(0);
		out.writeShort(0);
		return bytes.toByteArray();
	}

	@Test
	public void scriptSoundWaitsItsDelayThenReachesTheMixer() throws IOException {
		ChatLine.renderer = new GameSettings();
		ModelStore.buffer = new SoundEffectQueue(ChatLine.renderer);
		Interpreter.intStack[0] = 77; // sound
		Interpreter.intStack[1] = 2; // loops
		Interpreter.intStack[2] = 1; // delay
		Counter.counter = 3 * 1067489989;
		assertEquals(1, SlotKind.executeOpcode(3200, null, false, 131072));
		assertEquals(1, ModelStore.buffer.count());

		client.playQueuedSounds(ModelStore.buffer, null); // the delay runs out
		assertEquals(1, ModelStore.buffer.count());
		client.playQueuedSounds(ModelStore.buffer, null); // due, but no archive yet: waits
		assertEquals(1, ModelStore.buffer.count());

		client.playQueuedSounds(ModelStore.buffer, TestArchive.holding(77, sound()));
		assertEquals(0, ModelStore.buffer.count());
		AudioStream last = (AudioStream) AudioEngine.mixer.streams.previous;
		try {
			assertTrue(last instanceof RawSoundStream);
			RawSoundStream stream = (RawSoundStream) last;
			assertEquals(ChatLine.renderer.getSoundEffectVolume(), stream.volume);
			assertEquals(2, stream.loopCount);
			assertEquals(22050 * 100 / 1000, stream.sound.samples.length);
		} finally {
			AudioEngine.mixer.removeStream(last);
		}
	}

	/** A sound whose group the loaded index lacks leaves the queue unplayed. */
	@Test
	public void unknownSoundIsDropped() throws IOException {
		ChatLine.renderer = new GameSettings();
		ModelStore.buffer = new SoundEffectQueue(ChatLine.renderer);
		ModelStore.buffer.add(78, 0, 0, 0);
		BaseCodec last = AudioEngine.mixer.streams.previous;
		client.playQueuedSounds(ModelStore.buffer, TestArchive.holding(77, sound()));
		assertEquals(0, ModelStore.buffer.count());
		assertEquals(last, AudioEngine.mixer.streams.previous);
	}
}
