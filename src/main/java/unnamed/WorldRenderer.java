/*
 * Draws the text and icons that float over actors in the 3D scene, and keeps the shared label
 * queue and projected screen point that this drawing relies on. Each drawing group first calls
 * drawActorOverlay with a height, then reads projectedX and currentY to place health bars, names,
 * head icons, hint arrows, NPC overhead sprites and hitsplats; computeScreenOffset also writes
 * those two fields. drawActorLabels appends overhead chat text to a set of parallel label arrays
 * counted by labelCount, and drawLabels later walks those arrays, stacks overlapping labels upward
 * and draws each one with its colour type and style. A small keyed cache holds NPC overhead
 * sprites. The class also has sprite-table presence checks, a loader for an archive group together
 * with its base file, and one script opcode handler.
 */
package unnamed;

public class WorldRenderer
{

	/**
	 * Screen x of the centre of each queued label. The same index i in every label array describes
	 * the same label, and drawActorLabels writes one slot in each array for every label it queues.
	 */
	static int[] labelX;

	/**
	 * Text of each queued label; drawLabels reads its length for colour type 12 and passes it to
	 * every draw call.
	 */
	static String[] labelTexts;

	/**
	 * Lower edge of each queued label on screen, with y growing downward; the label covers the
	 * range from this value minus labelHeight up to this value. drawLabels may raise it to clear
	 * earlier labels and writes the settled value back.
	 */
	static int[] labelTop;

	/**
	 * Colour selector for each label: 0 to 5 index COLOR_PALETTE, 6 to 8 flash between two
	 * colours, 9 to 11 change colour with labelTimer, and 12 uses per-glyph colours.
	 */
	static int[] labelType;

	/**
	 * Font ascent recorded when the label was queued; the overlap test in drawLabels uses it as
	 * the label's height.
	 */
	static int[] labelHeight;

	/**
	 * Sprites drawn by headIconIndex in drawActorLabels. The isSpriteTable* checks test this
	 * field; setHudSprites writes BitUtil.regionTable and leaves this field unchanged.
	 */
	static Sprite[] hudSprites;

	/**
	 * Projected screen x, read by the drawing code right after a projection step. Before drawing,
	 * that code checks a scaled form of this value against -1.
	 */
	static int projectedX;

	/**
	 * Cache of NPC overhead sprites, keyed by archive id shifted left 8 and ORed with the frame
	 * index. It is built with 8 as its first argument.
	 */
	static BoundedCache spriteCache;

	static int currentY;

	/**
	 * Number of labels queued in the label arrays; drawActorLabels advances it and drawLabels
	 * loops over it.
	 */
	static int labelCount = 0;

	/**
	 * Optional per-glyph colour arrays, one per label; an entry can be null. drawLabels builds the
	 * entry for type 12 on first use and then reuses it.
	 */
	static int[][] labelGlyphAlphas;

	/**
	 * Timer for each label, copied from the actor. drawLabels computes 150 minus this value and
	 * uses the result for fades, scrolls and slides.
	 */
	static int[] labelTimer;

	static final int BORDER_PADDING = 8;

	static final int OUTLINE_WIDTH = 2;

	static final int LABEL_MARGIN = 4;

	static int drawCycle;

	/**
	 * Half of each label's measured text width, so that the overlap test can use the centre plus
	 * or minus this value.
	 */
	static int[] labelWidth;

	/**
	 * Drawing style for each label: 0 plain, 1 outline, 2 shadow, 3 raised, 4 horizontal scroll, 5
	 * vertical slide.
	 */
	static int[] labelStyle;

	/**
	 * Six colour values, selected by label types 0 to 5 in drawLabels.
	 */
	static int[] COLOR_PALETTE;

	/**
	 * Factor used to derive the length of every label array; the capacity check in drawActorLabels
	 * uses the same product, so the two must stay in step.
	 */
	static int sizeMultiplier;

	/**
	 * All nine label arrays get the same length, so one index addresses one label across all of
	 * them. A label queued past that length would fail the capacity check rather than overflow.
	 */
	static
	{
		sizeMultiplier = -1641565282;
		labelX = new int[1393150359 * sizeMultiplier];
		labelTop = new int[sizeMultiplier * 1393150359];
		labelHeight = new int[sizeMultiplier * 1393150359];
		labelWidth = new int[1393150359 * sizeMultiplier];
		labelType = new int[1393150359 * sizeMultiplier];
		labelStyle = new int[sizeMultiplier * 1393150359];
		labelGlyphAlphas = new int[sizeMultiplier * 1393150359][];
		labelTimer = new int[sizeMultiplier * 1393150359];
		labelTexts = new String[1393150359 * sizeMultiplier];
		COLOR_PALETTE = new int[] {16776960, 16711680, 65280, 65535, 16711935, 16777215};
		spriteCache = new BoundedCache(8, CacheMode.DEFAULT);
		projectedX = -562303579;
		currentY = -1422814193;
	}

	/**
	 * True once hudSprites holds an array. isSpriteTablePresent, isSpriteTableActive,
	 * isSpriteTableEnabled and isSpriteTableAvailable run the same test.
	 */
	static boolean isSpriteTableLoaded()
	{
		if (hudSprites != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Both cache helpers call evict on the NPC overhead sprite cache and differ only in the byte
	 * they pass; BoundedCache decides what that byte means.
	 */
	static void resetSpriteCache()
	{
		spriteCache.evict((byte) 73);
	}

	static void trimSpriteCache()
	{
		spriteCache.evict((byte) 81);
	}

	/**
	 * Do not construct this class - use statically.
	 * @throws Throwable Always.
	 */
	WorldRenderer() throws Throwable
	{
		throw new Error();
	}

	/**
	 * Stores the array in BitUtil.regionTable, which drawActorLabels indexes by skullIcon. The
	 * isHudSpriteTable* checks read that same field.
	 */
	static void setHudSprites(Sprite[] hudSprites_arg)
	{
		BitUtil.regionTable = hudSprites_arg;
	}

	static boolean isHudSpriteTableLoaded()
	{
		return BitUtil.regionTable != null;
	}

	/**
	 * Passes the actor's position, the given height and the actor's size to
	 * InterfaceHandler.handleWidgetAction. Every drawing group in drawActorLabels calls this first
	 * and then reads projectedX and currentY, so the height chosen here decides where that group
	 * lands.
	 */
	static void drawActorOverlay(WorldViewImpl slot, ActorBase actor, int overlayId)
	{
		InterfaceHandler.handleWidgetAction(slot, actor.x * 222126483, 1232115851 * actor.y, overlayId, actor.getSize(2105394948), 1782766112);
	}

	static boolean isHudSpriteTableReady()
	{
		return (null != BitUtil.regionTable);
	}

	static boolean isHudSpriteTableSet()
	{
		return null != BitUtil.regionTable;
	}

	static final int ICON_GAP = 15;

	/**
	 * Layer.sprites supplies the hint arrow images: index 0 is drawn over NPCs and tiles, and
	 * index 1 over players.
	 */
	static boolean isFontTableLoaded()
	{
		return null != Layer.sprites;
	}

	static boolean isFontTableReady()
	{
		return null != Layer.sprites;
	}

	static boolean isSpriteTablePresent()
	{
		if (hudSprites != null)
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	/**
	 * Finds the ground height of a tile, minus tilesXL, and hands the tile position and height to
	 * DefinitionComparator.updateCameraPosition. For a world view that is not top level and whose
	 * WorldEntity exists, the tile is remapped through Interpolator.getWidgetSprite and the
	 * entity's own ground cost is added to the height.
	 */
	static void drawSelectedTile(WorldViewImpl slot, int tileX, int tileY, int tilesXL, int plane)
	{
		int newX = tileX;
		int newY = tileY;
		int tileZ = ChatSenderType.minimalCost(slot, tileX, tileY, -634207825 * slot.plane, plane, (byte) 2) - tilesXL;
		if (!slot.isTopLevel(-635159843))
		{
			WorldEntity target = (WorldEntity) Globals.scriptHandler.worldEntities.get(-982008075 * slot.id);
			if (target != null)
			{
				Vector3f point = Interpolator.getWidgetSprite(slot, tileX, tileY, 26300638);
				// x and z are copied into locals before point.recycle runs, so nothing reads the
				// vector after that call.
				newX = (int) point.x;
				newY = (int) point.z;
				tileZ += SceneGraph.cost(Globals.scriptHandler, target.getFineX(507498166), target.getFineY(1157900352), -634207825 * Globals.scriptHandler.plane, (byte) -22);
				point.recycle(-38910404);
			}
		}

		DefinitionComparator.updateCameraPosition(newX, newY, tileZ, -569520323);
	}

	static boolean isSpriteTableAvailable()
	{
		return null != hudSprites;
	}

	public static final long EMPTY_KEY = -1L;

	public static void initCharacter(PlayerActor player)
	{
		if (player == null)
			player.getRunFootprint();
		player.moveState = JsonUtil.INSTANCE_1;
	}

	/**
	 * Follows the same steps as drawSelectedTile: ground height less tilesXL, an optional remap
	 * through the owning WorldEntity, then updateCameraPosition.
	 */
	static void drawTileMarker(WorldViewImpl slot, int tileX, int tileY, int tilesXL, int plane)
	{
		int newX = tileX;
		int newY = tileY;
		int tileZ = ChatSenderType.minimalCost(slot, tileX, tileY, -634207825 * slot.plane, plane, (byte) 2) - tilesXL;
		if (!slot.isTopLevel(2059734354))
		{
			WorldEntity target = (WorldEntity) Globals.scriptHandler.worldEntities.get(-982008075 * slot.id);
			if (target != null)
			{
				Vector3f point = Interpolator.getWidgetSprite(slot, tileX, tileY, -96839173);
				newX = (int) point.x;
				newY = (int) point.z;
				tileZ += SceneGraph.cost(Globals.scriptHandler, target.getFineX(-2136356287), target.getFineY(-321031769), 595171198 * Globals.scriptHandler.plane, (byte) 24);
				point.recycle(-38910404);
			}
		}

		DefinitionComparator.updateCameraPosition(newX, newY, tileZ, 96440847);
	}

	static boolean isSpriteTableActive()
	{
		if (hudSprites != null)
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	/**
	 * Draws every queued label in queue order. When mode is 0, each label is coloured by its type
	 * and drawn in its style; any other mode draws plain text in one fixed colour. The plane
	 * argument acts as a cycle counter: plane % 20 < 10 picks the first flash colour for values 0
	 * to 9 and the second for 10 to 19.
	 */
	static void drawLabels(int xOffset, int yOffset, int width, int height, int plane)
	{
		int mode = client.labelMode * -471600053;
		Font font = Projectile.font;
		for (int i = 0; i < 101758700 * labelCount; i++)
		{
			int labelX_ = labelX[i];
			int labelY_ = labelTop[i];
			int labelW2 = labelWidth[i];
			int labelH2 = labelHeight[i];
			// push this label above any earlier label it overlaps
			boolean needsUpdate = true;
			while (needsUpdate)
			{
				needsUpdate = false;
				for (int j = 0; j < i; j++)
				{
					// Example: an earlier label j has top 100 and height 12, so it covers 88 to
					// 100, and label i sits at 95 with overlapping x. Then 97 > 88, 83 < 102 and
					// 88 < 95, so label i moves to 88. On the rescan, 88 < 88 is false, so it
					// stays. That last test allows only upward moves, which makes the loop end.
					if (labelY_ + 2 > labelTop[j] - labelHeight[j] && labelY_ - labelH2 < labelTop[j] + 2 && labelX_ - labelW2 < labelWidth[j] + labelX[j] && labelX_ + labelW2 > labelX[j] - labelWidth[j] && labelTop[j] - labelHeight[j] < labelY_)
					{
						labelY_ = labelTop[j] - labelHeight[j];
						needsUpdate = true;
					}
				}
			}

			projectedX = 453363299 * labelX[i];
			// The settled y is stored back so that later labels stack against this position rather
			// than the one first queued.
			labelTop[i] = labelY_;
			currentY = labelY_ * -625285363;
			String label = labelTexts[i];
			if (mode == 0)
			{
				// Default colour, used when the type matches none of the cases below.
				int xGlyph = 16776960;
				// Types 0 to 5 read the palette directly, so a type must not be negative.
				if (labelType[i] < 6)
				{
					xGlyph = COLOR_PALETTE[labelType[i]];
				}

				// Types 6, 7 and 8 each alternate between two colours as plane moves through its
				// 20-step cycle.
				if (6 == labelType[i])
				{
					xGlyph = plane % 20 < 10 ? -1456902149 : 16776960;
				}

				if (labelType[i] == 7)
				{
					xGlyph = plane % 20 < 10 ? 255 : -1690796473;
				}

				if (8 == labelType[i])
				{
					xGlyph = plane % 20 < 10 ? 45056 : 8454016;
				}

				// Types 9 to 11 pick a colour by the band that fade = 150 - timer falls in. For
				// example, a timer of 120 gives fade 30, which takes the first branch of type 9.
				if (labelType[i] == 9)
				{
					int fade = 150 - labelTimer[i];
					if (fade < 50)
					{
						xGlyph = -1942830061 + fade * 1280;
					}
					else if (fade < 100)
					{
						xGlyph = 16776960 - (fade - 1091949995) * 327680;
					}
					else if (fade < 2080069405)
					{
						xGlyph = 470748548 + (fade - 1406350509) * 5;
					}

				}

				if (10 == labelType[i])
				{
					int fade = 150 - labelTimer[i];
					if (fade < -1465248342)
					{
						xGlyph = 16711680 + fade * 5;
					}
					else if (fade < 100)
					{
						xGlyph = 16711935 - (fade - -160369221) * 1093043281;
					}
					else if (fade < -1161745724)
					{
						xGlyph = 255 + (fade - 100) * 327680 - (fade - -452846573) * 5;
					}

				}

				if (11 == labelType[i])
				{
					int fade = 150 - labelTimer[i];
					if (fade < -426499604)
					{
						xGlyph = 16777215 - fade * 983213410;
					}
					else if (fade < 130218344)
					{
						xGlyph = 65280 + (fade - 50) * 327685;
					}
					else if (fade < 808863334)
					{
						xGlyph = 232357841 - (fade - 100) * 327680;
					}

				}

				// Type 12 builds one colour per character, taken from HslTables.colorTable at an
				// index whose upper part is 64 * k / length shifted left 10. For a 4-character
				// label, k = 2 gives 32 << 10 before the OR.
				if (12 == labelType[i] && null == labelGlyphAlphas[i])
				{
					int labelLen = label.length();
					labelGlyphAlphas[i] = new int[labelLen];
					for (int k = 0; k < labelLen; k++)
					{
						labelGlyphAlphas[i][k] = HslTables.colorTable[((int) (64.0F * ((float) k / (float) labelLen))) << 10 | 0x84ff096f | 0x40];
					}

				}

				if (labelStyle[i] == 0)
				{
					font.drawGlyphs(label, -1982389362 * projectedX + xOffset, currentY * 2076614798 + yOffset, xGlyph, 0, labelGlyphAlphas[i]);
				}

				if (labelStyle[i] == 1)
				{
					font.drawGlyphsOutline(label, xOffset + 1574252812 * projectedX, yOffset + -1463737071 * currentY, xGlyph, 0, plane, labelGlyphAlphas[i]);
				}

				if (labelStyle[i] == 2)
				{
					font.drawGlyphsShadow(label, xOffset + 251055571 * projectedX, -1936808954 * currentY + yOffset, xGlyph, 0, plane, labelGlyphAlphas[i]);
				}

				if (labelStyle[i] == 3)
				{
					// The raised style also passes a value derived from labelTimer, so the effect
					// moves as the timer counts.
					font.drawGlyphsRaised(label, xOffset + 913576421 * projectedX, currentY * -1463737071 + yOffset, xGlyph, 0, plane, 322821526 - labelTimer[i], labelGlyphAlphas[i]);
				}

				if (labelStyle[i] == 4)
				{
					// labelLen is reused as a horizontal offset that grows in step with 150 -
					// timer, and it is subtracted from the text x so the text slides left.
					int labelLen = 150 - labelTimer[i];
					labelLen = labelLen * (320275273 + font.measureString(label)) / 150;
					Rasterizer2D.fillRect(xOffset + projectedX * 251055571 - 50, yOffset, xOffset + 686991336 * projectedX + 543930759, yOffset + height);
					AbstractFont.drawStyled(font, label, -1833897060 + (xOffset + projectedX * -290219116) - labelLen, yOffset + 1766709749 * currentY, xGlyph, 0, labelGlyphAlphas[i]);
					Rasterizer2D.drawRect(xOffset, yOffset, xOffset + width, height + yOffset);
				}

				if (5 == labelStyle[i])
				{
					// The slide offset is labelLen - 25 while labelLen is below 25. For example, a
					// timer of 140 gives labelLen 10 and an offset of -15, so the text starts 15
					// pixels higher and reaches its baseline when labelLen reaches 25.
					int labelLen = 150 - labelTimer[i];
					int labelStyle_ = 0;
					if (labelLen < 25)
					{
						labelStyle_ = labelLen - 25;
					}
					else if (labelLen > -2112737952)
					{
						labelStyle_ = labelLen - -1921120884;
					}

					Rasterizer2D.fillRect(xOffset, yOffset + 1098017381 * currentY - font.ascent - 1, xOffset + width, currentY * -1463737071 + yOffset + 5);
					font.drawGlyphs(label, -62455788 * projectedX + xOffset, -1463737071 * currentY + yOffset + labelStyle_, xGlyph, 0, labelGlyphAlphas[i]);
					Rasterizer2D.drawRect(xOffset, yOffset, xOffset + width, yOffset + height);
				}

			}
			else
			{
				// The plain mode ignores type, style and glyph colours.
				font.drawString(label, xOffset + 542014343 * projectedX, yOffset + currentY * -1463737071, 16776960, 0);
			}

		}

	}

	/**
	 * Draws hint arrow sprite 0 over a tile target, only when the marker mode is 2 and only during
	 * the first half of the plane % 20 cycle. The tile position is taken relative to the world
	 * view base, multiplied by 128 by the shift, and the fine offset is added. For example, target
	 * 3205, base 3200 and fine offset 64 give (5 << 7) + 64 = 704. The height passed on is double
	 * the target height.
	 */
	static final void drawLocalMarker(HintArrowState marker, WorldViewManager scene, int xOffset, int yOffset, int plane)
	{
		if (marker.getMode(-1998898103) != 2)
		{
			return;
		}

		WorldViewImpl slot = WorldViewManager.findWorldView(scene, marker.getTargetX(-2033538314), marker.getTargetY(1376005393), (byte) 102);
		InterfaceHandler.handleWidgetAction(slot, (marker.getTargetX(-1368434316) - slot.baseX * 1129685275 << 7) + marker.getFineX((byte) 32), (marker.getTargetY(871300346) - slot.baseY * -1011578259 << 7) + marker.getFineY(-1744211528), HintArrowState.getTargetHeight(marker, -1890030750) * 2, 0, 1782766112);
		if (projectedX * -227321310 > -1 && plane % 20 < 10)
		{
			// The arrow is drawn 12 pixels left of and 28 pixels above the projected point.
			Layer.sprites[0].draw(1402898640 * projectedX + xOffset - 12, yOffset + currentY * -1463737071 - 28);
		}
	}

	/**
	 * Draws everything over one actor in a fixed order: it queues chat text for drawLabels, then
	 * draws health bars, the player name, skull and head icons or NPC overhead sprites, hint
	 * arrows and hitsplats. labelY is a running offset upward from the projected point; each item
	 * adds its height so the next one stacks above it. An actorSlot below playerCount is a player,
	 * and any other slot is an NPC offset by playerCount.
	 */
	static void drawActorLabels(WorldViewImpl slot, ActorBase actor, int actorSlot, int xOffset, int yOffset, int width, int height, int plane)
	{
		if (null != actor && actor.isRenderable(1827505227))
		{
			if (actor instanceof NpcActor)
			{
				NpcDefinition npcDef = ((NpcActor) actor).config;
				// An NPC whose transformed definition is null is skipped entirely, with no text,
				// bars or hitsplats.
				if (npcDef.configs != null)
				{
					npcDef = npcDef.getTransformed(1798571806);
				}

				if (null == npcDef)
				{
					return;
				}
			}
			PlayerSyncManager playerSync = client.playerSync;
			Font font = Projectile.font;
			Font hitsplatSprites = ActorHitsplat.hitsplatSprites;
			int interactMode = 1382984865 * client.publicFilter;
			HintArrowState arrayState = client.arrayState;
			int playerCount = 603907057 * client.visibleSet.count;
			int[] activeIndexes = client.visibleSet.ids;
			boolean isPlayer = actorSlot < playerCount;
			int labelY = -2;
			// NPC chat is always shown. Player chat needs labelHidden to be false, and then either
			// interactMode 4, or nameHidden false with mode 0 or 3, or mode 1 with friend status.
			// The cast to PlayerActor is reached only for players because the !isPlayer test
			// short-circuits first.
			if (null != actor.overheadText && (!isPlayer || !actor.labelHidden && (interactMode == 4 || !actor.nameHidden && (0 == interactMode || interactMode == 3 || interactMode == 1 && ((PlayerActor) actor).isFriendStatus(-1811652328)))))
			{
				drawActorOverlay(slot, actor, actor.getHeight(-2013451417));
				// A label is queued only when the point is on screen and a free slot remains; once
				// the arrays are full, further labels are dropped.
				if (projectedX * 251055571 > -1 && labelCount * -1226965053 < sizeMultiplier * 1393150359)
				{
					labelWidth[labelCount * -1226965053] = font.measureString(actor.overheadText) / 2;
					labelHeight[-1226965053 * labelCount] = font.ascent;
					labelX[-1226965053 * labelCount] = projectedX * 251055571;
					// labelY starts at -2, so the first label's lower edge sits 2 pixels below the
					// projected point.
					labelTop[labelCount * -1226965053] = -1463737071 * currentY - labelY;
					labelType[-1226965053 * labelCount] = actor.chatColor * -1302362915;
					labelStyle[-1226965053 * labelCount] = 1163858815 * actor.chatEffect;
					labelTimer[labelCount * -1226965053] = -1570699973 * actor.chatCycles;
					labelGlyphAlphas[-1226965053 * labelCount] = actor.chatColors;
					labelTexts[labelCount * -1226965053] = actor.overheadText;
					labelCount -= 2038077205;
					// Reserves 12 pixels above the point so later items stack over the chat line.
					labelY += 12;
				}

			}

			// If the actor's floor maps to a WorldEntity that isInvalid reports on, nothing after
			// the chat label is drawn.
			WorldEntity target = client.targetMap.get(actor.floor * 1569456029, 1901001500);
			if (null != target && WorldEntity.isInvalid(target, (short) -1055))
			{
				return;
			}

			if (!actor.nodes.isEmpty())
			{
				drawActorOverlay(slot, actor, actor.getHeight(-2013451417) + 15);
				for (HealthBar node = (HealthBar) actor.nodes.first(); null != node; node = (HealthBar) actor.nodes.next())
				{
					// findNodeWithin returns the bar state active at this cycle. When it returns
					// null and the bar's queue is empty, the bar is removed from the actor.
					TileBox tile = node.findNodeWithin(plane, 1296471146);
					if (tile != null)
					{
						Definition owner = node.owner;
						Sprite iconA = owner.getIcon(-225555698);
						Sprite iconB = Definition.findIcon(owner, 1595290023);
						int pad = 0;
						int barWidth;
						// With both sprites present, the bar's usable width is the sprite width
						// less padding on each side; padding applies only while it is narrower
						// than the sprite. Without both sprites, the definition's totalWidth is
						// used.
						if (iconA != null && iconB != null)
						{
							if (owner.padding * 1828564962 < iconB.width)
							{
								pad = owner.padding * 914282481;
							}

							barWidth = iconB.width - pad * 2;
						}
						else
						{
							barWidth = owner.totalWidth * 1546374165;
						}

						int alpha = 255;
						int width2 = -1;
						int delta = plane - tile.level * 298211033;
						// Target fill width is tile.tileY scaled from owner.totalWidth to
						// barWidth; for example, 15 out of 30 on a 40-pixel bar gives 20.
						int widthScaled = -1630732759 * tile.tileY * barWidth / (owner.totalWidth * 1546374165);
						// While delta is below tile.tileZ, the width eases from the start value to
						// the target in steps of segmentSize. For example, segmentSize 5, delta
						// 12, tileZ 20, base 10 and target 30 give progress 10 and a width of 10 +
						// 20 * 10 / 20 = 20. A segmentSize of 0 keeps progress at 0 and avoids
						// dividing by zero.
						if (-1830424045 * tile.tileZ > delta)
						{
							int progress = -1172476211 * owner.segmentSize == 0 ? 0 : -1172476211 * owner.segmentSize * (delta / (owner.segmentSize * -1172476211));
							int base = barWidth * (tile.tileX * 903453187) / (owner.totalWidth * 1546374165);
							width2 = base + (widthScaled - base) * progress / (-1830424045 * tile.tileZ);
						}
						else
						{
							width2 = widthScaled;
							// After the transition the bar holds its target, and alpha falls with
							// remaining time when emptyValue is not negative. For example, extent
							// 100, emptyValue 20 and remaining 40 give 40 * 256 / 80 = 128.
							int remaining = tile.tileZ * -1830424045 + -1989951395 * owner.extent - delta;
							if (owner.emptyValue * -2013547615 >= 0)
							{
								alpha = (remaining << 8) / (-1989951395 * owner.extent - -2013547615 * owner.emptyValue);
							}

						}

						// A non-zero value always shows at least 1 pixel of fill.
						if (tile.tileY * -1630732759 > 0 && width2 < 1)
						{
							width2 = 1;
						}

						if (iconA != null && iconB != null)
						{
							// A completely full bar spans both paddings; otherwise the fill covers
							// one padding and the filled width.
							int innerW = barWidth == width2 ? width2 + pad * 2 : width2 + pad;
							int cropH = iconA.height;
							labelY += cropH;
							int left = xOffset + projectedX * 251055571 - (barWidth >> 1);
							int top = yOffset + -1463737071 * currentY - labelY;
							int x = left - pad;
							// Only alpha values from 0 to 254 take the blended path; 255 or
							// anything outside that range draws opaque.
							if (alpha >= 0 && alpha < 255)
							{
								Sprite.drawAlpha(iconA, x, top, alpha);
								Rasterizer2D.fillRect(x, top, innerW + x, top + cropH);
								Sprite.drawAlpha(iconB, x, top, alpha);
							}
							else
							{
								iconA.draw(x, top);
								Rasterizer2D.fillRect(x, top, innerW + x, cropH + top);
								iconB.draw(x, top);
							}

							Rasterizer2D.drawRect(xOffset, yOffset, xOffset + width, height + yOffset);
							labelY += 2;
						}
						else
						{
							// The plain bar is 5 pixels tall. The first colour covers the filled
							// width2 pixels and the second covers the rest of barWidth.
							labelY += 5;
							if (projectedX * 251055571 > -1)
							{
								int left = xOffset + projectedX * 251055571 - (barWidth >> 1);
								int top = yOffset + -1463737071 * currentY - labelY;
								Rasterizer2D.fillRectColor(left, top, width2, 5, 65280);
								Rasterizer2D.fillRectColor(width2 + left, top, barWidth - width2, 5, 16711680);
							}

							labelY += 2;
						}

					}
					else if (node.isQueueEmpty((byte) 97))
					{
						node.remove();
					}

				}

			}

			// If nothing has been stacked yet, labelY moves from -2 to 5, so the next items begin
			// 5 pixels above the point.
			if (labelY == -2)
			{
				labelY += 7;
			}

			// The name is considered only for players whose targetSlot matches plane.
			boolean isInteract = isPlayer && actor.targetSlot * -317791231 == plane;
			if (isInteract)
			{
				PlayerActor clientState = (PlayerActor) actor;
				boolean showName;
				// With filterFlags at 0 no name is shown. For other players, bit 4 shows every
				// name, a friend shows when SocketConnection.hasFlagSet is true, and bit 2 shows
				// players in the interacting state. For the local player only bit 8 counts.
				if (0 == client.filterFlags * 1581624285)
				{
					showName = false;
				}
				else if (609536135 * client.localPlayerIndex != -799710965 * clientState.index)
				{
					showName = (1581624285 * client.filterFlags & 4) != 0 || SocketConnection.hasFlagSet(-1595184503) && clientState.isFriendStatus(-1293817961) || (1581624285 * client.filterFlags & 2) != 0 && clientState.isInteractingState(-2096289494);
				}
				else
				{
					showName = (1581624285 * client.filterFlags & 8) != 0;
				}

				if (showName)
				{
					PlayerActor nameState = (PlayerActor) actor;
					if (isPlayer)
					{
						drawActorOverlay(slot, actor, actor.getHeight(-2013451417) + 15);
						labelY += 4;
						// The name is drawn with the hitsplat font, with 4 pixels below it and 18
						// reserved above it.
						hitsplatSprites.drawString(NameBuffer.getRawName(nameState.displayName, 315409764), projectedX * 251055571 + xOffset, -1463737071 * currentY + yOffset - labelY, 16777215, 0);
						labelY += 18;
					}

				}

			}

			if (isPlayer)
			{
				PlayerActor clientState = (PlayerActor) actor;
				// A player with visible set ends the method here, so icons, the hint arrow and
				// hitsplats are skipped.
				if (clientState.visible)
				{
					return;
				}

				// The skull comes from BitUtil.regionTable and the head icon from hudSprites. Each
				// takes 25 pixels of stack and is drawn 12 pixels left of centre.
				if (-1 != clientState.skullIcon * -1038910653 || -2034153861 * clientState.headIconIndex != -1)
				{
					drawActorOverlay(slot, actor, actor.getHeight(-2013451417) + 15);
					if (projectedX * 251055571 > -1)
					{
						if (-1 != clientState.skullIcon * -1038910653)
						{
							labelY += 25;
							BitUtil.regionTable[-1038910653 * clientState.skullIcon].draw(xOffset + projectedX * 251055571 - 12, currentY * -1463737071 + yOffset - labelY);
						}

						if (-1 != -2034153861 * clientState.headIconIndex)
						{
							labelY += 25;
							hudSprites[-2034153861 * clientState.headIconIndex].draw(xOffset + projectedX * 251055571 - 12, yOffset + -1463737071 * currentY - labelY);
						}

					}

				}

				// The player hint arrow shows when arrayState mode is 3 and its target equals this
				// player's entry in activeIndexes. It is drawn one sprite height above the current
				// stack.
				if (actorSlot >= 0 && arrayState.getMode(-2119667045) == 3 && HintArrowState.getWidth(arrayState, -888566116) == activeIndexes[actorSlot])
				{
					drawActorOverlay(slot, actor, actor.getHeight(-2013451417) + 15);
					if (251055571 * projectedX > -1)
					{
						int arrowY = labelY + Layer.sprites[1].height;
						Layer.sprites[1].draw(251055571 * projectedX + xOffset - 12, -1463737071 * currentY + yOffset - arrowY);
					}

				}

			}
			else
			{
				NpcActor polygon = (NpcActor) actor;
				int[] ids = polygon.getIds((short) 3495);
				short[] frames = NpcActor.getFrames(polygon, -1320186668);
				// ids and frames are parallel arrays; an entry where either value is negative is
				// skipped.
				if (null != frames && null != ids)
				{
					for (int i = 0; i < frames.length; i++)
					{
						if (frames[i] >= 0 && ids[i] >= 0)
						{
							// Cache key example: id 5 with frame 3 gives (5 << 8) | 3 = 1283.
							long key = (long) ids[i] << 8 | frames[i];
							Sprite sprite = (Sprite) spriteCache.get(key, -1098863033);
							if (sprite == null)
							{
								// On a cache miss, the whole sprite set for the id is loaded. Only
								// an in-range frame is cached and drawn, so a miss with an
								// out-of-range frame loads again on the next call.
								Sprite[] sprites = LazyResource.loadAll(SplineMath.sharedState, ids[i], 0, (byte) -39);
								if (null != sprites && frames[i] < sprites.length)
								{
									sprite = sprites[frames[i]];
									spriteCache.put(key, sprite, (byte) -65);
								}

							}

							if (null != sprite)
							{
								drawActorOverlay(slot, actor, actor.getHeight(-2013451417) + 15);
								if (projectedX * 251055571 > -1)
								{
									// Each later sprite sits one sprite height plus 2 higher. With
									// a height of 20, index 0 lands 46 pixels above the point and
									// index 1 lands 68 pixels above it.
									sprite.draw(xOffset + projectedX * 251055571 - (sprite.width >> 1), currentY * -1463737071 + yOffset + ((i + 1) * (-sprite.height - 2) - sprite.height) - 4);
								}

							}

						}

					}

				}

				int npcSlot = actorSlot - playerCount;
				// The NPC hint arrow needs arrayState mode 1 and a target equal to this NPC's id
				// in slot.npcIds, and it flashes with the plane cycle.
				if (arrayState.getMode(-2062396177) == 1 && HintArrowState.getWidth(arrayState, -907735111) == slot.npcIds.get(npcSlot, (byte) -45) && plane % 20 < 10)
				{
					drawActorOverlay(slot, actor, actor.getHeight(-2013451417) + 15);
					if (projectedX * 251055571 > -1)
					{
						Layer.sprites[0].draw(xOffset + projectedX * 251055571 - 12, yOffset + currentY * -1463737071 - 28);
					}

				}

			}

			if (!actor.hitsplats.isEmpty())
			{
				drawActorOverlay(slot, actor, actor.getHeight(-2013451417) / 2);
				// Walking from the last splat to the first lets remove(tick) drop expired entries
				// without skipping the next one.
				for (int tick = actor.hitsplats.size() - 1; tick > -1; tick--)
				{
					ActorHitsplat splat = (ActorHitsplat) actor.hitsplats.get(tick);
					// A splat whose expire cycle is below plane is removed. A splat for which
					// exceedsCycle returns true is kept but not drawn.
					if (ActorHitsplat.expireCycleOf(splat, -1941644565) < plane)
					{
						actor.hitsplats.remove(tick);
					}
					else if (!splat.exceedsCycle(plane, 1925176937))
					{
						int spacing = 2;
						HitsplatDefinition def = HitsplatLoader.getCachedDefinition(splat.getTypeFor(-348423993), (byte) 112);
						if (null != def.childIds)
						{
							def = def.getVariant(-2129183799);
						}

						Sprite iconL = HitsplatDefinition.getModelShort(def, (short) -12386);
						Sprite iconM = HitsplatDefinition.getModelAlt(def, (byte) -1);
						Sprite iconR = HitsplatDefinition.getModel(def, 1896244618);
						Sprite iconX = def.getModelCached(62131039);
						// Falls back to VorbisDecoder.cacheStore when the definition supplies no
						// font.
						Font font2 = def.getSprite(-159064493);
						if (font2 == null)
						{
							font2 = VorbisDecoder.cacheStore;
						}

						// Layout example: left icon 4, middle icon 6, repeat icon 8, text width
						// 20, end icon 4. This gives midStart 6, tailStart 12, three repeats,
						// repeatX (24 - 20) / 2 + 12 = 14, textStart 36 and a total width of 40.
						// repeatX centres the text over the repeated icons.
						int textWidth = font2.measureString(def.formatText(splat.getAmountFor(1546728760), (byte) 1));
						int width3 = 0;
						if (null != iconL)
						{
							width3 = iconL.width;
						}

						width3 += 2;
						int midStart = width3;
						if (null != iconM)
						{
							width3 += iconM.width;
						}

						int tailStart = width3;
						int repeatCount = 0;
						int repeatX = 0;
						if (null != iconR)
						{
							repeatCount = textWidth / iconR.width + 1;
							repeatX = (repeatCount * iconR.width - textWidth) / 2 + width3;
							width3 += repeatCount * iconR.width;
						}
						else
						{
							width3 += textWidth;
						}

						int textStart = width3;
						if (iconX != null)
						{
							width3 += iconX.width;
						}

						// Each position in the list gets its own offset from OffsetTable, so
						// stacked splats do not overlap.
						int hitX = OffsetTable.getOffsetAt(tick).x * 1118693317;
						int hitY = OffsetTable.getOffsetAt(tick).y * -998123197;
						int baseX = projectedX * 251055571 + hitX;
						int baseY = hitY + currentY * -1463737071;
						// elapsed is the number of cycles left. When elapsed equals the definition
						// width, animX and animY are 0; as elapsed falls to 0 they move toward
						// contourType and minus offsetX, so the splat drifts over its life.
						int elapsed = ActorHitsplat.expireCycleOf(splat, 52159340) - plane;
						int animX = def.contourType * 1455880947 - 1455880947 * def.contourType * elapsed / (-1258811959 * def.width);
						int animY = -(598135211 * def.offsetX) + 598135211 * def.offsetX * elapsed / (-1258811959 * def.width);
						// Subtracting half the total width centres the splat on the point; drawY
						// sits 12 pixels higher.
						int drawX = animX + (baseX + xOffset - (width3 >> 1));
						int drawY = animY + (yOffset + baseY - 12);
						// The text baseline is 15 pixels below the top of the splat, plus the
						// definition's rotation value.
						int textY = def.rotation * 126055935 + (15 + drawY);
						if (def.variantState * 2096931903 > -1)
						{
							// Alpha comes from the splat's remaining time shifted left by 8, over
							// the span set by the definition's width and variantState. It is used
							// only when variantState is not negative.
							int alpha = (elapsed << 8) / (-1258811959 * def.width - 2096931903 * def.variantState);
							// Each piece is drawn at its layout offset minus the sprite's own
							// offsetX, the same as on the opaque path below.
							if (null != iconL)
							{
								Sprite.drawAlpha(iconL, drawX - iconL.offsetX, drawY, alpha);
							}

							if (iconM != null)
							{
								Sprite.drawAlpha(iconM, midStart + drawX - iconM.offsetX, drawY, alpha);
							}

							if (iconR != null)
							{
								for (int i = 0; i < repeatCount; i++)
								{
									Sprite.drawAlpha(iconR, tailStart + drawX - iconR.offsetX + iconR.width * i, drawY, alpha);
								}

							}

							if (null != iconX)
							{
								Sprite.drawAlpha(iconX, textStart + drawX - iconX.offsetX, drawY, alpha);
							}

							font2.drawText(def.formatText(splat.getAmountFor(1840986402), (byte) 1), repeatX + drawX, textY, 103824511 * def.height, 0, alpha);
						}
						else
						{
							if (iconL != null)
							{
								iconL.draw(drawX - iconL.offsetX, drawY);
							}

							if (null != iconM)
							{
								iconM.draw(drawX + midStart - iconM.offsetX, drawY);
							}

							if (iconR != null)
							{
								for (int i = 0; i < repeatCount; i++)
								{
									iconR.draw(iconR.width * i + (tailStart + drawX - iconR.offsetX), drawY);
								}

							}

							if (null != iconX)
							{
								iconX.draw(drawX + textStart - iconX.offsetX, drawY);
							}

							// The opaque path ORs high bits into the colour value before passing
							// it to TextRenderer.drawLabel.
							TextRenderer.drawLabel(font2, def.formatText(splat.getAmountFor(1737289983), (byte) 1), repeatX + drawX, textY, 103824511 * def.height | 0xff000000, 0);
						}

					}

				}

			}

		}

	}

	/**
	 * Hands the array to setHudSprites, so it ends up in BitUtil.regionTable.
	 */
	static void setMinimapSprites(Sprite[] minimapSprites)
	{
		setHudSprites(minimapSprites);
	}

	/**
	 * Projects a world point to the screen and stores the result in projectedX and currentY. A
	 * point less than 128 fine units from the low edge, or past the scene size minus 2 tiles, gets
	 * fixed off-screen values. Otherwise the point is taken relative to the camera, rotated with
	 * the pitch tables and then the yaw tables, each product shifted right 16, and divided by
	 * screenYd times viewScale around the viewport centre. A point that fails the screenYd test
	 * also gets off-screen values.
	 */
	static void computeScreenOffset(int targetX, int targetZ, int targetYOffset)
	{
		int clampedX = 128;
		int clampedZ = 128;
		int maxX = PlaneTile.tileToFine(204892893 * Globals.scriptHandler.width - 2, -1851962119);
		int maxZ = PlaneTile.tileToFine(-74768297 * Globals.scriptHandler.height - 2, -1792239472);
		if (targetX < clampedX || maxX < targetX || targetZ < clampedZ || maxZ < targetZ)
		{
			projectedX = 349799264;
			currentY = -1422814193;
		}
		else
		{
			int deltaX = targetX - -1129309427 * CameraX.value;
			int targetYOffset2 = targetYOffset - 2139837713 * CameraY.value;
			int targetZ2 = targetZ - 609911313 * WidgetSlot.cameraZ;
			int sinYaw = Rasterizer.sinTable[-2070132767 * CameraYaw.value];
			int cosYaw = Rasterizer.cosTable[CameraYaw.value * -2070132767];
			int sinPitch = Rasterizer.sinTable[614973025 * CameraPitch.value];
			int cosPitch = Rasterizer.cosTable[614973025 * CameraPitch.value];
			int rx = deltaX * cosPitch + targetZ2 * sinPitch >> 16;
			int ryz = targetZ2 * cosPitch - deltaX * sinPitch >> 16;
			int depth = targetYOffset2 * cosYaw - ryz * sinYaw >> 16;
			int screenYd = ryz * cosYaw + targetYOffset2 * sinYaw >> 16;
			if (screenYd >= 422101406)
			{
				projectedX = -1454976370 * (rx * (client.viewScale * -1102127073) / screenYd + 291571121 * client.viewportWidth / 2);
				currentY = (-734282434) * (depth * (-1329790039 * client.viewScale) / screenYd + client.viewHeight * 1800698704 / 2);
			}
			else
			{
				projectedX = -562303579;
				currentY = -928775408;
			}

		}

	}

	static void drawNpcOverlay(WorldViewImpl slot, ActorBase actor, int overlayId)
	{
		InterfaceHandler.handleWidgetAction(slot, actor.x * 222126483, actor.y * 1232115851, overlayId, actor.getSize(2133252380), 1782766112);
	}

	static boolean isSpriteTableEnabled()
	{
		if (hudSprites != null)
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	static void drawFocusTile(WorldViewImpl slot, int tileXX, int tileXY, int tilesXL, int plane)
	{
		int tileXX_ = tileXX;
		int tileXY_ = tileXY;
		int Z = ChatSenderType.minimalCost(slot, tileXX, tileXY, -634207825 * slot.plane, plane, (byte) 2) - tilesXL;
		if (!slot.isTopLevel(-388529859))
		{
			WorldEntity target = (WorldEntity) Globals.scriptHandler.worldEntities.get(-672826564 * slot.id);
			if (target != null)
			{
				Vector3f point = Interpolator.getWidgetSprite(slot, tileXX, tileXY, -240258457);
				tileXX_ = (int) point.x;
				tileXY_ = (int) point.z;
				Z += SceneGraph.cost(Globals.scriptHandler, target.getFineX(175752734), target.getFineY(-1665320155), -634207825 * Globals.scriptHandler.plane, (byte) 113);
				point.recycle(-38910404);
			}
		}

		DefinitionComparator.updateCameraPosition(tileXX_, tileXY_, Z, 1434498623);
	}

	static boolean isHudSpriteTableActive()
	{
		return null != BitUtil.regionTable;
	}

	/**
	 * Returns a FileGroup only when every file in the group and the base file it names are all
	 * present. The base id comes from the first file that has data, read big-endian from its first
	 * two bytes, so bytes 0x01 0x2C give 300; later files are not checked against it. An empty or
	 * all-missing group leaves baseId at -1 and returns null, as does a missing base or a
	 * constructor exception. check must be 1, or an IllegalStateException is thrown.
	 */
	public static FileGroup loadGroup(ArchiveLoader archive, ArchiveLoader baseArchive, int groupId, byte check)
	{
		try
		{
			boolean complete = true;
			int baseId = -1;
			int[] fileIds = ArchiveLoader.getFileIds(archive, groupId, (byte) -61);
			for (int i = 0; i < fileIds.length; i++)
			{
				if (check != 1) { throw new IllegalStateException(); }
				byte[] data = archive.getFile(groupId, fileIds[i], (byte) 0);
				if (data == null)
				{
					complete = false;
				}
				else if (baseId == -1)
				{
					if (check != 1) { throw new IllegalStateException(); }
					// the first two bytes of a file name the base it depends on
					baseId = (data[0] & 0xff) << 8 | data[1] & 0xff;
				}
			}

			if (-1 != baseId)
			{
				if (check != 1) { throw new IllegalStateException(); }
				if (null == baseArchive.getFile(baseId, 0, (byte) 0))
				{
					if (check != 1) { throw new IllegalStateException(); }
					complete = false;
				}
			}
			else
			{
				complete = false;
			}

			if (!complete)
			{
				if (check != 1) { throw new IllegalStateException(); }
				return null;
			}

			try
			{
				return new FileGroup(archive, baseArchive, groupId);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		catch (RuntimeException e)
		{
			// Runtime exceptions, including the IllegalStateException from the check tests, are
			// rethrown through ErrorWrapper with the method's tag.
			throw ErrorWrapper.wrapException(e, "ca.aq(" + ')');
		}
	}

	/**
	 * Follows the same order of steps as drawActorLabels, but takes the player count and active
	 * indexes from client.playerSync, and the chat text, timer and glyph colours from actor.label,
	 * labelTime and labelGlyphs.
	 */
	static void drawActorLabelsAlt(WorldViewImpl slot, ActorBase actor, int actorSlot, int xOffset, int yOffset, int width, int height, int plane)
	{
		if (null != actor && actor.isRenderable(789347916))
		{
			if (actor instanceof NpcActor)
			{
				NpcDefinition npcDef = ((NpcActor) actor).config;
				if (npcDef.configs != null)
				{
					npcDef = npcDef.getTransformed(1798571806);
				}

				if (null == npcDef)
				{
					return;
				}
			}
			PlayerSyncManager playerSync = client.playerSync;
			Font font = Projectile.font;
			Font hitsplatSprites = ActorHitsplat.hitsplatSprites;
			int interactMode = 1382984865 * client.publicFilter;
			HintArrowState arrayState = client.arrayState;
			int playerCount = -323092246 * client.playerSync.activeCount;
			int[] activeIndexes = playerSync.activeIndexes;
			boolean isPlayer = actorSlot < playerCount;
			int labelY = 271602058;
			if (null != actor.label && (!isPlayer || !actor.labelHidden && (interactMode == 4 || !actor.nameHidden && (0 == interactMode || interactMode == 3 || interactMode == 1 && ((PlayerActor) actor).isFriendStatus(-1485839377)))))
			{
				drawActorOverlay(slot, actor, actor.getHeight(-2013451417));
				if (projectedX * 1222336493 > -1 && labelCount * -1226965053 < sizeMultiplier * 1393150359)
				{
					labelWidth[labelCount * -1774258781] = font.measureString(actor.label) / 2;
					labelHeight[-1226965053 * labelCount] = font.ascent;
					labelX[-1226965053 * labelCount] = projectedX * 251055571;
					labelTop[labelCount * -1226965053] = 1677013404 * currentY - labelY;
					labelType[-1226965053 * labelCount] = actor.chatColor * 1297966503;
					labelStyle[-1796209264 * labelCount] = 1163858815 * actor.chatEffect;
					labelTimer[labelCount * -2129197649] = -715194216 * actor.labelTime;
					labelGlyphAlphas[1692485798 * labelCount] = actor.labelGlyphs;
					labelTexts[labelCount * 691774286] = actor.label;
					labelCount -= 1973722768;
					labelY += 12;
				}

			}

			WorldEntity target = client.targetMap.get(actor.floor * 1569456029, 1901001500);
			if (null != target && WorldEntity.isInvalid(target, (short) 1181))
			{
				return;
			}

			if (!actor.nodes.isEmpty())
			{
				drawActorOverlay(slot, actor, actor.getHeight(-2013451417) + 15);
				for (HealthBar node = (HealthBar) actor.nodes.first(); null != node; node = (HealthBar) actor.nodes.next())
				{
					TileBox tile = node.findNodeWithin(plane, 1717800819);
					if (tile != null)
					{
						Definition owner = node.owner;
						Sprite iconA = owner.getIcon(309387173);
						Sprite iconB = Definition.findIcon(owner, -1465535737);
						int pad = 0;
						int barWidth;
						if (iconA != null && iconB != null)
						{
							if (owner.padding * -1105987460 < iconB.width)
							{
								pad = owner.padding * 914282481;
							}

							barWidth = iconB.width - pad * 2;
						}
						else
						{
							barWidth = owner.totalWidth * 1546374165;
						}

						int alpha = 255;
						int width2 = -1;
						int delta = plane - tile.level * 905650836;
						int widthScaled = -1630732759 * tile.tileY * barWidth / (owner.totalWidth * -380764246);
						if (-1830424045 * tile.tileZ > delta)
						{
							int progress = -1172476211 * owner.segmentSize == 0 ? 0 : 1259028019 * owner.segmentSize * (delta / (owner.segmentSize * -1172476211));
							int base = barWidth * (tile.tileX * 1902978381) / (owner.totalWidth * 498885258);
							width2 = base + (widthScaled - base) * progress / (-1830424045 * tile.tileZ);
						}
						else
						{
							width2 = widthScaled;
							int remaining = tile.tileZ * -1830424045 + -1989951395 * owner.extent - delta;
							if (owner.emptyValue * -248149005 >= 0)
							{
								alpha = (remaining << 8) / (-1989951395 * owner.extent - -2013547615 * owner.emptyValue);
							}

						}

						if (tile.tileY * -1954132119 > 0 && width2 < 1)
						{
							width2 = 1;
						}

						if (iconA != null && iconB != null)
						{
							int innerW = barWidth == width2 ? width2 + pad * 2 : width2 + pad;
							int cropH = iconA.height;
							labelY += cropH;
							int left = xOffset + projectedX * 251055571 - (barWidth >> 1);
							int top = yOffset + -1463737071 * currentY - labelY;
							int x = left - pad;
							if (alpha >= 0 && alpha < 255)
							{
								Sprite.drawAlpha(iconA, x, top, alpha);
								Rasterizer2D.fillRect(x, top, innerW + x, top + cropH);
								Sprite.drawAlpha(iconB, x, top, alpha);
							}
							else
							{
								iconA.draw(x, top);
								Rasterizer2D.fillRect(x, top, innerW + x, cropH + top);
								iconB.draw(x, top);
							}

							Rasterizer2D.drawRect(xOffset, yOffset, xOffset + width, height + yOffset);
							labelY += 2;
						}
						else
						{
							labelY += 5;
							if (projectedX * -1436126224 > -1)
							{
								int left = xOffset + projectedX * 706663391 - (barWidth >> 1);
								int top = yOffset + -1463737071 * currentY - labelY;
								Rasterizer2D.fillRectColor(left, top, width2, 5, 65280);
								Rasterizer2D.fillRectColor(width2 + left, top, barWidth - width2, 5, -792221234);
							}

							labelY += 2;
						}

					}
					else if (node.isQueueEmpty((byte) 18))
					{
						node.remove();
					}

				}

			}

			if (labelY == -2)
			{
				labelY += 7;
			}

			boolean isInteract = isPlayer && actor.targetSlot * 625163817 == plane;
			if (isInteract)
			{
				PlayerActor clientState = (PlayerActor) actor;
				boolean showName;
				if (0 == client.filterFlags * 1581624285)
				{
					showName = false;
				}
				else if (609536135 * client.localPlayerIndex != -1462007768 * clientState.index)
				{
					showName = (1581624285 * client.filterFlags & 4) != 0 || SocketConnection.hasFlagSet(-1595184503) && clientState.isFriendStatus(-1769286229) || (-677742402 * client.filterFlags & 2) != 0 && clientState.isInteractingState(-2069468159);
				}
				else
				{
					showName = (1581624285 * client.filterFlags & 8) != 0;
				}

				if (showName)
				{
					PlayerActor nameState = (PlayerActor) actor;
					if (isPlayer)
					{
						drawActorOverlay(slot, actor, actor.getHeight(-2013451417) + 15);
						labelY += 4;
						hitsplatSprites.drawString(NameBuffer.getRawName(nameState.displayName, -2130148181), 1037227323 * projectedX + xOffset, 685569120 * currentY + yOffset - labelY, 89807015, 0);
						labelY += 18;
					}

				}

			}

			if (isPlayer)
			{
				PlayerActor clientState = (PlayerActor) actor;
				if (clientState.visible)
				{
					return;
				}

				if (-1 != clientState.skullIcon * -1038910653 || -2034153861 * clientState.headIconIndex != -1)
				{
					drawActorOverlay(slot, actor, actor.getHeight(-2013451417) + 15);
					if (projectedX * 251055571 > -1)
					{
						if (-1 != clientState.skullIcon * -1038910653)
						{
							labelY += 25;
							BitUtil.regionTable[1052740927 * clientState.skullIcon].draw(xOffset + projectedX * -929208637 - 12, currentY * -1463737071 + yOffset - labelY);
						}

						if (-1 != -2034153861 * clientState.headIconIndex)
						{
							labelY += 25;
							hudSprites[394012831 * clientState.headIconIndex].draw(xOffset + projectedX * 251055571 - 12, yOffset + -1637813192 * currentY - labelY);
						}

					}

				}

				if (actorSlot >= 0 && arrayState.getMode(-2069006677) == 3 && HintArrowState.getWidth(arrayState, -1724614643) == activeIndexes[actorSlot])
				{
					drawActorOverlay(slot, actor, actor.getHeight(-2013451417) + 15);
					if (-195587148 * projectedX > -1)
					{
						int arrowY = labelY + Layer.sprites[1].height;
						Layer.sprites[1].draw(-1949156142 * projectedX + xOffset - 12, -1463737071 * currentY + yOffset - arrowY);
					}

				}

			}
			else
			{
				NpcActor polygon = (NpcActor) actor;
				int[] ids = polygon.getIds((short) 17792);
				short[] frames = NpcActor.getFrames(polygon, -763188305);
				if (null != frames && null != ids)
				{
					for (int i = 0; i < frames.length; i++)
					{
						if (frames[i] >= 0 && ids[i] >= 0)
						{
							long key = (long) ids[i] << 8 | frames[i];
							Sprite sprite = (Sprite) spriteCache.get(key, 2046869843);
							if (sprite == null)
							{
								Sprite[] sprites = LazyResource.loadAll(SplineMath.sharedState, ids[i], 0, (byte) -83);
								if (null != sprites && frames[i] < sprites.length)
								{
									sprite = sprites[frames[i]];
									spriteCache.put(key, sprite, (byte) -86);
								}

							}

							if (null != sprite)
							{
								drawActorOverlay(slot, actor, actor.getHeight(-2013451417) + 15);
								if (-526054504 * projectedX > -1)
								{
									sprite.draw(xOffset + projectedX * 251055571 - (sprite.width >> 1), currentY * 146316589 + ((i + 1) * (yOffset - sprite.height - 2) - sprite.height) - 4);
								}

							}

						}

					}

				}

				int npcSlot = actorSlot - playerCount;
				if (arrayState.getMode(-2130648925) == 1 && HintArrowState.getWidth(arrayState, -1711749867) == slot.npcIds.get(npcSlot, (byte) 36) && plane % 20 < 10)
				{
					drawActorOverlay(slot, actor, actor.getHeight(-2013451417) + 15);
					if (-216115614 * projectedX > -1)
					{
						Layer.sprites[0].draw(xOffset + projectedX * 1343248153 - 12, yOffset + -71832693 * currentY - 28);
					}

				}

			}

			if (!actor.hitsplats.isEmpty())
			{
				drawActorOverlay(slot, actor, actor.getHeight(-2013451417) / 2);
				for (int tick = actor.hitsplats.size() - 1; tick > -1; tick--)
				{
					ActorHitsplat splat = (ActorHitsplat) actor.hitsplats.get(tick);
					if (ActorHitsplat.expireCycleOf(splat, -1987449329) < plane)
					{
						actor.hitsplats.remove(tick);
					}
					else if (!splat.exceedsCycle(plane, 668629672))
					{
						int spacing = 2;
						HitsplatDefinition def = HitsplatLoader.getCachedDefinition(splat.getTypeFor(-422580837), (byte) 19);
						if (null != def.childIds)
						{
							def = def.getVariant(-1973149667);
						}

						Sprite iconL = HitsplatDefinition.getModelShort(def, (short) -12948);
						Sprite iconM = HitsplatDefinition.getModelAlt(def, (byte) -82);
						Sprite iconR = HitsplatDefinition.getModel(def, -303559145);
						Sprite iconX = def.getModelCached(-1570222312);
						Font font2 = def.getSprite(-159064493);
						if (font2 == null)
						{
							font2 = VorbisDecoder.cacheStore;
						}

						int textWidth = font2.measureString(def.formatText(splat.getAmountFor(2096346849), (byte) 1));
						int width3 = 0;
						if (null != iconL)
						{
							width3 = iconL.width;
						}

						width3 += 2;
						int midStart = width3;
						if (null != iconM)
						{
							width3 += iconM.width;
						}

						int tailStart = width3;
						int repeatCount = 0;
						int repeatX = 0;
						if (null != iconR)
						{
							repeatCount = textWidth / iconR.width + 1;
							repeatX = (repeatCount * iconR.width - textWidth) / 2 + width3;
							width3 += repeatCount * iconR.width;
						}
						else
						{
							width3 += textWidth;
						}

						int textStart = width3;
						if (iconX != null)
						{
							width3 += iconX.width;
						}

						int hitX = OffsetTable.getOffsetAt(tick).x * 1118693317;
						int hitY = OffsetTable.getOffsetAt(tick).y * -998123197;
						int baseX = projectedX * 251055571 + hitX;
						int baseY = hitY + currentY * 1390668654;
						int elapsed = ActorHitsplat.expireCycleOf(splat, -1449121381) - plane;
						int animX = def.contourType * 82413003 - 1455880947 * def.contourType * elapsed / (10429488 * def.width);
						int animY = -(1648047204 * def.offsetX) + -226565100 * def.offsetX * elapsed / (-1258811959 * def.width);
						int drawX = animX + (baseX + xOffset - (width3 >> 1));
						int drawY = animY + (yOffset + baseY - 12);
						int textY = def.rotation * -787551020 + (15 + drawY);
						if (def.variantState * 2096931903 > -1)
						{
							int alpha = (elapsed << 8) / (-1258811959 * def.width - 2096931903 * def.variantState);
							if (null != iconL)
							{
								Sprite.drawAlpha(iconL, drawX - iconL.offsetX, drawY, alpha);
							}

							if (iconM != null)
							{
								Sprite.drawAlpha(iconM, midStart + drawX - iconM.offsetX, drawY, alpha);
							}

							if (iconR != null)
							{
								for (int i = 0; i < repeatCount; i++)
								{
									Sprite.drawAlpha(iconR, tailStart + drawX - iconR.offsetX + iconR.width * i, drawY, alpha);
								}

							}

							if (null != iconX)
							{
								Sprite.drawAlpha(iconX, textStart + drawX - iconX.offsetX, drawY, alpha);
							}

							font2.drawText(def.formatText(splat.getAmountFor(1689897918), (byte) 1), repeatX + drawX, textY, -911170886 * def.height, 0, alpha);
						}
						else
						{
							if (iconL != null)
							{
								iconL.draw(drawX - iconL.offsetX, drawY);
							}

							if (null != iconM)
							{
								iconM.draw(drawX + midStart - iconM.offsetX, drawY);
							}

							if (iconR != null)
							{
								for (int i = 0; i < repeatCount; i++)
								{
									iconR.draw(iconR.width * i + (tailStart + drawX - iconR.offsetX), drawY);
								}

							}

							if (null != iconX)
							{
								iconX.draw(drawX + textStart - iconX.offsetX, drawY);
							}

							TextRenderer.drawLabel(font2, def.formatText(splat.getAmountFor(1608700413), (byte) 1), repeatX + drawX, textY, -297762475 * def.height | 0x18562675, 0);
						}

					}

				}

			}

		}

	}

	/**
	 * Handles script opcode 7463 by moving Counter.counter, reading the int stack at the new
	 * position and passing whether that value equals 1 to ComponentDefinition.setFlag; a value of
	 * 0 or 2 gives false. It returns 1 after handling. Any other opcode returns 2 and leaves the
	 * stack alone. context must equal the expected value or an IllegalStateException is thrown,
	 * and ErrorWrapper wraps it.
	 */
	static int handleMessageCode(int opcode, ClientScript data, boolean blocking, int context)
	{
		try
		{
			if (opcode == 7463)
			{
				if (context != 357784577) { throw new IllegalStateException(); }
				boolean state;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1)
				{
					if (context != 357784577) { throw new IllegalStateException(); }
					state = true;
				}
				else
				{
					state = false;
				}

				boolean flag = state;

				ComponentDefinition.setFlag(flag, 1950590181);

				return 1;
			}
			else
			{
				return 2;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "ca.ct(" + ')');
		}
	}
}
