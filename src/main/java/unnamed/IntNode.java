/*
 * Holds one int as a BaseCodec node, readable and writable through the IntegerNode interface or
 * the public field; the three static helpers beside it read a scaled field of another object or
 * set a mute flag and submit preferences.
 */
package unnamed;

import net.runelite.api.IntegerNode;

public class IntNode extends BaseCodec implements IntegerNode {

	public static int getHash2(NodeContext nodeContext) {
        return 1856127787 * nodeContext.plane;
    }

	public static void setDirty(GameSettings gameSettings, boolean dirty) {
		if(gameSettings == null) {
			gameSettings.getMasterVolumeDouble();
		}
		gameSettings.muted = dirty;
		SampleBuffer.submitPreferences(1841472469);
	}

	public static int getSize(WorldEntityDefinition checksums) {
		if(checksums == null) {
			return checksums.getBoundsWidthAlt();
		}
		return -710390795 * checksums.boundsWidth;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public void setValue(int value) {
		this.value = value;
	}

	public IntNode(int value) {
		this.value = value;
	}

	public int value;
}
