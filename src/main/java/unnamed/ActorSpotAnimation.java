package unnamed;

/**
 * A spot animation played on an actor, kept by slot in the actor's table (ActorBase.getEffects): the
 * spot-animation definition id, its height above the actor's feet, the cycle it starts at and the
 * sequence state that plays it. id and startCycle are stored encoded (read id * -398006501,
 * startCycle * 1093719831).
 */
public class ActorSpotAnimation extends BaseCodec {

	int id;
	int height;
	int startCycle;
	SequenceState sequence = new SequenceState();

	ActorSpotAnimation(int id, int height, int startCycle) {
		this.id = id * 770120467;
		this.height = height;
		this.startCycle = startCycle * -716713817;
		this.sequence.applySequence(SampleLoadRequest.loadDefinition(id, (byte) 2).sequenceId * -64478907, -1347908618);
	}

	/**
	 * The frame shown now (the sequence's group value; PlayerActor packs interpolation data
	 * into it while a model is built).
	 */
	int getFrame() {
		return this.sequence.group * -132010451;
	}

	void setFrame(int frame) {
		this.sequence.group = frame * 1719194021;
	}

	/**
	 * How many cycles the current frame has been shown.
	 */
	int getCycle() {
		return this.sequence.frame * 1547757159;
	}
}
