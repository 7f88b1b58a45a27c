package unnamed;

/**
 * Holds the current list of exchange events that the event-list script ops sort and read
 * (null until a list has been received).
 */
public class EventsHolder {
	static SortedRecordList lookupTable;
}
