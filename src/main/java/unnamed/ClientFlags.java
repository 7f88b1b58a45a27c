/*
 * Named integer constants only; the constructor always throws an Error, so no instance is made.
 */
package unnamed;

public class ClientFlags {

	public static final int FLAG_512 = 512;

	public static final int FLAG_131072 = 131072;

	public static final int FLAG_4 = 4;
	
	public static final int FLAG_2 = 2;
	
	static final int FLAG_3 = 3;
	
	static final int FLAG_62 = 62;

	ClientFlags() throws Throwable {
		throw new Error();
	}

}
