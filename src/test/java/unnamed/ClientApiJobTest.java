package unnamed;

import static org.junit.Assert.assertEquals;

import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.coords.LocalPoint;
import org.junit.Test;

/** Job 14, client API: the host's projection (hulls, canvas points) lands where the scene's own does. */
public class ClientApiJobTest {

	@Test
	public void clientApiProjectsAsTheScene() throws Exception {
		client previous = ClientHolder.activeClient;
		PathingContext view = Globals.scriptHandler;
		int[] saved = {CameraX.value, WidgetSlot.cameraZ, CameraY.value, CameraYaw.value, CameraPitch.value, client.viewportWidth, client.viewportHeight, client.renderScale};
		try {
			client game = InterfaceDrawTest.headlessClient();
			ClientHolder.activeClient = game;
			Globals.scriptHandler = new WorldViewManager().create(0, 104, 104, 0, DisplayMode.ENABLED, 0);
			// The camera as SceneRenderer.renderScene places it: east, north, height, pitch, turn.
			CameraX.value = 6208 * 1538272197;
			WidgetSlot.cameraZ = 5300 * 2015670001;
			CameraY.value = -400 * 1436171249;
			CameraYaw.value = 128 * -1623049183;
			CameraPitch.value = 100 * 1552246177;
			client.viewportWidth = 765 * 2019959633;
			client.viewportHeight = 503 * 1847035497;
			client.renderScale = 385 * -489917599;

			DefinitionComparator.updateCameraPosition(6300, 6000, -50, 0);
			Point p = Perspective.localToCanvas(game, new LocalPoint(6300, 6000, -1), 0, 50);
			assertEquals(WorldRenderer.projectedX * 251055571, p.getX());
			assertEquals(WorldRenderer.currentY * -1463737071, p.getY());
		} finally {
			ClientHolder.activeClient = previous;
			Globals.scriptHandler = view;
			CameraX.value = saved[0];
			WidgetSlot.cameraZ = saved[1];
			CameraY.value = saved[2];
			CameraYaw.value = saved[3];
			CameraPitch.value = saved[4];
			client.viewportWidth = saved[5];
			client.viewportHeight = saved[6];
			client.renderScale = saved[7];
		}
	}
}
