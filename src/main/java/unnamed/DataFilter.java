/*
 * Declares five Buffer-to-Buffer operations, plus a helper that returns a shell's container when
 * it is set and otherwise the shell itself.
 */
package unnamed;

import java.awt.Container;

public interface DataFilter {

	Buffer decompress(Buffer buffer);

	Buffer transform(Buffer buffer);

	Buffer compress(Buffer buffer);

	Buffer encode(Buffer buffer);

	Buffer decode(Buffer buffer);

	static Container resolveContainer(GameShell widget) {
		if (null != widget.container) {
			return widget.container;
		} else {
			return widget;
		}
	}
}
