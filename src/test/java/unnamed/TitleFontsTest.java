package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import org.junit.Test;
import unnamed.stub.GameData;

/**
 * The title screen: its three fonts load from the generated sprite and title archives
 * through the client's own font loader (FontLoader, FontSpec.fontsFor), and measure text.
 */
public class TitleFontsTest {

	@Test
	public void titleScreenFontsLoadAndMeasureText() {
		GameData data = GameData.generate();
		HashMap fonts = new FontLoader(TestArchive.of(data, 5), TestArchive.of(data, 12)).loadAll(FontSpec.fontsFor(0), 2007995623);
		for (FontSpec spec : new FontSpec[] {FontSpec.P12_FULL, FontSpec.P11_FULL, FontSpec.B12_FULL}) {
			Font font = (Font) fonts.get(spec);
			assertNotNull(spec.toString(), font);
			assertTrue(font.stringWidth("Login") > font.stringWidth("L"));
		}
	}
}
