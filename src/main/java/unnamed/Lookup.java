package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The index of one column of a database table: for each tuple index of the column, a map from a
 * value to the ids of the rows that hold it. File column + 1 of the table's group holds a column's
 * index; file 0 holds the table's own index (key 0 at tuple 0 lists every row). Cached per packed
 * column id in client.lookupCache (PlayerVariableDefinition.lookupWorld). Nothing in the tree records the
 * layout of an index file: the one read here is the plainest that gives these maps.
 */
public class Lookup {

	/**
	 * Per tuple index, the value-to-row-ids map; null before anything was read.
	 */
	HashMap[] tuples;

	/**
	 * Per tuple index, the type its values were read with.
	 */
	ValueType[] types;

	/**
	 * Reads the index of the given column (or of the table, for column -1) from the archive; a
	 * missing file leaves an empty index that resolves nothing.
	 */
	Lookup(ArchiveLoader archive, int table, int column) {
		byte[] data = archive == null ? null : archive.getFile(table, column + 1, (byte) 0);
		if (data != null) {
			decode(new Buffer(data));
		}
	}

	/**
	 * Tuple count (byte); per tuple the value type id (byte), the number of values (short) and per
	 * value the value itself, the number of rows (smart) and each row id (smart).
	 */
	void decode(Buffer buffer) {
		int tupleCount = Buffer.readUnsignedByte(buffer, 1458974663);
		tuples = new HashMap[tupleCount];
		types = new ValueType[tupleCount];
		for (int tuple = 0; tuple < tupleCount; ++tuple) {
			ValueType type = ColorMath.getEntry(Buffer.readUnsignedByte(buffer, 1458974663), (byte) 0);
			int valueCount = buffer.readUnsignedShort(0);
			HashMap map = new HashMap(valueCount);
			for (int index = 0; index < valueCount; ++index) {
				Object value = type.readValue(buffer, 0);
				int rowCount = buffer.readSmartShortDefault();
				List rows = new ArrayList(rowCount);
				for (int row = 0; row < rowCount; ++row) {
					rows.add(buffer.readSmartShortDefault());
				}
				map.put(value, rows);
			}
			types[tuple] = type;
			tuples[tuple] = map;
		}
	}

	/**
	 * The ids of the rows whose value at the tuple index equals key, or null when none does (or the
	 * tuple index is outside the column).
	 */
	List resolve(Object key, int tupleIndex, int guard) {
		if (tupleIndex < 0) {
			tupleIndex = 0;
		}
		if (tuples == null || tupleIndex >= tuples.length || tuples[tupleIndex] == null) {
			return null;
		}
		return (List) tuples[tupleIndex].get(key);
	}
}
