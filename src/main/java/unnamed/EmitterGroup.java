package unnamed;

/**
 * A group of area-sound emitters (SoundEmitter), walked with first()/next() on getEmitters().
 */
public class EmitterGroup {
	final QueueUtil emitters = new QueueUtil();

	QueueUtil getEmitters(int guard) {
		return this.emitters;
	}
}
