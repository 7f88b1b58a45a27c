package unnamed;

/**
 * The logged-in account's user id, which scripts put into the URLs they open (-1 while unknown).
 */
public class AccountState {

	static long userId = -1L;

	static long getUserId(int guard) {
		return userId;
	}
}
