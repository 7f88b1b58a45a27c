/*
 * Holds two separate jobs: a static handler that applies typed debug commands to client state and
 * then sends the command to the server, and a task that raises one MusicRequest's volume by one
 * step per call. The constructor picks the request by index and stores the fade length.
 * tickFadeWithInput, stepFade and stepFadeAlt each add a step, clamp it at the target and push the
 * integer volume to the request's stream. Each returns false while the fade continues and true
 * once it is over, could not start, or failed.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A MusicTask named "FadeInTask" that raises the volume of one MusicRequest step by step until it
 * reaches the entry's target. It also holds the static handler for typed debug commands.
 */
public class FadeInTask extends MusicTask {

/**
 * Each command has its own if, so the checks run in order. Exact names are matched
 * case-insensitively, but prefix commands use case-sensitive startsWith. When guard is 16, a
 * matched branch with a guard check throws IllegalStateException or returns before anything is
 * sent.
 */
static final void handleDebugCommand(String command, byte guard) {
		try {
	
			if (command.equalsIgnoreCase("toggleroof")) {
				if(guard==16) throw new IllegalStateException();
				ChatLine.renderer.setEnabled(!ChatLine.renderer.isEnabledStatic(1856950547), -4189452);
				if (ChatLine.renderer.isEnabledStatic(-1004911194)) {
					if(guard==16)throw new IllegalStateException();
					ClientHelper.reportError(99,"", "Roofs are now all hidden", -636095725);
				} else {
					ClientHelper.reportError(99,"", "Roofs will only be removed selectively", 233657173);
				}
			}
			if (command.startsWith("zbuf")) {
				boolean temp;
				// substring(5) drops "zbuf" and the character after it, so "zbuf 1" yields "1".
				// Only a parsed 1 turns the z-buffer on; any other number turns it off. A bare
				// "zbuf" has no index 5 and throws StringIndexOutOfBoundsException.
				if (InputFieldCaretListener.parseNumber(command.substring(5).trim(), -882067525) == 1) {
					if(guard==16) throw new IllegalStateException();
					temp = true;
				} else {
					temp = false;
				}
				boolean zbuffer = temp;
				{
					ClientHolder.activeClient.setZbuffer(zbuffer, (byte) 0);
					Rasterizer.setAccelerated(zbuffer);
				}
			}
			if (command.equalsIgnoreCase("z")) {
				 boolean temp;
				if(!client.zDebug){
						if(guard==16) return;
						temp=true;
					}
					else
						temp =false;
				
				 client.zDebug =temp;
			}
			if (command.equalsIgnoreCase("displayfps")) {
				if(guard==16) throw new IllegalStateException();
				ChatLine.renderer.toggleMutedChecked(-355992120);
			}
			if (command.equalsIgnoreCase("renderself")) {
				if(guard==16) throw new IllegalStateException();
				 boolean temp;
				if(!client.renderSelf){
						if(guard==16) return;
						temp=true;
					}
					else
						temp =false;
				
				client.renderSelf =temp;
				
			}
			if (command.equalsIgnoreCase("mouseovertext")) {
				if(guard==16) throw new IllegalStateException();
				boolean temp;
				if(!client.mouseOverText){
						if(guard==16) throw new IllegalStateException();
						temp=true;
					}
					else
						temp =false;
				
					 client.mouseOverText =temp;
				
			}
			if (command.startsWith("setdrawdistance")) {
				// The command is split on single spaces, so "setdrawdistance 25" passes 25 to
				// setMouseSpeed. If no word follows the command, parts[1] does not exist and
				// ArrayIndexOutOfBoundsException is thrown, which this catch does not handle.
				String[] parts = command.split(" ");
				try {
					int distance = Integer
							.parseInt(parts[1]);
					ChatLine.renderer.setMouseSpeed(distance, -1967120039);
				} catch (NumberFormatException nfe) {
					ClientHelper.reportError(99,"", String.format(
							"Error setting draw distance. setdrawdistance should be in the format \"::setdrawdistance X\" where X is a valid number. Value provided: %s",
							parts[1]), 1396107170);
				}
			}
			if (command.startsWith("settilerendermode")) {
				if(guard==16) throw new IllegalStateException();
				String[] parts = command.split(" ");
				try {
					// The parsed number indexes DisplayMode.values3() directly. A value outside
					// that array throws ArrayIndexOutOfBoundsException, which escapes this catch.
					int index = Integer.parseInt(parts[1]);
					Globals.scriptHandler.pathFinder
							.setRenderMode(
									DisplayMode.values3()[index]);
				} catch (NumberFormatException nfe) {
					ClientHelper.reportError(99,"", String.format(
							"Error setting tile render mode. settilerendermode should be in the format \"::settilerendermode X\" where X is a valid number from 0-1. 0=camera 1=target Value provided: %s",
							new Object[] { parts[1] }),
								575348247);
				}
			}
			if (command.equalsIgnoreCase("getdrawdistance")) {
				if(guard==16) throw new IllegalStateException();
				ClientHelper.reportError(99,"", String.format(
						"%d",
						(new Object[] {
								Integer.valueOf(GameSettings.getMouseSpeedStatic(ChatLine.renderer, 1877371895)) })),
									-651399811);
			}
			// The commands in this block are matched only when pointerMode times the constant is
			// at least 2. Below that, the commands are still sent to the server unchanged.
			if (client.pointerMode * -1901417513 >= 2) {
				if(guard==16) throw new IllegalStateException();
				if (command.equalsIgnoreCase("errortest")) {
					if(guard==16) throw new IllegalStateException();
					// The outer catch wraps this exception, so the command is not sent.
					throw new RuntimeException();
				}
				if (command.equalsIgnoreCase("showcoord")) {
					if(guard==16) throw new IllegalStateException();
					boolean temp;
					if(!GroupLoadCounter.tokenCache.showCoord){
						if(guard==16) throw new IllegalStateException();
						temp=true;
					}
					else
						temp =false;
					GroupLoadCounter.tokenCache.showCoord = temp;
				}
				if (command.equalsIgnoreCase("fpson")) {
					
					ChatLine.renderer.setMuted(true, (byte)88);
				}
				if (command.equalsIgnoreCase("fpsoff")) {
					if(guard==16) throw new IllegalStateException();
					ChatLine.renderer.setMuted(false, (byte)56);
				}
				if (command.equalsIgnoreCase("gc")) {
					if(guard==16) throw new IllegalStateException();
					System.gc();
				}
				if (command.equalsIgnoreCase("clientdrop")) {
					if(guard==16) throw new IllegalStateException();
					ClanMemberLeaveUpdate.updateClientState(-1199880439);
				}
				// From here the branches form an else-if chain, so at most one of clientreload,
				// sfx8bit, sfx16bit, playsong or stopsong runs.
				if (command.equalsIgnoreCase("clientreload")) {
					if(guard==16) throw new IllegalStateException();
					MapElementEvent.resetToLoginScreen(-414992145);
				} else if (command.equalsIgnoreCase("sfx8bit")) {
					if(guard==16) return;
					ChatLine.renderer.setFullscreen(true, -1218669393);
				} else if (command.equalsIgnoreCase("sfx16bit")) {
					ChatLine.renderer.setFullscreen(false, -1218669393);
				} else if (command.startsWith("playsong ")) {
					if(guard==16) return;
					// Everything after "playsong " is the song name, with its case kept, so
					// "playsong Intro" names "Intro".
					String songname = command.substring("playsong "
							.length());
					try {
						// A level of 0 only calls rebuildLists. Otherwise the level is read again,
						// becomes the new request's volume, and a one-element list goes to
						// MapZone.flushChannels.
						if (MaskCache.readLevel(-869390863) == 0)
						{
							if(guard==16) throw new IllegalStateException();
							SceneUtils.rebuildLists(0, 0, 1477266511);
						}
						else {
							int midiVolume = MaskCache.readLevel(728489943);
							SceneUtils.rebuildLists(0, 0, 2035971802);
							ArrayList songs = new ArrayList<>();
							songs
									.add(new MusicRequest(
											MusicArchive.resources,
											songname, "",
											midiVolume, false));
							MapZone.flushChannels(songs, 0,
									0, 0, 100, false,
									(short) -14718);
						}
					} catch (Exception e) {
						// Any exception while starting the song becomes a message naming the song
						// instead of propagating.
						ClientHelper.reportError(99,"", new StringBuilder()
								.append("Can't play the midi named ")
								.append(songname).toString(),
									-294357620);
					}
				} else if (command.equalsIgnoreCase("stopsong")) {
					if(guard==16) throw new IllegalStateException();
					SceneUtils.rebuildLists(0, 0, 1427779611);
				}
				
				
				if (command.equalsIgnoreCase("freecam")) {
					if(guard==16) throw new IllegalStateException();
					EntityOpTable.setDisplayVersion(1, -603514843);
				}
				if (command.startsWith("unlockcam")) {
					// Boolean.parseBoolean gives true only for the word "true" in any case, and
					// every other word sets false. A missing word throws
					// ArrayIndexOutOfBoundsException.
					client.camUnlocked = Boolean
							.parseBoolean(command.split(" ")[1]);
				}
				if (command.equalsIgnoreCase("show_test_ops")) {
					if(guard==16) throw new IllegalStateException();
					client.showTestOps = true;
				}
				if (command.equalsIgnoreCase("hide_test_ops")) {
					if(guard==16) throw new IllegalStateException();
					client.showTestOps = false;
				}
			}
			// Every command that gets this far is sent, whether or not a branch above handled it.
			// The COMMAND message is built with the connection's cipher and holds a length byte
			// one greater than the command's character count, followed by the text.
			MessageData message = (MessageFactory
					.createBuffer(MessageType.COMMAND,
							client.connection.cipher,(byte)93));
			Buffer.writeByteChecked(message.buffer,
					(command.length() + 1), -2081485059);
			(message.buffer)
					.writeStringChecked2(command,999090989);
			client.connection.send(message, (byte)-49);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(
					runtimeexception,
					"va.bo(" + ')');
		}
	}
	/**
	 * Null when the constructor's index was negative or past the end of the chosen list; every
	 * fade call then returns true at once.
	 */
	MusicRequest activeEntry = null;
	 /**
	  * Stores the constructor argument multiplied by one constant and is read back through
	  * another, so both must change together. A stored zero means no fade length.
	  */
	 int fadeSteps = 0;


	/**
	 * While volume is below the target (stepCount times the constant) and the stream is playing,
	 * this adds target / fadeSteps, clamps, sends the truncated volume and returns false. For
	 * example, target 100 and fadeSteps 3 give sends of 33, 66 and 99, then 133.33 clamps to 100.
	 * The next call finds volume not below the target, clears active and returns true.
	 */
	@Override
	public boolean tickFadeWithInput(int guard) {
		try {
			if (null != this.activeEntry) {
				if(guard==16747520) throw new IllegalStateException();
				if (null != ((this.activeEntry).streamInfo)) {
					((this.activeEntry).active) = true;
					try {
						if (((((this.activeEntry).volume) < (((this.activeEntry).stepCount) * -1396687065))))
						{
							if(guard==16747520) throw new IllegalStateException();
							if (MidiPlaybackStream.isPlayingStatic(
									this.activeEntry.streamInfo, -1765897082)) {
								if(guard==16747520) throw new IllegalStateException();
								
								// volume increment per tick; without a fade length the full volume is applied at once
								float step;
								if (0 == 821192535 * this.fadeSteps) {
									if(guard==16747520) throw new IllegalStateException();
									step = 821192535 * this.fadeSteps;
								} else {
									step = ((float) (((this.activeEntry
											.stepCount)) * -1396687065))
											/ (this.fadeSteps * 821192535);
								}

								
								if (step == 0) {
									step=((this.activeEntry
											.stepCount)) * -1396687065;
								}

								(this.activeEntry).volume += step;
																// When the target is not a multiple of the step, the
																// last step overshoots, so volume is clamped before
																// it is sent.
																if ((((this.activeEntry)
										.volume) > (((this.activeEntry).stepCount) * -1396687065))) {
									(this.activeEntry).volume = (((this.activeEntry).stepCount) * -1396687065);

								}

								((this.activeEntry).streamInfo)
										.setVolume(
												(int) (this.activeEntry).volume,
												1167613459);
								return false;
							}
						}
					} catch (Exception e) {
						// Any failure in the stream calls is reported and ends the task.
						reportFailure(e.getMessage(), 1577243051);
						return true;
					}
					(this.activeEntry).active = false;
					// Reached once the target is met or the stream has stopped playing.
					return true;
				}
			}
			// With no request or no stream there is nothing to fade, so the task finishes at once
			// and active is left as it was.
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(
					runtimeexception,
					"va.aq(" + ')');
		}
	}
	
	static final int MAX_FADE_TICKS = 10;

	/**
	 * Uses the same step, clamp and return values as tickFadeWithInput but has no guard checks.
	 * All three fade methods must change together.
	 */
	@Override
	public boolean stepFade() {
		if (null != this.activeEntry) {
			if (null != ((this.activeEntry).streamInfo)) {
				((this.activeEntry).active) = true;
				try {
					if (((((this.activeEntry).volume) < (((this.activeEntry).stepCount) * -1396687065))))
					{
						if (MidiPlaybackStream.isPlayingStatic(
								this.activeEntry.streamInfo, -1765897082)) {
							
							float step;
							if (0 == 821192535 * this.fadeSteps) {
								step = 821192535 * this.fadeSteps;
							} else {
								step = ((float) (((this.activeEntry
										.stepCount)) * -1396687065))
										/ (this.fadeSteps * 821192535);
							}
							
							if (step == 0) {
								step=((this.activeEntry
										.stepCount)) * -1396687065;
							}

							(this.activeEntry).volume += step;
							if ((((this.activeEntry)
									.volume) > (((this.activeEntry).stepCount) * -1396687065))) {
								(this.activeEntry).volume = (((this.activeEntry).stepCount) * -1396687065);

							}

							((this.activeEntry).streamInfo)
									.setVolume(
											(int) (this.activeEntry).volume,
											-1858499603);
							return false;
						}
					}
				} catch (Exception e) {
					reportFailure(e.getMessage(), 1803099126);
					return true;
				}
				(this.activeEntry).active = false;
				return true;
			}
		}
		return true;
	}

	@Override
	public boolean stepFadeAlt() {
		if (null != this.activeEntry) {
			if (null != ((this.activeEntry).streamInfo)) {
				((this.activeEntry).active) = true;
				try {
					if (((((this.activeEntry).volume) < (((this.activeEntry).stepCount) * -1396687065))))
					{
						if (MidiPlaybackStream.isPlayingStatic(
								this.activeEntry.streamInfo, -1765897082)) {
							
							float step;
							if (0 == 821192535 * this.fadeSteps) {
								step = 821192535 * this.fadeSteps;
							} else {
								step = ((float) (((this.activeEntry
										.stepCount)) * -1396687065))
										/ (this.fadeSteps * 821192535);
							}
							
							if (step == 0) {
								step=((this.activeEntry
										.stepCount)) * -1396687065;
							}

							(this.activeEntry).volume += step;
							if ((((this.activeEntry)
									.volume) > (((this.activeEntry).stepCount) * -1396687065))) {
								(this.activeEntry).volume = (((this.activeEntry).stepCount) * -1396687065);

							}

							((this.activeEntry).streamInfo)
									.setVolume(
											(int) (this.activeEntry).volume,
											-375544359);
							return false;
						}
					}
				} catch (Exception e) {
					reportFailure(e.getMessage(), 881008999);
					return true;
				}
				(this.activeEntry).active = false;
				return true;
			}
		}
		return true;
	}
	/**
	 * A negative index returns before fadeSteps is stored, leaving no entry and a zero fade
	 * length. Otherwise pending chooses Channels.pendingQueue over Channels.activeEntities, and an
	 * index past the end of that list leaves activeEntry null.
	 */
	public FadeInTask(MusicTask parent, int index,boolean pending, int fadeSteps) {
		super(parent);
		this.name = "FadeInTask";
		if (index < 0)
			return;
		if (pending &&index < Channels.pendingQueue
				.size())
			this.activeEntry = (MusicRequest) Channels.pendingQueue
					.get(index);
		else if (!pending
				&& index < Channels.activeEntities
						.size())
			this.activeEntry = (MusicRequest) Channels.activeEntities
					.get(index);
		this.fadeSteps = -412912537 * fadeSteps;
	}

	/** Runs a typed debug command (the form the chat script op calls). */
	static void apply(String command, byte guard) {
		handleDebugCommand(command, guard);
	}

}
