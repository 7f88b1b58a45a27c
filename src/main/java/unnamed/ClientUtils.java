/*
 * Static client helpers: starting a background map load for a region, packing coordinates into one
 * int, reading the active client's clipboard, scaling accumulated progress to parts per 10000, and
 * turning a response code into a game state change plus three message lines. beginMapLoad works
 * with the rest of the client through shared fields: client.pendingMapLoad holds the one running
 * MapLoader, and client.currentMap, mapLoadDeferred, pendingScene and the script handler's plane
 * are changed around its start. Most methods catch RuntimeException and rethrow it through
 * ErrorReporter.wrap with a short tag. The class is never instantiated.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.math.BigInteger;

public class ClientUtils {

    /**
     * Parsed from hexadecimal, so the value is 65537.
     */
    static final BigInteger rsaExponent = new BigInteger("10001", 16);
    static final BigInteger rsaModulus = new BigInteger("902c0937413bb740d3009f8ec7f2a4ff02e4a62fc27cf2702e6e270c9893db52a5cbf666520745df4e89d09c17a455273f8ddc16caf98d7a55ca6809d8cd3c646c8f47a3e358816173762be957a415ce01315b153178fc3a04731bb4a246beb84a9a33b7dd2ac5fc5df0cbf63c2bb762da82091c212e46996425bca5c3b86a01",
            16);
	static TlsSocket loginState;
    public static final int maxSlots = 18;
    public static final int maxLevel = 99;
    static final int stageCount = 3;


	/**
	 * Builds and starts a MapLoader for region (mapX, mapY). With reload false and the same region
	 * already loaded, it does nothing. Only one loader may be pending, so a leftover one is
	 * cancelled and reported first.
	 */
	static final void beginMapLoad(MapData mapData, int mapX, int mapY, boolean reload, byte _ignored_) {
        // Proceeds when reload is true or either coordinate differs from the stored region values,
        // each read through its multiplier.
        if(!(reload || mapX != AbstractIndex.loadedRegionX * -2036945797 || mapY != Language.instanceCount * 558722519)) return;
        // With assertions on, a leftover pending load fails here. With them off, the next block
        // logs, cancels and reports it, and the new load goes ahead.
        if(!client.$assertionsOff && client.pendingMapLoad != null) {
            throw new AssertionError();
        }

        if(client.pendingMapLoad != null) {
            client.logger.error("Loading map {},{},{} while another map load is in progress!", Integer.valueOf(mapX), Integer.valueOf(mapY), Boolean.valueOf(reload));
            client.pendingMapLoad.cancel();
            client.reportError("concurrent map load", (Throwable)null);
        }

        // Built from client.currentMap before the deferred branch below can swap currentMap for
        // defaultMap, so the loader keeps the map that was current on entry.
        MapLoader loader = new MapLoader(client.sceneContext, client.cacheArchive, Globals.scriptHandler, client.currentMap);
        // The base sits six regions back at 8 units per region: mapX 50 gives (50 - 6) * 8 = 352.
        loader.baseX = (mapX - 6) * 8;
        loader.baseY = (mapY - 6) * 8;
        loader.regionX = mapX;
        loader.regionY = mapY;
        loader.regions = mapData;
        // Read before the deferred branch resets the plane to 0, so the loader keeps the plane in
        // effect on entry.
        loader.savedSetting = Globals.scriptHandler.plane * -634207825;
        if(!client.$assertionsOff && client.mapLoadDeferred) {
            throw new AssertionError();
        }

        // Game state 30 defers the work. Any other state starts the load now, and
        // client.startMapLoad is expected to leave the state at 25, which is asserted.
        if(client.gameState * -883551797 != 30) {
            client.startMapLoad(loader);
            if(!client.$assertionsOff && client.gameState * -883551797 != 25) {
                throw new AssertionError();
            }

            // Only the immediate path clears pendingScene; the deferred path instead requires it
            // to be null already.
            client.pendingScene = null;
        } else {
            // Deferred path: switch to the default map, flag the load as deferred and reset the
            // plane, all before the loader starts.
            client.currentMap = client.defaultMap;
            client.mapLoadDeferred = true;
            Globals.scriptHandler.plane = 0;
            if(!client.$assertionsOff && client.pendingScene != null) {
                throw new AssertionError();
            }
        }

        // Stored before start() so that a later call finds this loader and cancels it if it is
        // still pending.
        client.pendingMapLoad = loader;
        loader.start();
    }

	// Packs the three values into one int, halving y as level rises.
	static final int packChunkIndex(int x, int y, int level, int check) {
        try {
            // Each threshold halves y once more. Level 200 passes 179 and 192 and divides y by 4;
            // level 250 passes all four and divides it by 16.
            if(level > 179) {
                // When check is 1164799025 or less, any level above 179 throws here before the
                // first halving; levels up to 179 never test check.
                if(check <= 1164799025) {
                    throw new IllegalStateException();
                }
                y /= 2;
            }

            if(level > 192) {
                y /= 2;
            }

            if(level > 217) {
                if(check <= 1164799025) {
                    throw new IllegalStateException();
                }
                y /= 2;
            }

            if(level > 243) {
                if(check <= 1164799025) {
                    throw new IllegalStateException();
                }
                y /= 2;
            }

            // x/4 starts at bit 10, y/32 at bit 7 and level/2 in the low bits. The parts are added
            // rather than masked, so y/32 above 7 or level/2 above 127 carries into the field
            // above. Example: x 100, y 64, level 10 gives (25 << 10) + (2 << 7) + 5 = 25861.
            return (x / 4 << 10) + (y / 32 << 7) + level / 2;
        } catch(RuntimeException e) {
            // Any RuntimeException, including one thrown for a failed check, leaves as the result
            // of ErrorReporter.wrap with a method tag.
            throw ErrorReporter.wrap(e, new StringBuilder().append("bz.av(").append(')').toString());
        }
    }

	public static Clipboard getClipboard(int _ignored) {
        try {
            // A null ClientHolder.activeClient raises NullPointerException, which the catch wraps
            // like any other RuntimeException.
            return ClientHolder.activeClient.getClipboard((byte)34);
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("bz.ht(").append(')').toString());
        }
	}

	// Sums the entries up to the current index and scales the sum to 10000 against the total.
	static int computeSkillPercent(int check) {
        try {
            // A null entry list skips straight to the full 10000.
            if(null != client.progressEntries) {
                // A partial value is computed only while the current index, read through its
                // multiplier, is below the list size.
                if(client.progressIndex * 296926397 < client.progressEntries.size()) {
                    int sum = 0;
                    // The bound is inclusive, so index 0 already counts the first entry; the size
                    // check above keeps get() inside the list.
                    for(int index = 0; index <= 296926397 * client.progressIndex; index++) {
                        sum += ((PathNode) client.progressEntries.get(index)).amount * 392439595;
                    }
                    // Amounts 200 and 300 at index 1 with a total of 1000 give 10000 * 500 / 1000
                    // = 5000. The product is int arithmetic and overflows once the sum passes
                    // 214748. A total of zero throws ArithmeticException, which is wrapped.
                    return 10000 * sum / (client.progressTotal * -1682750493);
                }
                // Index at or past the end: with check at or below 708420584 this throws;
                // otherwise it falls through to 10000.
                if(check <= 708420584) {
                    throw new IllegalStateException();
                }
            }
            return 10000;
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("bz.ab(").append(')').toString());
        }
    }

    /**
     * Any attempt to construct the class throws Error; every member is static.
     */
    ClientUtils() throws Throwable {
        throw new Error();
    }

    /**
     * Forwards action to client.onLoginResponse. Then it sets the game state and chooses three
     * message lines for ComponentDefinition.setNames by code, sometimes also setting a counter or
     * a stored value. Depending on the branch, a registerWidget of 1 or less either returns
     * quietly or throws IllegalStateException.
     */
    static void handleInterfaceAction(int action, byte registerWidget) {
        // Runs before the try block, so its exceptions pass through unwrapped, and it is called
        // even when the method later returns early.
        client.onLoginResponse(action);
        try {
            if(56 != action) {
                // For any code except 56, a registerWidget of 1 or less leaves here with no state
                // change or message.
                if(registerWidget <= 1) {
                    return;
                }
                // Code 57 gets state 11 like 56. Every other code gets state 10, and counter 9 is
                // set before the message is chosen.
                if(action != 57) {
                    StaticMapIcon.setGameState(10, 1832622454);
                    CounterSet.setCounter(9, 2114963844);
                } else {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    StaticMapIcon.setGameState(11, 1832622454);
                }
            } else {
                StaticMapIcon.setGameState(11, 1832622454);
            }


            // Message selection: each branch below passes three lines from StringConstants, or
            // literals, to setNames; the last int argument varies per call.
            if(action == -3) {
                if(registerWidget <= 1) {
                    throw new IllegalStateException();
                }
                ComponentDefinition.setNames(StringConstants.responseNeg3Line1, StringConstants.responseNeg3Line2, StringConstants.responseNeg3Line3, -1837612361);
            } else if(-2 == action) {
                if(registerWidget <= 1) {
                    throw new IllegalStateException();
                }
                ComponentDefinition.setNames(StringConstants.responseNeg2Line1, StringConstants.responseNeg2Line2, StringConstants.responseNeg2Line3, -396151132);
            } else if(action == -1) {
                ComponentDefinition.setNames(StringConstants.responseNeg1Line1, StringConstants.responseNeg1Line2, StringConstants.responseNeg1Line3, -720252871);
            } else if(action == 3) {
                if(registerWidget <= 1) {
                    throw new IllegalStateException();
                }
                // Code 3 shows no message: it sets counter 3 and a FilterTables.mode value. Code 5
                // sets another mode value along with its lines.
                CounterSet.setCounter(3, 2100756351);
                FilterTables.mode = -1622481387;
            } else if(action == 4) {
                if(registerWidget <= 1) {
                    throw new IllegalStateException();
                }
                // Codes 4, 18 and 32 store 0, 1 and 2 respectively through
                // TextInputComponent.storeInt and show no message.
                TextInputComponent.storeInt(0, (byte)0);
            } else if(action == 5) {
                if(registerWidget <= 1) {
                    return;
                }
                FilterTables.mode = 1050004522;
                ComponentDefinition.setNames(StringConstants.response5Line1, StringConstants.response5Line2, StringConstants.response5Line3, -209735752);
            } else if(action == 68) {
                if(registerWidget <= 1) {
                    throw new IllegalStateException();
                }
                // Code 68 retries once. The first time, it sets retryAttempted and calls
                // TitleScreen.retry without a message; after that it shows the same lines as code
                // 6.
                if(!client.retryAttempted) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    client.retryAttempted = true;
                    TitleScreen.retry(-1819982562);
                    return;
                }
                ComponentDefinition.setNames(StringConstants.response6Line1, StringConstants.response6Line2, StringConstants.response6Line3, 1366742020);
            } else {
                // With code6Suppressed true, code 6 is not matched here and falls through every
                // later test to the default lines.
                if(!client.code6Suppressed) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    if(action == 6) {
                        if(registerWidget <= 1) {
                            throw new IllegalStateException();
                        }
                        ComponentDefinition.setNames(StringConstants.response6Line1, StringConstants.response6Line2, StringConstants.response6Line3, -1070177359);
                        return;
                    }
                }
                // Some codes pair their lines with a counter: 12 sets counter 34 and 16 sets
                // counter 33.
                if(action == 7) {
                    ComponentDefinition.setNames(StringConstants.response7Line1, StringConstants.response7Line2, StringConstants.response7Line3, 1826998733);
                } else if(8 == action) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response8Line1, StringConstants.response8Line2, StringConstants.response8Line3, -627363980);
                } else if(9 == action) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response9Line1, StringConstants.response9Line2, StringConstants.response9Line3, -2097983392);
                } else if(10 == action) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response10Line1, StringConstants.response10Line2, StringConstants.response10Line3, 559228295);
                } else if(11 == action) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response11Line1, StringConstants.response11Line2, StringConstants.response11Line3, 210575296 + 1583);
                } else if(action == 12) {
                    ComponentDefinition.setNames(StringConstants.response12Line1, StringConstants.response12Line2, StringConstants.response12Line3, -1045222695);
                    CounterSet.setCounter(34, 2080856855);
                } else if(13 == action) {
                    ComponentDefinition.setNames(StringConstants.response13Line1, StringConstants.response13Line2, StringConstants.response13Line3, -527525539);
                } else if(action == 14) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response14Line1, StringConstants.response14Line2, StringConstants.response14Line3, 1056673945);
                } else if(action == 16) {
                    ComponentDefinition.setNames(StringConstants.response16Line1, StringConstants.response16Line2, StringConstants.response16Line3, 1030275222);
                    CounterSet.setCounter(33, 2020200968);
                } else if(action == 17) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response17Line1, StringConstants.response17Line2, StringConstants.response17Line3, -1735820543);
                } else if(18 == action) {
                    if(registerWidget <= 1) {
                        return;
                    }
                    TextInputComponent.storeInt(1, (byte)0);
                } else if(19 == action) {
                    ComponentDefinition.setNames(StringConstants.response19Line1, StringConstants.response19Line2, StringConstants.response19Line3, 1597359064);
                } else if(action == 20) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response20Line1, StringConstants.response20Line2, StringConstants.response20Line3, 380101929);

                } else if(action == 22) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response22Line1, StringConstants.response22Line2, StringConstants.response22Line3, -1045197304);
                } else if(action == 23) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response23Line1, StringConstants.response23Line2, StringConstants.response23Line3, -2092494377);
                } else if(24 == action) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response24Line1, StringConstants.response24Line2, StringConstants.response24Line3, 118960640);
                } else if(action == 25) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response25Line1, StringConstants.response25Line2, StringConstants.response25Line3, 1453734218);

                } else if(26 == action) {
                    if(registerWidget <= 1) {
                        return;
                    }
                    ComponentDefinition.setNames(StringConstants.response26Line1, StringConstants.response26Line2, StringConstants.response26Line3, 1483691228);
                } else if(27 == action) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response27Line1, StringConstants.response27Line2, StringConstants.response27Line3, 903365652);
                } else if(action == 31) {
                    if(registerWidget <= 1) {
                        return;
                    }
                    ComponentDefinition.setNames(StringConstants.response31Line1, StringConstants.response31Line2, StringConstants.response31Line3, -949949102);
                } else if(action == 32) {
                    if(registerWidget <= 1) {
                        return;
                    }
                    TextInputComponent.storeInt(2, (byte)0);
                } else if(action == 37) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response37Line1, StringConstants.response37Line2, StringConstants.response37Line3, 1722245855);
                } else if(action == 38) {
                    if(registerWidget <= 1) {
                        return;
                    }
                    ComponentDefinition.setNames(StringConstants.response38Line1, StringConstants.response38Line2, StringConstants.response38Line3, -395401223);
                } else if(74 == action) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response74Line1, StringConstants.response74Line2, StringConstants.response74Line3, -1094167740);
                } else if(action == 55) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    // Code 55 only sets counter 8 and shows nothing.
                    CounterSet.setCounter(8, 2025958953);
                } else if(56 == action) {
                    ComponentDefinition.setNames(StringConstants.response56Line1, StringConstants.response56Line2, StringConstants.response56Line3, -38780769);
                } else if(action == 57) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response57Line1, StringConstants.response57Line2, StringConstants.response57Line3, 277553561);
                } else if(61 == action) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    // Code 61 uses literal lines and sets counter 7, the same counter that code 71
                    // sets.
                    ComponentDefinition.setNames("", "Please enter your date of birth (DD/MM/YYYY)", "", 1625563284);
                    CounterSet.setCounter(7, 2073816298);
                } else if(62 == action) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response62Line1, StringConstants.response62Line2, StringConstants.response62Line3, -96192576);
                } else if(63 == action) {
                    if(registerWidget <= 1) {
                        throw new IllegalStateException();
                    }
                    ComponentDefinition.setNames(StringConstants.response63Line1, StringConstants.response63Line2, StringConstants.response63Line3, 2115670530);
                } else {
                    // Codes 65 and 67 both reach the response65 lines below. Code 65 skips the
                    // registerWidget check, while 67 and every later code need it above 1.
                    if(65 != action) {
                        if(registerWidget <= 1) {
                            return;
                        }
                        if(67 != action) {
                            // Code 71 sets counter 7 with literal lines, 73 sets counter 6 with
                            // its lines, and 72 sets counter 32 with no message.
                            if(71 == action) {
                                if(registerWidget <= 1) {
                                    return;
                                }
                                CounterSet.setCounter(7, 2033830910);
                                ComponentDefinition.setNames("There was a problem updating your DOB.", "Please try again later. If the problem ", "persists, please contact Northwind Support.", 48160027 - 1254);
                                return;
                            }
                            if(action == 73) {
                                CounterSet.setCounter(6, 2044823941);
                                ComponentDefinition.setNames(StringConstants.response73Line1, StringConstants.response73Line2, StringConstants.response73Line3, 1391241909);
                                return;
                            }
                            if(action == 72) {
                                CounterSet.setCounter(32, 2130731110);
                                return;
                            }
                            // Any code not matched above, such as 15 or 99, gets the default
                            // lines.
                            ComponentDefinition.setNames(StringConstants.responseDefaultLine1, StringConstants.responseDefaultLine2, StringConstants.responseDefaultLine3, -1648919315);
                            return;
                        }
                    }
                    ComponentDefinition.setNames(StringConstants.response65Line1, StringConstants.response65Line2, StringConstants.response65Line3, -461010693);
                }
            }
            return;
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("bz.ak(").append(')').toString());
        }

    }
}
