package unnamed;

/**
 * Holds the option rows of the NPC right-click menu (ActionUtil.sendActionMessage), built the
 * way the loc and ground-item rows are (MenuBitHelper) and with the attack-option rule of the
 * player rows (ScoreComparator.sendChatMessage).
 */
public class MenuBuilder {

	/**
	 * Adds the NPC's ops 4 down to 0 (opcodes 9 to 13, plus opShift) and their sub-options. The
	 * caller runs it twice: with attackPass false for every op other than "Attack", then with
	 * true for "Attack" alone. The attack op is left out when NPC attack options are hidden, and
	 * lowered (2000 added to its opcode) when they are right-click only, or by combat level when
	 * the NPC's level is above playerLevel.
	 */
	static final void addOptions(int opShift, NpcDefinition definition, int playerLevel, boolean attackPass, NpcActor npc, String target, int identifier, int argX, int argY, int worldViewId, byte guard) {
		EntityOpTable ops = definition.getOps();
		for (int option = 4; option >= 0; option--) {
			String label = ops.describeArray(option, MenuBitHelper.packedBitsB, (byte) -119);
			if (label == null) {
				continue;
			}

			boolean attack = label.equalsIgnoreCase(MathUtil.attackOption);
			if (attack != attackPass) {
				continue;
			}

			int shift = opShift;
			if (attack) {
				if (client.npcAttackOption == OptionType.hidden) {
					continue;
				}

				if (client.npcAttackOption == OptionType.rightClick) {
					shift = 2000;
				} else if (client.npcAttackOption == OptionType.byCombatLevel) {
					int override = npc.levelOverride * -502530609;
					int level = override != -1 ? override : definition.combatLevelRaw * -2010012561;
					if (level > playerLevel) {
						shift = 2000;
					}
				}
			}

			int opcode = 9 + option + shift;
			int entry = FormattedException.submitRequest(label, target, opcode, identifier, argX, argY, -1, false, worldViewId, -1151427448);
			MenuActions.showMenuOptions(entry, ops, option, target, opcode, identifier, argX, argY, worldViewId, (byte) -70);
		}
	}

	MenuBuilder() {
		throw new Error();
	}
}
