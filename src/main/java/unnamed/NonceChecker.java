package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The login proof of work for one challenge (ProofOfWorkChallenge): a nonce is accepted when the SHA-256
 * hash of the challenge text followed by the nonce in hex starts with at least as many zero bits
 * as the challenge's id asks for.
 */
public class NonceChecker {

	final ProofOfWorkChallenge key;
	final MessageDigest digest;

	NonceChecker(ProofOfWorkChallenge key) {
		this.key = key;
		try {
			this.digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	boolean accepts(int zeroBits, String text, long nonce) {
		byte[] hash = digest.digest((text + Long.toHexString(nonce)).getBytes(StandardCharsets.UTF_8));
		int zeros = 0;
		for (byte b : hash) {
			if (b == 0) {
				zeros += 8;
				continue;
			}
			zeros += Integer.numberOfLeadingZeros(b & 255) - 24;
			break;
		}
		return zeros >= zeroBits;
	}
}
