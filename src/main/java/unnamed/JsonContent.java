/*
 * Holds content as one JSONObject and converts it to and from UTF-8 text. Text starting with '{'
 * becomes the object itself. Text starting with '[' is parsed as an array and wrapped under the
 * arrayValues key, so parsed content is always held as an object. Any other first character, and
 * any JSON parse error, surfaces as UnsupportedEncodingException. Serializing yields an empty
 * array when nothing is held, and encodeBody turns bodies of a few types into bytes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DataSource backed by a JSONObject. Every content-type getter returns ContentType.JSON.
 */
public class JsonContent implements DataSource {

	public static final int VERSION = 6;
	JSONObject json;
	static final String ARRAY_VALUES = "arrayValues";
	static final int codeLimit = 47;
	static PendingMenuClick bodyCache;

	public JsonContent(String jsonText) throws UnsupportedEncodingException {
		// Both text paths reach parseInto with its expected guard, so its guard checks do not trip
		// here.
		JsonContent.parseInto(this, jsonText, -1370413081);
	}

	public JsonContent(byte[] bytes) throws UnsupportedEncodingException {
		this.setFromBytes(bytes, (byte) 112);
	}

	@Override
	public ContentType getAt(int index) {
		try {
			return ContentType.JSON;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "vz.aq(" + ')');
		}
	}

	void parseJsonText(String jsonStr) throws UnsupportedEncodingException {
		try {
			// Only the first character is inspected, so text with leading whitespace is rejected,
			// and an empty string throws StringIndexOutOfBoundsException before any parsing.
			if (jsonStr.charAt(0) == '{') {
				this.json = new JSONObject(jsonStr);
			} else {
				if (jsonStr.charAt(0) != '[') {
					throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
				}

				JSONArray jsonArray = new JSONArray(jsonStr);
				this.json = new JSONObject();
				// The array goes under ARRAY_VALUES so it can be read back by that key; for
				// example, "[1,2]" is held as {"arrayValues":[1,2]}.
				this.json.put(ARRAY_VALUES, jsonArray);
			}

		} catch (JSONException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}
	}

	void setFromBytes(byte[] data, byte unused) throws UnsupportedEncodingException {
		try {
			// Bytes are decoded as UTF-8 before parsing, the same charset used when serializing.
			JsonContent.parseInto(this, new String(data, "UTF-8"), -1370413081);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "vz.aa(" + ')');
		}
	}

	@Override
	public byte[] getBytesAt(int unused) throws UnsupportedEncodingException {
		try {
			// With nothing parsed yet, an empty array is returned rather than null; this path
			// throws IllegalStateException when unused equals -433545003.
			if (null == this.json) {
				if (unused == -433545003) {
					throw new IllegalStateException();
				}
				return new byte[0];
			}
			return this.json.toString().getBytes("UTF-8");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "vz.ah(" + ')');
		}
	}

	@Override
	public ContentType getTail() {
		return ContentType.JSON;
	}

	@Override
	public ContentType getDefault() {
		return ContentType.JSON;
	}

	@Override
	public ContentType getHead() {
		return ContentType.JSON;
	}

	public static void flushQuietly(TlsSocket cache, boolean flag) {
		if (cache == null) {
			cache.release();
		}
	}

	@Override
	public byte[] getBytes() throws UnsupportedEncodingException {
		return null == this.json ? new byte[0] : this.json.toString().getBytes("UTF-8");
	}

	void parseJsonArrayOrObject(String jsonData) throws UnsupportedEncodingException {
		try {
			if (jsonData.charAt(0) == '{') {
				this.json = new JSONObject(jsonData);
			} else {
				if (jsonData.charAt(0) != '[') {
					throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
				}

				JSONArray jsonArray = new JSONArray(jsonData);
				this.json = new JSONObject();
				this.json.put(ARRAY_VALUES, jsonArray);
			}

		} catch (JSONException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}
	}

	public static JSONObject getJson(JsonContent content, byte unused) {
		if (content == null) {
			return content.getJsonObj(unused);
		}
		try {
			return content.json;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "vz.ad(" + ')');
		}
	}

	public JSONObject getJsonObject() {
		return this.json;
	}

	/**
	 * Keeps the given object itself, so later changes to it show through this content.
	 */
	public JsonContent(JSONObject json) {
		this.json = json;
	}

	/**
	 * Returns the held object itself rather than a copy, so edits made through it change this
	 * content.
	 */
	public JSONObject getJsonCopy() {
		return this.json;
	}

	/**
	 * A null body gives null. A byte[] is returned as is, or through ActionUtil.copyBytes when
	 * copy is true, and a ByteHolder supplies its own bytes. Any other type throws
	 * IllegalArgumentException, which is wrapped. Non-null bodies also require guard above
	 * 281772476.
	 */
	public static byte[] encodeBody(Object body, boolean copy, int guard) {
		try {
			if (null == body) {
				return null;
			} else if (body instanceof byte[]) {
				if (guard <= 281772476) {
					throw new IllegalStateException();
				}

				byte[] bytes = (byte[]) body;
				if (copy) {
					if (guard <= 281772476) {
						throw new IllegalStateException();
					}

					return ActionUtil.copyBytes(bytes, 769424821);
				} else {
					return bytes;
				}
			} else if (body instanceof ByteHolder) {
				if (guard <= 281772476) {
					throw new IllegalStateException();
				}

				return ((ByteHolder) body).toBytes(-635647753);
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "vz.aq(" + ')');
		}
	}

	public static void parseInto(JsonContent content, String text, int guard) throws UnsupportedEncodingException {
		if (content == null) {
			content.setJson(text, guard);
		}

		try {
			try {
				if (text.charAt(0) == '{') {
					// A guard other than -1370413081 makes object text throw
					// IllegalStateException, while array text returns early and leaves json
					// unchanged.
					if (guard != -1370413081) {
						throw new IllegalStateException();
					}
					content.json = new JSONObject(text);
				} else {
					if (text.charAt(0) != '[') {
						throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
					}

					if (guard != -1370413081) {
						return;
					}

					JSONArray json = new JSONArray(text);
					content.json = new JSONObject();
					content.json.put(JsonContent.ARRAY_VALUES, json);
				}
			} catch (JSONException e) {
				throw new UnsupportedEncodingException(e.getMessage());
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "vz.ai(" + ')');
		}

	}

	public JSONObject getJsonObj(byte unused) {
		try {
			return this.json;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "vz.ad(" + ')');
		}
	}

	public static void setJsonFromString(JsonContent content, String text) throws UnsupportedEncodingException {
		if (content == null) {
			content.getDefault();
		}

		try {
			if (text.charAt(0) == '{') {
				content.json = new JSONObject(text);
			} else {
				if (text.charAt(0) != '[') {
					throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
				}

				JSONArray json = new JSONArray(text);
				content.json = new JSONObject();
				content.json.put(JsonContent.ARRAY_VALUES, json);
			}
		} catch (JSONException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}

	}

	void setJson(String text, int guard) {
		try {
			try {
				try {
					if (text.charAt(0) == '{') {
						if (guard != -1370413081) {
							throw new IllegalStateException();
						}
						this.json = new JSONObject(text);
					} else {
						if (text.charAt(0) != '[') {
							throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
						}

						if (guard != -1370413081) {
							return;
						}

						JSONArray json = new JSONArray(text);
						this.json = new JSONObject();
						this.json.put(JsonContent.ARRAY_VALUES, json);
					}
				} catch (JSONException e) {
					throw new UnsupportedEncodingException(e.getMessage());
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrapException(e, "vz.ai(" + ')');
			}
		} catch (Throwable thrown) {
			// The UnsupportedEncodingException raised inside, which this method does not declare,
			// passes through sneakyThrow unwrapped.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
