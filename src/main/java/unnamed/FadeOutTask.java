/*
 * Fades one music request's volume toward zero by one decrement per call of step, update or tick,
 * which share the same logic. The constructor picks the target by index from Channels.pendingQueue
 * or Channels.activeEntities. Each call lowers MusicRequest.volume, clamps it at zero and pushes
 * it to the request's stream, returning false. It returns true once the volume is spent, the
 * stream stops, there is no target or stream, or an error occurs.
 */
package unnamed;

public class FadeOutTask extends MusicTask {
	int duration;
	MusicRequest target = null;
	static final int LIMIT = 64;

	public FadeOutTask(MusicTask parent, int index, boolean pending, int fadeDuration) {
		super(parent);
		this.duration = 0;
		this.name = "FadeOutTask";
		// A negative or out-of-range index leaves target null, so every later call returns true at
		// once.
		if (index < 0) {
			return;
		}

		if (pending && index < Channels.pendingQueue.size()) {
			this.target = (MusicRequest) Channels.pendingQueue.get(index);
		} else if (!pending && index < Channels.activeEntities.size()) {
			this.target = (MusicRequest) Channels.activeEntities.get(index);
		}

		this.duration = -158797585 * fadeDuration;
	}

	@Override
	public boolean step(int unused) {
		try {
			if (null != this.target) {
				if (unused == 16747520) {
					throw new IllegalStateException();
				}

				if (null != this.target.streamInfo) {
					this.target.active = true;

					try {
						if (this.target.volume > 0.0F && MidiPlaybackStream.isPlayingStatic(this.target.streamInfo, -1765897082)) {
							if (unused == 16747520) {
								throw new IllegalStateException();
							}

							float ratio;
							// When the duration product D is zero the ratio is zero; otherwise it
							// is the stepCount product S divided by D, so S 100 and D 50 give 2.
							if (this.duration * -1772077553 == 0) {
								if (16747520 == unused) {
									throw new IllegalStateException();
								}

								ratio = -1772077553 * this.duration;
							} else {
								ratio = (float) (-1396687065 * this.target.stepCount) / (-1772077553 * this.duration);
							}

							float step = ratio;
							MusicRequest entry = this.target;
							float volume = entry.volume;
							float delta;
							// A zero ratio falls back to subtracting S itself, so a zero duration
							// removes all of S each call; with S 2, a volume of 10 reaches zero
							// after five calls.
							if (0.0F == step) {
								if (16747520 == unused) {
									throw new IllegalStateException();
								}

								delta = -1396687065 * this.target.stepCount;
							} else {
								delta = step;
							}

							entry.volume = volume - delta;
							// Clamping keeps the volume from going negative before it is cast to
							// int for setVolume.
							if (this.target.volume < 0.0F) {
								if (16747520 == unused) {
									throw new IllegalStateException();
								}

								this.target.volume = 0.0F;
							}

							this.target.streamInfo.setVolume((int) this.target.volume, -444007292);
							return false;
						}
					} catch (Exception e) {
						// Any exception is reported and returns true, ending the fade.
						this.reportError(e.getMessage(), 1613667938);
						return true;
					}

					// Reached when the volume is already zero or the stream is no longer playing;
					// the target is then marked inactive.
					this.target.active = false;
					return true;
				}

				if (16747520 == unused) {
					throw new IllegalStateException();
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "vy.aq(" + ')');
		}
	}

	@Override
	public boolean update() {
		if (this.target != null && this.target.streamInfo != null) {
			this.target.active = true;

			try {
				// Same fade step as step, without the guard checks.
				if (this.target.volume > 0.0F && MidiPlaybackStream.isPlayingStatic(this.target.streamInfo, -1765897082)) {
					float ratio;
					if (-1772077553 * this.duration == 0) {
						ratio = -1772077553 * this.duration;
					} else {
						ratio = (float) (-1396687065 * this.target.stepCount) / (float) (-1772077553 * this.duration);
					}

					float step = ratio;
					MusicRequest entry = this.target;
					float volume = entry.volume;
					float delta;

					delta = 0.0F == step ? -1396687065 * this.target.stepCount : step;

					entry.volume = volume - delta;
					if (this.target.volume < 0.0F) {
						this.target.volume = 0.0F;
					}

					this.target.streamInfo.setVolume((int) this.target.volume, 204940708);
					return false;
				}
			} catch (Exception e) {
				this.reportError(e.getMessage(), 857856880);
				return true;
			}

			this.target.active = false;
			return true;
		} else {
			return true;
		}
	}

	@Override
	public boolean tick() {
		if (this.target != null && this.target.streamInfo != null) {
			this.target.active = true;

			try {
				if (this.target.volume > 0.0F && MidiPlaybackStream.isPlayingStatic(this.target.streamInfo, -1765897082)) {
					float ratio;
					if (-1772077553 * this.duration == 0) {
						ratio = -1772077553 * this.duration;
					} else {
						ratio = (float) (-1396687065 * this.target.stepCount) / (float) (-1772077553 * this.duration);
					}

					float step = ratio;
					MusicRequest entry = this.target;
					float volume = entry.volume;
					float delta;

					delta = 0.0F == step ? -1396687065 * this.target.stepCount : step;

					entry.volume = volume - delta;
					if (this.target.volume < 0.0F) {
						this.target.volume = 0.0F;
					}

					this.target.streamInfo.setVolume((int) this.target.volume, -58390269);
					return false;
				}
			} catch (Exception e) {
				this.reportError(e.getMessage(), 1549819686);
				return true;
			}

			this.target.active = false;
			return true;
		} else {
			return true;
		}
	}
}
