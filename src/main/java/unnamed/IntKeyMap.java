/*
 * Defines an int-keyed store with several equivalent int readers and three put variants; get
 * forwards to getIntOrDefault.
 */
package unnamed;

public interface IntKeyMap extends Iterable {
	public void putValue(int key, Object value);

	public int getIntValue(int key);
	
	
	 /**
	  * Moves the caret to position with an empty selection, notifies the listener only if
	  * updateScrollIfNeeded reports a scroll, and returns that result.
	  */
	 static boolean tryEnable(
			TextEditor textEditor, int position) {
		TextEditor.setCaret(textEditor, position, position, 242492692);
	
		boolean scroll = textEditor
				.updateScrollIfNeeded(-199956733);
		if (scroll) {
			TextEditor
					.notifyListener(textEditor, -227258127);
			return true;
		}
		return false;
	}
	
	

	public int getIntDefault(int key);

	public int getIntCount(int key);

	public int getIntOrDefault(int key,int guard);

	/** The int stored under key, as getIntOrDefault gives it. */
	default int get(int key, int guard) {
		return getIntOrDefault(key, guard);
	}

	public int getIntSlot(int key);

	public void putValueChecked(int key,  Object value,byte guard);

	public void putObject(int key,  Object value);
	
	
}
