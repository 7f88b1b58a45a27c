/*
 * Callback taking a loaded URL, alone or paired with a name.
 */
package unnamed;

import java.net.URL;

interface UrlCallback {

	void onLoad(URL url);

	void onLoadNamed(URL url, String name);
}
