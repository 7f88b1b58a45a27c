/*
 * Holds the client's saved preferences (volumes, screen mode, remembered login name, several flags
 * and a small map of hashed keys to ints) and turns them into and out of a versioned byte layout
 * in a preferences file. loadFromFile reads the whole file into a Buffer and parses it with the
 * Buffer constructor, falling back to defaults on any error. saveDefaults encodes
 * ChatLine.renderer and writes the bytes back. Most preference setters store a value and then call
 * SettingsSaver.scheduleSave, and the music, effect and area setters also post a VolumeChanged
 * event through the active client's callbacks. The class also keeps a player design, stepped part
 * by part and sent by transmit, and serves as the sound effect queue's SoundOptions.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.runelite.api.Preferences;
import net.runelite.api.events.VolumeChanged;

/**
 * Int fields are not held as plain values: each write multiplies by one fixed constant and each
 * read by another, so any new accessor must use the same pair of constants as the existing
 * accessors of that field, or it will store or read a different number.
 */
public class GameSettings implements Preferences, SoundOptions {

	public static final int FORMAT_VERSION = 16;

	/**
	 * A fraction, not a percent: the file holds it as a percent byte, so byte 80 loads as 0.8, and
	 * the encoders write (int)(masterVolume * 100), which truncates.
	 */
	double masterVolume;

	int voiceVolume;

	/**
	 * Scaled music volume; setMusicVolume also posts a MUSIC event, while setMusicVolumeRaw only
	 * schedules a save.
	 */
	int musicVolume;

	int soundEffectVolume;

	int areaSoundEffectVolume;

	/**
	 * Unlike the other numbers it goes to the file as a four-byte int, not a byte, and is read
	 * back only from version 10 files and up.
	 */
	int scrollSpeed;

	/**
	 * Written as one byte; read back only from version 11 files and up.
	 */
	int mouseSpeed;

	String rememberedUsername;

	/**
	 * Written as one byte after the two flag bytes; read back only from version 4 files and up.
	 */
	int screenMode;

	/**
	 * The encoders never write this field, so after every load it holds the constructor default
	 * until a setter changes it.
	 */
	int opacity;

	// Hashed lower-case key -> stored value, in insertion order
	final Map settings;

	/**
	 * Encoded as a byte, but the Buffer constructor reads past that byte and sets false, so a
	 * reload always starts with false.
	 */
	boolean fullscreen;

	/**
	 * Stored as the first byte after the version; a load sets it only when that byte is exactly 1.
	 */
	boolean enabled;

	/**
	 * Read back from version 2 files and up.
	 */
	boolean showTooltips;

	/**
	 * Read back from version 6 files and up.
	 */
	boolean hideUsername;

	/**
	 * Read back from version 9 files and up; toggleMuted flips it through setMuted.
	 */
	boolean muted;

	static PixelSprite sharedConfig;

	static final int DEFAULT_WIDTH = 320;

	/**
	 * Matches the capacity 419 that every encoder passes to new Buffer as a literal; changing this
	 * constant alone changes none of them.
	 */
	static final int ENCODED_SIZE = 419;

	/**
	 * Equals the version byte that the encoders write and the highest version the Buffer
	 * constructor accepts; both use the literal 12.
	 */
	static final int SETTINGS_VERSION = 12;

	static Projector settingsCache;

	static int sequence;

	static int instanceCount;

	/**
	 * Encodes ChatLine.renderer through encode and writes the result to the preferences file at
	 * CacheFileRequest.instance.path. Any exception while opening, encoding or writing is
	 * swallowed without a report.
	 */
	static void saveDefaults() {
		FileHandle stream = null;
		try {
			// The third argument is true here and false in the two loaders.
			stream = PriorityComparator.openPreferences("", CacheFileRequest.instance.path, true, (byte) 24);
			Buffer buffer = ChatLine.renderer.encode((byte) -109);
			// Writes only the bytes the encoder produced, from 0 up to the current position (read
			// through its multiplier), not the whole 419-byte array.
			stream.write(buffer.data, 0, -288102741 * buffer.position, (byte) 113);
		} catch (Exception e) {
		}

		// Closing sits in its own try so the handle is still closed after a failed write.
		try {
			if (null != stream) {
				stream.closeAfterWrite(true, -1190329742);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * For a non-null object this sets showTooltips and schedules a save; the int argument plays no
	 * part on that path.
	 */
	public static void setShowTooltipsChecked(GameSettings gameSettings, boolean show, int i) {
		if (gameSettings == null) {
			gameSettings.setFullscreenFlag(show, i);
		}

		try {
			gameSettings.showTooltips = show;
			SettingsSaver.scheduleSave(-257712713);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.af(" + ')');
		}
	}

	// Maps the string to CP-1252 bytes ('?' when unmapped), then writes the length and the encoded bytes
	public static int writeStringBytes(Buffer buffer, String text, int guard) {
		// Every call must pass guard below 1299232211: the check runs for each character, so a
		// higher guard throws on the first character, while an empty string passes with any guard.
		try {
			// start is the position before anything is written, so the return value counts every
			// byte added: the length prefix plus the encoded bytes.
			int start = -288102741 * buffer.position;
			int length = text.length();
			byte[] bytes = new byte[length];

			for (int index = 0; index < length; ++index) {
				if (1299232211 <= guard) {
					throw new IllegalStateException();
				}

				char character = text.charAt(index);
				// Characters 1 to 127 skip this block and are copied as they are; 0 and everything
				// from 128 up enter it.
				if ((character <= 0) || character >= 128) {
					if (guard >= 1299232211) {
						throw new IllegalStateException();
					}

					if ((character < '\u00a0') || (character > 255)) {
						if ('\u20ac' == character) {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -128;
							continue;
						}

						if (character == '\u201a') {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -126;
							continue;
						}

						if (character == '\u0192') {
							bytes[index] = -125;
							continue;
						}

						if (character == '\u201e') {
							bytes[index] = -124;
							continue;
						}

						if (character == '\u2026') {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -123;
							continue;
						}

						if (character == '\u2020') {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -122;
							continue;
						}

						if (character == '\u2021') {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -121;
							continue;
						}

						if (character == '\u02c6') {
							bytes[index] = -120;
							continue;
						}

						if ('\u2030' == character) {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -119;
							continue;
						}

						if ('\u0160' == character) {
							bytes[index] = -118;
							continue;
						}

						if (character == '\u2039') {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -117;
							continue;
						}

						if (character == '\u0152') {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -116;
							continue;
						}

						if (character == '\u017d') {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -114;
							continue;
						}

						if ('\u2018' == character) {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -111;
							continue;
						}

						if (character == '\u2019') {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -110;
							continue;
						}

						if ('\u201c' == character) {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -109;
							continue;
						}

						if ('\u201d' == character) {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -108;
							continue;
						}

						if ('\u2022' == character) {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -107;
							continue;
						}

						if (character == '\u2013') {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -106;
							continue;
						}

						if ('\u2014' == character) {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -105;
							continue;
						}

						if ('\u02dc' == character) {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -104;
							continue;
						}

						if (character == '\u2122') {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -103;
							continue;
						}

						if (character == '\u0161') {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -102;
							continue;
						}

						if ('\u203a' == character) {
							bytes[index] = -101;
							continue;
						}

						if ('\u0153' == character) {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -100;
							continue;
						}

						if ('\u017e' == character) {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -98;
							continue;
						}

						if ('\u0178' == character) {
							if (guard >= 1299232211) {
								throw new IllegalStateException();
							}

							bytes[index] = -97;
							continue;
						}

						// Reached by any character with no entry above, such as a CJK ideograph or
						// NUL; each becomes '?'.
						bytes[index] = 63;
						continue;
					}
				}

				if (guard >= 1299232211) {
					throw new IllegalStateException();
				}

				// The cast keeps the low eight bits, so 233 becomes byte -23, which reads back
				// unsigned as 233.
				bytes[index] = (byte) character;
			}

			byte[] encoded = bytes;
			// The prefix is the count of mapped bytes before StringCodec.instance encodes them,
			// not the size of its output.
			buffer.writeLengthPrefix(encoded.length, 215935915);
			// Advances position by the count StringCodec.instance.encode returns, converted into
			// the position's scaled form.
			buffer.position += StringCodec.instance.encode(encoded, 0, encoded.length, buffer.data, buffer.position * -288102741, 650353790) * 1044177923;
			return -288102741 * buffer.position - start;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.aq(" + ')');
		}
	}

	public double getMasterVolume() {
		return masterVolume;
	}

	/**
	 * Returns defaults unless the whole file is read and parsed: the default object is built first
	 * and replaced only after the Buffer constructor returns. A missing file, a short read or a
	 * parse exception therefore all yield a fresh default GameSettings. The default object is
	 * built even when the file loads, so its three VolumeChanged events are posted each time.
	 */
	static GameSettings loadFromFile() {
		FileHandle stream = null;
		GameSettings loaded = new GameSettings();

		try {
			stream = PriorityComparator.openPreferences("", CacheFileRequest.instance.path, false, (byte) 70);
			// The array holds the whole file, so the parser gets every byte at once.
			byte[] data = new byte[(int) FileHandle.length(stream, 1852173621)];

			int read;
			// Loops because one read may return fewer bytes than asked; position advances by each
			// count until the array is full.
			for (int position = 0; position < data.length; position += read) {
				read = stream.read(data, position, data.length - position, (byte) 117);
				// -1 means the file ended early; throwing sends control to the catch, and the
				// defaults are kept.
				if (read == -1) {
					throw new IOException();
				}
			}

			loaded = new GameSettings(new Buffer(data));
		} catch (Exception e) {
		}

		try {
			// Closing runs after the catch, so the file is released whether parsing succeeded or
			// not.
			if (stream != null) {
				stream.close((byte) -65);
			}
		} catch (Exception e) {
		}

		return loaded;
	}

	/**
	 * Stores the value into opacity, the field that the opacity getters read, and schedules a
	 * save; guard is unused.
	 */
	void setTooltipDelay(int value, int guard) {
		try {
			this.opacity = value * -361546495;
			SettingsSaver.scheduleSave(1785599557);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bp(" + ')');
		}
	}

	/**
	 * Posts a VolumeChanged of type EFFECTS on the active client's callbacks; the argument is
	 * ignored. Both constructors call this, so ClientHolder.activeClient must be set before any
	 * GameSettings is built.
	 */
	public void notifyEffectsChanged(int i) {
		ClientHolder.activeClient.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.EFFECTS));
	}

	/**
	 * Calls WorldMap.flushPending after storing and before scheduling the save; no other setter
	 * here does.
	 */
	void setMouseSpeed(int value, int guard) {
		try {
			this.mouseSpeed = value * -573219739;
			WorldMap.flushPending(337742139);
			SettingsSaver.scheduleSave(-1491727168);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bk(" + ')');
		}
	}

	/**
	 * Takes the fraction directly (0.5 for half), with no scaling and no VolumeChanged event.
	 */
	void setMasterVolumeRaw(double volume) {
		try {
			this.masterVolume = volume;
			SettingsSaver.scheduleSave(-994923212);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.al(" + ')');
		}
	}

	int getVoiceVolume(int i) {
		try {
			return 1716247115 * this.voiceVolume;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ac(" + ')');
		}
	}

	public static int getMouseSpeedStatic(GameSettings gameSettings, int i) {
		if (gameSettings == null) {
			gameSettings.getMouseSpeedInt(i);
		}

		try {
			return gameSettings.mouseSpeed * -1734347411;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bu(" + ')');
		}
	}

	public static boolean isFullscreenStatic(GameSettings gameSettings, int i) {
		if (gameSettings == null) {
			gameSettings.isEnabledInt(i);
		}

		try {
			return gameSettings.fullscreen;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bq(" + ')');
		}
	}

	public int getScrollSpeedValue() {
		return -1288742847 * this.scrollSpeed;
	}

	/**
	 * Static form of putStoredIntLimit: hashes the lower-cased key, evicts the oldest entry when
	 * the map already holds ten and the key is new, then puts and schedules a save. guard matters
	 * only on a full map: with ten entries any value other than 1684471170 throws before the map
	 * changes, and below ten any guard works.
	 */
	public static void putStoredIntChecked(GameSettings gameSettings, String key, int value, int guard) {
		if (gameSettings == null) {
			gameSettings.putStoredIntLimit(key, value, value);
		}
		try {
			int hash = gameSettings.hashSettingKey(key, (byte) 81);
			if (gameSettings.settings.size() >= 10) {
				if (guard != 1684471170) {
					throw new IllegalStateException();
				}
				if (!gameSettings.settings.containsKey(hash)) {
					if (guard != 1684471170) {
						throw new IllegalStateException();
					}
					// Drops the oldest entry to keep at most ten
					Iterator iterator = gameSettings.settings.entrySet().iterator();
					iterator.next();
					iterator.remove();
				}
			}
			// put on a key already present replaces the value but keeps its place in insertion
			// order, so updating a key does not move it back from eviction.
			gameSettings.settings.put(hash, value);
			SettingsSaver.scheduleSave(-748414219);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bh(" + ')');
		}
	}

	void setHideUsernameRaw(boolean hide) {
		this.hideUsername = hide;
		SettingsSaver.scheduleSave(1430128453);
	}

	public static int getScrollSpeedStatic(GameSettings gameSettings, int i) {
		if (gameSettings == null) {
			gameSettings.getOpacityInt(i);
		}

		try {
			return -1288742847 * gameSettings.scrollSpeed;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ax(" + ')');
		}
	}

	int getScrollSpeedAlt() {
		return -1288742847 * this.scrollSpeed;
	}

	int getScrollSpeedRaw() {
		return -1288742847 * this.scrollSpeed;
	}

	int getMusicVolume(byte b) {
		try {
			return 1738963217 * this.musicVolume;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ay(" + ')');
		}
	}

	public double getMasterVolumeDouble() {
		return this.masterVolume;
	}

	void setRememberedName(String name, int i) {
		try {
			this.rememberedUsername = name;
			SettingsSaver.scheduleSave(199819507);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.an(" + ')');
		}
	}

	/**
	 * Stores the full int with no range limit, since it is saved as four bytes.
	 */
	void setScrollSpeed(int value, byte b) {
		try {
			this.scrollSpeed = 54048705 * value;
			SettingsSaver.scheduleSave(1995928356);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.aw(" + ')');
		}
	}

	/**
	 * Masks i to its low five bits, so the index always lands in 0 to 31: 37 reads slot 5 and -1
	 * reads slot 31.
	 */
	public static int getKeyByte(RingBuffer ring, int i) {
		return ring.values[i & 0x1f];
	}

	void setUsernameHidden(boolean hide, int i) {
		try {
			this.hideUsername = hide;
			SettingsSaver.scheduleSave(-977209488);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ai(" + ')');
		}
	}

	int getAreaVolume(int i) {
		try {
			return 798504663 * this.areaSoundEffectVolume;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ao(" + ')');
		}
	}

	/**
	 * Same cap as putSetting, written as two branches: below ten entries, or for a key already
	 * present, it just puts; otherwise it first removes the first entry in insertion order. With
	 * keys a to j stored in that order, adding k drops a and leaves b to k.
	 */
	void putStoredIntLimited(String key, int value) {
		int hash = this.hashSettingKey(key, (byte) 26);
		if ((this.settings.size() < 10) || this.settings.containsKey(hash)) {
			this.settings.put(hash, value);
			SettingsSaver.scheduleSave(-1165601790);
		} else {
			Iterator iterator = this.settings.entrySet().iterator();
			iterator.next();
			iterator.remove();
			this.settings.put(hash, value);
			SettingsSaver.scheduleSave(-1165601790);
		}
	}

	/**
	 * Interface setter: stores the scaled value only, with no VolumeChanged event and no scheduled
	 * save, unlike setEffectVolume.
	 */
	@Override
	public void setSoundEffectVolume(int volume) {
		this.soundEffectVolume = -51038049 * volume;
	}

	/**
	 * Interface setter with no scheduled save; setRememberedName is the form that schedules one.
	 */
	@Override
	public void setRememberedUsername(String name) {
		this.rememberedUsername = name;
	}

	/**
	 * Posts the EFFECTS event after the value is stored, so listeners read the new volume, then
	 * schedules the save.
	 */
	void setEffectVolume(int value, int guard) {
		try {
			this.soundEffectVolume = value * -51038049;
			this.notifyEffectsChanged(-1);
			SettingsSaver.scheduleSave(-1503023604);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ar(" + ')');
		}
	}

	void setScreenModeValue(int value, byte b) {
		try {
			this.screenMode = value * -1568979641;
			SettingsSaver.scheduleSave(1747061445);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ba(" + ')');
		}
	}

	/**
	 * Reads client.requiredCount through its own multiplier and stores it as ChatLine.renderer's
	 * voice volume through setVoiceVolume, which schedules a save. The byte argument is unused.
	 */
	static void loadDefaults(byte b) {
		try {
			setVoiceVolume(ChatLine.renderer, client.requiredCount * -654838721, 1524119775);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.hk(" + ')');
		}
	}

	String getRememberedNameRaw() {
		return this.rememberedUsername;
	}

	int getScreenModeValue() {
		return -1140009865 * this.screenMode;
	}

	/**
	 * The int product is computed first and then divided as a float, so a product of 75 yields
	 * 0.75F; nothing clamps the result.
	 */
	float getOpacityPercent() {
		return this.opacity * 1293271809 / 100.0F;
	}

	@Override
	public int getAreaSoundEffectVolume() {
		return this.areaSoundEffectVolume * 798504663;
	}

	int getSoundEffectValue() {
		return 1029038943 * this.soundEffectVolume;
	}

	/**
	 * Goes through setMuted, so a toggle also schedules a save.
	 */
	void toggleMuted() {
		this.setMuted(!this.muted, (byte) 22);
	}

	/**
	 * Looks up the hashed key. A missing key returns 0 only while b is below 8; from 8 up it
	 * throws IllegalStateException, which the catch then wraps. A key that is present returns its
	 * stored int.
	 */
	int getSettingOrThrow(String key, byte b) {
		try {
			int hash = this.hashSettingKey(key, (byte) 64);
			if (!this.settings.containsKey(hash)) {
				if (b >= 8) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else {
				// Unboxing cast; the putters and the loader only ever store int values in the map.
				return (Integer) this.settings.get(hash);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bs(" + ')');
		}
	}

	void ignoreFlagA(boolean flag) {
	}

	boolean isUsernameHidden(byte b) {
		try {
			return this.hideUsername;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.aa(" + ')');
		}
	}

	public static void setShowTooltipsStatic2(GameSettings gameSettings, boolean show) {
		if (gameSettings == null) {
			gameSettings.getHideUsername();
		}

		gameSettings.showTooltips = show;
		SettingsSaver.scheduleSave(1555903081);
	}

	public static double getMasterVolumeStatic(GameSettings gameSettings, int i) {
		if (gameSettings == null) {
			gameSettings.getMasterVolumeChecked(i);
		}

		try {
			return gameSettings.masterVolume;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.au(" + ')');
		}
	}

	public boolean isEnabledPublic() {
		return this.enabled;
	}

	String getRememberedNameAltTwo() {
		return this.rememberedUsername;
	}

	public double getMasterVolumeAltTwo() {
		return this.masterVolume;
	}

	void ignoreFlagB(boolean flag) {
	}

	void setOpacityRaw(int value) {
		this.opacity = value * -361546495;
		SettingsSaver.scheduleSave(-652456157);
	}

	@Override
	public int getSoundEffectVolume() {
		return this.soundEffectVolume * 1029038943;
	}

	/**
	 * For a non-null object this returns screenMode through its read multiplier.
	 */
	public static int getMusicVolumeStatic(GameSettings gameSettings, int i) {
		if (gameSettings == null) {
			return gameSettings.getVoiceVolumeInt(i);
		}

		try {
			return gameSettings.screenMode * -1140009865;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.be(" + ')');
		}
	}

	/**
	 * Writes the version-12 layout: version, enabled, showTooltips, screenMode, entry count, each
	 * entry as a key int and a value int, remembered name, hideUsername, master volume percent,
	 * music, effect, area and voice volumes, muted, scroll speed as an int, mouse speed and
	 * fullscreen. The Buffer constructor reads a version-12 file in this same order, so a new
	 * field must go in the same place in every encoder and in the constructor.
	 */
	Buffer encodeSettingsV1() {
		Buffer buffer = new Buffer(419, true);
		Buffer.writeByte(buffer, 12, -1092026227);
		Buffer.writeByte(buffer, enabled ? 1 : 0, 145436224);
		Buffer.writeByte(buffer, showTooltips ? 1 : 0, -1962828172);
		Buffer.writeByte(buffer, screenMode * -1140009865, -2014184874);
		// The count goes out as one byte. The constructor's loop applies no ten-entry cap, so a
		// loaded file can bring in up to 255 entries.
		Buffer.writeByte(buffer, settings.size(), -1128397011);
		for (Map.Entry entry : (Set<Map.Entry>) settings.entrySet()) {
			buffer.writeInt((Integer) entry.getKey(), 369176363);
			buffer.writeInt((Integer) entry.getValue(), 369176363);
		}
		buffer.writeString(rememberedUsername != null ? rememberedUsername : "", 1784491085);
		buffer.writeBoolean(hideUsername, 232670933);
		// (int) truncates: the default 0.8 writes 80, but a product that lands just below a whole
		// number loses one.
		Buffer.writeByte(buffer, (int) (masterVolume * 100.0), -1275926362);
		Buffer.writeByte(buffer, 1738963217 * musicVolume, -1889224053);
		Buffer.writeByte(buffer, 1029038943 * soundEffectVolume, -1387794581);
		Buffer.writeByte(buffer, 798504663 * areaSoundEffectVolume, -1433871433);
		Buffer.writeByte(buffer, voiceVolume * 1716247115, 121614049);
		Buffer.writeByte(buffer, muted ? 1 : 0, -951336184);
		buffer.writeInt(scrollSpeed * -1288742847, 369176363);
		Buffer.writeByte(buffer, -1734347411 * mouseSpeed, -1232497765);
		Buffer.writeByte(buffer, fullscreen ? 1 : 0, -1598991918);
		return buffer;
	}

	/**
	 * Lower-cases the key before hashing, so keys that differ only in case share one slot. Only
	 * the hash is stored, so the key text cannot be listed back. String.toLowerCase() follows the
	 * default locale.
	 */
	int hashSettingKey(String key, byte b) {
		try {
			return ClanMemberRankUpdate.hashCode(key.toLowerCase(), 637792926);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bf(" + ')');
		}
	}

	/**
	 * For a non-null object this stores the voice volume in scaled form and schedules a save, with
	 * no VolumeChanged event.
	 */
	public static void setVoiceVolume(GameSettings gameSettings, int value, int i) {
		if (gameSettings == null) {
			gameSettings.setVoiceVolumeValue(value, value);
		}

		try {
			gameSettings.voiceVolume = value * 780312419;
			SettingsSaver.scheduleSave(1946362535);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bl(" + ')');
		}
	}

	void setEnabledRaw(boolean enable) {
		this.enabled = enable;
		SettingsSaver.scheduleSave(-1081219768);
	}

	/**
	 * True for any key whose lower-cased hash is in the map, including a different key that hashes
	 * to the same int.
	 */
	boolean containsSetting(String key, int i) {
		try {
			int hash = this.hashSettingKey(key, (byte) 114);
			return this.settings.containsKey(hash);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bg(" + ')');
		}
	}

	boolean isEnabled() {
		return this.enabled;
	}

	public static float getOpacityPercentStatic(GameSettings gameSettings, int i) {
		if (gameSettings == null) {
			gameSettings.getOpacityFloat(i);
		}

		try {
			return gameSettings.opacity * 1293271809 / 100.0F;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bo(" + ')');
		}
	}

	public boolean isMuted() {
		return this.muted;
	}

	void ignoreFlagC(boolean flag) {
	}

	/**
	 * Starts from the same defaults as the no-argument constructor, posting the three
	 * VolumeChanged events, and then overrides only what the file's version byte says is present.
	 * A null, data-less or empty buffer, or a version above 12, keeps every default. It does not
	 * call resetScreenMode, so a file older than version 4 keeps the initial screen mode rather
	 * than the one resetScreenMode sets.
	 */
	GameSettings(Buffer buffer) {
		this.settings = new LinkedHashMap();
		this.hideUsername = false;
		this.muted = false;
		this.masterVolume = 0.8;
		this.musicVolume = -2099486577;
		this.notifyMusicChanged(-1);
		this.soundEffectVolume = 2108102369;
		this.notifyEffectsChanged(-1);
		this.areaSoundEffectVolume = 215832217;
		this.notifyAreaChanged(-1);
		this.voiceVolume = -780312419;
		this.rememberedUsername = null;
		this.screenMode = -1568979641;
		this.mouseSpeed = -1445591587;
		this.opacity = -1794911132;
		this.fullscreen = false;
		if ((null != buffer) && (null != buffer.data) && (buffer.data.length != 0)) {
			// Versions from 13 to 255 are rejected and keep all defaults.
			int version = Buffer.readUnsignedByte(buffer, 1458974663);
			if ((version >= 0) && (version <= 12)) {
				// Set only when the byte is exactly 1 and never cleared here, so any other value
				// leaves it false.
				if (Buffer.readUnsignedByte(buffer, 1458974663) == 1) {
					this.enabled = true;
				}

				if (version > 1) {
					this.showTooltips = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
				}

				// screenMode comes before the entries in the layout but needs version 4, one more
				// than the entries need, so a version-3 file goes straight from the tooltip byte
				// to the entry count.
				if (version > 3) {
					this.screenMode = Buffer.readUnsignedByte(buffer, 1458974663) * -1568979641;
				}

				if (version > 2) {
					int count = Buffer.readUnsignedByte(buffer, 1458974663);

					// Entries go straight into the map without hashing, since the file already
					// holds the hashed keys.
					for (int index = 0; index < count; ++index) {
						int key = buffer.readInt(-434997808);
						int value = buffer.readInt(-1250108630);
						this.settings.put(key, value);
					}
				}

				if (version > 4) {
					this.rememberedUsername = buffer.readString(-1939992064);
				}

				if (version > 5) {
					this.hideUsername = buffer.readBoolean(1679647684);
				}

				if (version > 6) {
					// Turns the percent byte back into a fraction, so 80 becomes 0.8. Each volume
					// read posts its own VolumeChanged event right after it is stored.
					this.masterVolume = Buffer.readUnsignedByte(buffer, 1458974663) / 100.0;
					this.musicVolume = Buffer.readUnsignedByte(buffer, 1458974663) * -185624591;
					this.notifyMusicChanged(-1);
					this.soundEffectVolume = Buffer.readUnsignedByte(buffer, 1458974663) * -51038049;
					this.notifyEffectsChanged(-1);
					this.areaSoundEffectVolume = Buffer.readUnsignedByte(buffer, 1458974663) * -877585177;
					this.notifyAreaChanged(-1);
				}

				if (version > 7) {
					this.voiceVolume = Buffer.readUnsignedByte(buffer, 1458974663) * 780312419;
				}

				if (version > 8) {
					this.muted = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
				}

				if (version > 9) {
					this.scrollSpeed = buffer.readInt(-2099930845) * 54048705;
				}

				if (version > 10) {
					this.mouseSpeed = Buffer.readUnsignedByte(buffer, 1458974663) * -573219739;
				}

				// Version 12 adds a fullscreen byte, which is read so the position stays in step
				// and then ignored.
				if (version > 11) {
					Buffer.readUnsignedByte(buffer, 1458974663);
					this.fullscreen = false;
				}

			} else {
				// ensureNotNull does nothing for a non-null object, so this branch and the one
				// below just keep the defaults.
				ensureNotNull(this, true, (byte) 32);
			}
		} else {
			ensureNotNull(this, true, (byte) 24);
		}
	}

	int getMouseSpeedInt(int i) {
		try {
			return mouseSpeed * -1734347411;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ac(" + ')');
		}
	}

	int getVoiceVolumeAlt() {
		return 1716247115 * this.voiceVolume;
	}

	public int getVoiceVolumePublic() {
		return this.voiceVolume * 1716247115;
	}

	/**
	 * On a non-null object it returns with no effect; flag and b play no part on that path.
	 */
	public static void ensureNotNull(GameSettings gameSettings, boolean flag, byte b) {
		if (gameSettings == null) {
			gameSettings.noopCheck(flag, b);
			return;
		}
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ae(" + ')');
		}
	}

	void setFullscreen(boolean fullscreen, int i) {
		try {
			this.fullscreen = fullscreen;
			SettingsSaver.scheduleSave(-401100723);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bc(" + ')');
		}
	}

	/**
	 * Posts a VolumeChanged of type AREA on the active client's callbacks; the argument is
	 * ignored.
	 */
	public void notifyAreaChanged(int i) {
		ClientHolder.activeClient.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.AREA));
	}

	public static boolean isMutedStatic(GameSettings gameSettings, int i) {
		if (gameSettings == null) {
			gameSettings.isMutedPublic(i);
		}

		try {
			return gameSettings.muted;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.am(" + ')');
		}
	}

	/**
	 * For a non-null object this returns the sound effect volume through its read multiplier.
	 */
	public static int getMusicVolumeStatic2(GameSettings gameSettings, int i) {
		if (gameSettings == null) {
			return gameSettings.getMusicVolumeInt(i);
		} else {
			try {
				return 1029038943 * gameSettings.soundEffectVolume;
			} catch (RuntimeException e) {
				throw ErrorReporter.wrap(e, "cm.ak(" + ')');
			}
		}
	}

	/**
	 * Static encoder for a given object, with the same byte layout as encode.
	 */
	public static Buffer encodeSettings(GameSettings gameSettings) {
		if (gameSettings == null) {
			gameSettings.isMuted();
		}

		Buffer buffer = new Buffer(419, true);
		Buffer.writeByte(buffer, 12, -1851514188);
		Buffer.writeByte(buffer, gameSettings.enabled ? 1 : 0, -979921025);
		Buffer.writeByte(buffer, gameSettings.showTooltips ? 1 : 0, -1605689988);
		Buffer.writeByte(buffer, gameSettings.screenMode * -1140009865, 201989809);
		Buffer.writeByte(buffer, gameSettings.settings.size(), -1495796571);
		for (Map.Entry entry : (Set<Map.Entry>) gameSettings.settings.entrySet()) {
			buffer.writeInt((Integer) entry.getKey(), 369176363);
			buffer.writeInt((Integer) entry.getValue(), 369176363);
		}
		buffer.writeString(gameSettings.rememberedUsername != null ? gameSettings.rememberedUsername : "", 2031377332);
		buffer.writeBoolean(gameSettings.hideUsername, -199869988);
		Buffer.writeByte(buffer, (int) (gameSettings.masterVolume * 100.0), -1783037997);
		Buffer.writeByte(buffer, 1738963217 * gameSettings.musicVolume, 183597560);
		Buffer.writeByte(buffer, 1029038943 * gameSettings.soundEffectVolume, -875360900);
		Buffer.writeByte(buffer, 798504663 * gameSettings.areaSoundEffectVolume, -1326303372);
		Buffer.writeByte(buffer, gameSettings.voiceVolume * 1716247115, -1128780535);
		Buffer.writeByte(buffer, gameSettings.muted ? 1 : 0, -355115043);
		buffer.writeInt(gameSettings.scrollSpeed * -1288742847, 369176363);
		Buffer.writeByte(buffer, -1734347411 * gameSettings.mouseSpeed, -1929514218);
		Buffer.writeByte(buffer, gameSettings.fullscreen ? 1 : 0, -1611186827);
		return buffer;
	}

	public static boolean isShowTooltipsStatic(GameSettings gameSettings, int i) {
		if (gameSettings == null) {
			return gameSettings.isFullscreenInt(i);
		}

		try {
			return gameSettings.showTooltips;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ad(" + ')');
		}
	}

	/**
	 * Same byte layout as encodeSettingsV1.
	 */
	Buffer encodeSettingsV2() {
		Buffer buffer = new Buffer(419, true);
		Buffer.writeByte(buffer, 12, -950479199);
		Buffer.writeByte(buffer, enabled ? 1 : 0, -389232927);
		Buffer.writeByte(buffer, showTooltips ? 1 : 0, -119483682);
		Buffer.writeByte(buffer, screenMode * -1140009865, -1599666852);
		Buffer.writeByte(buffer, settings.size(), -1702649891);
		for (Map.Entry entry : (Set<Map.Entry>) settings.entrySet()) {
			buffer.writeInt((Integer) entry.getKey(), 369176363);
			buffer.writeInt((Integer) entry.getValue(), 369176363);
		}
		buffer.writeString(rememberedUsername != null ? rememberedUsername : "", 919861618);
		buffer.writeBoolean(hideUsername, 844924298);
		Buffer.writeByte(buffer, (int) (masterVolume * 100.0), -372509956);
		Buffer.writeByte(buffer, 1738963217 * musicVolume, -1158612920);
		Buffer.writeByte(buffer, 1029038943 * soundEffectVolume, -771277267);
		Buffer.writeByte(buffer, 798504663 * areaSoundEffectVolume, -176226088);
		Buffer.writeByte(buffer, voiceVolume * 1716247115, -156919771);
		Buffer.writeByte(buffer, muted ? 1 : 0, -86566451);
		buffer.writeInt(scrollSpeed * -1288742847, 369176363);
		Buffer.writeByte(buffer, -1734347411 * mouseSpeed, -1203570876);
		Buffer.writeByte(buffer, fullscreen ? 1 : 0, -239242929);
		return buffer;
	}

	/**
	 * Sends no MUSIC event; setMusicVolume is the form that tells listeners.
	 */
	void setMusicVolumeRaw(int value) {
		this.musicVolume = -185624591 * value;
		SettingsSaver.scheduleSave(-486251660);
	}

	/**
	 * Static encoder for a given object, with the same byte layout as encodeSettingsSimple.
	 */
	public static Buffer encodeSettingsCopy(GameSettings gameSettings) {
		if (gameSettings == null) {
			gameSettings.encodeSettingsSimple();
		}

		Buffer buffer = new Buffer(419, true);
		Buffer.writeByte(buffer, 12, -2116677025);
		Buffer.writeByte(buffer, gameSettings.enabled ? 1 : 0, -1850383818);
		Buffer.writeByte(buffer, gameSettings.showTooltips ? 1 : 0, -47197768);
		Buffer.writeByte(buffer, gameSettings.screenMode * -1140009865, 121086096);
		Buffer.writeByte(buffer, gameSettings.settings.size(), -780692119);
		for (Map.Entry entry : (Set<Map.Entry>) gameSettings.settings.entrySet()) {
			buffer.writeInt((Integer) entry.getKey(), 369176363);
			buffer.writeInt((Integer) entry.getValue(), 369176363);
		}
		buffer.writeString(gameSettings.rememberedUsername != null ? gameSettings.rememberedUsername : "", 1130991228);
		buffer.writeBoolean(gameSettings.hideUsername, -969576223);
		Buffer.writeByte(buffer, (int) (gameSettings.masterVolume * 100.0), -209785149);
		Buffer.writeByte(buffer, 1738963217 * gameSettings.musicVolume, -1051505336);
		Buffer.writeByte(buffer, 1029038943 * gameSettings.soundEffectVolume, -2080126190);
		Buffer.writeByte(buffer, 798504663 * gameSettings.areaSoundEffectVolume, 138696028);
		Buffer.writeByte(buffer, gameSettings.voiceVolume * 1716247115, -1097716921);
		Buffer.writeByte(buffer, gameSettings.muted ? 1 : 0, -897496760);
		buffer.writeInt(gameSettings.scrollSpeed * -1288742847, 369176363);
		Buffer.writeByte(buffer, -1734347411 * gameSettings.mouseSpeed, -92341900);
		Buffer.writeByte(buffer, gameSettings.fullscreen ? 1 : 0, -990245330);
		return buffer;
	}

	String getRememberedNameAlt() {
		return this.rememberedUsername;
	}

	boolean isFullscreenAlt() {
		return this.fullscreen;
	}

	void setMuted(boolean mute, byte b) {
		try {
			this.muted = mute;
			SettingsSaver.scheduleSave(377903249);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.as(" + ')');
		}
	}

	boolean isFullscreenInt(int i) {
		try {
			return fullscreen;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ad(" + ')');
		}
	}

	boolean isHidingUsername() {
		return this.hideUsername;
	}

	/**
	 * The player design that the design buttons edit (ResourceGroup.runOpcode, opcodes 300 to
	 * 326): the identity kit chosen for each of the seven body parts (-1 for none yet), the index
	 * of each of the five body colours in its PlayerAppearance.colorPalettes row, and the gender.
	 */
	final int[] designKits = { -1, -1, -1, -1, -1, -1, -1 };

	final int[] designColors = new int[5];

	boolean designFemale;

	/**
	 * Steps body part part (0 to 6) to the next (or, with next false, the previous) identity kit
	 * that may be chosen (not flagged unselectable) and belongs to that part for the design's
	 * gender (KitDefinition.matchesHash), wrapping around; unchanged when there is none.
	 */
	void setOption(int part, boolean next, int guard) {
		// count is what ArchiveLoader.fileCount gives for index 3 of ClanSettingBitsUpdate.loader.
		// With no loader it is 0, so the loop never runs and the kit stays unchanged. Trying at
		// most count candidates means each kit is checked once before the search gives up.
		int count = ClanSettingBitsUpdate.loader == null ? 0 : ArchiveLoader.fileCount(ClanSettingBitsUpdate.loader, 3, (byte) 0);
		int kit = this.designKits[part];
		for (int tried = 0; tried < count; ++tried) {
			if (next) {
				// From -1, meaning no kit yet, stepping forward lands on 0; with count 5, kit 4
				// wraps to 0.
				kit = (kit + 1) % count;
			} else {
				// Stepping back from 0 or -1 wraps to count - 1; with count 5, kit 0 goes to 4.
				kit = kit <= 0 ? count - 1 : kit - 1;
			}

			KitDefinition definition = WorldMapArea.loadDefinition(kit, (short) 256);
			if (definition != null && !definition.unlit && definition.matchesHash(part, this.designFemale ? 1 : 0, 0)) {
				this.designKits[part] = kit;
				return;
			}
		}
	}

	/**
	 * Steps body colour index (0 to 4) to the next (or previous) colour of its palette, wrapping
	 * around; unchanged while no palettes are loaded.
	 */
	void setFlag(int index, boolean next, int guard) {
		short[][] palettes = PlayerAppearance.colorPalettes;
		// Returns early for an index past the palette rows or for an empty row, which also keeps a
		// zero size out of the modulo below.
		if (palettes == null || index >= palettes.length || palettes[index].length == 0) {
			return;
		}

		int size = palettes[index].length;
		// Adding size before the second modulo keeps the result non-negative: with size 4,
		// stepping back from index 0 gives (-1 % 4 + 4) % 4 = 3, and stepping forward from 3 gives
		// 0.
		int color = this.designColors[index] + (next ? 1 : -1);
		this.designColors[index] = (color % size + size) % size;
	}

	/**
	 * Sets the design's gender (0 male, 1 female). A new gender takes, for every body part, the
	 * first kit that fits it.
	 */
	void setMode(int gender, int guard) {
		// Any gender other than 1 counts as male.
		boolean female = gender == 1;
		// With the same gender the kits stay, so choosing the current gender again does not reset
		// the design.
		if (female == this.designFemale) {
			return;
		}

		this.designFemale = female;
		for (int part = 0; part < this.designKits.length; ++part) {
			// Clearing to -1 first makes setOption start its search at kit 0, so each part gets
			// the lowest kit that fits; a part with no fitting kit stays -1.
			this.designKits[part] = -1;
			this.setOption(part, true, guard);
		}
	}

	/**
	 * Writes the design (opcode 326): the gender byte, the kit of each of the seven body parts
	 * (255 for none) and the five colour indices, one byte each. Nothing in the tree records this
	 * packet's layout; this is the plainest that carries the design.
	 */
	static void transmit(GameSettings settings, BitPacketBuffer buffer, int guard) {
		Buffer.writeByteChecked(buffer, settings.designFemale ? 1 : 0, -471716802);
		for (int part = 0; part < settings.designKits.length; ++part) {
			Buffer.writeByteChecked(buffer, settings.designKits[part], -471716802);
		}

		// The colour indices follow the seven kit bytes, giving thirteen bytes in all.
		for (int index = 0; index < settings.designColors.length; ++index) {
			Buffer.writeByteChecked(buffer, settings.designColors[index], -471716802);
		}
	}

	/**
	 * Buddy order (FontKind.compareKinds): by name, as NamedEntity.compareByName orders them.
	 */
	int compare(Buddy first, Buddy second, int guard) {
		return first.compareByName(second, 0);
	}

	/** compare for two Buddy objects; anything else fails the cast. */
	int compareRaw(Object first, Object second) {
		return this.compare((Buddy) first, (Buddy) second, 0);
	}

	/**
	 * Chooses ModeType.PRIMARY when ModeRegistry.active contains the holder's key and SECONDARY
	 * otherwise, replacing whatever mode the holder had.
	 */
	public static void applyPreferredMode(ModeHolder holder) {
		holder.mode = ModeRegistry.active.contains(holder.key, -30811009) ? ModeType.PRIMARY : ModeType.SECONDARY;
	}

	void setEnabledInternal(boolean enable) {
		this.enabled = enable;
		SettingsSaver.scheduleSave(-689197657);
	}

	boolean containsSettingAltTwo(String key) {
		int hash = this.hashSettingKey(key, (byte) 76);
		return this.settings.containsKey(hash);
	}

	/**
	 * Same result as getOpacityPercent.
	 */
	float getOpacityAlt() {
		return 1293271809 * this.opacity / 100.0F;
	}

	int getAreaVolumeScaled() {
		return areaSoundEffectVolume * 798504663;
	}

	boolean isEnabledAlt() {
		return this.enabled;
	}

	/**
	 * Defaults for a missing or unreadable file. Posts MUSIC, EFFECTS and AREA events in that
	 * order as each volume is set, then calls resetScreenMode last; it schedules no save.
	 */
	GameSettings() {
		this.settings = new LinkedHashMap();
		this.hideUsername = false;
		this.muted = false;
		this.masterVolume = 0.8;
		this.musicVolume = -2099486577;
		this.notifyMusicChanged(-1);
		this.soundEffectVolume = 2108102369;
		this.notifyEffectsChanged(-1);
		this.areaSoundEffectVolume = 215832217;
		this.notifyAreaChanged(-1);
		// This is the form setVoiceVolume would store for -1.
		this.voiceVolume = -780312419;
		this.rememberedUsername = null;
		// This is the form setScreenMode(1) stores; resetScreenMode below turns it into the form
		// for 2.
		this.screenMode = -1568979641;
		this.mouseSpeed = -1445591587;
		this.opacity = -1794911132;
		this.fullscreen = false;
		ensureNotNull(this, true, (byte) 101);
		this.resetScreenMode();
	}

	@Override
	public boolean getHideUsername() {
		return this.hideUsername;
	}

	public static String getRememberedNameStatic(GameSettings gameSettings, byte b) {
		if (gameSettings == null) {
			return gameSettings.getRememberedNameRaw2(b);
		}

		try {
			return gameSettings.rememberedUsername;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ag(" + ')');
		}
	}

	/**
	 * Returns 0 both for a missing key and for a key stored with 0; containsSetting tells the two
	 * apart.
	 */
	int findStoredInt(String key) {
		int hash = this.hashSettingKey(key, (byte) 39);
		if (!this.settings.containsKey(hash)) {
			return 0;
		}
		return (Integer) this.settings.get(hash);
	}

	void setRememberedNameRaw(String name) {
		this.rememberedUsername = name;
		SettingsSaver.scheduleSave(605146043);
	}

	/**
	 * Sends no AREA event; setAreaVolume is the form that tells listeners.
	 */
	void setAreaVolumeRaw(int value) {
		this.areaSoundEffectVolume = -877585177 * value;
		SettingsSaver.scheduleSave(48405695);
	}

	int getAreaVolumeAlt() {
		return 798504663 * this.areaSoundEffectVolume;
	}

	int getVoiceVolumeInt(int i) {
		try {
			return voiceVolume * 1716247115;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ac(" + ')');
		}
	}

	void setFullscreenRaw(boolean fullscreen) {
		this.fullscreen = fullscreen;
		SettingsSaver.scheduleSave(816063097);
	}

	int getMusicVolumeRaw() {
		return 1738963217 * this.musicVolume;
	}

	boolean isHideUsernameFlag() {
		return this.hideUsername;
	}

	void setVoiceVolumeAlt(int value) {
		this.voiceVolume = value * 780312419;
		SettingsSaver.scheduleSave(1083102162);
	}

	/**
	 * For a non-null object this sets showTooltips and schedules a save.
	 */
	public static void setShowTooltipsStatic(GameSettings gameSettings, boolean show) {
		if (gameSettings == null) {
			gameSettings.setEnabledInternal(show);
		}

		gameSettings.showTooltips = show;
		SettingsSaver.scheduleSave(832478818);
	}

	int getMusicVolumeValue() {
		return 1738963217 * this.musicVolume;
	}

	int getMusicVolumeInt(int i) {
		try {
			return 1738963217 * musicVolume;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ak(" + ')');
		}
	}

	void setEnabledFlag(boolean enable) {
		this.enabled = enable;
		SettingsSaver.scheduleSave(-1375427471);
	}

	boolean isEnabledBool() {
		return this.enabled;
	}

	boolean containsSettingAlt(String key) {
		int hash = this.hashSettingKey(key, (byte) 6);
		return this.settings.containsKey(hash);
	}

	boolean isHidingUsernameAlt() {
		return this.hideUsername;
	}

	/**
	 * Stores into soundEffectVolume, with no EFFECTS event, and then schedules a save.
	 */
	void setMusicVolumeBackup(int value) {
		this.soundEffectVolume = -51038049 * value;
		SettingsSaver.scheduleSave(214307648);
	}

	/**
	 * Posts the AREA event after the value is stored, then schedules the save.
	 */
	void setAreaVolume(int value, byte b) {
		try {
			this.areaSoundEffectVolume = -877585177 * value;
			this.notifyAreaChanged(-1);
			SettingsSaver.scheduleSave(1488581149);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.av(" + ')');
		}
	}

	int getSettingValue(String key) {
		int hash = this.hashSettingKey(key, (byte) 8);
		if (!this.settings.containsKey(hash)) {
			return 0;
		}
		return (Integer) this.settings.get(hash);
	}

	void setScreenMode(int value) {
		this.screenMode = value * -1568979641;
		SettingsSaver.scheduleSave(-1265280544);
	}

	@Override
	public String getRememberedUsername() {
		return this.rememberedUsername;
	}

	public boolean isShowTooltips() {
		return this.showTooltips;
	}

	int getSoundEffectScaled() {
		return -1527134394 * this.soundEffectVolume;
	}

	/**
	 * Same steps as loadFromFile, with different fixed arguments to the open, read and close
	 * calls.
	 */
	static GameSettings loadFromFileAlt() {
		FileHandle stream = null;
		GameSettings loaded = new GameSettings();

		try {
			stream = PriorityComparator.openPreferences("", CacheFileRequest.instance.path, false, (byte) 61);
			byte[] data = new byte[(int) FileHandle.length(stream, 1620909827)];

			int read;
			for (int position = 0; position < data.length; position += read) {
				read = stream.read(data, position, data.length - position, (byte) 109);
				if (read == -1) {
					throw new IOException();
				}
			}

			loaded = new GameSettings(new Buffer(data));
		} catch (Exception e) {
		}

		try {
			if (stream != null) {
				stream.close((byte) -73);
			}
		} catch (Exception e) {
		}

		return loaded;
	}

	/**
	 * Same steps as saveDefaults: ChatLine.renderer is encoded and written, and every exception is
	 * swallowed.
	 */
	static void saveDefaultsAlt() {
		FileHandle stream = null;
		try {
			stream = PriorityComparator.openPreferences("", CacheFileRequest.instance.path, true, (byte) 3);
			Buffer buffer = ChatLine.renderer.encode((byte) -3);
			stream.write(buffer.data, 0, -288102741 * buffer.position, (byte) 44);
		} catch (Exception e) {
		}

		try {
			if (null != stream) {
				stream.closeAfterWrite(true, -1190329742);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * For a non-null object this answers as containsSetting does, from the lower-cased key's hash.
	 */
	public static boolean containsSettingStatic(GameSettings gameSettings, String key) {
		if (gameSettings == null) {
			gameSettings.getSoundEffectValue();
		}
		int hash = gameSettings.hashSettingKey(key, (byte) 52);
		return gameSettings.settings.containsKey(hash);
	}

	/**
	 * Interface setter: stores the scaled value with no AREA event and no scheduled save.
	 */
	@Override
	public void setAreaSoundEffectVolume(int volume) {
		this.areaSoundEffectVolume = volume * -877585177;
	}

	/**
	 * Same byte layout as encodeSettingsV1.
	 */
	Buffer encodeSettingsV3() {
		Buffer buffer = new Buffer(419, true);
		Buffer.writeByte(buffer, 12, -270911578);
		Buffer.writeByte(buffer, enabled ? 1 : 0, -831312494);
		Buffer.writeByte(buffer, showTooltips ? 1 : 0, -95664854);
		Buffer.writeByte(buffer, screenMode * -1140009865, -1723073959);
		Buffer.writeByte(buffer, settings.size(), -1429700834);
		for (Map.Entry entry : (Set<Map.Entry>) settings.entrySet()) {
			buffer.writeInt((Integer) entry.getKey(), 369176363);
			buffer.writeInt((Integer) entry.getValue(), 369176363);
		}
		buffer.writeString(rememberedUsername != null ? rememberedUsername : "", -957948305);
		buffer.writeBoolean(hideUsername, -623686554);
		Buffer.writeByte(buffer, (int) (masterVolume * 100.0), -1020303561);
		Buffer.writeByte(buffer, 1738963217 * musicVolume, -168312404);
		Buffer.writeByte(buffer, 1029038943 * soundEffectVolume, -1505308461);
		Buffer.writeByte(buffer, 798504663 * areaSoundEffectVolume, -769160121);
		Buffer.writeByte(buffer, voiceVolume * 1716247115, -1609253974);
		Buffer.writeByte(buffer, muted ? 1 : 0, -136335236);
		buffer.writeInt(scrollSpeed * -1288742847, 369176363);
		Buffer.writeByte(buffer, -1734347411 * mouseSpeed, -1470681777);
		Buffer.writeByte(buffer, fullscreen ? 1 : 0, -143434382);
		return buffer;
	}

	void setShowTooltips(boolean show) {
		this.showTooltips = show;
		SettingsSaver.scheduleSave(1975834052);
	}

	void setShowTooltipsAlt(boolean show) {
		this.showTooltips = show;
		SettingsSaver.scheduleSave(1250729340);
	}

	public double getMasterVolumeAlt() {
		return this.masterVolume;
	}

	/**
	 * Calls encode with 16, which never meets its b == 96 checks.
	 */
	public Buffer encodeToBuffer() {
		return encode((byte) 16);
	}

	void setHideUsernameAlt(boolean hide) {
		this.hideUsername = hide;
		SettingsSaver.scheduleSave(1430128453);
	}

	boolean isFullscreenValue() {
		return this.fullscreen;
	}

	void toggleMutedChecked(int i) {
		try {
			this.setMuted(!this.muted, (byte) 102);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ab(" + ')');
		}
	}

	/**
	 * Writes the same version-12 layout as the other encoders. With b equal to 96 it throws at the
	 * first true flag among enabled, showTooltips, muted and fullscreen, or at a non-null
	 * remembered name, and the catch then wraps that exception. saveDefaults passes -109 and
	 * encodeToBuffer passes 16, so neither call throws.
	 */
	Buffer encode(byte b) {
		try {
			Buffer buffer = new Buffer(419, true);
			Buffer.writeByte(buffer, 12, -8718739);
			int enabledFlag;
			if (enabled) {
				if (b == 96) {
					throw new IllegalStateException();
				}
				enabledFlag = 1;
			} else {
				enabledFlag = 0;
			}
			Buffer.writeByte(buffer, enabledFlag, -1464163434);
			int tooltipsFlag;
			if (showTooltips) {
				if (b == 96) {
					throw new IllegalStateException();
				}
				tooltipsFlag = 1;
			} else {
				tooltipsFlag = 0;
			}
			Buffer.writeByte(buffer, tooltipsFlag, -1454059421);
			Buffer.writeByte(buffer, screenMode * -1140009865, -1040450519);
			Buffer.writeByte(buffer, settings.size(), -270307535);
			for (Map.Entry entry : (Set<Map.Entry>) settings.entrySet()) {
				buffer.writeInt((Integer) entry.getKey(), 369176363);
				buffer.writeInt((Integer) entry.getValue(), 369176363);
			}
			String name;
			if (this.rememberedUsername != null) {
				if (b == 96) {
					throw new IllegalStateException();
				}
				name = this.rememberedUsername;
			} else {
				// A null name is written as the empty string; the file keeps no separate null
				// marker.
				name = "";
			}
			buffer.writeString(name, 1499202673);
			buffer.writeBoolean(hideUsername, -1553892483);
			Buffer.writeByte(buffer, (int) (masterVolume * 100.0), -956090049);
			Buffer.writeByte(buffer, 1738963217 * musicVolume, 24821159);
			Buffer.writeByte(buffer, 1029038943 * soundEffectVolume, -324621485);
			Buffer.writeByte(buffer, 798504663 * areaSoundEffectVolume, -1539083927);
			Buffer.writeByte(buffer, voiceVolume * 1716247115, -1649482215);
			int mutedFlag;
			if (muted) {
				if (b == 96) {
					throw new IllegalStateException();
				}
				mutedFlag = 1;
			} else {
				mutedFlag = 0;
			}
			Buffer.writeByte(buffer, mutedFlag, -1240220913);
			buffer.writeInt(scrollSpeed * -1288742847, 369176363);
			Buffer.writeByte(buffer, -1734347411 * mouseSpeed, -1506329559);
			int fullscreenFlag;
			if (fullscreen) {
				if (b == 96) {
					throw new IllegalStateException();
				}
				fullscreenFlag = 1;
			} else {
				fullscreenFlag = 0;
			}
			Buffer.writeByte(buffer, fullscreenFlag, -755188916);
			return buffer;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.az(" + ')');
		}
	}

	void setScrollSpeedScaled(int value) {
		this.scrollSpeed = 54048705 * value;
		SettingsSaver.scheduleSave(1536327833);
	}

	void setScrollSpeedScaledAlt(int value) {
		this.scrollSpeed = 54048705 * value;
		SettingsSaver.scheduleSave(-47402570);
	}

	/**
	 * Evicts at most one entry: when the map holds ten and the key is new, the first entry in
	 * insertion order is removed before the put, so the size stays at ten.
	 */
	void putSetting(String key, int value) {
		int hash = this.hashSettingKey(key, (byte) 69);
		if (this.settings.size() >= 10 && !this.settings.containsKey(hash)) {
			Iterator iterator = this.settings.entrySet().iterator();
			iterator.next();
			iterator.remove();
		}
		this.settings.put(hash, value);
		SettingsSaver.scheduleSave(-1346554530);
	}

	void setVoiceVolumeRaw(int value) {
		this.voiceVolume = value * 780312419;
		SettingsSaver.scheduleSave(-1439124779);
	}

	/**
	 * For a non-null position this stores x and y in the scaled forms NodeContext's fields use;
	 * nothing else changes.
	 */
	public static void setPosition(NodeContext position, int x, int y) {
		if (position == null) {
			position.setCoordinates(x, x);
			return;
		}
		position.x = x * 181306571;
		position.y = y * -1193261087;
	}

	void setSoundEffectVolumeRaw(int value) {
		this.soundEffectVolume = value * -51038049;
		SettingsSaver.scheduleSave(-594065068);
	}

	/**
	 * Does nothing on any input; the catch can never run.
	 */
	void noopCheck(boolean flag, byte b) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ae(" + ')');
		}
	}

	void setRememberedNameAlt(String name) {
		this.rememberedUsername = name;
		SettingsSaver.scheduleSave(37267341);
	}

	/**
	 * Posts a VolumeChanged of type MUSIC on the active client's callbacks; the argument is
	 * ignored.
	 */
	public void notifyMusicChanged(int i) {
		ClientHolder.activeClient.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.MUSIC));
	}

	boolean isEnabledChecked(int i) {
		try {
			return this.enabled;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.aj(" + ')');
		}
	}

	int getScreenModeAlt() {
		return this.screenMode * -1140009865;
	}

	public int getScreenMode() {
		return this.screenMode * -1140009865;
	}

	int getMouseSpeed() {
		return this.mouseSpeed * -1734347411;
	}

	int getSettingValueAlt(String key) {
		int hash = this.hashSettingKey(key, (byte) 21);
		if (!this.settings.containsKey(hash)) {
			return 0;
		}
		return (Integer) this.settings.get(hash);
	}

	int getSettingValueAltTwo(String key) {
		int hash = this.hashSettingKey(key, (byte) 15);
		if (!this.settings.containsKey(hash)) {
			return 0;
		}
		return (Integer) this.settings.get(hash);
	}

	/**
	 * For a non-null object this stores the scroll speed as setScrollSpeed does and schedules a
	 * save.
	 */
	public static void setScrollSpeedStatic(GameSettings gameSettings, int value) {
		if (gameSettings == null) {
			gameSettings.getScrollSpeedRaw();
		}
		gameSettings.scrollSpeed = 54048705 * value;
		SettingsSaver.scheduleSave(-427843298);
	}

	public boolean isMutedPublic(int i) {
		try {
			return this.muted;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.am(" + ')');
		}
	}

	public double getMasterVolumeChecked(int i) {
		try {
			return this.masterVolume;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.au(" + ')');
		}
	}

	String getRememberedNameRaw2(byte b) {
		try {
			return this.rememberedUsername;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ag(" + ')');
		}
	}

	/**
	 * Instance form of putStoredIntChecked with the same guard rule: 1684471170 is needed only
	 * when the map already holds ten entries; otherwise it throws before changing anything.
	 */
	void putStoredIntLimit(String key, int value, int guard) {
		try {
			int hash = this.hashSettingKey(key, (byte) 81);
			if (this.settings.size() >= 10) {
				if (guard != 1684471170) {
					throw new IllegalStateException();
				}
				if (!this.settings.containsKey(hash)) {
					if (guard != 1684471170) {
						throw new IllegalStateException();
					}
					Iterator iterator = this.settings.entrySet().iterator();
					iterator.next();
					iterator.remove();
				}
			}
			this.settings.put(hash, value);
			SettingsSaver.scheduleSave(-748414219);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bh(" + ')');
		}
	}

	public boolean isMutedAlt() {
		return this.muted;
	}

	float getOpacityFloat(int i) {
		try {
			return 1293271809 * this.opacity / 100.0F;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bo(" + ')');
		}
	}

	/**
	 * Same byte layout as encodeSettingsV1.
	 */
	Buffer encodeSettingsSimple() {
		Buffer buffer = new Buffer(419, true);
		Buffer.writeByte(buffer, 12, -2116677025);
		Buffer.writeByte(buffer, enabled ? 1 : 0, -1850383818);
		Buffer.writeByte(buffer, showTooltips ? 1 : 0, -47197768);
		Buffer.writeByte(buffer, screenMode * -1140009865, 121086096);
		Buffer.writeByte(buffer, settings.size(), -780692119);
		for (Map.Entry entry : (Set<Map.Entry>) settings.entrySet()) {
			buffer.writeInt((Integer) entry.getKey(), 369176363);
			buffer.writeInt((Integer) entry.getValue(), 369176363);
		}
		buffer.writeString(rememberedUsername != null ? rememberedUsername : "", 1130991228);
		buffer.writeBoolean(hideUsername, -969576223);
		Buffer.writeByte(buffer, (int) (masterVolume * 100.0), -209785149);
		Buffer.writeByte(buffer, 1738963217 * musicVolume, -1051505336);
		Buffer.writeByte(buffer, 1029038943 * soundEffectVolume, -2080126190);
		Buffer.writeByte(buffer, 798504663 * areaSoundEffectVolume, 138696028);
		Buffer.writeByte(buffer, voiceVolume * 1716247115, -1097716921);
		Buffer.writeByte(buffer, muted ? 1 : 0, -897496760);
		buffer.writeInt(scrollSpeed * -1288742847, 369176363);
		Buffer.writeByte(buffer, -1734347411 * mouseSpeed, -92341900);
		Buffer.writeByte(buffer, fullscreen ? 1 : 0, -990245330);
		return buffer;
	}

	/**
	 * Returns the opacity through its read multiplier, without the division by 100 that the float
	 * getters add.
	 */
	int getOpacityInt(int i) {
		try {
			return 1293271809 * this.opacity;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ak(" + ')');
		}
	}

	boolean isEnabledInt(int i) {
		try {
			return this.enabled;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bq(" + ')');
		}
	}

	/**
	 * Sets showTooltips, not fullscreen, and then schedules a save.
	 */
	void setFullscreenFlag(boolean show, int i) {
		try {
			this.showTooltips = show;
			SettingsSaver.scheduleSave(-257712713);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.af(" + ')');
		}
	}

	void setVoiceVolumeValue(int value, int guard) {
		try {
			this.voiceVolume = value * 780312419;
			SettingsSaver.scheduleSave(1946362535);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.bl(" + ')');
		}
	}

	/**
	 * Posts the MUSIC event after the value is stored, then schedules the save.
	 */
	void setMusicVolume(int value, int guard) {
		try {
			this.musicVolume = -185624591 * value;
			this.notifyMusicChanged(-1);
			SettingsSaver.scheduleSave(2123085821);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.at(" + ')');
		}
	}

	void setEnabled(boolean enable, int i) {
		try {
			this.enabled = enable;
			SettingsSaver.scheduleSave(1816866669);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "cm.ap(" + ')');
		}
	}

	/**
	 * Stores 2 in the form setScreenMode uses, without scheduling a save; the no-argument
	 * constructor calls it as its last step.
	 */
	public void resetScreenMode() {
		this.screenMode = 2 * -1568979641;
	}

	// The forms in which the script opcodes and debug commands call the accessors above.

	/** Sets the area sound volume, tells the listeners and schedules a save, as setAreaVolume. */
	void setAreaSoundVolume(int value, byte b) {
		this.setAreaVolume(value, b);
	}

	/** Sets the sound effect volume, tells the listeners and schedules a save, as setEffectVolume. */
	void setSoundEffectVolume(int value, int guard) {
		this.setEffectVolume(value, guard);
	}

	/** Whether roofs are all hidden (the "toggleroof" flag). */
	boolean isEnabledStatic(int i) {
		return this.enabled;
	}

	/** The stored voice volume, which loadDefaults sets to client.requiredCount. */
	int getCount(int i) {
		return this.getVoiceVolume(i);
	}

	/**
	 * Forwards to getOpacityPercentStatic with the same arguments.
	 */
	public static float getOpacityPercent(GameSettings gameSettings, int i) {
		return getOpacityPercentStatic(gameSettings, i);
	}

	// The options of the sound effect queue (SoundOptions, ModelStore.buffer, created in
	// client.setUp): the queue lets a sound with a range (an area sound, AreaSoundEffectPlayed) in
	// while the area sound volume is not 0, and one without (script op 3200, SoundEffectPlayed)
	// while the sound effect volume is not 0.

	/** The area sound volume: what the queue checks for a sound with a positive range. */
	@Override
	public int isSoundEnabled(byte flags) {
		return this.getAreaSoundEffectVolume();
	}

	/** The sound effect volume: what the queue checks for a sound with range 0. */
	@Override
	public int isAreaEnabled(int areaId) {
		return this.getSoundEffectVolume();
	}

	/** The sound effect volume. */
	@Override
	public int getVolume() {
		return this.getSoundEffectVolume();
	}

	/** Nothing in the tree asks for it, and the settings hold no such value. */
	@Override
	public int getPriority() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree asks for it, and the settings hold no such value. */
	@Override
	public int getMaxSounds() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree asks for it, and the settings hold no such value. */
	@Override
	public int getDelay() {
		throw new UnsupportedOperationException();
	}

	/** Nothing in the tree asks for it, and the settings hold no such value. */
	@Override
	public int getChannelCount() {
		throw new UnsupportedOperationException();
	}
}
