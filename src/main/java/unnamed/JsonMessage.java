/*
 * Turns a JSON message description into one JsonMessage holding images loaded through an
 * ImageLoader, text labels with alignment codes, a behaviour block (click rectangle, endpoint and
 * extra key/value behaviours) and a meta block split into integer and string property maps. The
 * parse entry points (parseMessage, parseMessageSafe, parseMessageInto, parseMessageChecked)
 * choose a layout by modeId: below MODE_ID they read a nested "message" object with "images" and
 * "labels" arrays; otherwise they read the root itself with single "image" and "label" objects.
 * Each section is parsed in its own try block, so a failing section is cleared or reset to
 * defaults while the other sections keep what they read. The add and read methods only append to
 * the instance lists and maps, so reusing an instance without clearAll adds to whatever an earlier
 * parse left.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one parsed message. Images and labels are appended through the add methods, the click area
 * and behaviours through the behaviour readers, and properties through the meta readers, all of
 * which mutate this instance in place.
 */
public class JsonMessage {

    public static final int MAX_SIZE = 5;
    /**
     * Layout switch for the parse methods: a modeId below this value selects the nested "message"
     * layout with arrays, and any other value selects the root layout with single objects. Only a
     * modeId exactly equal to it also reads "id" and "priority", so a modeId above it uses the
     * root layout without them.
     */
    static final int MODE_ID = 2;
    /**
     * Set from the behaviour block's "endpoint" string. It is null after construction, after
     * clearAll, and after any failed behaviour parse in the parse methods.
     */
    String endpoint;
    /**
     * Four floats read from the behaviour block's "clickbounds" key. The reader methods replace
     * the array with the one parseFloatArray returns, while the reset paths write 0, 0, 1, 1 into
     * whatever array is currently held.
     */
    float[] clickBounds;
    /**
     * Assigned only when a parse method runs with modeId equal to MODE_ID and the "id" string is
     * present. Otherwise it keeps its previous value, because clearAll does not reset it.
     */
    String messageId;
    /**
     * Holds the parsed priority multiplied by a constant, with int wraparound. getPriority applies
     * a second constant when returning it, so read it through getPriority rather than directly.
     */
    int priority;
    /**
     * One IntBehaviour or StringBehaviour per behaviour key other than "clickbounds" and
     * "endpoint", in the order JSONObject.getNames returns them.
     */
    ArrayList behaviours;
    /**
     * Meta keys whose values were read as integers, with the strings "true" and "false" stored as
     * 1 and 0.
     */
    Map properties;
    /**
     * Meta keys whose values are strings other than "true" and "false", stored unchanged.
     */
    Map textProperties;
    /**
     * ImageItem entries appended by the image methods. The parse methods empty this list when the
     * image section throws.
     */
    ArrayList images;
    /**
     * TextItem entries appended by the label methods. The parse methods empty this list when the
     * label section throws.
     */
    ArrayList textItems;

    /**
     * Starts with empty collections, a null endpoint and priority 0. clickBounds is zero-filled
     * here, which differs from the 0, 0, 1, 1 default that clearAll and the parse fallbacks write.
     */
    JsonMessage() {
        behaviours = new ArrayList();
        images = new ArrayList();
        textItems = new ArrayList();
        endpoint = null;
        clickBounds = new float[4];
        properties = new HashMap();
        textProperties = new HashMap();
        priority = 0;
    }

    /**
     * Reads up to four numbers from the array under prop. Each position that is missing or not
     * numeric falls back to its own default: 0, 0 for the first two and 1, 1 for the last two.
     * Entries past index 3 are ignored. Example: [0.25, 0.5] yields {0.25, 0.5, 1, 1}.
     */
    static float[] readRect(JSONObject obj, String prop) throws JSONException {
        float[] ret = new float[4];
        try {
            JSONArray bounds = obj.getJSONArray(prop);
            ret[0] = (float) bounds.optDouble(0, 0.0);
            ret[1] = (float) bounds.optDouble(1, 0.0);
            ret[2] = (float) bounds.optDouble(2, 1.0);
            ret[3] = (float) bounds.optDouble(3, 1.0);
        } catch (JSONException e) {
            ret[0] = 0;
            ret[1] = 0;
            ret[2] = 1;
            ret[3] = 1;
        }
        return ret;
    }

    /**
     * Same per-position defaults as readRect: a two-element array [2, 3] gives {2, 3, 1, 1}, and a
     * missing or non-array prop gives {0, 0, 1, 1}.
     */
    static float[] readQuad(JSONObject obj, String prop) throws JSONException {
        float[] ret = new float[4];
        try {
            JSONArray bounds = obj.getJSONArray(prop);
            ret[0] = (float) bounds.optDouble(0, 0.0);
            ret[1] = (float) bounds.optDouble(1, 0.0);
            ret[2] = (float) bounds.optDouble(2, 1.0);
            ret[3] = (float) bounds.optDouble(3, 1.0);
        } catch (JSONException e) {
            ret[0] = 0;
            ret[1] = 0;
            ret[2] = 1;
            ret[3] = 1;
        }
        return ret;
    }

    /**
     * Identical reading rules to readRect. The result always has length four, whatever length the
     * JSON array has.
     */
    static float[] readVector4(JSONObject obj, String prop) throws JSONException {
        float[] ret = new float[4];
        try {
            JSONArray bounds = obj.getJSONArray(prop);
            ret[0] = (float) bounds.optDouble(0, 0.0);
            ret[1] = (float) bounds.optDouble(1, 0.0);
            ret[2] = (float) bounds.optDouble(2, 1.0);
            ret[3] = (float) bounds.optDouble(3, 1.0);
        } catch (JSONException e) {
            ret[0] = 0;
            ret[1] = 0;
            ret[2] = 1;
            ret[3] = 1;
        }
        return ret;
    }

    /**
     * Identical reading rules to readRect, including the whole-array fallback to {0, 0, 1, 1} when
     * the key is missing.
     */
    static float[] readBounds4(JSONObject obj, String prop) throws JSONException {
        float[] ret = new float[4];
        try {
            JSONArray bounds = obj.getJSONArray(prop);
            ret[0] = (float) bounds.optDouble(0, 0.0);
            ret[1] = (float) bounds.optDouble(1, 0.0);
            ret[2] = (float) bounds.optDouble(2, 1.0);
            ret[3] = (float) bounds.optDouble(3, 1.0);
        } catch (JSONException e) {
            ret[0] = 0;
            ret[1] = 0;
            ret[2] = 1;
            ret[3] = 1;
        }
        return ret;
    }

    /**
     * Identical reading rules to readRect. For example, [5, 6, 7, 8, 9] gives {5, 6, 7, 8} and
     * drops the fifth entry.
     */
    static float[] readBoundsFromArray(JSONObject obj, String prop) throws JSONException {
        float[] ret = new float[4];
        try {
            JSONArray bounds = obj.getJSONArray(prop);
            ret[0] = (float) bounds.optDouble(0, 0.0);
            ret[1] = (float) bounds.optDouble(1, 0.0);
            ret[2] = (float) bounds.optDouble(2, 1.0);
            ret[3] = (float) bounds.optDouble(3, 1.0);
        } catch (JSONException e) {
            ret[0] = 0;
            ret[1] = 0;
            ret[2] = 1;
            ret[3] = 1;
        }
        return ret;
    }

    /**
     * Returns the Skeleton's extraData field as it stands, without copying or computing anything.
     */
    public static BoneTree getTarget(Skeleton m) {
        return m.extraData;
    }

    /**
     * Builds one ImageItem owned by target from obj: the tile model comes from loader.load on the
     * URL in "src", and the float values come from "placement". The item is appended to
     * target.images.
     */
    public static void addImageWithLoader(JsonMessage target, JSONObject obj, ImageLoader loader) throws JSONException {
        if (target == null) {
            target.addImageAlt(obj, loader);
            return;
        }

        // A malformed "src" URL is swallowed and adds no item. A missing "src" makes getString
        // throw, and that exception leaves the method.
        try {
            ImageItem item = new ImageItem(target);
            item.tileModel = loader.load(new URL(obj.getString("src")), -1557674320);
            item.lightValues = JsonUtil.parseFloatArray(obj, "placement", 787467405);
            target.images.add(item);
        } catch (MalformedURLException e) {
        }
    }

    /**
     * Same image-building steps as addImageWithLoader, but the new item belongs to this instance
     * and goes into its own images list.
     */
    void addImageAlt(JSONObject obj, ImageLoader loader) throws JSONException {
        try {
            ImageItem item = new ImageItem(this);
            item.tileModel = loader.load(new URL(obj.getString("src")), -1529182462);
            item.lightValues = JsonUtil.parseFloatArray(obj, "placement", 495861639);
            images.add(item);
        } catch (MalformedURLException e) {
        }
    }

    /**
     * Builds an ImageItem from obj's "src" and "placement" and appends it to target.images. A
     * malformed URL is ignored, so nothing is added.
     */
    public static void addImageInto(JsonMessage target, JSONObject obj, ImageLoader loader) throws JSONException {
        if (target == null) {
            target.addTextItemFromObject(obj);
            return;
        }

        try {
            ImageItem item = new ImageItem(target);
            item.tileModel = loader.load(new URL(obj.getString("src")), -2073252411);
            item.lightValues = JsonUtil.parseFloatArray(obj, "placement", 1637350716);
            target.images.add(item);
        } catch (MalformedURLException e) {
        }
    }

    /**
     * Appends one ImageItem built from obj's "src" URL and "placement" floats to this instance. A
     * malformed URL leaves the list unchanged.
     */
    void addImageOnce(JSONObject obj, ImageLoader loader) throws JSONException {
        try {
            ImageItem item = new ImageItem(this);
            item.tileModel = loader.load(new URL(obj.getString("src")), -1971611586);
            item.lightValues = JsonUtil.parseFloatArray(obj, "placement", 1402992541);
            images.add(item);
        } catch (MalformedURLException e) {
        }
    }

    /**
     * Same steps as addImageOnce: load the image from "src", read "placement", and append the item
     * unless the URL is malformed.
     */
    void addSingleImage(JSONObject obj, ImageLoader loader) throws JSONException {
        try {
            ImageItem item = new ImageItem(this);
            item.tileModel = loader.load(new URL(obj.getString("src")), -1771991575);
            item.lightValues = JsonUtil.parseFloatArray(obj, "placement", 1346130395);
            images.add(item);
        } catch (MalformedURLException e) {
        }
    }

    /**
     * Single-image reader used by the root layout of the parse methods. The item is added only
     * after both the load and the placement read succeed, so a failure in either leaves images
     * unchanged.
     */
    void addImage(JSONObject obj, ImageLoader loader, byte b) throws JSONException {
        try {
            try {
                ImageItem item = new ImageItem(this);
                item.tileModel = loader.load(new URL(obj.getString("src")), -2038000063);
                item.lightValues = JsonUtil.parseFloatArray(obj, "placement", 162799876);
                images.add(item);
            } catch (MalformedURLException e) {
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.aa(" + ')');
        }
    }

    /**
     * Appends one ImageItem per element of the array. A null array adds nothing, and a malformed
     * URL skips only its own element.
     */
    void addImages(JSONArray images, ImageLoader loader, short s) throws JSONException {
        try {
            if (images == null) {
                return;
            }
            // A non-object element or a missing "src" throws out of the loop, so items added for
            // earlier elements stay in the list. The parse methods then clear the whole list in
            // their catch.
            for (int i = 0; i < images.length(); i++) {
                // When s is 6632 or more, the method returns before adding anything. The callers
                // in this file pass negative shorts, so the loop runs for them.
                if (s >= 6632) {
                    return;
                }
                try {
                    JSONObject obj = images.getJSONObject(i);
                    ImageItem item = new ImageItem(this);
                    item.tileModel = loader.load(new URL(obj.getString("src")), -1839853035);
                    item.lightValues = JsonUtil.parseFloatArray(obj, "placement", 1204436201);
                    this.images.add(item);
                } catch (MalformedURLException e) {
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.ap(" + ')');
        }
    }

    /**
     * Builds one TextItem per array element. "text", "align_x", "align_y" and "font" are read with
     * get* calls, so a missing key throws and stops the loop, and items added earlier stay in
     * textItems.
     */
    void addLabels(JSONArray labels, int i) throws JSONException {
        int align;
        try {
            if (labels == null) {
                // A null array returns quietly unless i equals the checked constant, which throws
                // IllegalStateException. The callers in this file pass other values.
                if (i == -592059237) {
                    throw new IllegalStateException();
                }
                return;
            }
            for (int j = 0; j < labels.length(); j++) {
                JSONObject obj = labels.getJSONObject(j);
                TextItem item = new TextItem(this);
                item.label = obj.getString("text");
                String valign_x = obj.getString("align_x");
                // Horizontal code mapping: "centre" gives 1, "bottom" or "right" gives 2, and
                // anything else, including "left", gives 0.
                if (valign_x.equals("centre")) {
                    if (i == -592059237) {
                        throw new IllegalStateException();
                    }
                    align = 1;
                } else if (valign_x.equals("bottom") || valign_x.equals("right")) {
                    align = 2;
                } else {
                    align = 0;
                }
                // The 0 to 2 code is stored multiplied by a constant, with int wraparound. A code
                // of 0 stores 0 whatever the multiplier.
                item.hashB = align * -816791949;
                String valign_y = obj.getString("align_y");
                // The vertical mapping matches the horizontal one: "centre" gives 1, "bottom" or
                // "right" gives 2, anything else gives 0. The nested branches only add the same
                // sentinel checks.
                if (valign_y.equals("centre")) {
                    if (i == -592059237) {
                        throw new IllegalStateException();
                    }
                    align = 1;
                } else if (!valign_y.equals("bottom")) {
                    if (i == -592059237) {
                        throw new IllegalStateException();
                    }
                    if (!valign_y.equals("right")) {
                        align = 0;
                    } else {
                        if (i == -592059237) {
                            throw new IllegalStateException();
                        }
                        align = 2;
                    }
                } else {
                    align = 2;
                }
                item.hashA = align * -1105198861;
                // The font number is stored scaled by a constant, so font 0 stores 0. "placement"
                // supplies the item's float array.
                item.stateIndex = obj.getInt("font") * 735712689;
                item.vertexColors = JsonUtil.parseFloatArray(obj, "placement", 1430345405);
                textItems.add(item);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.ai(" + ')');
        }
    }

    /**
     * Single-label reader used by the root layout. It reads with opt* calls, so a missing "text"
     * or alignment becomes "" and a missing "font" becomes 0. A label object with only "placement"
     * therefore gets alignment codes 0 and 0.
     */
    void addLabel(JSONObject obj, int i) throws JSONException {
        int align;
        try {
            TextItem item = new TextItem(this);
            item.label = obj.optString("text");
            String valign_x = obj.optString("align_x");
            if (valign_x.equals("centre")) {
                // Throws IllegalStateException only when i equals this constant. The parse methods
                // in this file pass 1665198287, 239267918 and -868313501, so they reach the
                // mapping below.
                if (i == 1413994388) {
                    throw new IllegalStateException();
                }
                align = 1;
            } else if (!valign_x.equals("bottom")) {
                if (i == 1413994388) {
                    throw new IllegalStateException();
                }
                if (!valign_x.equals("right")) {
                    align = 0;
                } else {
                    if (i == 1413994388) {
                        throw new IllegalStateException();
                    }
                    align = 2;
                }
            } else {
                align = 2;
            }
            // Same scaling as in addLabels: codes 1 and 2 are multiplied by the constant before
            // storage, and code 0 stays 0.
            item.hashB = align * -816791949;
            String valign_y = obj.optString("align_y");
            if (valign_y.equals("centre")) {
                align = 1;
            } else if (!valign_y.equals("bottom")) {
                if (i == 1413994388) {
                    throw new IllegalStateException();
                }
                if (!valign_y.equals("right")) {
                    align = 0;
                } else {
                    align = 2;
                }
            } else {
                align = 2;
            }
            item.hashA = align * -1105198861;
            // optInt returns 0 for a missing or unreadable "font", so stateIndex becomes 0 rather
            // than the method throwing.
            item.stateIndex = obj.optInt("font") * 735712689;
            item.vertexColors = JsonUtil.parseFloatArray(obj, "placement", 908082096);
            textItems.add(item);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.ad(" + ')');
        }
    }

    /**
     * Builds a TextItem from one object using the same opt* defaults and alignment mapping as
     * addLabel, without any sentinel checks or exception wrapping. Example: align_x "right" and
     * align_y "centre" give codes 2 and 1 before scaling.
     */
    void addLabelItem(JSONObject obj) throws JSONException {
        int align;
        TextItem item = new TextItem(this);
        item.label = obj.optString("text");
        String valign_x = obj.optString("align_x");
        if (valign_x.equals("centre")) {
            align = 1;
        } else if (valign_x.equals("bottom") || valign_x.equals("right")) {
            align = 2;
        } else {
            align = 0;
        }
        item.hashB = align * -816791949;
        String valign_y = obj.optString("align_y");
        if (valign_y.equals("centre")) {
            align = 1;
        } else if (valign_y.equals("bottom") || valign_y.equals("right")) {
            align = 2;
        } else {
            align = 0;
        }
        item.hashA = align * -1105198861;
        item.stateIndex = obj.optInt("font") * 735712689;
        item.vertexColors = JsonUtil.parseFloatArray(obj, "placement", 1627229844);
        textItems.add(item);
    }

    /**
     * Same single-object label reading as addLabelItem, with its own placement call constant. The
     * item is appended to this instance's textItems.
     */
    void addTextItemFromObject(JSONObject obj) throws JSONException {
        int align;
        TextItem item = new TextItem(this);
        item.label = obj.optString("text");
        String valign_x = obj.optString("align_x");
        if (valign_x.equals("centre")) {
            align = 1;
        } else if (valign_x.equals("bottom") || valign_x.equals("right")) {
            align = 2;
        } else {
            align = 0;
        }
        item.hashB = align * -816791949;
        String valign_y = obj.optString("align_y");
        if (valign_y.equals("centre")) {
            align = 1;
        } else if (valign_y.equals("bottom") || valign_y.equals("right")) {
            align = 2;
        } else {
            align = 0;
        }
        item.hashA = align * -1105198861;
        item.stateIndex = obj.optInt("font") * 735712689;
        item.vertexColors = JsonUtil.parseFloatArray(obj, "placement", 522292331);
        textItems.add(item);
    }

    /**
     * Static form of the single-label reader: the TextItem is created for target and appended to
     * target.textItems. Missing optional keys fall back to "" or 0, exactly as in addLabelItem.
     */
    public static void addLabelTo(JsonMessage target, JSONObject obj) throws JSONException {
        int align;
        if (target == null) {
            target.readPropertiesInto(obj);
        }
        TextItem item = new TextItem(target);
        item.label = obj.optString("text");
        String valign_x = obj.optString("align_x");
        if (valign_x.equals("centre")) {
            align = 1;
        } else if (valign_x.equals("bottom") || valign_x.equals("right")) {
            align = 2;
        } else {
            align = 0;
        }
        item.hashB = align * -816791949;
        String valign_y = obj.optString("align_y");
        if (valign_y.equals("centre")) {
            align = 1;
        } else if (valign_y.equals("bottom") || valign_y.equals("right")) {
            align = 2;
        } else {
            align = 0;
        }
        item.hashA = align * -1105198861;
        item.stateIndex = obj.optInt("font") * 735712689;
        item.vertexColors = JsonUtil.parseFloatArray(obj, "placement", 812328744);
        target.textItems.add(item);
    }

    /**
     * Array label reader with required keys. A null array adds nothing, and a failure at element k
     * leaves the items for elements before k in place.
     */
    void addTextItemsList(JSONArray textItems) throws JSONException {
        int align;
        if (textItems == null) {
            return;
        }
        for (int i = 0; i < textItems.length(); i++) {
            JSONObject obj = textItems.getJSONObject(i);
            TextItem item = new TextItem(this);
            item.label = obj.getString("text");
            String valign_x = obj.getString("align_x");
            if (valign_x.equals("centre")) {
                align = 1;
            } else if (valign_x.equals("bottom") || valign_x.equals("right")) {
                align = 2;
            } else {
                align = 0;
            }
            item.hashB = align * -816791949;
            String valign_y = obj.getString("align_y");
            if (valign_y.equals("centre")) {
                align = 1;
            } else if (valign_y.equals("bottom") || valign_y.equals("right")) {
                align = 2;
            } else {
                align = 0;
            }
            // This method scales hashA and stateIndex by different constants from addLabels. The
            // same JSON label therefore yields different stored values depending on which reader
            // built the item.
            item.hashA = align * -1321382444;
            item.stateIndex = obj.getInt("font") * 1922682467;
            item.vertexColors = JsonUtil.parseFloatArray(obj, "placement", 336882804);
            this.textItems.add(item);
        }
    }

    /**
     * Array label reader with the same required keys and alignment mapping as addLabels. Only the
     * scaling constants differ.
     */
    void addTextItems(JSONArray textItems) throws JSONException {
        int align;
        if (textItems == null) {
            return;
        }
        for (int i = 0; i < textItems.length(); i++) {
            JSONObject obj = textItems.getJSONObject(i);
            TextItem item = new TextItem(this);
            item.label = obj.getString("text");
            String valign_x = obj.getString("align_x");
            if (valign_x.equals("centre")) {
                align = 1;
            } else if (valign_x.equals("bottom") || valign_x.equals("right")) {
                align = 2;
            } else {
                align = 0;
            }
            item.hashB = align * -816791949;
            String valign_y = obj.getString("align_y");
            if (valign_y.equals("centre")) {
                align = 1;
            } else if (valign_y.equals("bottom") || valign_y.equals("right")) {
                align = 2;
            } else {
                align = 0;
            }
            // Both the vertical code and the font use multipliers unique to this method. Items
            // built here are not numerically comparable with those built by addLabels.
            item.hashA = align * 897067467;
            item.stateIndex = obj.getInt("font") * -1596752429;
            item.vertexColors = JsonUtil.parseFloatArray(obj, "placement", 231133118);
            this.textItems.add(item);
        }
    }

    /**
     * Array label reader whose horizontal code is scaled differently from addLabels, while hashA
     * and stateIndex use the same constants as addLabels.
     */
    void addTextItemsScaled(JSONArray textItems) throws JSONException {
        int align;
        if (textItems == null) {
            return;
        }
        for (int i = 0; i < textItems.length(); i++) {
            JSONObject obj = textItems.getJSONObject(i);
            TextItem item = new TextItem(this);
            item.label = obj.getString("text");
            String valign_x = obj.getString("align_x");
            if (valign_x.equals("centre")) {
                align = 1;
            } else if (valign_x.equals("bottom") || valign_x.equals("right")) {
                align = 2;
            } else {
                align = 0;
            }
            // With this multiplier, a "right" alignment stores 2 times 723656052 with int
            // wraparound, not the value addLabels would store.
            item.hashB = align * 723656052;
            String valign_y = obj.getString("align_y");
            if (valign_y.equals("centre")) {
                align = 1;
            } else if (valign_y.equals("bottom") || valign_y.equals("right")) {
                align = 2;
            } else {
                align = 0;
            }
            item.hashA = align * -1105198861;
            item.stateIndex = obj.getInt("font") * 735712689;
            item.vertexColors = JsonUtil.parseFloatArray(obj, "placement", 2035470371);
            this.textItems.add(item);
        }
    }

    /**
     * Array label reader that uses the same scaling constants as addLabels but has no sentinel
     * checks or exception wrapping.
     */
    void addTextRows(JSONArray textItems) throws JSONException {
        int align;
        if (textItems == null) {
            return;
        }
        for (int i = 0; i < textItems.length(); i++) {
            JSONObject obj = textItems.getJSONObject(i);
            TextItem item = new TextItem(this);
            item.label = obj.getString("text");
            String valign_x = obj.getString("align_x");
            if (valign_x.equals("centre")) {
                align = 1;
            } else if (valign_x.equals("bottom") || valign_x.equals("right")) {
                align = 2;
            } else {
                align = 0;
            }
            item.hashB = align * -816791949;
            String valign_y = obj.getString("align_y");
            if (valign_y.equals("centre")) {
                align = 1;
            } else if (valign_y.equals("bottom") || valign_y.equals("right")) {
                align = 2;
            } else {
                align = 0;
            }
            item.hashA = align * -1105198861;
            item.stateIndex = obj.getInt("font") * 735712689;
            item.vertexColors = JsonUtil.parseFloatArray(obj, "placement", 1026795736);
            this.textItems.add(item);
        }
    }

    /**
     * Copies a flat JSON object into the property maps. For an empty object getNames returns null,
     * but length() is 0, so the loop never indexes the null array.
     */
    void readProperties(JSONObject properties) throws JSONException {
        String[] names = JSONObject.getNames(properties);
        int i = 0;
        while (i < properties.length()) {
            try {
                // Each key first goes through optInt into properties. Only if that step throws
                // does the string path below classify the value.
                int value = properties.optInt(names[i]);
                this.properties.put(names[i], value);
            } catch (Exception e) {
                try {
                    // The string fallback maps "true" to 1 and "false" to 0 in properties and puts
                    // every other string into textProperties. A failure in this fallback skips the
                    // key silently.
                    String value2 = properties.optString(names[i]);
                    if (value2.equals("true")) {
                        this.properties.put(names[i], 1);
                    } else if (value2.equals("false")) {
                        this.properties.put(names[i], 0);
                    } else {
                        textProperties.put(names[i], value2);
                    }
                } catch (Exception e2) {
                }
            }
            i++;
        }
    }

    /**
     * Same key-by-key copy as readProperties: a numeric attempt through optInt first, then the
     * string fallback. Keys already present are overwritten, because HashMap.put replaces the
     * earlier value.
     */
    void readPropertyValues(JSONObject properties) throws JSONException {
        String[] names = JSONObject.getNames(properties);
        int i = 0;
        while (i < properties.length()) {
            try {
                int value = properties.optInt(names[i]);
                this.properties.put(names[i], value);
            } catch (Exception e) {
                try {
                    String value2 = properties.optString(names[i]);
                    if (value2.equals("true")) {
                        this.properties.put(names[i], 1);
                    } else if (value2.equals("false")) {
                        this.properties.put(names[i], 0);
                    } else {
                        textProperties.put(names[i], value2);
                    }
                } catch (Exception e2) {
                }
            }
            i++;
        }
    }

    /**
     * Meta reader used by the parse methods. getInt throws on a value that is not numeric, so
     * strings reach the fallback. Example: {"lvl":3,"on":"true","tag":"x"} gives properties lvl=3
     * and on=1, and textProperties tag="x".
     */
    void readMeta(JSONObject properties, byte b) throws JSONException {
        try {
            String[] names = JSONObject.getNames(properties);
            int i = 0;
            while (i < properties.length()) {
                // When b is 1 or less, the first iteration throws IllegalStateException, so any
                // non-empty meta fails. The parse methods pass 38 or 60, which let the loop run.
                if (b <= 1) {
                    throw new IllegalStateException();
                }
                try {
                    int value = properties.getInt(names[i]);
                    this.properties.put(names[i], value);
                } catch (Exception e) {
                    try {
                        String value2 = properties.optString(names[i]);
                        if (value2.equals("true")) {
                            this.properties.put(names[i], 1);
                        } else if (value2.equals("false")) {
                            if (b <= 1) {
                                return;
                            }
                            this.properties.put(names[i], 0);
                        } else {
                            textProperties.put(names[i], value2);
                        }
                    } catch (Exception e2) {
                    }
                }
                i++;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.ab(" + ')');
        }
    }

    /**
     * Reads a behaviour object into this instance. A null object leaves every field as it was.
     */
    void readBehaviour(JSONObject behaviour) throws JSONException {
        if (null == behaviour) {
            return;
        }
        // clickBounds is replaced before "endpoint" is read. If "endpoint" is missing, getString
        // throws after the click area has already changed, so callers must reset both.
        clickBounds = JsonUtil.parseFloatArray(behaviour, "clickbounds", 1410072396);
        endpoint = behaviour.getString("endpoint");
        String[] names = JSONObject.getNames(behaviour);
        int i = 0;
        while (i < behaviour.length()) {
            // The two keys already consumed above are skipped. Every other key becomes a
            // behaviour: numeric values through getInt, and string values through the branch
            // below.
            if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
                try {
                    int value = behaviour.getInt(names[i]);
                    behaviours.add(new IntBehaviour(this, names[i], value));
                } catch (Exception e) {
                    try {
                        String behaviourType = behaviour.getString(names[i]);
                        // "true" and "false" become IntBehaviours with values 1 and 0. Any other
                        // string becomes a StringBehaviour. If the string read also fails, the key is skipped
                        // without an error.
                        if (behaviourType.equals("true")) {
                            behaviours.add(new IntBehaviour(this, names[i], 1));
                        } else if (behaviourType.equals("false")) {
                            behaviours.add(new IntBehaviour(this, names[i], 0));
                        } else {
                            behaviours.add(new StringBehaviour(this, names[i], behaviourType));
                        }
                    } catch (Exception e2) {
                    }
                }
            }
            i++;
        }
    }

    /**
     * Static form of readBehaviour writing into target. A null behaviour leaves target unchanged,
     * and a missing "endpoint" throws after clickBounds has been replaced.
     */
    public static void readClickMap(JsonMessage target, JSONObject behaviour) throws JSONException {
        if (target == null) {
            target.readProperties(behaviour);
        } else if (null != behaviour) {
            target.clickBounds = JsonUtil.parseFloatArray(behaviour, "clickbounds", 918555182);
            target.endpoint = behaviour.getString("endpoint");
            String[] names = JSONObject.getNames(behaviour);
            int i = 0;
            while (i < behaviour.length()) {
                if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
                    try {
                        // getInt succeeds for numbers and numeric strings, giving an IntBehaviour.
                        // Other values fall through to the string branch, where "true" and "false"
                        // become 1 and 0.
                        int value = behaviour.getInt(names[i]);
                        target.behaviours.add(new IntBehaviour(target, names[i], value));
                    } catch (Exception e) {
                        try {
                            String behaviourType = behaviour.getString(names[i]);
                            if (behaviourType.equals("true")) {
                                target.behaviours.add(new IntBehaviour(target, names[i], 1));
                            } else if (behaviourType.equals("false")) {
                                target.behaviours.add(new IntBehaviour(target, names[i], 0));
                            } else {
                                target.behaviours.add(new StringBehaviour(target, names[i], behaviourType));
                            }
                        } catch (Exception e2) {
                        }
                    }
                }
                i++;
            }
        }
    }

    /**
     * Behaviour reader called by all four parse methods. It follows the same steps as readClickMap
     * and adds exception wrapping plus sentinel checks on i.
     */
    public static void readBehaviourInto(JsonMessage target, JSONObject behaviour, int i) throws JSONException {
        if (target == null) {
            target.readBehaviourChecked(behaviour, i);
            return;
        }
        try {
            if (null == behaviour) {
                // Every check against this constant either throws or returns early. The parse
                // methods pass -1785087384, -133925586 and 282124572, so they take the normal
                // path.
                if (i == -355810330) {
                    throw new IllegalStateException();
                }
                return;
            }
            target.clickBounds = JsonUtil.parseFloatArray(behaviour, "clickbounds", 1501619694);
            target.endpoint = behaviour.getString("endpoint");
            String[] names = JSONObject.getNames(behaviour);
            int i2 = 0;
            while (i2 < behaviour.length()) {
                if (i == -355810330) {
                    throw new IllegalStateException();
                }
                // Keys named "clickbounds" and "endpoint" are skipped because they were consumed
                // above. Every other key appends one behaviour, so a behaviour object with three
                // extra keys adds three entries.
                if (!names[i2].equals("clickbounds")) {
                    if (i == -355810330) {
                        return;
                    }
                    if (!names[i2].equals("endpoint")) {
                        if (i == -355810330) {
                            throw new IllegalStateException();
                        }
                        try {
                            int value = behaviour.getInt(names[i2]);
                            target.behaviours.add(new IntBehaviour(target, names[i2], value));
                        } catch (Exception e) {
                            try {
                                String behaviourType = behaviour.getString(names[i2]);
                                if (behaviourType.equals("true")) {
                                    target.behaviours.add(new IntBehaviour(target, names[i2], 1));
                                } else if (behaviourType.equals("false")) {
                                    if (i == -355810330) {
                                        return;
                                    }
                                    target.behaviours.add(new IntBehaviour(target, names[i2], 0));
                                } else {
                                    target.behaviours.add(new StringBehaviour(target, names[i2], behaviourType));
                                }
                            } catch (Exception e2) {
                            }
                        }
                    }
                }
                i2++;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.af(" + ')');
        }
    }

    /**
     * Same property copy as readProperties, without a throws clause. Keys go to properties through
     * optInt first and to the string fallback only if that throws.
     */
    void readPropertiesInto(JSONObject properties) {
        String[] names = JSONObject.getNames(properties);
        int i = 0;
        while (i < properties.length()) {
            try {
                int value = properties.optInt(names[i]);
                this.properties.put(names[i], value);
            } catch (Exception e) {
                try {
                    String value2 = properties.optString(names[i]);
                    if (value2.equals("true")) {
                        this.properties.put(names[i], 1);
                    } else if (value2.equals("false")) {
                        this.properties.put(names[i], 0);
                    } else {
                        this.textProperties.put(names[i], value2);
                    }
                } catch (Exception e2) {
                }
            }
            i++;
        }
    }

    /**
     * Instance form of readBehaviourInto, with identical sentinel checks and key handling, writing
     * into this instance.
     */
    void readBehaviourChecked(JSONObject behaviour, int i) {
        try {
            try {
                if (null == behaviour) {
                    if (i == -355810330) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                this.clickBounds = JsonUtil.parseFloatArray(behaviour, "clickbounds", 1501619694);
                this.endpoint = behaviour.getString("endpoint");
                String[] names = JSONObject.getNames(behaviour);
                int i2 = 0;
                while (i2 < behaviour.length()) {
                    if (i == -355810330) {
                        throw new IllegalStateException();
                    }
                    if (!names[i2].equals("clickbounds")) {
                        if (i == -355810330) {
                            return;
                        }
                        if (!names[i2].equals("endpoint")) {
                            if (i == -355810330) {
                                throw new IllegalStateException();
                            }
                            try {
                                int value = behaviour.getInt(names[i2]);
                                this.behaviours.add(new IntBehaviour(this, names[i2], value));
                            } catch (Exception e) {
                                try {
                                    String behaviourType = behaviour.getString(names[i2]);
                                    if (behaviourType.equals("true")) {
                                        this.behaviours.add(new IntBehaviour(this, names[i2], 1));
                                    } else if (behaviourType.equals("false")) {
                                        if (i == -355810330) {
                                            return;
                                        }
                                        this.behaviours.add(new IntBehaviour(this, names[i2], 0));
                                    } else {
                                        this.behaviours.add(new StringBehaviour(this, names[i2], behaviourType));
                                    }
                                } catch (Exception e2) {
                                }
                            }
                        }
                    }
                    i2++;
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrapException(e, "kc.af(" + ')');
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Calls advance on the iterator, then returns the result of next. The order matters: next is
     * called only after the iterator has moved.
     */
    public static BaseCodec nextItem(NodeHashTableIterator iter) {
        if (iter == null) {
            iter.rewind();
        }
        iter.advance();
        BaseCodec ret = iter.next();
        return ret;
    }

    /**
     * Static parse into target. modeId selects the layout, and instanceVariable must exceed
     * 1067489989 whenever the nested layout is used, a meta block is present, or modeId equals
     * MODE_ID; otherwise IllegalStateException is thrown and wrapped. The method returns false
     * only when the nested "message" object is missing.
     */
    public static boolean parseMessageInto(JsonMessage target, JSONObject root, int modeId, ImageLoader imageLoader, int instanceVariable) {
        if (target == null) {
            return target.parseMessageSafe(root, modeId, imageLoader, modeId);
        }
        try {
            JSONObject target2 = root;
            if (modeId < MODE_ID) {
                if (instanceVariable <= 1067489989) {
                    throw new IllegalStateException();
                }
                try {
                    // Without a "message" object the whole instance is reset by clearAll and false
                    // is returned. Each later section failure is contained and still allows a true
                    // result.
                    target2 = root.getJSONObject("message");
                } catch (Exception e) {
                    target.clearAll((byte) 0);
                    return false;
                }
                try {
                    target.addImages(target2.getJSONArray("images"), imageLoader, (short) -23564);
                } catch (Exception e2) {
                    // Clearing in this catch also removes images left by earlier parses, not just
                    // those added before the failure.
                    target.images.clear();
                }
                try {
                    target.addLabels(target2.getJSONArray("labels"), -1963798363);
                } catch (Exception e3) {
                    target.textItems.clear();
                }
            } else {
                try {
                    // The root layout reads "image" and "label" as single objects from the root
                    // itself, because target2 still points at root in this branch.
                    target.addImage(target2.getJSONObject("image"), imageLoader, (byte) -1);
                } catch (Exception e4) {
                    target.images.clear();
                }
                try {
                    target.addLabel(target2.getJSONObject("label"), 1665198287);
                } catch (Exception e5) {
                    target.textItems.clear();
                }
            }
            try {
                // A missing "behaviour" makes getJSONObject throw, so the catch below resets the
                // click state. A message without a behaviour block therefore ends with a null
                // endpoint and clickBounds 0, 0, 1, 1.
                readBehaviourInto(target, target2.getJSONObject("behaviour"), -1785087384);
            } catch (Exception e6) {
                target.endpoint = null;
                target.clickBounds[0] = 0;
                target.clickBounds[1] = 0;
                target.clickBounds[2] = 1;
                target.clickBounds[3] = 1;
                target.behaviours.clear();
            }
            try {
                // optJSONObject returns null for an absent or non-object "meta", so the meta
                // section is skipped and properties keep their earlier contents.
                if (target2.optJSONObject("meta") != null) {
                    if (instanceVariable <= 1067489989) {
                        throw new IllegalStateException();
                    }
                    target.readMeta(target2.getJSONObject("meta"), (byte) 38);
                }
            } catch (Exception e7) {
                target.properties.clear();
                target.textProperties.clear();
            }
            if (modeId == MODE_ID) {
                if (instanceVariable <= 1067489989) {
                    throw new IllegalStateException();
                }
                try {
                    target.messageId = target2.getString("id");
                    // "priority" must be a string holding a decimal integer. If "id" reads but
                    // "priority" fails, messageId is updated while priority keeps its old value,
                    // because the catch swallows the error.
                    target.priority = Integer.parseInt(target2.getString("priority")) * 2073349509;
                } catch (Exception e8) {
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.aj(" + ')');
        }
    }

    /**
     * Returns target.messageId, which is null until a parse with modeId equal to MODE_ID has read
     * an "id".
     */
    public static String getIdStatic(JsonMessage target, int i) {
        if (target == null) {
            return target.getEndpoint(i);
        }
        try {
            return target.messageId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.ah(" + ')');
        }
    }

    /**
     * Same sectioned parse as parseMessageInto without the instanceVariable checks. Its callers
     * also pass different sentinel arguments to readBehaviourInto and addLabels, and anything that
     * escapes is rethrown unchanged through sneakyThrow.
     */
    public static boolean parseMessageChecked(JsonMessage target, JSONObject root, int modeId, ImageLoader imageLoader) {
        try {
            if (target == null) {
                target.addLabel(root, modeId);
            }
            JSONObject target2 = root;
            if (modeId < MODE_ID) {
                try {
                    target2 = root.getJSONObject("message");
                } catch (Exception e) {
                    // As in the other parse methods, a missing "message" object resets the
                    // instance and is the only path that returns false.
                    target.clearAll((byte) 0);
                    return false;
                }
                try {
                    target.addImages(target2.getJSONArray("images"), imageLoader, (short) -2695);
                } catch (Exception e2) {
                    target.images.clear();
                }
                try {
                    target.addLabels(target2.getJSONArray("labels"), -2062749255);
                } catch (Exception e3) {
                    target.textItems.clear();
                }
            } else {
                try {
                    target.addImage(target2.getJSONObject("image"), imageLoader, (byte) -1);
                } catch (Exception e4) {
                    target.images.clear();
                }
                try {
                    target.addLabel(target2.getJSONObject("label"), 239267918);
                } catch (Exception e5) {
                    target.textItems.clear();
                }
            }
            try {
                readBehaviourInto(target, target2.getJSONObject("behaviour"), -133925586);
            } catch (Exception e6) {
                // Fallback click state after a behaviour failure: no endpoint, the default 0, 0,
                // 1, 1 rectangle, and no behaviours.
                target.endpoint = null;
                target.clickBounds[0] = 0;
                target.clickBounds[1] = 0;
                target.clickBounds[2] = 1;
                target.clickBounds[3] = 1;
                target.behaviours.clear();
            }
            try {
                if (target2.optJSONObject("meta") != null) {
                    // The value 60 passes readMeta's check that b exceeds 1. Any failure inside
                    // readMeta clears both property maps.
                    target.readMeta(target2.getJSONObject("meta"), (byte) 60);
                }
            } catch (Exception e7) {
                target.properties.clear();
                target.textProperties.clear();
            }
            if (modeId == MODE_ID) {
                try {
                    target.messageId = target2.getString("id");
                    target.priority = Integer.parseInt(target2.getString("priority")) * 2073349509;
                } catch (Exception e8) {
                }
            }
            return true;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the endpoint read from the behaviour block, or null if none was parsed or the
     * behaviour section failed.
     */
    String getEndpoint(int i) {
        try {
            return endpoint;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.ah(" + ')');
        }
    }

    String getId() {
        return messageId;
    }

    /**
     * Multiplies the stored priority by a constant with int wraparound. This is how callers get
     * the value that parseMessage stored in scaled form.
     */
    int getPriority(byte b) {
        try {
            return 1713447757 * priority;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.ae(" + ')');
        }
    }

    /**
     * Resets the shared ItemDefinition.cache. It touches no JsonMessage instance state.
     */
    public static void clearStatic(int i) {
        try {
            ItemDefinition.cache.reset();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.az(" + ')');
        }
    }

    /**
     * Returns the instance to the empty-message state with the 0, 0, 1, 1 click rectangle.
     * messageId and priority are left as they were.
     */
    void clearAll(byte b) {
        try {
            endpoint = null;
            clickBounds[0] = 0;
            clickBounds[1] = 0;
            clickBounds[2] = 1;
            clickBounds[3] = 1;
            behaviours.clear();
            images.clear();
            textItems.clear();
            properties.clear();
            textProperties.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.az(" + ')');
        }
    }

    /**
     * Instance parse with no instanceVariable checks and no top-level wrapping. modeId below
     * MODE_ID reads root.message with "images" and "labels"; otherwise it reads the root with
     * "image" and "label".
     */
    boolean parseMessage(JSONObject root, int modeId, ImageLoader imageLoader) {
        JSONObject target;
        if (modeId < MODE_ID) {
            try {
                target = root.getJSONObject("message");
            } catch (Exception e) {
                clearAll((byte) 0);
                return false;
            }
            try {
                addImages(target.getJSONArray("images"), imageLoader, (short) -23046);
            } catch (Exception e2) {
                images.clear();
            }
            try {
                addLabels(target.getJSONArray("labels"), 1876832576);
            } catch (Exception e3) {
                textItems.clear();
            }
        } else {
            // target is assigned in both branches, so the shared steps below read behaviour, meta
            // and id from the chosen object.
            target = root;
            try {
                addImage(target.getJSONObject("image"), imageLoader, (byte) -1);
            } catch (Exception e4) {
                images.clear();
            }
            try {
                addLabel(target.getJSONObject("label"), -868313501);
            } catch (Exception e5) {
                textItems.clear();
            }
        }
        try {
            // Passes this instance to the static behaviour reader. Its sentinel argument differs
            // from the constant that reader checks, so the normal path runs.
            readBehaviourInto(this, target.getJSONObject("behaviour"), 282124572);
        } catch (Exception e6) {
            endpoint = null;
            clickBounds[0] = 0;
            clickBounds[1] = 0;
            clickBounds[2] = 1;
            clickBounds[3] = 1;
            behaviours.clear();
        }
        try {
            if (target.optJSONObject("meta") != null) {
                readMeta(target.getJSONObject("meta"), (byte) 60);
            }
        } catch (Exception e7) {
            properties.clear();
            textProperties.clear();
        }
        if (modeId == MODE_ID) {
            try {
                messageId = target.getString("id");
                // Example: "priority":"4" stores 4 times 2073349509 with int wraparound, and
                // getPriority later applies its own constant to that stored value.
                priority = Integer.parseInt(target.getString("priority")) * 2073349509;
            } catch (Exception e8) {
            }
        }
        // True is returned even when every section after "message" failed and was cleared, so true
        // means only that the chosen layout was found.
        return true;
    }

    /**
     * Instance form of parseMessageInto, with the same instanceVariable checks and sectioned
     * fallbacks. It returns false only when the nested "message" object is missing.
     */
    boolean parseMessageSafe(JSONObject root, int modeId, ImageLoader imageLoader, int instanceVariable) {
        try {
            JSONObject target = root;
            if (modeId < MODE_ID) {
                if (instanceVariable <= 1067489989) {
                    throw new IllegalStateException();
                }
                try {
                    target = root.getJSONObject("message");
                } catch (Exception e) {
                    clearAll((byte) 0);
                    return false;
                }
                try {
                    addImages(target.getJSONArray("images"), imageLoader, (short) -23564);
                } catch (Exception e2) {
                    images.clear();
                }
                try {
                    addLabels(target.getJSONArray("labels"), -1963798363);
                } catch (Exception e3) {
                    textItems.clear();
                }
            } else {
                try {
                    addImage(target.getJSONObject("image"), imageLoader, (byte) -1);
                } catch (Exception e4) {
                    images.clear();
                }
                try {
                    addLabel(target.getJSONObject("label"), 1665198287);
                } catch (Exception e5) {
                    textItems.clear();
                }
            }
            try {
                // Failures in the behaviour section reset only the click state and behaviours, and
                // the meta step below still runs.
                readBehaviourInto(this, target.getJSONObject("behaviour"), -1785087384);
            } catch (Exception e6) {
                endpoint = null;
                clickBounds[0] = 0;
                clickBounds[1] = 0;
                clickBounds[2] = 1;
                clickBounds[3] = 1;
                behaviours.clear();
            }
            try {
                if (target.optJSONObject("meta") != null) {
                    if (instanceVariable <= 1067489989) {
                        throw new IllegalStateException();
                    }
                    readMeta(target.getJSONObject("meta"), (byte) 38);
                }
            } catch (Exception e7) {
                properties.clear();
                textProperties.clear();
            }
            // The id and priority step needs modeId exactly equal to MODE_ID, and instanceVariable
            // must also pass the same threshold check as the earlier steps.
            if (modeId == MODE_ID) {
                if (instanceVariable <= 1067489989) {
                    throw new IllegalStateException();
                }
                try {
                    messageId = target.getString("id");
                    priority = Integer.parseInt(target.getString("priority")) * 2073349509;
                } catch (Exception e8) {
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.aj(" + ')');
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged. The declared
        // RuntimeException return type lets callers write "throw sneakyThrow(x)" so the compiler
        // sees the method end.
        throw (T) thrown;
    }
}
