/*
 * Orders Buddy objects by status when both have a nonzero world field, and otherwise hands the
 * pair to compareNext from ChainedComparator, so it acts as one link in a chain of comparators.
 * The class also holds static helpers. interpolate eases a value between two endpoints over time,
 * sumCounts totals one item's quantity in a container, and sendChatMessage builds a label for a
 * player and submits that player's menu entries.
 */
package unnamed;

public class ScoreComparator extends ChainedComparator {
  
  public static final int SCORE_FLAG = 3;
  static String lastMessage;
  final boolean ascending;
  
  static final int MAX_WEIGHT = 77;
  
  static final int MIN_WEIGHT = 40;
  
  static final int DEFAULT_WEIGHT = 105;
  @Override
  public int compare(Object o, Object o1) {
    try {
      return compareScores((Buddy) o, (Buddy) o1, 1751709166);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "dp.compare(" + ')');
    }
  }
  public int compareDefault(Object o, Object o1) {
    return compareScores((Buddy) o, (Buddy) o1, 1102321239);
  }
  static int interpolate(int current, int start, int end, Easing easing, long time, int duration, byte flag) {
    try {
      // Returns current unchanged once it equals end. Otherwise, with eased fraction e from
      // applyEasing, both branches map e = 0 to start and e = 1 to end. For example, start 0, end
      // 100 and e 0.25 gives 25, while start 100, end 0 with current above end gives (1 - 0.25) *
      // 100 = 75. The cast truncates the product before start or end is added.
      if (end == current) {
        if (flag == 1) throw new IllegalStateException();
        return current;
      }
      int result;
      if (current > end) {
        if (flag == 1) throw new IllegalStateException();
        result = (int) ((1.0 - SameWorldNameComparator.applyEasing(time, duration, easing, 31047151)) * (start - end)) + end;
      } else result = (int) ((end - start) * SameWorldNameComparator.applyEasing(time, duration, easing, -106252006)) + start;
      return result;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "dp.ab(" + ')');
    }
  }
  public ScoreComparator(boolean ascending) {
    this.ascending = ascending;
  }
  int compareScores(Buddy a, Buddy b, int mode) {
    try {
      // Status decides only when both world fields are nonzero; if either is zero the next
      // comparator in the chain orders the pair.
      if (a.world * 762235433 != 0) {
        if (mode == -1212700655) throw new IllegalStateException();
        if (0 != 762235433 * b.world) {
          int result;
          if (ascending) {
            if (mode == -1212700655) throw new IllegalStateException();
            result = -290735899 * a.status - -290735899 * b.status;
          } else result = -290735899 * b.status - -290735899 * a.status;
          return result;
        }
      }
      return compareNext(a, b, 1588800245);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "dp.aq(" + ')');
    }
  }
  static int sumCounts(int containerId, int itemId, int flag) {
    try {
      ItemContainerStore container = ((ItemContainerStore) ItemContainerStore.containers.get(containerId));
      // Returns 0 for an unknown container or an itemId of -1. Otherwise it sums the quantity at
      // every slot whose id matches, so an item spread over slots of 5, 10 and 1 totals 16. The
      // loop runs over itemQuantities' length, so itemIds must be at least as long.
      if (null == container) return 0;
      if (itemId == -1) {
        if (flag == 1139183499) throw new IllegalStateException();
        return 0;
      }
      int total = 0;
      for (int index = 0; index < container.itemQuantities.length; index++) {
        if (flag == 1139183499) throw new IllegalStateException();
        if (container.itemIds[index] == itemId) {
          if (flag == 1139183499) throw new IllegalStateException();
          total += container.itemQuantities[index];
        }
      }
      return total;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "dp.ae(" + ')');
    }
  }
  public int compareForward(Object o, Object o1) {
    return compareScores((Buddy) o, (Buddy) o1, -127967455);
  }
  public static int compareStatic(ScoreComparator comparator, Buddy a, Buddy b) {
    if (comparator == null) comparator.compareReverse(a, a);
    return (a.world * 762235433 != 0 && 0 != 762235433 * b.world ? (comparator.ascending ? -290735899 * a.status - -290735899 * b.status : -290735899 * b.status - -290735899 * a.status) : comparator.compareNext(a, b, 1588800245));
  }
  static final void sendChatMessage(PlayerActor target, int paramX, int paramY, int paramWidth, int paramHeight, int unused) {
    // Returns at once when SceneGraph.canInteract rejects the target.
    if (!SceneGraph.canInteract(target, false)) return;
    int height = paramHeight;
    int width = paramWidth;
    int y = paramY;
    int x = paramX;
    PlayerActor actor = target;
    int marker = -1988305531;
    try {
      // The local player gets no entries; other players get them only while the menu holds fewer
      // than 400 entries.
      if (actor.index * -799710965 == 609536135 * client.localPlayerIndex) {
        if (marker != -1988305531) throw new IllegalStateException();
      } else if (-1121321945 * client.menu.count < 400) {
        PlayerActor selected = ArraySortInt.getLocalState(2078011274);
        // With no selected local state, targetCombat is 0, so any positive combat level counts as
        // higher.
        int targetCombat = null != selected ? selected.combatLevel * -1141296441 : 0;
        int currentLevel = CacheUtil2.getCurrentLevel((byte) 88);
        String text;
        // A gender field of 0 selects a label with the combat level, colored by PointMapper
        // relative to targetCombat; otherwise the label shows the gender value after the skill
        // label.
        if (0 == -524333271 * actor.gender) {
          if (marker != -1988305531) return;
          text = (new StringBuilder().append(actor.options[0]).append(actor.displayName).append(actor.options[1]).append(PointMapper.colorForDelta(-1141296441 * actor.combatLevel, targetCombat, 1396771781)).append(" ").append(Checker.levelPrefix).append(MathUtil.combatLabel).append(-1141296441 * actor.combatLevel).append(Checker.levelSuffix).append(actor.options[2]).toString());
        } else text = (new StringBuilder().append(actor.options[0]).append(actor.displayName).append(actor.options[1]).append(" ").append(Checker.levelPrefix).append(MathUtil.skillLabel).append(-524333271 * actor.gender).append(Checker.levelSuffix).append(actor.options[2]).toString());
        // clientMode 1 adds one use-item entry with opcode 14. An active target mode adds one
        // entry with opcode 15, and only when the 8 bit of the scaled instanceCount is set.
        // Otherwise the eight player option slots are offered, highest slot first.
        if (1 == 43335567 * client.clientMode) {
          if (marker != -1988305531) return;
          FormattedException.submitRequest(MathUtil.useOption, new StringBuilder().append(client.selectedItemName).append(" ").append(Checker.targetSeparator).append(" ").append(ModelBounds.colorTag(16777215, 31046968)).append(text).toString(), 14, x, y, width, -1, false, height, -1151427448);
        } else if (client.targetModeActive) {
          if (marker != -1988305531) return;
          if ((1624328429 * GameSettings.instanceCount & 8) == 8) {
            if (marker != -1988305531) throw new IllegalStateException();
            FormattedException.submitRequest(client.targetVerb, new StringBuilder().append(client.targetName).append(" ").append(Checker.targetSeparator).append(" ").append(ModelBounds.colorTag(16777215, 31046968)).append(text).toString(), 15, x, y, width, -1, false, height, -1151427448);
          }
        } else {
          for (int slot = 7; slot >= 0; slot--) {
            if (null != client.playerOptions[slot]) {
              if (marker != -1988305531) throw new IllegalStateException();
              int bonus = 0;
              label77: {
                // For the attack option, hidden skips the slot, rightClick sets a 2000 bonus, and
                // byCombatLevel sets it when the actor's level exceeds targetCombat. A nonzero
                // currentLevel and nonzero team then decide alone: same team gives 2000, a
                // different team gives 0. Otherwise byTarget sets it when isTargetActiveFor holds.
                // For other options, playerOptionsPriority gives the bonus.
                if (client.playerOptions[slot].equalsIgnoreCase(MathUtil.attackOption)) {
                  if (marker != -1988305531) throw new IllegalStateException();
                  if (OptionType.hidden == client.playerAttackOption) {
                    if (marker != -1988305531) throw new IllegalStateException();
                    continue;
                  }
                  if (OptionType.rightClick != client.playerAttackOption) {
                    if (OptionType.byCombatLevel == client.playerAttackOption) {
                      if (marker != -1988305531) throw new IllegalStateException();
                      if (actor.combatLevel * -1141296441 > targetCombat) {
                        if (marker != -1988305531) return;
                        bonus = 2000;
                      }
                    }
                  } else bonus = 2000;
                  if (currentLevel != 0) {
                    if (marker != -1988305531) throw new IllegalStateException();
                    if (1255807661 * actor.team != 0) {
                      if (marker != -1988305531) throw new IllegalStateException();
                      if (currentLevel == 1255807661 * actor.team) {
                        if (marker != -1988305531) throw new IllegalStateException();
                        bonus = 2000;
                        break label77;
                      }
                      bonus = 0;
                      break label77;
                    }
                  }
                  if (client.playerAttackOption == OptionType.byTarget) {
                    if (marker != -1988305531) throw new IllegalStateException();
                    if (PlayerActor.isTargetActiveFor(actor, (byte) 60)) {
                      if (marker != -1988305531) throw new IllegalStateException();
                      bonus = 2000;
                    }
                  }
                } else if (client.playerOptionsPriority[slot]) bonus = 2000;
              }
              int pad = 0;
              // The bonus is added to the slot's opcode, so opcode 45 with a bonus becomes 2045;
              // it is passed in the same argument position as 14 and 15 above.
              int yOffset = client.playerOptionOpcodes[slot] + bonus;
              FormattedException.submitRequest(client.playerOptions[slot], new StringBuilder().append(ModelBounds.colorTag(16777215, 31046968)).append(text).toString(), yOffset, x, y, width, -1, false, height, -1151427448);
            }
          }
        }
        // After entries are added, the first menu entry with opcode 23 gets its target replaced by
        // the color-tagged label, and the method returns there.
        for (int slot = 0; slot < client.menu.count * -1121321945; slot++) {
          if (marker != -1988305531) throw new IllegalStateException();
          if (23 == client.menu.opcodes[slot]) {
            if (marker != -1988305531) return;
            client.menu.targets[slot] = new StringBuilder().append(ModelBounds.colorTag(16777215, 31046968)).append(text).toString();
            return;
          }
        }
      } else if (marker != -1988305531) throw new IllegalStateException();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "dp.ff(" + ')');
    }
  }
  int compareReverse(Buddy a, Buddy b) {
    if (a.rank * 762235433 != 0 && 0 != 762235433 * b.status) return (ascending ? -290735899 * a.status - -290735899 * b.rank : -290735899 * b.rank - -290735899 * a.rank);
    return compareNext(a, b, 1588800245);
  }
}
