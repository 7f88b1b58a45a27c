package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The walk path finder: a flood over the collision flags, then waypoints where the step turns. */
public class SceneGraphTest {

	/** A 104 by 104 scene map with every inner tile free (as after the region is loaded). */
	private static CollisionMap openMap() {
		CollisionMap map = new CollisionMap(104, 104, true);
		for (int x = 1; x < map.flags.length - 6; x++) {
			Arrays.fill(map.flags[x], 1, map.flags[x].length - 6, 0);
		}
		return map;
	}

	private static int route(CollisionMap map, int fromX, int fromY, int toX, int toY, int[] outX, int[] outY) {
		RouteFinder finder = new RouteFinder();
		RouteFinder.initSearchBuffers(finder);
		LayerIds target = ClanMemberRankUpdate.getCameraState(toX, toY, -1947435046);
		int steps = finder.findPathWithCost(fromX, fromY, 1, target, map, true, outX, outY, 375642067);
		return steps;
	}

	/**
	 * Around a wall the loader put on the map (west side of x = 52, y 40..60): the route turns at
	 * its end, and the waypoints run from the first turn to the goal.
	 */
	@Test
	public void routeGoesAroundWall() {
		CollisionMap map = openMap();
		for (int y = 40; y <= 60; y++) {
			map.addWallFlags(52, y, 0, 0, false, -752049473);
		}
		int[] outX = new int[25], outY = new int[25];
		int steps = route(map, 50, 50, 55, 50, outX, outY);
		assertEquals(true, steps > 0);
		assertEquals(55, outX[steps - 1]);
		assertEquals(50, outY[steps - 1]);
		// every leg avoids the wall tiles
		int x = 50, y = 50;
		for (int i = 0; i < steps; i++) {
			while (x != outX[i] || y != outY[i]) {
				int nx = x + Integer.signum(outX[i] - x);
				int ny = y + Integer.signum(outY[i] - y);
				boolean crosses = x <= 51 && nx >= 52 && (y >= 40 && y <= 60 || ny >= 40 && ny <= 60);
				assertEquals("through the wall at " + nx + "," + ny, false, crosses);
				x = nx;
				y = ny;
			}
		}
	}

	/** A walled-in goal: the walk ends on the nearest reachable tile. */
	@Test
	public void unreachableGoalEndsOnNearestTile() {
		CollisionMap map = openMap();
		int[] outX = new int[25], outY = new int[25];
		// goal 60,50 boxed in by solid objects: the walk ends on the closest reachable tile
		CollisionMap.addWallFlagsTo(map, 59, 49, 3, 1, false, (byte) 1);
		CollisionMap.addWallFlagsTo(map, 59, 51, 3, 1, false, (byte) 1);
		CollisionMap.addWallFlagsTo(map, 59, 50, 1, 1, false, (byte) 1);
		CollisionMap.addWallFlagsTo(map, 61, 50, 1, 1, false, (byte) 1);
		int steps = route(map, 50, 50, 60, 50, outX, outY);
		assertEquals(1, steps);
		assertArrayEquals(new int[] {58, 50}, new int[] {outX[0], outY[0]});
	}
}
