package unnamed;

import java.util.ArrayList;

/**
 * Base64 alphabets, a decode table and encoding helpers.
 * 
 * Fields:
 * - standardAlphabet: The standard Base64 alphabet.
 * - altAlphabet: Alternative Base64 alphabet.
 * - urlAlphabet: URL-safe Base64 alphabet.
 * - decodeTable: Lookup table for decoding Base64 characters.
 * - emptyInputMessage: Message asking for all characters to be populated.
 * - sixBitMask: Mask for six-bit operations.
 * 
 */
public class Base64 {

  /**
   * Rebuilds the operations list for two active players. Throws if more than one entity is active
   * and guard is at or below the threshold; otherwise does nothing unless both of the first two
   * active entries are non-null and playing.
   */
  public static void arrangeSlots(int originX, int originY, int extentX, int extentY, int guard) {
		try {
		if(Channels.activeEntities.size() > 1 && guard <= -1779457941) {
			throw new IllegalStateException();
		}
		if(Channels.activeEntities.size() <= 1 || Channels.activeEntities.get(0) == null || !MidiPlaybackStream.isPlayingStatic(((MusicRequest) Channels.activeEntities.get(0)).streamInfo, -1765897082) || Channels.activeEntities.get(1) == null || !MidiPlaybackStream.isPlayingStatic(((MusicRequest) Channels.activeEntities.get(1)).streamInfo, -1765897082))
			{
			return;
		}
		// Each argument is scaled by a fixed constant before it is stored; the reads below scale
		// it again with a second constant.
		Channels.originX = originX * 435900175;
		Channels.originY = originY * 886194409;
		Channels.extentX = extentX * 337988831;
		Channels.extentY = extentY * -1225812613;
		// The header row is added before the column group, so it comes first in the operations
		// list.
		Channels.operations.add(new SwapSongTask(null));
		ArrayList columnList = new ArrayList<>();
		FadeInTask column = new FadeInTask(null, 1, false, Channels.extentY * 387908019);
		columnList.add(new DelayTask(column, Channels.extentX * -356946145));
		FadeOutTask action2 = new FadeOutTask(null, 0, false, Channels.originY * 1458476889);
		columnList.add(new DelayTask(action2, Channels.originX * -1689534481));
		Channels.operations.add(new ConcurrentTask(null, columnList));
		// Slot 0 takes the second active entry and slot 1 takes the former slot-0 entry, but only
		// when both selected slots are non-null.
		if(Channels.selectedEntities.get(0) != null && Channels.selectedEntities.get(1) != null) {
			MusicRequest temp = (MusicRequest) Channels.selectedEntities.get(0);
			Channels.selectedEntities.set(0, Channels.activeEntities.get(1));
			Channels.selectedEntities.set(1, temp);
		}return;
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorWrapper, tagged with this method's
			// label.
			throw ErrorWrapper.wrapException(e, "me.ap(" + ')');
		}
	}

	/**
	 * Filled by a static block below with '*' and '-' as the last two characters; decodeTable maps
	 * both of these back.
	 */
	static char[] altAlphabet;
   
    /**
     * Standard Base64 alphabet.
     */
    static char[] standardAlphabet = new char[64];
    static {
        // Indexes 0-25 hold 'A'-'Z', 26-51 'a'-'z', 52-61 '0'-'9'; for example, index 26 is 'a'
        // and index 52 is '0'.
        for (int i=0; i<26; i++) {
            standardAlphabet[i] = (char)('A' + i);
        }
        for (int i=26; i<52; i++) {
            standardAlphabet[i] = (char)('a' + (i - 26));
        }
        for (int i=52; i<62; i++) {
            standardAlphabet[i] = (char)('0' + (i-52));
        }
        standardAlphabet[62] = '+';
        standardAlphabet[63] = '/';
    }
	
	static char[] urlAlphabet;

    static {
  	  altAlphabet = new char[64];
  	  for (int i = 0; i < 26; i++){
  		  altAlphabet[i] = (char)(65 + i);
  	  	}
  	  for (int i = 26; i < 52; i++){
  			  altAlphabet[i] = (char)(97 + (i - 26));
  		  }
  	  for (int i = 52; i < 62; i++){
  			  altAlphabet[i] = (char)(48 + (i - 52));
  		  }
  	  // Only indexes 62 and 63 differ from standardAlphabet.
  	  altAlphabet[62] = '*';
  	  altAlphabet[63] = '-';
    }
    
    	static {
    		  urlAlphabet = new char[64];
    		  for (int i = 0; i < 26; i++){
    			  urlAlphabet[i] = (char)(65 + i);
    		  	}
    		  for (int i = 26; i < 52; i++){
    				  urlAlphabet[i] = (char)(97 + (i - 26));
    			  }
    		  for (int i = 52; i < 62; i++){
    				  urlAlphabet[i] = (char)(48 + (i - 52));
    			  }
    		  // Only indexes 62 and 63 differ from standardAlphabet.
    		  urlAlphabet[62] = '-';
    		  urlAlphabet[63] = '_';
    	        

    	    }

    	    /**
     * Renders a byte array into a String with the standard alphabet, masking
     * each input byte to its eight bits before splitting it into six-bit
     * groups.
     * @param data
     *   The byte array to encode.
     * @param startIndex
     *   The starting index of the data to encode.
     * @param length
     *   The number of bytes to encode.
     * @return
     *   Returns an ASCII representation of the data.
     */
    public static String encodeAlt(byte[] data, int startIndex, int length) {
        StringBuilder sbul = new StringBuilder();
        
        // Each pass consumes up to three bytes and appends four characters, padding included.
        for (int index = startIndex; index < startIndex + length; index += 3) {
            int second, third;
            int first = data[index] & 0x000000ff;
            sbul.append(standardAlphabet[first >>> 2]);
            // Now need to append the last char from the first pos and the 
            // first char from second. use << because these occupy different 
            // bytes.
            if (index < (startIndex + length - 1)){
                second = data[index + 1] & 0x000000ff;
                sbul.append(standardAlphabet[((first & 0x000000003) << 4) | (second >>> 4)]);
                if (index < (startIndex + length - 2)){
                    third = data[index + 2] & 0x000000ff;
                    sbul.append(standardAlphabet[(second & 0x00000000f) << 2 | (third >>> 6)]);
                    sbul.append(standardAlphabet[third & sixBitMask]);
                    }
                // Two bytes in this group: pad with one '='.
                else{
                    sbul.append(standardAlphabet[(second & 0x00000000f) << 2]);
                    sbul.append("=");
                    }
                }
            // One byte in this group: pad with "==".
            else {
                sbul.append(standardAlphabet[((first & 0x000000003) << 4)]);
                sbul.append("==");
                }
            }
        return sbul.toString();
        
    }
    
    public static String encodeDefault(byte[] data) 
    {
    	// Always encodes the whole array, so data must be non-null because its length is read.
    	return ChatRegistry.base64Encode(data, 0, data.length, (byte)-47);
    }

    public static String encodeMime(byte[] data) {
    	// Differs from encodeDefault only in the flag byte passed through.
    	return ChatRegistry.base64Encode(data, 0, data.length, (byte)-127);
    }
    
    public static String encodeStandard(byte[] data, int startIndex, int length) {
        StringBuilder sbld = new StringBuilder();
        int second, third;
        for (int index = startIndex; index < startIndex + length; index += 3) {
            // Masking with 0xff turns a negative byte into 0-255, so first >>> 2 stays within
            // 0-63. For example, byte 77 gives 77 >>> 2 = 19, which is 'T'.
            int first = data[index] & 0x000000ff;
            sbld.append(standardAlphabet[first >>> 2]);
            // Now need to append the last char from the first pos and the 
            // first char from second. use << because these occupy diff bytes.
            if (index < (startIndex + length - 1)){
                second = data[index + 1] & 0x000000ff;
                sbld.append(standardAlphabet[((first & 0x000000003) << 4) | (second >>> 4)]);
                if (index < (startIndex + length - 2)){
                    third = data[index + 2] & 0x000000ff;
                    sbld.append(standardAlphabet[(second & 0x00000000f) << 2 | (third >>> 6)]);
                    sbld.append(standardAlphabet[third & sixBitMask]);
                    }
                // Two bytes in this group: pad with one '='.
                else{
                    sbld.append(standardAlphabet[(second & 0x00000000f) << 2]);
                    sbld.append("=");
                    }
                }
            // One byte in this group: pad with "==".
            else {
                sbld.append(standardAlphabet[((first & 0x000000003) << 4)]);
                sbld.append("==");
                }
            }
        return sbld.toString();
    	}

    
    public static String encodeUrl(byte[] data, int startIndex, int length) {
        StringBuilder sbld = new StringBuilder();
        int second, third;
        for (int index = startIndex; index < startIndex + length; index += 3) {
            int first = data[index] & 0x000000ff;
            sbld.append(urlAlphabet[first >>> 2]);
            // Now need to append the last char from the first pos and the 
            // first char from second. use << because these occupy different 
            // bytes.
            if (index < (startIndex + length - 1)){
                second = data[index + 1] & 0x000000ff;
                sbld.append(urlAlphabet[((first & 0x000000003) << 4) | (second >>> 4)]);
                if (index < (startIndex + length - 2)){
                    third = data[index + 2] & 0x000000ff;
                    sbld.append(urlAlphabet[(second & 0x00000000f) << 2 | (third >>> 6)]);
                    sbld.append(urlAlphabet[third & sixBitMask]);
                    }
                // Two bytes in this group: pad with one '='.
                else{
                    sbld.append(urlAlphabet[(second & 0x00000000f) << 2]);
                    sbld.append("=");
                    }
                }
            // One byte in this group: pad with "==".
            else {
                sbld.append(urlAlphabet[((first & 0x000000003) << 4)]);
                sbld.append("==");
                }
            }
        return sbld.toString();
    	}
    

    
    /**
     * Lookup table mapping ASCII chars to Base64 values; characters outside
     * the alphabets map to -1.
     */
    static int[] decodeTable = new int[128];
    static {
        // Initial values for the decodingTable.
        for (int i=0; i<decodeTable.length; i++) {
            // -1 marks every character that is not part of an alphabet.
            decodeTable[i] = -1;
            }
        
        for (int i='A'; i<='Z'; i++){
            decodeTable[i] = i - 'A';
            }
        
        for (int i='a'; i<='z'; i++){
            decodeTable[i] = i - 'a' + 26;
            }
        
        for (int i='0'; i<='9'; i++){
            decodeTable[i] = i - '0' + 52;
            }
        
        decodeTable[(int)'+'] = 62;
        // '*' decodes like '+', so text from standardAlphabet and altAlphabet decodes with the
        // same table.
        decodeTable['*'] = 62;
        
        decodeTable[(int)'/'] = 63;
        // '-' decodes like '/', matching its position in altAlphabet.
        decodeTable['-'] = 63;
    }
    
    public final static String emptyInputMessage = 
    	"Please ensure all characters are populated.";
    
    /**
     * Equals 63 and keeps the low six bits, which is exactly one alphabet index.
     */
    final static int sixBitMask = 0b00111111;
    
    	/**
    	 * Always throws, so this class is never instantiated and is used only through its static
    	 * members.
    	 */
    	Base64() throws Throwable{
		throw new Error();
    	
    	}
    	
    
	public static boolean hasEntries(ModelColorOverride forum) {
		if(forum == null) {
			forum.validate();
		}
		return forum.entryCount > 0;
	}
    
}
