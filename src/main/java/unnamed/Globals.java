/*
 * Defines three fixed instances, SMALL, LARGE and MEDIUM, each with a scale, a stateId and a
 * minThreshold that are stored multiplied by constants. The findBy methods search those three by
 * stateId, in the order SMALL, LARGE, MEDIUM, and return null when none matches. The
 * isAboveThreshold variants compare a float with an instance's threshold, and isValidCode tests a
 * code on its own.
 */
package unnamed;

public class Globals {

   public static final Globals SMALL;
   public static final Globals LARGE;
   final int minThreshold;
   /**
    * MEDIUM is built with scale 1, stateId 0 and threshold 3, in field-initializer order before
    * the static block creates the other two. Class initialization finishes before any static
    * method here runs.
    */
   public static final Globals MEDIUM = new Globals(1, 0, 3);
   final int stateId;
   final int scale;
   static final int DEFAULT_CAPACITY = 56;
   static final int DEFAULT_PADDING = 17;
   static final int SPECIAL_CODE = 1007;
   public static final int FLAG_ENABLED = 1;
   public static WorldViewImpl scriptHandler;
   
   static  {
      // SMALL is built with scale 2, stateId 1 and threshold 2; LARGE with scale 0, stateId 2 and
      // threshold 0.
      SMALL = new Globals(2, 1, 2);
      LARGE = new Globals(0, 2, 0);
   }
   
boolean isAboveThreshold(float value) {
      // The comparison is inclusive, so a value equal to the threshold counts as above it.
      return value >= -763572989 * this.minThreshold;
   }
   
   /**
    * For a non-null cache, returns null without reading it.
    */
   public static String[] resolveNames(TlsSocket cache) {
      if(cache == null) {
         cache.getUseClientMode();
      }
      return (String[])null;
   }
 
   /**
    * When guard is 1724780957 or more, this throws on the first pass, before any entry is
    * compared.
    */
   static Globals findById(int id, int guard) {
    try {
       // The array is built fresh on each call, and the first entry whose stateId matches is
       // returned.
       Globals[] values = new Globals[]{SMALL, LARGE, MEDIUM};
       for(int index = 0; index < values.length; ++index) {
          if(guard >= 1724780957) {
             throw new IllegalStateException();
          }
          Globals entry = values[index];
          if(id == entry.stateId * 2088299695) {
             if(guard >= 1724780957) {
                throw new IllegalStateException();
             }
             return entry;
          }
       }
       
       return null;
    } catch (RuntimeException e) {
       throw ErrorWrapper.wrapException(e, "gn.aq(" + ')');
    }
 }

	boolean isAboveThresholdAlt(float f) {
		return f >= -763572989 * minThreshold;
	}

   public static boolean isAboveThresholdOf(Globals global, float f) {
     return f >= -763572989 * global.minThreshold;
  }

    static Globals findByStateId(int id) {
       Globals[] values = new Globals[]{SMALL, LARGE, MEDIUM};
       for(int index = 0; index < values.length; ++index) {
          Globals entry = values[index];
          if(id == entry.stateId * 2088299695) {
             return entry;
          }
       }
       
       return null;
    }

    static Globals findByStateIdAlt(int stateId) {
		Globals[] values = new Globals[]{SMALL, LARGE, MEDIUM};
		for (int i = 0; i < values.length; i++) {
			Globals small = values[i];
			if (stateId == small.stateId * 2088299695) {
				return small;
			}
		}

		return null;
	}


   Globals(int scale, int stateId, int minThreshold) {
      this.scale = scale * 562282269;
      this.stateId = -220599729 * stateId;
      this.minThreshold = minThreshold * -399112789;
   }
   
   boolean isAboveThresholdChecked(float value, int guard) {
      try {
         return value >= -763572989 * this.minThreshold;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gn.ah(" + ')');
      }
   }
   
   /**
    * Returns true for the four listed codes and false otherwise. When guard equals 1382492038, any
    * code other than 1002 or 1003 throws instead of being tested further.
    */
   static final boolean isValidCode(int code, int guard) {
      try {
         //1002, 1003, 1004, 1013
         if (1002 == code || code == 1003) {  
            return true;
         } else if (guard == 1382492038) {
            throw new IllegalStateException();
         } else if (code == 1004) {
            return true;
         } else if (guard == 1382492038) {
            throw new IllegalStateException();
         } else if (1013 == code) {
            return true;
         } else if (guard == 1382492038) {
            throw new IllegalStateException();
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gn.aq(" + ')');
      }
   }
   
}
