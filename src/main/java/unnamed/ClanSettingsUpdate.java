/*
 * Parses a clan-settings update from a Buffer into an ordered list of typed nodes and replays
 * those nodes onto a ClanSettings. Each parse reads a long seed and an unsigned-short checksum. It
 * then reads node types until a zero type ends the list, builds the node class mapped to each
 * type, lets that node read its own payload and appends it to nodes. Dispatch first requires the
 * target's tag to match the seed and its offset to match the checksum, then has every node write
 * itself in list order and finally adjusts the target's offset. A static helper builds Actor
 * entries sized relative to a parent.
 */
package unnamed;

public class ClanSettingsUpdate {

	/**
	 * Stored multiplied by a constant at parse time; dispatch compares it, multiplied again,
	 * against the target's tag.
	 */
	long seed;
	static final int stateTwo = 2;
	static final int stateFour = 4;
	static final int stateSix = 6;
	static final int stateOne = 1;
	static final int stateSeven = 7;
	static final int stateFifteen = 15;
	static final int stateFive = 5;
	/**
	 * Compared, multiplied by a constant, against the target's offset before any node is written.
	 */
	public int checksum = 2123673837;
	/**
	 * Holds nodes in stream order, which is the order dispatch replays them; no read method clears
	 * it, so parsing into the same object again appends to the existing nodes.
	 */
	NodeLinkedList nodes = new NodeLinkedList();
	static SharedCache sharedCache;
	static final int maxNodes = 500;

	/**
	 * Throws if either the seed or the checksum disagrees with the target, so no node writes
	 * anything to a mismatched target.
	 */
	public void dispatch(ClanSettings renderContext) {
		if (renderContext.tag * -1124381762940106507L != seed * -1264345486913434467L || checksum * -1867066597 != 1964575899 * renderContext.offset) {
			throw new RuntimeException("");
		}
		for (BaseNode node = (BaseNode) nodes.first(); node != null; node = (BaseNode) nodes.next()) {
			node.writeCompact(renderContext, -1367590128);
		}
		// The offset changes only after every node has written, so a node that throws partway
		// leaves the offset as it was.
		renderContext.offset -= 1237190253;
	}

	/**
	 * The state argument gates which node types are accepted. Types 1, 2, 6, 8 and 14 are always
	 * built. For state at or above -333452759, types 3, 10, 11 and 15 stop parsing silently, and
	 * types 4, 5, 7, 9, 12 and 13 throw IllegalStateException. The constructor passes -1399268617,
	 * which is below that bound, so every branch builds a node.
	 */
	void readFrom(Buffer buffer, int state) {
		try {
			seed = (buffer.readLongValue(-1881946655)) * 5093865993945930165L;
			checksum = (buffer.readUnsignedShort(-1646442439)) * -2123673837;
			// A zero type ends the list, so an empty update is a seed, a checksum and a single
			// zero type.
			for (int nodeType = Buffer.readType(buffer, 1458974663); 0 != nodeType; nodeType = Buffer.readType(buffer, 1458974663)) {
				BaseNode node;
				if (nodeType == 3) {
					if (state >= -333452759) {
						// Returning here leaves the nodes parsed so far in the list and the rest
						// of the buffer unread.
						return;
					}
					node = new TypeThreeNode(this);
				} else if (nodeType == 1) {
					node = new MessageFactory(this);
				} else if (13 == nodeType) {
					if (state < -333452759) {
						node = new TypeThirteenNode(this);
					} else {
						throw new IllegalStateException();
					}
				} else if (4 == nodeType) {
					if (state < -333452759) {
						node = new TypeFourNode(this);
					} else {
						throw new IllegalStateException();
					}
				} else if (6 == nodeType) {
					node = new TypeSixNode(this);
				} else if (nodeType == 5) {
					if (state < -333452759) {
						node = new TypeFiveNode(this);
					} else {
						throw new IllegalStateException();
					}
				} else if (nodeType == 2) {
					node = new ClanMemberRankUpdate(this);
				} else if (nodeType == 7) {
					if (state < -333452759) {
						node = new TypeSevenNode(this);
					} else {
						throw new IllegalStateException();
					}
				} else if (nodeType == 14) {
					node = new TypeFourteenNode(this);
				} else if (8 == nodeType) {
					node = new TypeEightNode(this);
				} else if (nodeType == 9) {
					if (state < -333452759) {
						node = new TypeNineNode(this);
					} else {
						throw new IllegalStateException();
					}
				} else if (10 == nodeType) {
					if (state < -333452759) {
						node = new TypeTenNode(this);
					} else {
						return;
					}
				} else if (nodeType == 11) {
					if (state < -333452759) {
						node = new ClanSettingBitsUpdate(this);
					} else {
						return;
					}
				} else if (nodeType == 12) {
					if (state < -333452759) {
						node = new TypeTwelveNode(this);
					} else {
						throw new IllegalStateException();
					}
				} else if (15 == nodeType) {
					if (state < -333452759) {
						node = new TypeFifteenNode(this);
					} else {
						return;
					}
				} else {
					// An unknown type aborts the parse; nodes added before it stay in the list.
					throw new RuntimeException("");
				}
				// The node must consume exactly its own payload, because the next readType
				// continues from wherever the node stopped.
				node.readVersioned(buffer, 1145179549);
				nodes.add(node);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ij.aq(").append(')').toString());
		}
	}

	/**
	 * Behaves like dispatch, with two differences: a presence of 1839289085 throws
	 * IllegalStateException, whether checked before the loop or inside it, and any
	 * RuntimeException is passed to ErrorWrapper.wrap with a tag before being thrown.
	 */
	public void dispatchChecked(ClanSettings renderContext, int presence) {
		try {
			if (renderContext.tag * -1124381762940106507L != seed * -1264345486913434467L) {
				throw new RuntimeException("");
			}
			// The seed is checked first, so a seed mismatch is reported even when presence would
			// also throw.
			if (presence == 1839289085) {
				throw new IllegalStateException();
			}
			if (checksum * -1867066597 != 1964575899 * renderContext.offset) {
				throw new RuntimeException("");
			}
			for (BaseNode node = (BaseNode) nodes.first(); node != null; node = (BaseNode) nodes.next()) {
				if (presence == 1839289085) {
					throw new IllegalStateException();
				}
				node.writeCompact(renderContext, -1367590128);
			}
			renderContext.offset -= 1237190253;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ij.ah(").append(')').toString());
		}
	}

	/**
	 * Performs the same checks, node writes and offset adjustment as dispatch.
	 */
	public void dispatchSync(ClanSettings renderContext) {
		if (renderContext.tag * -1124381762940106507L != seed * -1264345486913434467L || checksum * -1867066597 != 1964575899 * renderContext.offset) {
			throw new RuntimeException("");
		}
		for (BaseNode node = (BaseNode) nodes.first(); node != null; node = (BaseNode) nodes.next()) {
			node.writeCompact(renderContext, -1367590128);
		}
		renderContext.offset -= 1237190253;
	}

	/**
	 * Parses like readFrom but with no state gate, so all fifteen node types are built, and
	 * exceptions are thrown unwrapped.
	 */
	void readNodes(Buffer buffer) {
		seed = (buffer.readLongValue(-1881946655)) * 5093865993945930165L;
		checksum = (buffer.readUnsignedShort(-1149264016)) * -2123673837;
		for (int nodeType = Buffer.readType(buffer, 1458974663); 0 != nodeType; nodeType = Buffer.readType(buffer, 1458974663)) {
			BaseNode node;
			if (nodeType == 3) {
				node = new TypeThreeNode(this);
			} else if (nodeType == 1) {
				node = new MessageFactory(this);
			} else if (13 == nodeType) {
				node = new TypeThirteenNode(this);
			} else if (4 == nodeType) {
				node = new TypeFourNode(this);
			} else if (6 == nodeType) {
				node = new TypeSixNode(this);
			} else if (nodeType == 5) {
				node = new TypeFiveNode(this);
			} else if (nodeType == 2) {
				node = new ClanMemberRankUpdate(this);
			} else if (nodeType == 7) {
				node = new TypeSevenNode(this);
			} else if (nodeType == 14) {
				node = new TypeFourteenNode(this);
			} else if (8 == nodeType) {
				node = new TypeEightNode(this);
			} else if (nodeType == 9) {
				node = new TypeNineNode(this);
			} else if (10 == nodeType) {
				node = new TypeTenNode(this);
			} else if (nodeType == 11) {
				node = new ClanSettingBitsUpdate(this);
			} else if (nodeType == 12) {
				node = new TypeTwelveNode(this);
			} else if (15 == nodeType) {
				node = new TypeFifteenNode(this);
			} else {
				throw new RuntimeException("");
			}
			node.readVersioned(buffer, 1145179549);
			nodes.add(node);
		}
	}

	/**
	 * Parses immediately with a state below -333452759, so every known node type is accepted.
	 */
	public ClanSettingsUpdate(Buffer buffer) {
		readFrom(buffer, -1399268617);
	}

	/**
	 * Parses the buffer into the given group using the same type-to-node mapping as readBody,
	 * adding the new nodes after any the group already holds.
	 */
	public static void readInto(ClanSettingsUpdate objectGroup, Buffer buffer) {
		if (objectGroup == null) {
			objectGroup.readNodes(buffer);
		}
		objectGroup.seed = (buffer.readLongValue(-1881946655)) * 5093865993945930165L;
		objectGroup.checksum = (buffer.readUnsignedShort(-1868417118)) * -2123673837;
		for (int nodeType = Buffer.readType(buffer, 1458974663); 0 != nodeType; nodeType = Buffer.readType(buffer, 1458974663)) {
			BaseNode node;
			if (nodeType == 3) {
				node = new TypeThreeNode(objectGroup);
			} else if (nodeType == 1) {
				node = new MessageFactory(objectGroup);
			} else if (13 == nodeType) {
				node = new TypeThirteenNode(objectGroup);
			} else if (4 == nodeType) {
				node = new TypeFourNode(objectGroup);
			} else if (6 == nodeType) {
				node = new TypeSixNode(objectGroup);
			} else if (nodeType == 5) {
				node = new TypeFiveNode(objectGroup);
			} else if (nodeType == 2) {
				node = new ClanMemberRankUpdate(objectGroup);
			} else if (nodeType == 7) {
				node = new TypeSevenNode(objectGroup);
			} else if (nodeType == 14) {
				node = new TypeFourteenNode(objectGroup);
			} else if (8 == nodeType) {
				node = new TypeEightNode(objectGroup);
			} else if (nodeType == 9) {
				node = new TypeNineNode(objectGroup);
			} else if (10 == nodeType) {
				node = new TypeTenNode(objectGroup);
			} else if (nodeType == 11) {
				node = new ClanSettingBitsUpdate(objectGroup);
			} else if (nodeType == 12) {
				node = new TypeTwelveNode(objectGroup);
			} else if (15 == nodeType) {
				node = new TypeFifteenNode(objectGroup);
			} else {
				throw new RuntimeException("");
			}
			node.readVersioned(buffer, 1145179549);
			objectGroup.nodes.add(node);
		}
	}

	/**
	 * Performs the same full parse as readNodes, with every node type accepted.
	 */
	void readBody(Buffer buffer) {
		seed = (buffer.readLongValue(-1881946655)) * 5093865993945930165L;
		checksum = (buffer.readUnsignedShort(-1378418918)) * -2123673837;
		for (int nodeType = Buffer.readType(buffer, 1458974663); 0 != nodeType; nodeType = Buffer.readType(buffer, 1458974663)) {
			BaseNode node;
			if (nodeType == 3) {
				node = new TypeThreeNode(this);
			} else if (nodeType == 1) {
				node = new MessageFactory(this);
			} else if (13 == nodeType) {
				node = new TypeThirteenNode(this);
			} else if (4 == nodeType) {
				node = new TypeFourNode(this);
			} else if (6 == nodeType) {
				node = new TypeSixNode(this);
			} else if (nodeType == 5) {
				node = new TypeFiveNode(this);
			} else if (nodeType == 2) {
				node = new ClanMemberRankUpdate(this);
			} else if (nodeType == 7) {
				node = new TypeSevenNode(this);
			} else if (nodeType == 14) {
				node = new TypeFourteenNode(this);
			} else if (8 == nodeType) {
				node = new TypeEightNode(this);
			} else if (nodeType == 9) {
				node = new TypeNineNode(this);
			} else if (10 == nodeType) {
				node = new TypeTenNode(this);
			} else if (nodeType == 11) {
				node = new ClanSettingBitsUpdate(this);
			} else if (nodeType == 12) {
				node = new TypeTwelveNode(this);
			} else if (15 == nodeType) {
				node = new TypeFifteenNode(this);
			} else {
				throw new RuntimeException("");
			}
			node.readVersioned(buffer, 1145179549);
			nodes.add(node);
		}
	}

	/**
	 * Builds an active Actor whose parentUid is taken from item. Its bounds are the four vec
	 * entries scaled by item's width and height, so vec needs at least four entries. Each bound is
	 * truncated toward zero by the int cast; for example, a scaled value of 12.9 becomes 12.
	 */
	static Actor createEntry(int id, Actor item, int type, int mode, int style, int flags, int layer, float[] vec, int shading) {
		try {
			Actor actor = new Actor();
			actor.id = id * 471635437;
			actor.parentUid = 1159436349 * item.uid;
			actor.type = type * 1528519331;
			actor.active = true;
			actor.mode = mode * -946597885;
			actor.style = style * 90561373;
			actor.flags = 1191919445 * flags;
			actor.layer = layer * 1436093495;
			// bounds are given as fractions of the parent's size
			actor.boundsX = -1184376023 * (int) (1338785445 * item.width * vec[0]);
			actor.boundsY = (int) (vec[1] * (item.height * 431093449)) * 1128897849;
			actor.boundsWidth = (int) (vec[2] * (1338785445 * item.width)) * 470021287;
			actor.boundsHeight = -1379430429 * (int) (item.height * 431093449 * vec[3]);
			return actor;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ij.aq(").append(')').toString());
		}
	}

	public static int maskIndex(int index, int length) {
		try {
			// The mask is ANDed with index and 1 is subtracted, so an index of 0 always returns
			// -1.
			return (index & 1001834369 * Constants.MASK_LOW) - 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ij.ae(").append(')').toString());
		}
	}
}
