/*
 * Fetches a JSON document from a URL through an ImageLoader and parses it into the JsonMessage
 * held in config. Progress is tracked in a scaled state field that callers poll. setUrlAndFetch
 * starts the download and sets state to 0. Each refresh then sends state 0 to dispatchState, which
 * waits for the download, reads its version and parses it with JsonMessage (version below 2) or
 * ConfigParser (version 2). State 1 goes to applyEntries, which waits for every image's tileModel.
 * Text can also be parsed directly, and most getters read straight from config.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class RemoteJsonConfig {

    public static final int MAX_SIZE = 64 * 1024;
    static final int STATE_NEW = 0 ;
    static final int STATE_LOADING = 1 ;
    /**
     * Equals the read-back value that parsing assigns when config has no images.
     */
    public static final int STATE_READY = 2 ;
    static final int STATE_FAILED = 4 ;
    /**
     * Replaced by setSession and returned by getSession. The copy constructor shares the same
     * object.
     */
    EmptyState session;
    /**
     * The version-below-2 paths and parseString parse into this existing object, so it must
     * already be set. The version-2 path replaces it with a new one.
     */
    JsonMessage config;
    // stored scaled; the real value is read back as state * 1031045811
    int state = 793772933;
    String url;
    String name;
    /**
     * Passed to ConfigParser.build on the version-2 path. A later call with an empty secondaryUrl
     * keeps the earlier value.
     */
    String secondaryUrl;
    // stored scaled; the real value is read back as version * 1675790621
    int version = 0;
    /**
     * Returned by the int lookups for absent keys, so an absent key cannot be told apart from a
     * stored -1.
     */
    public static final int NO_VALUE = -1;
    /**
     * The fetch in flight. It is set to null after a completed parse or on a failure, which makes
     * dispatchState do nothing until the next fetch.
     */
    UrlResource download;

    /**
     * Returns false, without touching state, for a null or empty url or a null dispatcher.
     * secondaryUrl must be non-null because isEmpty is called on it.
     */
    public boolean setUrlAndFetch(String url, String secondaryUrl, ImageLoader dispatcher) {
        if(null == url || url.isEmpty())
            return false;
        if(null == dispatcher)
            return false;
        // Any earlier download is dropped before the new one starts, so only one fetch is tracked
        // at a time.
        this.clearDownload(108290871);
        try {
            this.url = url;
            download = dispatcher.fetch(new URL(this.url), -1796968930);
            // A scaled 0 reads back as 0, so the next refresh goes to dispatchState.
            state = 0;
        } catch (MalformedURLException e) {
            // A malformed URL leaves no download and moves state off 0, so refresh will not try to
            // parse.
            this.clearDownload(261604389);
            state = 1119875564;
            return false;
        }
        if(!secondaryUrl.isEmpty())
            this.secondaryUrl = secondaryUrl;
        return true;
    }

    /**
     * Copies every field except download. The copy shares the session and config objects with
     * other and has no fetch in flight. A null other leaves the field defaults.
     */
    public RemoteJsonConfig(RemoteJsonConfig other) {
        if(other == null)
            return;
        session = other.session;
        config = other.config;
        state = other.state*1;
        url = other.url;
        name = other.name;
        secondaryUrl = other.secondaryUrl;
        download = null;
        version = other.version*1;
    }

    /**
     * Follows the same steps as setUrlAndFetch, but runtime failures are wrapped. For a non-null
     * url, ignored must be above -2129102864 or the call throws IllegalStateException.
     */
    public boolean setUrlAndFetchChecked(String url, String secondaryUrl, ImageLoader dispatcher, int ignored) {
        try {
            if(null == url)
                return false;
            if(ignored <= -2_129_102_864) throw new IllegalStateException();
            if(url.isEmpty())
                return false;
            if(null == dispatcher)
                if(ignored <= -2_129_102_864) throw new IllegalStateException();
                else
                    return false;
            this.clearDownload(489099795);
            try {
                this.url = url;
                download = dispatcher.fetch(new URL(this.url), -1715660983);
                state = 0;
            } catch (MalformedURLException e) {
                this.clearDownload(-304799534);
                state = 1119875564;
                return false;
            }
            if(!secondaryUrl.isEmpty())
                if(ignored <= -2_129_102_864) throw new IllegalStateException();
                else
                    this.secondaryUrl = secondaryUrl;
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.ah(" + ')');
        }
    }

    public float[] getSamples() {
        return config.clickBounds;
    }

    public void refresh(ImageLoader dispatcher, int ignored) {
        try {
            // Reading back state: the initial 793772933 times 1031045811 wraps to -1 in 32-bit
            // arithmetic, so a fresh object lands in default. -793772933 reads back as 1 and
            // 2*-793772933 as 2.
            switch(1_031_045_811*state) {
                case 0: {
                    this.dispatchState(dispatcher, (byte)-34);
                    return;
                }
                case 1: {
                    this.applyEntries(806_913_896);
                    return;
                }
                // Read-back values other than 0 and 1, such as 2 or -1, leave the object
                // unchanged.
                default: {
                    return;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.az(" + ')');
        }
    }

    /**
     * Makes two passes over config.images. The first returns with state unchanged while any
     * present tileModel is not ready, so the check repeats on later polls. The second looks for
     * the first ready tileModel with non-empty data.
     */
    void updateStateFromEntries() {
        for(ImageItem item : (java.util.List<ImageItem>) config.images)
            if(item.tileModel != null && !item.tileModel.isReady((byte) 1))
                return;
        for(ImageItem item : (java.util.List<ImageItem>) config.images) {
            if(null == item.tileModel)
                continue;
            byte[] data = item.tileModel.readData((byte) -35);
            if(data != null && data.length > 0)
                ;
            else
                continue;
            // -1587545866 is 2*-793772933, so state reads back as 2, the ready value. For example,
            // models A with 0 bytes and B with 5 bytes stop here at B.
            state = -1587545866;
            return;
        }
        // Reached when no image has data, or when images is empty. The download is dropped and
        // state gets a different scaled value.
        this.clearDownload(979887603);
        state = 326102631;
    }

    public EmptyState getSession(int ignored) {
        try {
            return session;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.aq(" + ')');
        }
    }

    /**
     * Returns the text property for key, or null when the key is absent. When the key is present,
     * ignored must be 170 or the call throws.
     */
    public String lookupString(String key, short ignored) {
        try {
            String value;
            if(config.textProperties.containsKey(key))
                if(ignored != 170) throw new IllegalStateException();
                else
                    value = (String) config.textProperties.get(key);
            else
                value = null;
            return value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.ai(" + ')');
        }
    }

    public String getLabel() {
        return config.endpoint;
    }

    public String getLabelChecked(int ignored) {
        try {
            return config.endpoint;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.am(" + ')');
        }
    }

    public RemoteJsonConfig() {
        super();
    }

    /**
     * Delegates to JsonMessage.getIdStatic on config. Only the integer argument differs among the
     * name getters in this class.
     */
    public String getDisplayName(int ignored) {
        try {
            return JsonMessage.getIdStatic(config, 1981131207);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.ax(" + ')');
        }
    }

    /**
     * Returns region.config.textItems itself, not a copy, so changes made by the caller change
     * config.
     */
    public static ArrayList listAzEntries(RemoteJsonConfig region, byte ignored) {
        if(region == null)
            region.getAhItemsThird(ignored);
        try {
            return region.config.textItems;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.af(" + ')');
        }
    }

    /**
     * Only forgets the download reference. ignored plays no part.
     */
    void clearDownload(int ignored) {
        try {
            download = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.aw(" + ')');
        }
    }

    /**
     * Does the same two-pass image check as updateStateFromEntries, ending at read-back state 2 or
     * dropping the download.
     */
    void updateStateFromAll() {
        for(ImageItem item : (java.util.List<ImageItem>) config.images)
            if(item.tileModel != null && !item.tileModel.isReady((byte) 1))
                return;
        for(ImageItem item : (java.util.List<ImageItem>) config.images) {
            if(null == item.tileModel)
                continue;
            byte[] data = item.tileModel.readData((byte) -43);
            if(data != null && data.length > 0)
                ;
            else
                continue;
            state = -1_587_545_866;
            return;
        }
        this.clearDownload(1_078_088_084);
        state = 326_102_631;
    }

    /**
     * Handles the state-1 poll with the same two-pass check. ignored must be above -563189875 or
     * the loops throw. A tileModel that is not yet ready leaves state at 1 for the next refresh.
     */
    void applyEntries(int ignored) {
        try {
            for(ImageItem item : (java.util.List<ImageItem>) config.images)
                if(ignored <= -563_189_875) throw new IllegalStateException();
                else
                    if(item.tileModel != null)
                        if(ignored <= -563_189_875) return;
                        else
                            if(!item.tileModel.isReady((byte) 1))
                                if(ignored <= -563_189_875) throw new IllegalStateException();
                                else
                    {
                        return;
                    }
            for(ImageItem item : (java.util.List<ImageItem>) config.images) {
                if(ignored <= -563_189_875) throw new IllegalStateException();
                else
                    if(null == item.tileModel)
                        if(ignored <= -563_189_875) throw new IllegalStateException();
                        else
                            continue;
                byte[] data = item.tileModel.readData((byte) -69);
                if(data != null) {
                    if(ignored <= -563_189_875) throw new IllegalStateException();
                    if(data.length > 0) {
                        if(ignored <= -563_189_875) throw new IllegalStateException();
                        // Read-back 2, because -1587545866 is 2*-793772933.
                        state = -1_587_545_866;
                        return;
                    }
                }
            }
            this.clearDownload(1_673_558_949);
            state = 326_102_631;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.al(" + ')');
        }
    }

    /**
     * Parses json text into the existing config. json.getBytes uses the platform default charset.
     * A missing or non-integer "version" stores a failure state and returns false. ignored must be
     * 8 on the later branches.
     */
    public boolean parseJsonString(String json, ImageLoader dispatcher, byte ignored) {
        try {
            try {
                JSONObject jsonRoot = JsonContent.getJson(new JsonContent(json.getBytes()), (byte)114);
                try {
                    // version is stored scaled like state and is read back as version*1675790621
                    // before use.
                    version = jsonRoot.getInt("version") * -378_896_075;
                } catch(Exception e) {
                    this.clearDownload(1_225_723_583);
                    state = -467_670_302;
                    return false;
                }
                if(!JsonMessage.parseMessageInto(config, jsonRoot, 1_675_790_621*version, dispatcher, 2_110_295_026)) {
                    if(ignored != 8) throw new IllegalStateException();
                    else
                        state = -467_670_302;
                }
                // State is then chosen from the images list alone: non-empty gives 1 (waiting on
                // images) and empty gives 2 (ready).
                if(!config.images.isEmpty())
                    if(ignored != 8) throw new IllegalStateException();
                    else
                        state = 1*-793772933;
                else
                    state = 2*-793772933;
            } catch(UnsupportedEncodingException e) {
                state = -467_670_302;
            }
            // Returns true when the read-back state is below 3, which covers both 1 and 2.
            if(state*1031045811 < 3)
                if(ignored != 8) throw new IllegalStateException();
                else
                    return true;
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.ay(" + ')');
        }
    }

    /**
     * Static twin of lookupIntValue acting on the given object. It returns the Integer property
     * for key or NO_VALUE. When the key is present, ignored must be -378589353.
     */
    public static int lookupIntStatic(RemoteJsonConfig ignoredOne, String key, int ignored) {
        if(ignoredOne == null)
            return ignoredOne.lookupIntValue(key, ignored);
        try {
            int value;
            if(ignoredOne.config.properties.containsKey(key))
                if(ignored != -378589353) throw new IllegalStateException();
                else
                    value = (Integer) ignoredOne.config.properties.get(key);
            else
                value = NO_VALUE;
            return value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.aa(" + ')');
        }
    }

    /**
     * Replaces session with a new EmptyState from ClanMemberRankUpdate and fills it with name,
     * method and body. The name is also kept in this.name.
     */
    public void setSession(String name, String method, String body, int ignored) {
        try {
            session = ClanMemberRankUpdate.getEmptyState(-1_779_301_033);
            this.name = name;
            EmptyState.populate(session, this.name, method, body, -555831726);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.ae(" + ')');
        }
    }

    /**
     * Returns region.config.behaviours directly.
     */
    public static ArrayList listAhEntries(RemoteJsonConfig region, short ignored) {
        if(region == null)
            region.getAhItemsAlt(ignored);
        try {
            return region.config.behaviours;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.ab(" + ')');
        }
    }

    /**
     * Returns false whenever config is null. When config is set, ignored must exceed 765 or the
     * call throws instead of returning true.
     */
    public boolean hasConfig(short ignored) {
        try {
            if(null != config)
                if(ignored <= 765) throw new IllegalStateException();
                else
                    return true;
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.ap(" + ')');
        }
    }

    /**
     * Multiplying back gives the plain state, for example -1 before any fetch and 0 right after
     * setUrlAndFetch.
     */
    public int getState(int ignored) {
        try {
            return state*1_031_045_811;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.aj(" + ')');
        }
    }

    public float[] getSamplesAlt() {
        return config.clickBounds;
    }

    /**
     * Returns region.config.images, the same list the readiness checks walk.
     */
    public static ArrayList listAeEntries(RemoteJsonConfig region, byte ignored) {
        if(region == null)
            region.getAeItems(ignored);
        try {
            return region.config.images;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.ad(" + ')');
        }
    }

    public int getStateValue() {
        return state*1_031_045_811;
    }

    /**
     * Does the same step as refresh without wrapping runtime failures. States other than 0 and 1
     * fall through the switch and change nothing.
     */
    public void refreshState(ImageLoader dispatcher) {
        switch(1_031_045_811*state) {
            case 0: {
                this.dispatchState(dispatcher, (byte)-78);
                break;
            }
            case 1: {
                this.applyEntries(307_776_454);
                break;
            }
        }
    }

    /**
     * Returns null for an absent key. A present key whose value is not a String makes the cast
     * throw ClassCastException.
     */
    public String getStringOrNull(String key) {
        return (String)(config.textProperties.containsKey(key)? config.textProperties.get(key) : null);
    }

    public ArrayList getAzList() {
        return config.textItems;
    }

    public int getStateNumber() {
        return state*1_031_045_811;
    }

    public ArrayList getAhList() {
        return config.behaviours;
    }

    public ArrayList getAhListAlt() {
        return config.behaviours;
    }

    public String getLabelAlt() {
        return config.endpoint;
    }

    /**
     * Static form of the two-pass image check, acting on the given object.
     */
    public static void checkReadyStatic(RemoteJsonConfig region) {
        if(region == null) {
            region.checkReadyAlt();
            return;
        }
        for(ImageItem item : (java.util.List<ImageItem>) region.config.images)
            if(item.tileModel != null && !item.tileModel.isReady((byte) 1))
                return;
        for(ImageItem item : (java.util.List<ImageItem>) region.config.images) {
            if(null == item.tileModel)
                continue;
            byte[] data = item.tileModel.readData((byte) -35);
            if(data != null && data.length > 0)
                ;
            else
                continue;
            region.state = -1_587_545_866;
            return;
        }
        region.clearDownload(556_285_136);
        region.state = 326_102_631;
    }

    public String getLabelThird() {
        return config.endpoint;
    }

    /**
     * Does the same two-pass image check as updateStateFromEntries.
     */
    void updateStateFromLists() {
        for(ImageItem item : (java.util.List<ImageItem>) config.images)
            if(item.tileModel != null && !item.tileModel.isReady((byte) 1))
                return;
        for(ImageItem item : (java.util.List<ImageItem>) config.images) {
            if(null == item.tileModel)
                continue;
            byte[] data = item.tileModel.readData((byte) -79);
            if(data != null && data.length > 0)
                ;
            else
                continue;
            state = -1_587_545_866;
            return;
        }
        this.clearDownload(2_074_103_215);
        state = 326_102_631;
    }

    public float[] getSamplesThird() {
        return config.clickBounds;
    }

    /**
     * Does nothing until a download exists and reports ready, so it can be called on every poll. A
     * ready download with null bytes drops the download and moves state off 0.
     */
    void fetchAndParse(ImageLoader dispatcher) {
        if(download == null)
            return;
        if(!download.isReady((byte) 1))
            return;
        byte[] bytes = download.readData((byte) -62);
        if(bytes == null) {
            this.clearDownload(1_732_929_341);
            state = 1_119_875_564;
            return;
        }
        try {
            JSONObject jsonRoot = JsonContent.getJson(new JsonContent(bytes), (byte) 65);
            // A null parse keeps the download, so the next call reads and parses the same bytes
            // again.
            if(null == jsonRoot)
                return;
            try {
                version = jsonRoot.getInt("version") * -378_896_075;
            } catch(Exception e) {
                this.clearDownload(314_474_406);
                state = -1_424_738_556;
                return;
            }
            // Any read-back version below 2, including 0 or negative values, takes the JsonMessage
            // path. Exactly 2 takes the ConfigParser path. A version above 2 matches neither
            // branch and leaves config as it was.
            if(version*1_675_790_621 < 2) {
                if(!JsonMessage.parseMessageInto(config, jsonRoot, version*1_675_790_621, dispatcher, 1941953207))
                    state = -1_875_131_351;
            } else if(2 == 1_675_790_621*version) {
                // A single static builder is reused on every call. populate fills it, and build
                // then makes a fresh config from it together with secondaryUrl.
                ConfigParser builder = ConfigParser.instance;
                ConfigParser.populate(builder, jsonRoot, 1_675_790_621*version, dispatcher, -428582499);
                config = ConfigParser.build(builder, secondaryUrl, -335844039);
                if(null != config) {
                    applyEntries(-216486708);
                    state = -793_772_933;
                } else
                    state = -1_261_443_235;
            }
        } catch(UnsupportedEncodingException e) {
            this.clearDownload(-1_092_363_783);
            state = 374_413_754;
            return;
        }
        // Whenever config is non-null, state ends as 1 or 2 depending on whether images is empty,
        // replacing any value set in the branches above. For example, version 2 with three images
        // gives 1, so refresh next calls applyEntries.
        if(null != config)
            state = (config.images.isEmpty()? 2 : 1)*-793_772_933;
        // Reached only after a parse attempt. Clearing the download stops the same bytes from
        // being parsed twice.
        download = null;
    }

    public String getPrimaryName() {
        return JsonMessage.getIdStatic(config, 1994961256);
    }

    public String getSecondaryName() {
        return JsonMessage.getIdStatic(config, 81979061);
    }

    public ArrayList getAhItems() {
        return config.behaviours;
    }

    public String getTertiaryName() {
        return JsonMessage.getIdStatic(config, 743_679_048);
    }

    /**
     * Does the same as clearDownload, without the parameter or the error wrapping.
     */
    void clearDownloadAlt() {
        download = null;
    }

    void clearDownloadSecond() {
        download = null;
    }

    void clearDownloadThird() {
        download = null;
    }

    /**
     * Static form of parseString acting on the given region. The result is checked with the same
     * read-back that getState uses.
     */
    public static boolean parseStringStatic(RemoteJsonConfig ignoredOne, String json, ImageLoader dispatcher) {
        if(ignoredOne == null)
            ignoredOne.getSamplesThird();
        try {
            JSONObject jsonRoot = JsonContent.getJson(new JsonContent(json.getBytes()), (byte)37);
            try {
                ignoredOne.version = jsonRoot.getInt("version") * -378_896_075;
            } catch(Exception e) {
                ignoredOne.clearDownload(957_678_505);
                ignoredOne.state = -467_670_302;
                return false;
            }
            if(!JsonMessage.parseMessageInto(ignoredOne.config, jsonRoot, 1_675_790_621*ignoredOne.version, dispatcher, 1383608197)) {
                ignoredOne.state = -1_004_314_249;
            }
            if(!ignoredOne.config.images.isEmpty())
                ignoredOne.state = 1*-793772933;
            else
                ignoredOne.state = 2*-793772933;
        } catch(UnsupportedEncodingException e) {
            ignoredOne.state = -467_670_302;
        }
        return ignoredOne.state*1_031_045_811 < 3;
    }

    public int getStateNumberAlt() {
        return state*1_031_045_811;
    }

    /**
     * Follows the same flow as fetchAndParse. Only the values written to state on failures differ.
     */
    void fetchAndParseAlt(ImageLoader dispatcher) {
        if(download == null)
            return;
        if(!download.isReady((byte) 1))
            return;
        byte[] bytes = download.readData((byte) -93);
        if(bytes == null) {
            this.clearDownload(492836968);
            state = 1_119_875_564;
            return;
        }
        try {
            JSONObject jsonRoot = JsonContent.getJson(new JsonContent(bytes), (byte) 46);
            if(null == jsonRoot)
                return;
            try {
                version = jsonRoot.getInt("version") * -378_896_075;
            } catch(Exception e) {
                this.clearDownload(-502866143);
                state = 7_929_871;
                return;
            }
            if(version*1_675_790_621 < 2) {
                if(!JsonMessage.parseMessageInto(config, jsonRoot, version* 1_675_790_621,
                        dispatcher, 2079879877))
                    state = 219_090_748;
            } else if(2 == 1_675_790_621*version) {
                ConfigParser builder = ConfigParser.instance;
                ConfigParser.populate(builder, jsonRoot, 1_675_790_621*version, dispatcher, -1891310367);
                config = ConfigParser.build(builder, secondaryUrl, 387641761);
                if(null != config) {
                    applyEntries(-84_077_348);
                    state = 709_311_718;
                } else
                    state = 11_606_401;
            }
        } catch(UnsupportedEncodingException e) {
            this.clearDownload(-298312568);
            state = -435_804_156;
            return;
        }
        if(null != config)
            state = (config.images.isEmpty()? 2 : 1)*-793_772_933;
        download = null;
    }

    /**
     * Same as refresh without error wrapping.
     */
    public void refreshAlt(ImageLoader dispatcher) {
        switch(1_031_045_811*state) {
            case 0: {
                this.dispatchState(dispatcher, (byte)-105);
                return;
            }
            case 1: {
                this.applyEntries(1909995087);
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Handles the state-0 poll, following the same flow as fetchAndParse. ignored must be below
     * 12, or the guarded branches throw or return early.
     */
    void dispatchState(ImageLoader dispatcher, byte ignored) {
        try {
            if(download != null)
                if(ignored >= 12) throw new IllegalStateException();
                else
                    if(download.isReady((byte) 1))
                        if(ignored >= 12) throw new IllegalStateException();
                        else
            {
                byte[] bytes = download.readData((byte) -19);
                if(bytes == null) {
                    this.clearDownload(1807653768);
                    state = 1_119_875_564;
                    return;
                }
                try {
                    JSONObject jsonRoot = JsonContent.getJson(new JsonContent(bytes), (byte) 52);
                    if(null == jsonRoot)
                        if(ignored >= 12) throw new IllegalStateException();
                        else
                        return;
                    try {
                        version = jsonRoot.getInt("version") * -378_896_075;
                    } catch(Exception e) {
                        this.clearDownload(1351282790);
                        state = -467_670_302;
                        return;
                    }
                    if(version*1_675_790_621 < 2) {
                        if(!JsonMessage.parseMessageInto(config, jsonRoot, version*1_675_790_621,
                                dispatcher, 1125388308))
                            if(ignored >= 12) return;
                            else
                                state = -467_670_302;
                    } else if(2 == 1_675_790_621*version)
                        if(ignored >= 12) throw new IllegalStateException();
                        else
                    {
                        ConfigParser builder = ConfigParser.instance;
                        ConfigParser.populate(builder, jsonRoot, 1_675_790_621*version,
                                dispatcher, -1876462819);
                        config = ConfigParser.build(builder, secondaryUrl, 976372423);
                        if(null != config)
                            if(ignored >= 12) throw new IllegalStateException();
                            else
                        {
                            applyEntries(54_340_720);
                            state = -793_772_933;
                        } else
                            state = -1_261_443_235;
                    }
                } catch(UnsupportedEncodingException e) {
                    this.clearDownload(1_955_024_323);
                    state = -467_670_302;
                    return;
                }
                if(null != config)
                    if(ignored >= 12) throw new IllegalStateException();
                    else
                    state = (config.images.isEmpty()? 2 : 1)*-793772933;
                download = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.au(" + ')');
        }
    }

    /**
     * Same parse as parseJsonString without the ignored checks or error wrapping. Example: version
     * 1 with an empty images list ends at read-back state 2 and returns true.
     */
    public boolean parseString(String json, ImageLoader dispatcher) {
        try {
            JSONObject jsonRoot = JsonContent.getJson(new JsonContent(json.getBytes()), (byte) 47);
            try {
                version = jsonRoot.getInt("version") * -378_896_075;
            } catch(Exception e) {
                this.clearDownload(353_995_148);
                state = -467_670_302;
                return false;
            }
            if(!JsonMessage.parseMessageInto(config, jsonRoot, 1_675_790_621*version, dispatcher, 1351317322)) {
                state = -467_670_302;
            }
            if(!config.images.isEmpty())
                state = 1*-793772933;
            else
                state = 2*-793772933;
        } catch(UnsupportedEncodingException e) {
            state = -467_670_302;
        }
        return state*1_031_045_811 < 3;
    }

    public float[] getSamplesFourth(int ignored) {
        try {
            return config.clickBounds;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.as(" + ')');
        }
    }

    /**
     * Returns the Integer stored under key, or NO_VALUE when the key is absent. When the key is
     * present, ignored must be -378589353 or the call throws.
     */
    public int lookupIntValue(String key, int ignored) {
        try {
            int value;
            if(config.properties.containsKey(key))
                if(ignored != -378589353) throw new IllegalStateException();
                else
                    value = (Integer) config.properties.get(key);
            else
                value = NO_VALUE;
            return value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.aa(" + ')');
        }
    }

    /**
     * Returns config.images itself, which holds the ImageItem entries whose tileModels the
     * readiness checks wait on.
     */
    public ArrayList getAeItems(byte ignored) {
        try {
            return config.images;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.ad(" + ')');
        }
    }

    public ArrayList getAhItemsAlt(short ignored) {
        try {
            return config.behaviours;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.ab(" + ')');
        }
    }

    public ArrayList getAhItemsThird(byte ignored) {
        try {
            return config.behaviours;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kr.ad(" + ')');
        }
    }

    public String getQuaternaryName() {
        return JsonMessage.getIdStatic(config, 974033747);
    }

    public ArrayList getAzItems() {
        return config.textItems;
    }

    /**
     * Does the same two-pass image check as updateStateFromLists, using the same clearDownload
     * argument.
     */
    void checkReadyAlt() {
        for(ImageItem item : (java.util.List<ImageItem>) config.images)
            if(item.tileModel != null && !item.tileModel.isReady((byte) 1))
                return;
        for(ImageItem item : (java.util.List<ImageItem>) config.images) {
            if(null == item.tileModel)
                continue;
            byte[] data = item.tileModel.readData((byte) -79);
            if(data != null && data.length > 0)
                ;
            else
                continue;
            state = -1_587_545_866;
            return;
        }
        this.clearDownload(2_074_103_215);
        state = 326_102_631;
    }
}
