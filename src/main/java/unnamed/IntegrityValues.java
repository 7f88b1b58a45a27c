package unnamed;

/**
 * Integrity values that are set when the stores are initialised and sent to the server at login:
 * signerCheck from the signers of the client's class, clientCheck from client.computeCheck.
 */
public class IntegrityValues {

	int signerCheck;
	int clientCheck;

	IntegrityValues() {
	}
}
