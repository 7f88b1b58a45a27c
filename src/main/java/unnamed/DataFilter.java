package unnamed;

import java.awt.Container;

public interface DataFilter {

	InputBuffer decompress(InputBuffer buffer);

	InputBuffer transform(InputBuffer buffer);

	InputBuffer compress(InputBuffer buffer);

	InputBuffer encode(InputBuffer buffer);

	InputBuffer decode(InputBuffer buffer);

	/**
	 * Falls back to the widget itself when it has no container, so a non-null widget always yields
	 * a non-null result.
	 */
	static Container resolveContainer(GameTimer widget) {
		if (null != widget.container) {
			return widget.container;
		} else {
			return widget;
		}
	}
}
