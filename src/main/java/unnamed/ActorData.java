package unnamed;

/**
 * Data attached to an interface widget (Actor.data, read through MapZone.getData).
 */
public class ActorData {
}
