/*
 * Stand-in game data for chat: made by code here, nothing taken from the game.
 */
package unnamed.stub;

/**
 * The chat text codec's code lengths (the binary archive's file "huffman", which
 * unnamed.ChatInput loads): eight bits for each of the 256 byte values, so each character packs
 * into one byte of its own value.
 */
final class SocialData {

	/** The binary archive (the one that holds title.jpg). */
	static final int BINARY_ARCHIVE = 12;

	private SocialData() {
	}

	static void addTo(GameData data) {
		byte[] lengths = new byte[256];
		java.util.Arrays.fill(lengths, (byte) 8);
		data.putNamed(BINARY_ARCHIVE, "huffman", lengths);
	}
}
