package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One reflection check asked for by the server: for each entry its kind, the field or method it
 * names (or an error code when the lookup failed), an int to set and the argument bytes of a
 * method call. Also holds the map buffers of the region being loaded (primaryBuffers).
 */
public class ReflectionCheck extends BaseCodec {

	static byte[][] primaryBuffers;

	/** Read as fieldCount * 1378533039. */
	int fieldCount;
	int flags;
	int[] kinds;
	int[] errors;
	Field[] fields;
	int[] fieldInts;
	Method[] methods;
	byte[][][] methodBodies;
}
