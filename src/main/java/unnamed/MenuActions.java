/*
 * Holds menu action constants and one static routine that draws a group's menu options, plus
 * optional test options, through MenuRenderer.drawOption. The class cannot be instantiated,
 * because its constructor throws Error.
 */
package unnamed;

public class MenuActions {
	public static final int ACTION_NONE = -1;
	public static final int ACTION_CANCEL = -2;
	public static final int ACTION_BACK = -3;
	public static final int ACTION_USE = 2;
	public static final int ACTION_EXAMINE = 3;
	public static final int ACTION_TAKE = 7;
	public static final int ACTION_DROP = 14;
	public static final int ACTION_WALK = 19;
	static final int MAX_MENU_SIZE = 79;
	public static final int MENU_CAPACITY = 48;

	/**
	 * Draws nothing when option is -1. Otherwise mode must be negative, or an
	 * IllegalStateException is thrown before anything is drawn. Real options are drawn from slot
	 * menu.minOf(groupId) - 1 down to 0, skipping slots whose description is null.
	 */
	static void showMenuOptions(int option, EntityOpTable menu, int groupId, String prefix, int x, int y, int width, int height, int flags, byte mode) {
		try {
			if (option != -1) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				for (int slot = menu.minOf(groupId, -2094217045) - 1; slot >= 0; slot--) {
					if (mode >= 0) {
						return;
					}
					int offset = InputFocus.computeOffset(menu.encodeWithMode(groupId, slot, (byte) 1), y, (byte) 1);
					String text = menu.describeWithMode(groupId, slot, MenuBitHelper.packedBitsB, (byte) -62);
					if (null != text) {
						if (mode >= 0) {
							return;
						}
						MenuRenderer.drawOption(option, text, prefix, x, offset, width, height, -1, flags, -2134838978);
					}
				}
				// Test options use slots 1, 6, 11, 16 and 21. Text is null, so slot 1 is labelled
				// "2: TEST" and slot 21 is labelled "22: TEST".
				if (client.showTestOps) {
					if (mode >= 0) {
						throw new IllegalStateException();
					}
					for (int slot = 1; slot < 26; slot = 5 + slot) {
						if (mode >= 0) {
							return;
						}
						int offset = InputFocus.computeOffset(slot, y, (byte) 1);
						String text = null;
						String label;
						if (text == null) {
							if (mode >= 0) {
								throw new IllegalStateException();
							}
							label = new StringBuilder().append(1 + slot).append(": TEST").toString();
						} else {
							label = new StringBuilder().append(slot + 1).append(": ").append(text).toString();
						}
						MenuRenderer.drawOption(option, label, prefix, x, offset, width, height, -1, flags, -2134838978);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("om.fo(").append(')').toString());
		}
	}

    MenuActions() throws Throwable {
		throw new Error();
	}
}
