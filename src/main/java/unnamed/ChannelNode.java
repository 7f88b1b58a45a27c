package unnamed;

public class ChannelNode extends BaseCodec {
	// A MIDI voice: one note of one channel playing a sample of an instrument (patch). The ints
	// are stored encoded; read them as MidiPlaybackStream does (channel * 545206647,
	// note * -929441419, releasePosition * 1076899021 ...).
	InstrumentPatch patch;
	RawSound sample;
	NoteEnvelope envelope;
	RawSoundStream stream;
	int channel;
	int note;
	int group;
	int volume;
	int pan;
	int basePitch;
	int slideOffset;
	int slideProgress;
	int vibratoTimer;
	int vibratoPhase;
	int attackIndex;
	int attackPosition;
	int releaseIndex;
	int releasePosition;
	int decayPosition;
	int fadeTime;
	int heldState;
	int phase;
	static final int LIMIT = 0x100000;
	static FriendsChatList friends;

	static final int CODE = 67;

	static final int MASK = 0x10;

	static LabelHolder fonts;

	/**
	 * The login type again, under the names the chat-line and clan-channel callers use; like fonts,
	 * nothing assigns them, so names normalize as for the default type (12 characters).
	 */
	static LabelHolder defaultSet;
	static LabelHolder normalizeMode;
	static LabelHolder loginType;
	static LabelHolder defaultFormat;

	/**
	 * The friends chat that the local player is in, under the name the player-state callers use
	 * (the script ops read it as Cache.current); null while in none, and, like those, nothing
	 * assigns it yet.
	 */
	static FriendsChatList friendsChat;

	/**
	 * The same friends chat under the names the login-state flush (active) and the friends-chat
	 * refresh (current) read. Java fields can't alias, so setFriendsChat assigns every name.
	 */
	static FriendsChatList active;
	static FriendsChatList current;

	/**
	 * Makes list (null when leaving) the friends chat under every name its readers use:
	 * ChannelNode.friends, friendsChat, active, current and Cache.current, Cache.activeCache.
	 * The handler that joins, fills or leaves the channel is to call this; none exists in the tree
	 * yet.
	 */
	static void setFriendsChat(FriendsChatList list) {
		friends = list;
		friendsChat = list;
		active = list;
		current = list;
		Cache.current = list;
		Cache.activeCache = list;
	}

	public static int readKeyedId(KeyedEntry entry) {
		return -1428142437 * entry.id;
	}

	public static int ringSize(RingBuffer ring) {
		return -1842104691 * ring.size;
	}

	/**
	 * Three lookups are tried in order and the first non-null scene wins. Precedence makes the
	 * second key x + ((-3 - offset) << 8). A flag at or above the threshold throws only when the
	 * first or third lookup succeeds.
	 */
	static ClientScript findScene(int x, int z, int offset, int flag) {
		try {
			ClientScript scene = StaticMapIcon.loadDefinition(MessageType.packIndex(z, x, 2136425721), x, 446609849);
			if (scene != null) {
				if (flag >= 16711935) {
					throw new IllegalStateException();
				}
				return scene;
			}
			ClientScript scene2 = StaticMapIcon.loadDefinition(x + (-3 - offset << 8), x, 88431785);
			if (null != scene2) {
				return scene2;
			}
			ClientScript scene3 = StaticMapIcon.loadDefinition(FrameSounds.hashOf(x, (byte) -1), x, 265725987);
			if (scene3 != null) {
				if (flag >= 16711935) {
					throw new IllegalStateException();
				}
				return scene3;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("lb.ah(").append(')').toString());
		}
	}

	/**
	 * Drops the four model, data, header and animation references. Scalar fields keep their
	 * values.
	 */
	void detachStream(byte guard) {
		try {
			patch = null;
			sample = null;
			envelope = null;
			stream = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("lb.aq(").append(')').toString());
		}
	}

	ChannelNode() {
	}

	void reset() {
		patch = null;
		sample = null;
		envelope = null;
		stream = null;
	}

	public static void releaseRefs(ChannelNode node) {
		if (node == null) {
			node.release();
			return;
		}
		node.patch = null;
		node.sample = null;
		node.envelope = null;
		node.stream = null;
	}

	public static void initEntity(RegionGrid entity, int currentId) {
		if (entity == null) {
			entity.setCurrentId(currentId);
		}
		entity.currentId = currentId;
		entity.firstIndex = -1;
		entity.secondIndex = -1;
		entity.fraction = -1.0F;
	}

	void release() {
		patch = null;
		sample = null;
		envelope = null;
		stream = null;
	}
}
