package unnamed;

/**
 * Sets the mouse-picking segment: the ray under the mouse from its point on the near plane to its
 * point at the far clip, in the frame of the boxes it is tested against. The pick tests read it
 * from statics: its ends (FriendSystem.pendingCount, ClipConfig.minY, UpdateMode.counter and
 * PlayerState.counter, FloorDecoration.debugCounter, HealthBar.nodeCounter), its centre
 * (PickCenterX.centerX, TrigTableAlt.centerY, client.centerZ), its signed half lengths
 * (ExtentX.halfX, ExtentY.halfY, ExtentZ.halfZ) and their absolute values (DialogSender.absHalfX,
 * WorldMapLabel.absHalfY, RenderHelper.absHalfZ), each stored encoded as its readers expect.
 */
public class LineDrawer {

	static void drawLine(int x0, int y0, int z0, int x1, int y1, int z1, int guard) {
		FriendSystem.pendingCount = x0 * 1817079591;
		ClipConfig.minY = y0 * 597866957;
		UpdateMode.counter = z0 * 304638533;
		PlayerState.counter = x1 * 43020331;
		FloorDecoration.debugCounter = y1 * 2051663707;
		HealthBar.nodeCounter = z1 * 1738930357;
		int halfX = (x1 - x0) / 2;
		int halfY = (y1 - y0) / 2;
		int halfZ = (z1 - z0) / 2;
		PickCenterX.centerX = (x0 + halfX) * -933034203;
		TrigTableAlt.centerY = (y0 + halfY) * 1886379267;
		client.centerZ = (z0 + halfZ) * -1484022911;
		ExtentX.halfX = halfX * 702880991;
		ExtentY.halfY = halfY * 1272716139;
		ExtentZ.halfZ = halfZ * -919858553;
		DialogSender.absHalfX = Math.abs(halfX) * -1885780893;
		WorldMapLabel.absHalfY = Math.abs(halfY) * -431167985;
		RenderHelper.absHalfZ = Math.abs(halfZ) * -630719239;
	}
}
