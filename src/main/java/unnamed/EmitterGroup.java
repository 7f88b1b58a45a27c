package unnamed;

/**
 * A group of area-sound emitters (SoundEmitter), walked with first()/next() on getEmitters().
 */
public class EmitterGroup {
	final LinkedDeque emitters = new LinkedDeque();

	LinkedDeque getEmitters(int guard) {
		return this.emitters;
	}
}
