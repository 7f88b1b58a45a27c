/*
 * A BaseCodec node holding a scene tile, its TileObject and three flag fields; getSceneFlags reads
 * flags from a TextEditor's buffer.
 */
package unnamed;

import net.runelite.api.TileObject;

class SceneObjectNode extends BaseCodec {

	public int sceneX;

	public OffsetX tile;

	public TileObject tileObject;

	public int flagsA;

	public int flagsB;

	public int flagsC;

	public static int getSceneFlags(TextEditor editor) {
		return FlagUtil.flagsOf(editor.buffer, (byte) 1);
	}
}
