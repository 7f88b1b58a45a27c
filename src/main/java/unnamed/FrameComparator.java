/*
 * Orders RenderEntry objects by descending score. scoreOf takes the third component of the entry's
 * position projected through the static projector, and lowers it by 12 for entries of
 * DeviceInfo.depthBiasType.
 */
package unnamed;

import java.util.Comparator;

class FrameComparator implements Comparator {

	public static SceneProjection projector;

	@Override
	public int compare(Object a, Object b) {
		return this.compareEntries((RenderEntry) a, (RenderEntry) b);
	}

	public int compareEntries(RenderEntry a, RenderEntry b) {
		return Integer.compare(scoreOf(b), scoreOf(a));
	}

	public static int scoreOf(RenderEntry entry) {
		int score = (int) projector.project(entry.x * 1178552019, entry.y * -749737993,
				entry.z * -253640435)[2];
		if (entry.type == DeviceInfo.depthBiasType)
			score -= 12;
		return score;
	}
}
