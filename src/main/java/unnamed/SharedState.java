package unnamed;

/**
 * The state shared across one session of the client (current), dropped when the client is reset
 * (ClientResetter sets current to null); HintArrowState keeps a reference as well.
 */
public class SharedState {

	static SharedState current;
}
