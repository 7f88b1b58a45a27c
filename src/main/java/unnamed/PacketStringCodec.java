/*
 * Moves strings between Java text and a Buffer through the shared HuffmanCodec in codec. The three
 * writers first map each character to one byte. They then write the byte count with writeLength,
 * Huffman-encode the bytes into buffer.data at the current position, advance position, and return
 * the total bytes written including the prefix. The four bounded readers do the reverse: they read
 * a length, clamp it, decode that many bytes and build a String, and fall back to a fixed text on
 * any exception. Other readers delegate to WorldMapLoc.readCompressed. The writers call codec
 * directly, so it has to be assigned before they run. A few unrelated helpers reset login state,
 * set master volume, drain opcode-tagged entries and filter '#'-prefixed text.
 */
package unnamed;

public class PacketStringCodec {

    public static final int NULL_CODE = 0;
    static final int LINE_FEED = 10;
    public static final int PLUS_CODE = 43;
    public static HuffmanCodec codec;
    static final int VERSION = 1;

    /**
     * Characters 1..127 and 160..255 are stored as their low byte unchanged. Every other character
     * is tested against a fixed chain of values and stored as the byte of the matching branch, or
     * as 63 when no branch matches. Example: 'A' (65) is stored as 65. An empty text still writes
     * a length prefix of 0.
     */
    public static int writeCp1252String(Buffer buffer, String text) {

        // position is kept in multiplied form: the real offset is position times -288102741, and
        // it is advanced by adding a byte count times 1044177923, as everywhere in this class.
        // start keeps the real offset for the return value.
        int start = buffer.position * -288102741;
        int length = text.length();
        byte[] bytes = new byte[length];

        for(int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            if(!(c > 0 && c < 128 || c >= 160 && c <= 255)) {
                if(-1560520276 == c) {
                    bytes[i] = (byte)1240287708;
                } else if(c == -890405199) {
                    bytes[i] = -126;
                } else if(c == 402) {
                    bytes[i] = (byte)999095700;
                } else if(c == 1475730994) {
                    bytes[i] = (byte)417312688;
                } else if(c == 8230) {
                    bytes[i] = -123;
                } else if(c == 726432005) {
                    bytes[i] = -122;
                } else if(c == 305751562) {
                    bytes[i] = -121;
                } else if(c == -1661674248) {
                    bytes[i] = -120;
                } else if(-1115655242 == c) {
                    bytes[i] = (byte)1306033089;
                } else if(352 == c) {
                    bytes[i] = (byte)652409317;
                } else if(c == 1099768382) {
                    bytes[i] = -117;
                } else if(c == 562259264) {
                    bytes[i] = (byte)83210179;
                } else if(c == 381) {
                    bytes[i] = -114;
                } else if(556747864 == c) {
                    bytes[i] = -111;
                } else if(c == -882228075) {
                    bytes[i] = -110;
                } else if(8220 == c) {
                    bytes[i] = -109;
                } else if(8221 == c) {
                    bytes[i] = -108;
                } else if(8226 == c) {
                    bytes[i] = -107;
                } else if(8211 == c) {
                    bytes[i] = (byte)-2088096455;
                } else if(-1074098942 == c) {
                    bytes[i] = (byte)-1803722588;
                } else if(732 == c) {
                    bytes[i] = (byte)830432053;
                } else if(-1245822532 == c) {
                    bytes[i] = (byte)190789690;
                } else if(c == -601641235) {
                    bytes[i] = (byte)-467497982;
                } else if(-1931153520 == c) {
                    bytes[i] = -101;
                } else if(c == -1782919462) {
                    bytes[i] = (byte)-866100296;
                } else if(382 == c) {
                    bytes[i] = (byte)856360113;
                } else if(376 == c) {
                    bytes[i] = (byte)1015669645;
                } else {
                    bytes[i] = 63;
                }
            } else {
                bytes[i] = (byte)c;
            }
        }

        byte[] encoded = bytes;
        // The prefix holds the unencoded byte count, which is how many bytes a reader asks the
        // codec to decode.
        buffer.writeLength(encoded.length, 215935915);
        // encodeChecked writes into buffer.data from the real position and returns how many bytes
        // it wrote, and position is advanced by that count.
        buffer.position += codec.encodeChecked(encoded, 0, encoded.length, buffer.data, -288102741 * buffer.position, 1003453322) * 1044177923;
        // Example: starting at offset 10, a prefix taking 1 byte plus 6 encoded bytes leave the
        // real position at 17, so the method returns 7.
        return -288102741 * buffer.position - start;
    }

    /**
     * Takes the same steps as writeCp1252String. The pass-through test is written as its negation
     * (c <= 0, 128..159 or above 255 goes to the chain), and the chain has its own table and
     * fallback byte.
     */
    public static int writeLatin1String(Buffer buffer, String text) {
        int start = -288102741 * buffer.position;
        int length = text.length();
        byte[] bytes = new byte[length];

        for(int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            if(c <= 0 || c >= 128 && c < 160 || c > 255) {
                if(-1133302905 == c) {
                    bytes[i] = -128;
                } else if(c == 8218) {
                    bytes[i] = -126;
                } else if(c == 402) {
                        bytes[i] = (byte)721879748;
                } else if(c == 8222) {
                    bytes[i] = -124;
                } else if(c == -840543185) {
                    bytes[i] = -123;
                } else if(c == -355374680) {
                    bytes[i] = (byte)-898351461;
                } else if(c == -918480876) {
                    bytes[i] = -121;
                } else if(c == 710) {
                    bytes[i] = -120;
                } else if(8240 == c) {
                    bytes[i] = -119;
                } else if(352 == c) {
                    bytes[i] = -118;
                } else if(c == 150656311) {
                    bytes[i] = -117;
                } else if(c == -317609271) {
                    bytes[i] = -116;
                } else if(c == 381) {
                    bytes[i] = -114;
                } else if(8216 == c) {
                    bytes[i] = (byte)-1288544970;
                } else if(c == -1093158265) {
                    bytes[i] = (byte)-863397826;
                } else if(2083796622 == c) {
                    bytes[i] = -109;
                } else if(8221 == c) {
                    bytes[i] = (byte)-771478868;
                } else if(-338920456 == c) {
                    bytes[i] = -107;
                } else if(c == '\u2013') {
                    bytes[i] = (byte)1940273922;
                } else if(c == -312720690) {
                    bytes[i] = -105;
                } else if(732 == c) {
                    bytes[i] = -104;
                } else if(c == 8482) {
                    bytes[i] = -103;
                } else if(353 == c) {
                    bytes[i] = -102;
                } else if(-1997332518 == c) {
                    bytes[i] = -101;
                } else if(339 == c) {
                    bytes[i] = -100;
                } else if(c == 2064461872) {
                    bytes[i] = (byte)-885328603;
                } else if(-1902286022 == c) {
                    bytes[i] = -97;
                } else {
                    bytes[i] = (byte)1609289834;
                }
            } else {
                bytes[i] = (byte)c;
            }
        }

        byte[] encoded = bytes;
        buffer.writeLength(encoded.length, 215935915);
        buffer.position += codec.encodeChecked(encoded, 0, encoded.length, buffer.data, buffer.position * -288102741, -1563897566) * 1044177923;
        return buffer.position * -288102741 - start;
    }

    /**
     * Always throws Error, so the class is used only through its static members.
     */
    PacketStringCodec() throws Throwable {
        throw new Error();
    }

    /**
     * Reads the length prefix and clamps it to maxLength: a prefix of 300 with maxLength 80
     * decodes only 80 bytes. position is advanced by the codec's return value, not by len. Any
     * exception returns the fixed text "Cabbage" instead of propagating.
     */
    static String readBoundedString(Buffer b, int maxLength) {
        try {
            int len = b.readLength(-1605123456);
            if (len > maxLength) {
                len = maxLength;
            }

            byte[] data = new byte[len];
            b.position += 1044177923 * codec.decode(b.data, -288102741 * b.position, data, 0, len, (byte) -51);
            // Buffer.decodeString builds the result from exactly the len decoded bytes.
            return Buffer.decodeString(data, 0, len, -1238725693);
        } catch (Exception ex) {
            return "Cabbage";
        }
    }

    /**
     * Delegates to WorldMapLoc.readCompressed with 32767 as its second argument.
     */
    public static String readString(Buffer b) {
        return WorldMapLoc.readCompressed(b, 32767, -2009014602);
    }

    /**
     * Same delegation as readString, but passes 1523610392 in place of 32767.
     */
    public static String readLongString(Buffer b) {
        return WorldMapLoc.readCompressed(b, 1523610392, -767155520);
    }

    /**
     * Each non-zero opcode is handed with b to h.decode, which reads that entry's fields before
     * the next opcode is read. b must be positioned at the first opcode, and the terminating 0 is
     * consumed.
     */
    public static void decodeAll(NodeHashTable h, Buffer b) {
        if (null == h) {
            h.reset();
        }

        // decode entries until a zero opcode ends the block
        while (true) {
            int v = Buffer.readOpcode(b, 1458974663);
            if (0 == v) {
                return;
            }
            h.decode(b, v, -2025194158);
        }

    }

    /**
     * A third writer with the same steps and its own branch table. Characters 1..127 and 160..255
     * still pass through as their low byte, and unmatched ones become 63.
     */
    public static int writeWindows1252String(Buffer buffer, String text) {
        int start = buffer.position * -288102741;
        int length = text.length();
        byte[] bytes = new byte[length];

        for(int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            if(!(c > 0 && c < 128 || c >= 160 && c <= 255)) {
                if(8364 == c) {
                    bytes[i] = (byte)-1609429790;
                } else if(c == 1383401164) {
                    bytes[i] = (byte)-1196216086;
                } else if(c == 1759517431) {
                    bytes[i] = -125;
                } else if(c == 8222) {
                    bytes[i] = -124;
                } else if(c == 8230) {
                    bytes[i] = -123;
                } else if(c == -1442582256) {
                    bytes[i] = (byte)-611458438;
                } else if(c == -1095830735) {
                    bytes[i] = -121;
                } else if(c == 710) {
                    bytes[i] = -120;
                } else if(-1573013400 == c) {
                    bytes[i] = (byte)517681627;
                } else if(352 == c) {
                    bytes[i] = (byte)-1164230862;
                } else if(c == -1999824587) {
                    bytes[i] = -117;
                } else if(c == 1835238017) {
                    bytes[i] = (byte)1586335920;
                } else if(c == 1534957547) {
                    bytes[i] = (byte)1710664679;
                } else if(-1044052786 == c) {
                    bytes[i] = -111;
                } else if(c == 834091007) {
                    bytes[i] = (byte)-1236327378;
                } else if(8220 == c) {
                    bytes[i] = -109;
                } else if(8221 == c) {
                    bytes[i] = (byte)1055745962;
                } else if(-1683973594 == c) {
                    bytes[i] = (byte)-685730369;
                } else if(c == 8211) {
                    bytes[i] = (byte)-1994714094;
                } else if(c == 8212) {
                    bytes[i] = -105;
                } else if(1432155025 == c) {
                    bytes[i] = -104;
                } else if(c == 8482) {
                    bytes[i] = -103;
                } else if(c == 197298235) {
                    bytes[i] = (byte)-1664514100;
                } else if(8250 == c) {
                    bytes[i] = (byte)54775648;
                } else if(339 == c) {
                    bytes[i] = -100;
                } else if(382 == c) {
                    bytes[i] = -98;
                } else if(c == 376) {
                    bytes[i] = (byte)-686768376;
                } else {
                    bytes[i] = 63;
                }
            } else {
                bytes[i] = (byte)c;
            }
        }

        byte[] encoded = bytes;
        buffer.writeLength(encoded.length, 215935915);
        buffer.position += 1044177923 * codec.encodeChecked(encoded, 0, encoded.length, buffer.data, buffer.position * -288102741, -1727003850);
        return -288102741 * buffer.position - start;
    }

    /**
     * Delegates to readCompressed with -1492600794 as the second argument.
     */
    public static String readSizedString(Buffer b) {
        return WorldMapLoc.readCompressed(b, -1492600794, -775962943);
    }

    /**
     * Stores value as the settings' masterVolume and calls SampleBuffer.refresh only after the new
     * value is in place.
     */
    public static void setDoubleValue(GameSettings settings, double value) {
        if (settings == null) {
            settings.setMasterVolumeRaw(value);
        }

        settings.masterVolume = value;
        SampleBuffer.refresh(1780856904);
    }

    /**
     * Same steps as readBoundedString: clamp the prefix to maxLength, decode, advance by the
     * codec's count, and return "Cabbage" on any exception.
     */
    static String readCappedString(Buffer b, int maxLength) {
        try {
            int len = b.readLength(-471250614);
            if (len > maxLength) {
                len = maxLength;
            }

            byte[] data = new byte[len];
            b.position += 1044177923 * codec.decode(b.data, -288102741 * b.position, data, 0, len, (byte) -66);
            return Buffer.decodeString(data, 0, len, -1114012587);
        } catch (Exception ex) {
            return "Cabbage";
        }
    }

    /**
     * Same delegation as readString, again with 32767.
     */
    public static String readShortString(Buffer b) {
        return WorldMapLoc.readCompressed(b, 32767, -672100451);
    }

    /**
     * Identical steps to readBoundedString; a prefix of 0 yields an empty string after a
     * zero-length decode.
     */
    static String readLimitedString(Buffer b, int maxLength) {
        try {
            int len = b.readLength(1669982338);
            if (len > maxLength) {
                len = maxLength;
            }

            byte[] data = new byte[len];
            b.position += 1044177923 * codec.decode(b.data, -288102741 * b.position, data, 0, len, (byte) -72);
            return Buffer.decodeString(data, 0, len, 1648716907);
        } catch (Exception ex) {
            return "Cabbage";
        }
    }

    /**
     * Identical steps again. A negative prefix stays below maxLength, so new byte[len] throws and
     * the catch turns that into "Cabbage".
     */
    static String readBufferedString(Buffer b, int maxLength) {
        try {
            int len = b.readLength(-1206280914);
            if (len > maxLength) {
                len = maxLength;
            }

            byte[] data = new byte[len];
            b.position += 1044177923 * codec.decode(b.data, -288102741 * b.position, data, 0, len, (byte) -110);
            return Buffer.decodeString(data, 0, len, -732509028);
        } catch (Exception ex) {
            return "Cabbage";
        }
    }

    /**
     * Sets the three MathUtil login messages through ComponentDefinition.setNames, centres the
     * login alignment, calls BitUtil.handleLoginState with false and then sets game state 20, in
     * that order. Failures are rethrown tagged jq.af().
     */
    static void resetClientState(int flag) {
        try {
            ComponentDefinition.setNames(MathUtil.loginMessage1, MathUtil.loginMessage2, MathUtil.loginMessage3, 1631415864);
            client.loginAlignment = Alignment.CENTER;
            BitUtil.handleLoginState(false, -1831728945);
            StaticMapIcon.setGameState(20, 1832622454);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jq.af(" + ')');
        }
    }

    /**
     * Returns text unchanged unless it is null, empty or starts with '#', in which case it returns
     * "". Example: "abc" gives "abc" and "#abc" gives "". With non-null text, a non-zero unused
     * throws IllegalStateException, which is rethrown tagged jq.az(); with null text the method
     * simply returns "".
     */
    public static String nullToEmpty(String text, byte unused) {
        try {
            if (null != text) {
                if (0 != unused) {
                    throw new IllegalStateException();
                }

                if (!text.isEmpty()) {
                    if (text.charAt(0) != '#') {
                        return text;
                    }

                    if (0 != unused) {
                        throw new IllegalStateException();
                    }
                }
            }

            return "";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jq.az(" + ')');
        }
    }
}
