/*
 * Holds one int for a ClanSettingsUpdate plus three unrelated statics. The three read methods each
 * take one int with readInt and the three write methods each pass it to ClanSettings.writeValue,
 * so every format carries it the same way. setActiveSource replaces the global
 * ConfigDefinition.archive, processDialogs reapplies definitions to the sound emitters of every
 * world view, and runClientScript serves opcodes 6200 to 6205 and 6220 to 6223 through the shared
 * int stack.
 */
package unnamed;

import java.util.Iterator;

@OriginalClass("it")
public class TypeSixNode extends BaseNode {

	@OriginalMember(owner = "it", name = "ax", descriptor = "I")
	static final int BUFFER_SIZE = 8192;

	@OriginalMember(owner = "it", name = "ae", descriptor = "I")
	static final int MAX_OFFSET = 37748736;

	@OriginalMember(owner = "it", name = "cp", descriptor = "I")
	static final int LIMIT_A = 106;

	@OriginalMember(owner = "it", name = "bs", descriptor = "I")
	static final int LIMIT_B = 42;

	@OriginalMember(owner = "it", name = "cv", descriptor = "I")
	static final int LIMIT_C = 334;

	@OriginalMember(owner = "it", name = "bt", descriptor = "I")
	static final int LIMIT_D = 1001;

	/**
	 * Holds the int read times -213859033 and is written times -1977329001. The initial 213859033
	 * equals -1 × -213859033, the same stored value a read of -1 would leave.
	 */
	@OriginalMember(owner = "it", name = "aq", descriptor = "I")
	int value = 213859033;

	@OriginalMember(owner = "it", name = "this$0", descriptor = "Lij;")
	final ClanSettingsUpdate group;

	/**
	 * Sets the global ConfigDefinition.archive, so every later use of that field sees this loader
	 * until it is set again.
	 */
	@OriginalMember(owner = "it", name = "aq", descriptor = "(Lul;I)V")
	public static void setActiveSource(@OriginalArg(0) ArchiveLoader loader, @OriginalArg(1) int guard) {
		try {
			ConfigDefinition.archive = loader;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "it.aq(" + ')');
		}
	}

	@OriginalMember(owner = "it", name = "<init>", descriptor = "(Lij;)V")
	TypeSixNode(@OriginalArg(0) ClanSettingsUpdate group) {
		this.group = group;
	}

	@Override
	@OriginalMember(owner = "it", name = "ah", descriptor = "(Lia;I)V")
	void writeCompact(@OriginalArg(0) ClanSettings context, @OriginalArg(1) int guard) {
		try {
			context.writeValue(-1977329001 * this.value, (byte) -113);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "it.ah(" + ')');
		}
	}

	/**
	 * For each world view, walks its sound list with first() and then the argument-free next(), so
	 * the walk depends on getSoundList returning the same list each time and on the position that
	 * list keeps between calls. Emitters without a definition are skipped.
	 */
	@OriginalMember(owner = "it", name = "aw", descriptor = "(I)V")
	static void processDialogs(@OriginalArg(0) int guard) {
		try {
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
				// Checked before each view, so a guard at or below -1023135525 returns early,
				// leaving that view and later ones untouched while earlier ones keep their
				// changes.
				if(guard <= -1023135525) {
					return;
				}
				WorldViewImpl context = (WorldViewImpl) iterator.next();
				SoundEmitter emitter = (SoundEmitter) context.getSoundList(-77125290).first();
				while (null != emitter) {
					if(emitter.definition != null) {
						emitter.applyDefinition((short) -20863);
					}
					emitter = (SoundEmitter) context.getSoundList(-1805979328).next();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "it.aw(" + ')');
		}
	}

	@Override
	@OriginalMember(owner = "it", name = "az", descriptor = "(Lwj;)V")
	void readFull(@OriginalArg(0) Buffer buffer) {
		this.value = buffer.readInt(431102802) * -213859033;
	}

	@Override
	@OriginalMember(owner = "it", name = "aj", descriptor = "(Lia;)V")
	void writeTo(@OriginalArg(0) ClanSettings context) {
		context.writeValue(-1977329001 * this.value, (byte) -63);
	}

	@Override
	@OriginalMember(owner = "it", name = "ap", descriptor = "(Lia;)V")
	void writeFull(@OriginalArg(0) ClanSettings context) {
		context.writeValue(-1977329001 * this.value, (byte) -55);
	}

	/**
	 * Returns 1 after handling one of the listed opcodes and 2 for any other. Values move through
	 * Interpreter.intStack at an index derived from Counter.counter; a push adds 1067489989 to the
	 * counter before computing the index, then writes one slot below the new position. Most
	 * branches throw IllegalStateException for a guard at or below 1788119760.
	 */
	@OriginalMember(owner = "it", name = "bw", descriptor = "(ILby;ZI)I")
	static int runClientScript(@OriginalArg(0) int opcode, @OriginalArg(1) ClientScript cursor, @OriginalArg(2) boolean flag, @OriginalArg(3) int guard) {
		try {
			if(6200 == opcode) {
				if(guard <= 1788119760) {
					throw new IllegalStateException();
				}
				// Pops two: 2134979978 is twice the push step of 1067489989, so the counter moves
				// back two pushes and the values are read at offsets 0 and 1.
				Counter.counter -= 2134979978;
				// The result is cast to short before the test, so a value above 32767 wraps
				// negative and also falls back to 256; 40000 becomes -25536, for example.
				client.firstSize = (short) ClanMember.computeSizeFromLevel(Interpreter.intStack[1086968845 * Counter.counter], (short) 671);
				if(client.firstSize <= 0) {
					if(guard <= 1788119760) {
						throw new IllegalStateException();
					}
					client.firstSize = 256;
				}
				client.secondSize = (short) ClanMember.computeSizeFromLevel(Interpreter.intStack[1 + Counter.counter * 1086968845], (short) 9865);
				if(client.secondSize <= 0) {
					if(guard <= 1788119760) {
						throw new IllegalStateException();
					}
					client.secondSize = 256;
				}
				return 1;
			} else if(6201 == opcode) {
				// Pops two the same way as 6200, but stores them without conversion; an unset
				// second dimension falls back to 320, not 256.
				Counter.counter -= 2134979978;
				client.firstDimension = (short) Interpreter.intStack[Counter.counter * 1086968845];
				if(client.firstDimension <= 0) {
					if(guard <= 1788119760) {
						throw new IllegalStateException();
					}
					client.firstDimension = 256;
				}
				client.secondDimension = (short) Interpreter.intStack[1 + Counter.counter * 1086968845];
				if(client.secondDimension <= 0) {
					if(guard <= 1788119760) {
						throw new IllegalStateException();
					}
					client.secondDimension = 320;
				}
				return 1;
			} else if(opcode == 6202) {
				if(guard <= 1788119760) {
					throw new IllegalStateException();
				}
				// Pops four: 4 × 1067489989 = 4269959956, which wraps to -25007340 in int range,
				// and the values are read at offsets 0 to 3.
				Counter.counter -= -25007340;
				client.firstMinimum = (short) Interpreter.intStack[1086968845 * Counter.counter];
				if(client.firstMinimum <= 0) {
					client.firstMinimum = 1;
				}
				// Each maximum is tested after its minimum is settled, so the clamp compares with
				// the defaulted minimum; inputs 5, 3, 0, 0 give a first range of 5 to 5 and a
				// second of 1 to 32767.
				client.firstMaximum = (short) Interpreter.intStack[1086968845 * Counter.counter + 1];
				if(client.firstMaximum <= 0) {
					client.firstMaximum = 32767;
				} else if(client.firstMaximum < client.firstMinimum) {
					if(guard <= 1788119760) {
						throw new IllegalStateException();
					}
					client.firstMaximum = client.firstMinimum;
				}
				client.secondMinimum = (short) Interpreter.intStack[1086968845 * Counter.counter + 2];
				if(client.secondMinimum <= 0) {
					if(guard <= 1788119760) {
						throw new IllegalStateException();
					}
					client.secondMinimum = 1;
				}
				client.secondMaximum = (short) Interpreter.intStack[3 + 1086968845 * Counter.counter];
				if(client.secondMaximum <= 0) {
					client.secondMaximum = 32767;
				} else if(client.secondMaximum < client.secondMinimum) {
					client.secondMaximum = client.secondMinimum;
				}
				return 1;
			} else if(opcode == 6203) {
				if(guard <= 1788119760) {
					throw new IllegalStateException();
				}
				// With a view, Matrix4x4.projectArea runs over its full width and height before
				// the two viewport fields are pushed, so keep that order; without one, -1 is
				// pushed twice so the stack still gains two values.
				if(null != LayerIds.renderTarget.view) {
					if(guard <= 1788119760) {
						throw new IllegalStateException();
					}
					Matrix4x4.projectArea(0, 0, 1338785445 * LayerIds.renderTarget.view.width, LayerIds.renderTarget.view.height * 431093449, false, (byte) 80);
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.viewportWidth * 291571121;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1455319513 * client.viewportHeight;
				} else {
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
					Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
				}
				return 1;
			} else if(opcode == 6204) {
				if(guard <= 1788119760) {
					throw new IllegalStateException();
				}
				// Pushes the pair last stored by opcode 6201, in the order it was popped.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.firstDimension;
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.secondDimension;
				return 1;
			} else if(6205 == opcode) {
				if(guard <= 1788119760) {
					throw new IllegalStateException();
				}
				// Pushes the sizes stored by opcode 6200, each converted through
				// LevelMath.toLevel.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = LevelMath.toLevel(client.firstSize, (byte) -49);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = LevelMath.toLevel(client.secondSize, (byte) -53);
				return 1;
			} else if(6220 == opcode) {
				if(guard <= 1788119760) {
					throw new IllegalStateException();
				}
				// Opcodes 6220 and 6221 each push a constant 0.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				return 1;
			} else if(6221 == opcode) {
				if(guard <= 1788119760) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
				return 1;
			} else if(6222 == opcode) {
				if(guard <= 1788119760) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -191727221 * GameShell.canvasWidth;
				return 1;
			} else if(6223 == opcode) {
				if(guard <= 1788119760) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1337949957 * Sorter.sessionCount;
				return 1;
			} else {
				// Any other opcode returns 2 and leaves the stack unchanged.
				return 2;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "it.bw(" + ')');
		}
	}

	@Override
	@OriginalMember(owner = "it", name = "aq", descriptor = "(Lwj;I)V")
	void readVersioned(@OriginalArg(0) Buffer buffer, @OriginalArg(1) int guard) {
		try {
			this.value = buffer.readInt(431102802) * -213859033;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "it.aq(" + ')');
		}
	}

	@Override
	@OriginalMember(owner = "it", name = "ae", descriptor = "(Lwj;)V")
	void readCompact(@OriginalArg(0) Buffer buffer) {
		this.value = buffer.readInt(431102802) * -213859033;
	}
}
