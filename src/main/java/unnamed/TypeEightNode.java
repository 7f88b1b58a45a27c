/*
 * BaseNode holding two values, kept with a reference to its ClanSettingsUpdate. The three read
 * methods each take two shorts from the buffer in the same order, first then second, and the three
 * write methods each pass the pair to ClanSettings.writePair, so every format encodes this node
 * the same way. getModelAt is an unrelated static helper.
 */
package unnamed;

@OriginalClass("iu")
public class TypeEightNode extends BaseNode {

	@OriginalMember(owner = "iu", name = "cp", descriptor = "I")
	public static final int CODE_A = 84;

	@OriginalMember(owner = "iu", name = "ay", descriptor = "I")
	static final int CODE_B = 26;

	@OriginalMember(owner = "iu", name = "this$0", descriptor = "Lij;")
	final ClanSettingsUpdate group;

	/**
	 * Same scheme as firstValue, multiplied by -570362695 on read and by -498937463 on write.
	 */
	@OriginalMember(owner = "iu", name = "ah", descriptor = "I")
	int secondValue;

	/**
	 * Holds the short read times -1912128749, and each writer passes it times -1047804133; these
	 * constants repeat in every read and write method below, so a change to one must be made in
	 * all of them.
	 */
	@OriginalMember(owner = "iu", name = "aq", descriptor = "I")
	int firstValue;

	@Override
	@OriginalMember(owner = "iu", name = "aj", descriptor = "(Lia;)V")
	void writeTo(@OriginalArg(0) ClanSettings context) {
		ClanSettings.writePair(context, this.firstValue * -1047804133, this.secondValue * -498937463, 1091301608);
	}

	@Override
	@OriginalMember(owner = "iu", name = "aq", descriptor = "(Lwj;I)V")
	void readVersioned(@OriginalArg(0) Buffer buffer, @OriginalArg(1) int guard) {
		try {
			this.firstValue = buffer.readShort(-404284104) * -1912128749;
			this.secondValue = buffer.readShort(-1246977616) * -570362695;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "iu.aq(" + ')');
		}
	}

	@OriginalMember(owner = "iu", name = "<init>", descriptor = "(Lij;)V")
	TypeEightNode(@OriginalArg(0) ClanSettingsUpdate group) {
		this.group = group;
	}

	@Override
	@OriginalMember(owner = "iu", name = "ae", descriptor = "(Lwj;)V")
	void readCompact(@OriginalArg(0) Buffer buffer) {
		this.firstValue = buffer.readShort(-1817515017) * -1912128749;
		this.secondValue = buffer.readShort(-1215709101) * -570362695;
	}

	@Override
	@OriginalMember(owner = "iu", name = "az", descriptor = "(Lwj;)V")
	void readFull(@OriginalArg(0) Buffer buffer) {
		this.firstValue = buffer.readShort(-646599766) * -1912128749;
		this.secondValue = buffer.readShort(-763423862) * -570362695;
	}

	/**
	 * Loads the WorldMapArea definition at id minus 256, so id 300 gives definition 44 and any id
	 * under 256 gives a negative one.
	 */
	@OriginalMember(owner = "iu", name = "ne", descriptor = "(Ljm;I)Lma;")
	public static KitDefinition getModelAt(@OriginalArg(0) PlayerAppearance ui, @OriginalArg(1) int id) {
		// A null ui is dereferenced, so it fails with a NullPointerException
		if(ui == null) {
			ui.update(id);
		}
		return WorldMapArea.loadDefinition(id - 256, (short) 256);
	}

	@Override
	@OriginalMember(owner = "iu", name = "ah", descriptor = "(Lia;I)V")
	void writeCompact(@OriginalArg(0) ClanSettings context, @OriginalArg(1) int guard) {
		try {
			ClanSettings.writePair(context, this.firstValue * -1047804133, this.secondValue * -498937463, 1742026323);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "iu.ah(" + ')');
		}
	}

	@Override
	@OriginalMember(owner = "iu", name = "ap", descriptor = "(Lia;)V")
	void writeFull(@OriginalArg(0) ClanSettings context) {
		ClanSettings.writePair(context, this.firstValue * -1047804133, this.secondValue * -498937463, 1550886085);
	}
}
