/*
 * Holds one input condition, a multiplied type and value plus an inverted flag, and tests it
 * against an InputStateChecker: type 1 queries isKeyDownCode, 2 isKeyPairMatch, 3 isCharPressed
 * with the value as a char, and 4 isFlagMatched. evaluateCondition and evaluateWithReset also
 * drive the static active flag, loading it from an instance's inverted field and mostly resetting
 * it before they return, while the three check methods only query. The class also hosts two static
 * routines with other jobs: one copies an 8x8 chunk of a 64x64 region buffer into a world view,
 * the other steps an ActorBase toward its destination.
 */
package unnamed;

public class ConditionCheck {
    /**
     * Stored as the constructor argument times 1913674009; every reader multiplies by 1143468841
     * before switching on the cases 1 to 4.
     */
    int type;
    /**
     * Copied into inverted by the constructor, so changing it affects only instances created
     * afterwards.
     */
    public static boolean defaultInverted = false;
    static final int OP_EQUAL = 2;
    static final int OP_NONE = 1;
    static final int OP_NOT_EQUAL = 1;
    /**
     * Static, so one flag is shared by every instance; syncActive sets it from an instance's
     * inverted field and clearActive resets it.
     */
    public static boolean active = false;
    static final int OP_LESS = 3;
    public static final int MAX_VALUE = 30;
    /**
     * Stored times -18158653 and read times -1083515669; type 3 casts the read value to char and
     * type 4 compares it with 1.
     */
    int value;
    public boolean inverted;
    static final int OP_FLAG = 0;

    /**
     * Reads a region buffer laid out as 4 levels of 64 by 64 tile records and places only the 8x8
     * chunk at sourceX, sourceY on sourcePlane into the world view at baseX, baseY with the given
     * rotation. First, provided collisionPlane indexes the collisions array, each passable tile of
     * the destination 8x8 area gets flag 1073741824 (bit 30) in that collision map.
     */
    static final void drawMapSquare(WorldViewImpl context, byte[] data, int collisionPlane, int baseX, int baseY, int sourcePlane, int sourceX, int sourceY, int rotation, int offsetX, int offsetY, byte check) {
        try {
            CollisionMap[] maps = context.collisions;
            if(maps != null && collisionPlane >= 0) {
                if(39 == check) {
                    throw new IllegalStateException();
                }

                if(collisionPlane < maps.length) {
                    if(check == 39) {
                        return;
                    }

                    CollisionMap map = maps[collisionPlane];

                    for(int x = baseX; x < baseX + 8; ++x) {
                        if(check == 39) {
                            throw new IllegalStateException();
                        }

                        for(int y = baseY; y < baseY + 8; ++y) {
                            if(check == 39) {
                                throw new IllegalStateException();
                            }

                            if(map.isPassable(x, y, -2085384566)) {
                                if(39 == check) {
                                    throw new IllegalStateException();
                                }

                                map.addBlockFlags(x, y, 1073741824, 1572070383);
                            }
                        }
                    }
                }
            }

            Buffer buffer = new Buffer(data);

            // Every level, column and row is visited in level, x, y order from the same buffer, 4
            // x 64 x 64 = 16384 decodeTileOpcode calls in all.
            for(int level = 0; level < 4; ++level) {
                if(39 == check) {
                    throw new IllegalStateException();
                }

                for(int localX = 0; localX < 64; ++localX) {
                    if(39 == check) {
                        throw new IllegalStateException();
                    }

                    for(int localY = 0; localY < 64; ++localY) {
                        // Only tiles of the requested 8x8 chunk are placed; the rest are read and discarded.
                        if(sourcePlane == level && localX >= sourceX && localX < sourceX + 8 && localY >= sourceY && localY < 8 + sourceY) {
                            if(check == 39) {
                                throw new IllegalStateException();
                            }

                            // The & 7 keeps the tile's offset inside its 8x8 cell, e.g. localX 19
                            // gives 3; that offset is rotated through
                            // AbstractConnection.orientation and TileRotation.rotateCoordY before
                            // baseX and baseY are added, and the unrotated offset plus base and
                            // offsetX/offsetY is passed as well.
                            RegionDecoder.decodeTileOpcode(context, buffer, collisionPlane, baseX + AbstractConnection.orientation(localX & 7, localY & 7, rotation, (byte) 0), baseY + TileRotation.rotateCoordY(localX & 7, localY & 7, rotation), offsetX + baseX + (localX & 7), (localY & 7) + (baseY + offsetY), rotation, 1481362839);
                        } else {
                            // Tiles outside the chunk are decoded with plane 0, coordinates -1 and
                            // zero offsets and rotation.
                            RegionDecoder.decodeTileOpcode(context, buffer, 0, -1, -1, 0, 0, 0, -7929626);
                        }
                    }
                }
            }

            int flags;
            // buffer.position times -288102741 is compared with the data length; a trailing flag
            // byte is read only if bytes remain, otherwise flags is 0.
            if(buffer.position * -288102741 < buffer.data.length) {
                if(check == 39) {
                    throw new IllegalStateException();
                }

                flags = Buffer.readUbyteStatic(buffer, 1458974663);
            } else {
                flags = 0;
            }

            boolean hasExtraData;
            // hasExtraData ends up as bit 0 of flags: flags 3 gives true, while 2 or 0 gives
            // false.
            flagCheck: {
                int flagValue = flags;
                if(flagValue != 0) {
                    flagRead: {
                        if(check != 39) {
                            hasExtraData = (flagValue & 1) != 0;
                            break flagRead;
                        }

                        throw new IllegalStateException();
                    }

                    if(hasExtraData) {
                        if(39 == check) {
                            throw new IllegalStateException();
                        }

                        hasExtraData = true;
                        break flagCheck;
                    }
                }

                hasExtraData = false;
            }

            // When set, 64 x 64 = 4096 further records are handed to MapLoader.skipTileOpcodes, so
            // they are consumed without placing any tile.
            if(hasExtraData) {
                if(check == 39) {
                    throw new IllegalStateException();
                }

                for(int x = 0; x < 64; ++x) {
                    if(check == 39) {
                        throw new IllegalStateException();
                    }

                    for(int y = 0; y < 64; ++y) {
                        if(check == 39) {
                            throw new IllegalStateException();
                        }

                        MapLoader.skipTileOpcodes(buffer);
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "sx.aj(" + ')');
        }
    }
    /**
     * Copies condition.inverted into the shared active flag, then returns false for a null input
     * or dispatches on the type to one InputStateChecker query; every path that returns, unknown
     * types included, resets active to false first.
     */
    public static boolean evaluateCondition(ConditionCheck condition, InputStateChecker input, int guard) {
        if(condition == null) {
            condition.evaluateWithReset(input, guard);
        }
        condition.syncActive(input);
        try {
            if(null == input) {
                if(guard <= 1259830621) {
                    throw new IllegalStateException();
                }

                condition.clearActive(input);
                return false;
            }

            boolean result;
            switch(1143468841 * condition.type) {
                case 1:
                    result = input.isKeyDownCode(condition.value * -1083515669, (byte) 106);
                    condition.clearActive(input);
                    return result;
                case 2:
                    result = input.isKeyPairMatch(condition.value * -1083515669, -2049626816);
                    condition.clearActive(input);
                    return result;
                case 3:
                    result = input.isCharPressed((char) (condition.value * -1083515669), (byte) 0);
                    condition.clearActive(input);
                    return result;
                case 4:
                    boolean flag;
                    // Type 4 passes true only when the read value is exactly 1; any other value,
                    // such as 0 or 2, passes false.
                    if(condition.value * -1083515669 == 1) {
                        if(guard <= 1259830621) {
                            throw new IllegalStateException();
                        }

                        flag = true;
                    } else {
                        flag = false;
                    }

                    result = input.isFlagMatched(flag, -988861633);
                    condition.clearActive(input);
                    return result;
                default:
                    condition.clearActive(input);
                    return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "sx.aq(" + ')');
        }
    }
    /**
     * Ignores its argument and resets the static flag, which affects all instances.
     */
    public void clearActive(InputStateChecker input) {
        active = false;
    }
    /**
     * Ignores its argument; the shared flag then reflects this instance's inverted setting.
     */
    public void syncActive(InputStateChecker input) {
        active = inverted;
    }
    /**
     * Same type dispatch as evaluateWithReset but leaves active untouched; a null input or a type
     * outside 1 to 4 gives false.
     */
    boolean checkCondition(InputStateChecker input) {
        if(null == input) {
            return false;
        } else {
            boolean result;
            switch(type * 1143468841) {
                case 1:
                    result = input.isKeyDownCode(value * -1083515669, (byte) 82);
                    return result;
                case 2:
                    result = input.isKeyPairMatch(value * -1083515669, -959241331);
                    return result;
                case 3:
                    result = input.isCharPressed((char) (value * -1083515669), (byte) 0);
                    return result;
                case 4:
                    result = input.isFlagMatched(value * -1083515669 == 1, -988861633);
                    return result;
                default:
                    return false;
            }
        }
    }
    /**
     * Same dispatch as checkCondition, differing only in the trailing arguments passed to
     * isKeyDownCode and isKeyPairMatch.
     */
    boolean checkBoundCondition(InputStateChecker input) {
        if(null == input) {
            return false;
        } else {
            boolean result;
            switch(1143468841 * this.type) {
                case 1:
                    result = input.isKeyDownCode(this.value * -1083515669, (byte) 21);
                    return result;
                case 2:
                    result = input.isKeyPairMatch(this.value * -1083515669, -2078909818);
                    return result;
                case 3:
                    result = input.isCharPressed((char) (this.value * -1083515669), (byte) 0);
                    return result;
                case 4:
                    result = input.isFlagMatched(this.value * -1083515669 == 1, -988861633);
                    return result;
                default:
                    return false;
            }
        }
    }
    /**
     * Takes inverted from defaultInverted at construction time and stores type and value
     * multiplied, matching the multipliers every reader applies.
     */
    ConditionCheck(int type, int value) {
        this.inverted = defaultInverted;
        this.type = type * 1913674009;
        this.value = value * -18158653;
    }
    /**
     * Same dispatch as checkCondition, differing only in the trailing arguments passed to
     * isKeyDownCode and isKeyPairMatch.
     */
    boolean checkTypedCondition(InputStateChecker input) {
        if(null == input) {
            return false;
        } else {
            boolean result;
            switch(1143468841 * this.type) {
                case 1:
                    result = input.isKeyDownCode(this.value * -1083515669, (byte) 121);
                    return result;
                case 2:
                    result = input.isKeyPairMatch(this.value * -1083515669, -729487975);
                    return result;
                case 3:
                    result = input.isCharPressed((char) (this.value * -1083515669), (byte) 0);
                    return result;
                case 4:
                    result = input.isFlagMatched(this.value * -1083515669 == 1, -988861633);
                    return result;
                default:
                    return false;
            }
        }
    }
    /**
     * Moves x and y by an equal share of the remaining distance per call, where remaining is the
     * gap between moveStartCycle and client.gameCycle read through their multipliers, floored at 1
     * so the division never hits zero once that cycle has passed. E.g. 128 units to go with 4
     * cycles left moves 32, and with 1 left the step covers the full distance. The target comes
     * from destX, destY and size; stepCounter is reset and orientation snaps to destOrientation.
     */
    static final void updateSmoothing(ActorBase clock, byte unused) {
        try {
            int remaining = Math.max(1, clock.moveStartCycle * 1027175111 - -41736171 * client.gameCycle);
            int targetX = clock.destX * 2131583616 + clock.size * 172266432;
            int targetY = clock.size * 172266432 + clock.destY * 705991040;
            clock.x += -592059237 * ((targetX - clock.x * 222126483) / remaining);
            clock.y += -1335816413 * ((targetY - 1232115851 * clock.y) / remaining);
            clock.stepCounter = 0;
            clock.orientation = 911162023 * clock.destOrientation;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "sx.bj(" + ')');
        }
    }
    /**
     * Resets active, then runs the same dispatch as evaluateCondition on this instance; types 1 to
     * 3, unknown types and a null input reset active again before returning, but type 4 ends with
     * syncActive, leaving active equal to inverted.
     */
    boolean evaluateWithReset(InputStateChecker input, int guard) {
        this.clearActive(input);

        try {
            if(null == input) {
                if(guard <= 1259830621) {
                    throw new IllegalStateException();
                }

                this.clearActive(input);
                return false;
            }

            boolean result;
            switch(1143468841 * this.type) {
                case 1:
                    result = input.isKeyDownCode(this.value * -1083515669, (byte) 106);
                    this.clearActive(input);
                    return result;
                case 2:
                    result = input.isKeyPairMatch(this.value * -1083515669, -2049626816);
                    this.clearActive(input);
                    return result;
                case 3:
                    result = input.isCharPressed((char) (this.value * -1083515669), (byte) 0);
                    this.clearActive(input);
                    return result;
                case 4:
                    boolean flag;
                    if(this.value * -1083515669 == 1) {
                        if(guard <= 1259830621) {
                            throw new IllegalStateException();
                        }

                        flag = true;
                    } else {
                        flag = false;
                    }

                    result = input.isFlagMatched(flag, -988861633);
                    this.syncActive(input);
                    return result;
                default:
                    this.clearActive(input);
                    return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "sx.aq(" + ')');
        }
    }
}
