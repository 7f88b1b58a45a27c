package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * Animations: a sequence's frame, drawn on a model as the actor models are
 * (SequenceDefinition.drawModelFrame), moves the vertices of the label its frame map's transform names
 * by the frame's values, and no others; a hit splat keeps the fade its definition gives it.
 */
public class ActorAnimationTest {

	@Test
	public void frameMovesTheVerticesOfItsSkeletonLabel() throws Exception {
		client previous = ClientHolder.activeClient;
		ArchiveLoader frames = FileGroup.frameArchive;
		ArchiveLoader skeletons = SceneTileObject.sTileCache;
		ArchiveLoader sequences = MinimapSound.archive;
		try {
			client game = InterfaceDrawTest.headlessClient();
			game.clientThread = Thread.currentThread();
			ClientHolder.activeClient = game;
			SequenceDefinition.clearCaches();
			// The frame map (skeleton 7): two moves, of label 2 and of label 1 (a byte each field).
			SceneTileObject.sTileCache = TestArchive.holding(7, new byte[] {2, 1, 1, 1, 1, 2, 1});
			// Frame 0 of group 3 on skeleton 7: the first move by y -30, the second not at all.
			FileGroup.frameArchive = TestArchive.holding(3, new byte[] {0, 7, 2, 2, 0, (byte) 0xff, (byte) 0xe2});
			// Sequence 0: one frame (group 3 << 16 | file 0) shown 10 cycles.
			MinimapSound.archive = TestArchive.holding(12, new byte[] {1, 0, 1, 0, 10, 0, 0, 0, 3, 0});

			Drawable model = UnlitModel.load(TestArchive.holding(5, twoTriangles()), 5, 0).toDrawable(64, 850, -30, -50, -30);
			float[] before = model.vertexY.clone();
			Drawable posed = SequenceDefinition.drawModelFrame(SequenceDefinition.loadStatusBlock(0), model, 0, 1933623826);
			for (int vertex = 0; vertex < 6; vertex++) {
				assertEquals("vertex " + vertex, before[vertex] + (vertex < 3 ? 0 : -30), posed.vertexY[vertex], 0.0F);
			}
		} finally {
			SequenceDefinition.clearCaches();
			ClientHolder.activeClient = previous;
			FileGroup.frameArchive = frames;
			SceneTileObject.sTileCache = skeletons;
			MinimapSound.archive = sequences;
		}
	}

	/** A hit splat's fade start (opcode 14), loaded as a splat's definition is, survives the end marker. */
	@Test
	public void hitSplatKeepsItsDecodedFadeStart() {
		ArchiveLoader configs = VerticalAnchor.archiveRef;
		try {
			HitsplatDefinition.definitionCache.clear();
			VerticalAnchor.archiveRef = TestArchive.holding(32, new byte[] {14, 0, 30, 0});
			assertEquals(30, HitsplatLoader.getCachedDefinition(0, (byte) 0).variantState * 2096931903);
		} finally {
			HitsplatDefinition.definitionCache.clear();
			VerticalAnchor.archiveRef = configs;
		}
	}

	/** A model as UnlitModel.load reads it: two triangles, the first one's vertices labelled 1, the second one's 2. */
	private static byte[] twoTriangles() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(6);
		out.writeShort(2);
		out.writeByte(0);
		out.writeByte(16);
		for (int vertex = 0; vertex < 6; vertex++) {
			out.writeShort(vertex * 10);
			out.writeShort(-vertex * 20);
			out.writeShort(vertex % 2 * 10);
		}
		for (int face = 0; face < 2; face++) {
			out.writeShort(face * 3);
			out.writeShort(face * 3 + 1);
			out.writeShort(face * 3 + 2);
			out.writeShort(100);
		}
		for (int vertex = 0; vertex < 6; vertex++) {
			out.writeByte(vertex < 3 ? 1 : 2);
		}
		return bytes.toByteArray();
	}
}
