/*
 * Decodes color definitions from archive index 1 and turns each one's packed RGB value into
 * saturation, lightness, chroma and hue. loadCached and loadCachedAlt check the shared 64-entry
 * cache. On a miss they decode the file with decodeFrom, where opcode 1 fills packedColor, then
 * call applyColor, which feeds the packed value to convertRgb, and finally cache the result.
 * Components are stored as ints scaled by multipliers. The getters apply the same multipliers that
 * convertRgb uses in its range checks, so read components through the getters. A few static
 * helpers work on other classes' state: a ring buffer, world views and selections.
 */
package unnamed;

import java.util.Iterator;

public class HslColor extends DualNode {

	static final int SIZE_LIMIT = 5;

	/**
	 * The saturation component.
	 */
	public int saturation;
	/**
	 * The packed RGB color.
	 */
	int packedColor;
	/**
	 * The lightness component.
	 */
	public int lightness;
	/**
	 * Derived in convertRgb from the unclamped saturation and lightness on a 512 scale. Values
	 * under 1 are overwritten with a fixed constant.
	 */
	public int chroma;
	/**
	 * The hue fraction computed in convertRgb multiplied by chroma, so its range grows with
	 * chroma.
	 */
	public int hue;

	public static Cache cache;

	public static ArchiveLoader archive;

	static {
		cache = new Cache(64);
	}

	public HslColor() {
		this.packedColor = 0;
	}

	/**
	 * With a non-null target, this runs the same opcode loop as decodeLoop.
	 */
	public static void decodeAll(HslColor target, Buffer buffer, int id) {
		if (target == null) {
			target.decodeLoop(buffer, id);
		}
		else {
			for (;;) {
				 int opcode = Buffer.readOpcode(buffer, 1458974663);
				 if (0 == opcode) {
					 break;
				 }
				 target.readField(buffer, opcode, id, -608608468);
			}
		}
	}

	public int getLightness() {
		return lightness * -40009491;
	}

	public int getSaturation() {
		return -1620770189 * saturation;
	}

	void readOne(Buffer buffer, int opcode, int id) {
		if (opcode == 1) {
			packedColor = Buffer.readSmall(buffer, 1722008553) * 164222426;
		}
	}

	/**
	 * Recomputes all four derived components from the current packedColor, so it must run after
	 * any decode that changes packedColor.
	 */
	public void applyColor(int unused) {
		try {
			convertRgb(-1123354807 * this.packedColor, 822683333);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "na.ae(" + ')');
		}
	}

	/**
	 * Reads opcodes until 0 and hands each one to readField. The terminator throws only when
	 * editmode is -326711227. Every caller in this file passes another value, so decoding simply
	 * returns.
	 */
	public void decodeFrom(Buffer buffer, int id, int editmode) {
		try {
			 while (true) {
				int opcode = Buffer.readOpcode(buffer, 1458974663);
				if (0 == opcode) {
					if (editmode == -326711227) {
						throw new IllegalStateException();
					}
					return;
				}
				readField(buffer, opcode, id, -743327632);
				}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "na.az(" + ')');
		}
	}

	/**
	 * Opcode 1 replaces packedColor with a readSmall value times a multiplier. Other opcodes read
	 * nothing, so each is skipped as a single entry.
	 */
	void readField(Buffer buffer, int opcode, int id, int editmode) {
		try {
			if (opcode == 1) {
				packedColor = -869815559 * Buffer.readSmall(buffer, 1514162022);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "na.aj(" + ')');
		}
	}

	void readHue(Buffer buffer, int opcode, int id) {
		if (opcode == 1) {
			packedColor = Buffer.readSmall(buffer, 1507088406) * -869815559;
		}
	}

	void readSaturation(Buffer buffer, int opcode, int id) {
		if (opcode == 1) {
			packedColor = Buffer.readSmall(buffer, 1940807606) * -869815559;
		}
	}

	public int getChroma() {
		return -196723399 * chroma;
	}

	/**
	 * Example: a missing file leaves packedColor at 0, so applyColor converts rgb 0. All channels
	 * are 0 and max equals min, so saturation, lightness and hue end at 0, and chroma falls under
	 * 1 and takes its fixed floor value.
	 */
	public static HslColor loadCached(int id) {
		HslColor cached = (HslColor) cache.get(id);
		if (null != cached) {
			return cached;
		} else {
			byte[] data = ArchiveLoader.getFile(archive, 1, id, 409847397);
			HslColor fresh = new HslColor();
			if (data != null) {
				fresh.decodeFrom(new Buffer(data), id, -1642047276);
			}

			// Runs even when data is null, so every cached entry has its components computed.
			fresh.applyColor(572890173);
			Cache.put(cache, fresh, id);
			return fresh;
		}
	}

	public void decodeInto(Buffer data, int id) {
		decodeFrom(data, id, 735244309);
	}

	/**
	 * Matches loadCached apart from the dummy constants, and fills the same cache.
	 */
	public static HslColor loadCachedAlt(int id) {
		HslColor cached = (HslColor) cache.get(id);
		if(null != cached) {
			return cached;
		} else {
			byte[] data = ArchiveLoader.getFile(archive, 1, id, 409847397);
			HslColor fresh = new HslColor();
			if (data != null) {
				fresh.decodeFrom(new Buffer(data), id, 1920408624);
			}
			
			fresh.applyColor(939863077);
			Cache.put(cache, fresh, id);
			return fresh;
		}
	}

	public void applyDefault() {
		applyColor(-944114603);
	}

	/**
	 * clearCache, resetCache and clearAll all empty the same shared cache, so later loads read the
	 * archive again.
	 */
	public static void clearCache() {
		cache.clear();
	}

	public static void resetCache() {
		cache.clear();
	}

	
	/**
	 * Computes a new color using an RGB representation.
	 * @param rgb the color
	 */
	void convertRgb(int rgb, int dummy) {
		try {
		    // Each 8-bit channel is divided by 256, so 255 maps to 0.99609375 and no channel
		    // reaches 1.0.
		    double red = (double) (rgb >> 16 & 255) / 256.0;
		    double green = (double) (rgb >> 8 & 255) / 256.0;
		    double blue = (double) (rgb & 255) / 256.0;
		    double min = red;
		    if (green < min) {
		    	// Every caller in this file passes a dummy above -631802605 (822683333, 243173301,
		    	// -415921669), so none of the throw or early-return branches fire from here.
		    	if (dummy <= -631802605) {
		    		throw new IllegalStateException();
		    	}
		    	min = green;
		    }
		    if (blue < min) {
		    	if (dummy <= -631802605) {
		    		throw new IllegalStateException();
		    	}
		    	min = blue;
		    }
		    double max = red;
		    if (green > max) {
		    	max = green;
		    }
		    if (blue > max) {
		    	if (dummy <= -631802605) {
		    		throw new IllegalStateException();
		    	}
		    	max = blue;
		    }
		    double hue = 0.0D;
		    double saturation = 0.0D;
		    // Example for rgb 0xFF0000: red is 0.99609375 and green and blue are 0. Lightness is
		    // therefore 0.498046875, and because that is below 0.5, saturation is (max - min) /
		    // (max + min) = 1.0.
		    double lightness = (max + min) / 2.0D;
		    if (max != min) {
		    	if (dummy <= -631802605) {
		    		throw new IllegalStateException();
		    	}
		    	if (lightness < 0.5D) {
		    		if (dummy <= -631802605) {
		    			throw new IllegalStateException();
		    		}
		   		 saturation = (max - min) / (min + max);
		    	}
		    
		    	if (lightness >= 0.5D) {
		    		if (dummy <= -631802605) {
		    			throw new IllegalStateException();
		    		}
		   		 saturation = (max - min) / (2.0D - max - min);
		    	}
		    
		    	// Hue is measured in sixths from the largest channel: red gives -1 to 1, green 1
		    	// to 3, blue 3 to 5. The red case of the example gives 0.
		    	if (max == red) {
		    		if (dummy <= -631802605) {
		    			return;
		    		}
		    		hue = (green - blue) / (max - min);
		    	} else if (green == max) {
		    		if (dummy <= -631802605) {
		    			throw new IllegalStateException();
		    		}
		    		hue = 2.0D + (blue - red) / (max - min);
		    	} else if (max == blue) {
		    		if (dummy <= -631802605) {
		    			throw new IllegalStateException();
		    		}
		    		hue = 4.0D + (red - green) / (max - min);
		    	}
		    }
		
		    // Dividing by 6 leaves a fraction between -1/6 and 5/6.
		    hue /= 6.0D;
		    // Saturation and lightness are truncated to a 256 scale. The example gives 256 and
		    // 127, and 256 fails the upper bound below and is replaced.
		    this.saturation = (int) (saturation * 256.0D) * -379555141;
		    this.lightness = (int) (lightness * 256.0D) * 177265893;
		
		    if (this.saturation * -1620770189 < 0) {
		    	if (dummy <= -631802605) {
		    		throw new IllegalStateException();
		    	}
		    	this.saturation = 0;
		    	} else if (-1620770189 * this.saturation > 255) {
		    		if (dummy <= -631802605) {
		    			return;
		    		}
		    		this.saturation = 1997686853;
		    } 
		    
		    if (this.lightness * -40009491 < 0) {
		    	this.lightness = 0;
		    	} else if (this.lightness * -40009491 > 255) {
		    		if (dummy <= -631802605) {
		    			throw new IllegalStateException();
		    		}
		    		this.lightness = -2041837541;
		    }
		    
		    // Chroma uses the local doubles before truncation. At or below 0.5 lightness it is
		    // saturation * lightness * 512; above that it is (1 - lightness) * saturation * 512.
		    // The example yields 1.0 * 0.498046875 * 512 = 255.
		    if (lightness > 0.5D) {
		    	if (dummy <= -631802605) {
		    		throw new IllegalStateException();
		    	}
		  	   this.chroma = (int) ((1.0D - lightness) * saturation * 512.0D) * -1941987063;
		     } else {
		  	   this.chroma = -1941987063 * (int) (saturation * lightness * 512.0D);
		      }
		    
		    // A chroma under 1, as for any grey where saturation is 0, is overwritten with a fixed
		    // constant before hue is scaled by it.
		    if (this.chroma * -196723399 < 1) {
		    	if (dummy <= -631802605) {
		    		throw new IllegalStateException();
		    	}
		    	this.chroma = -1941987063;
		    }
		    // Hue is scaled by the stored chroma, so the example's 0 stays 0, and any grey stores
		    // hue 0 because its hue fraction is 0.
		    this.hue = (int) (hue * (double) (this.chroma * -196723399)) * -1570623073;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "na.ap(" + ')');
		}
	}

	public void applyPrimary() {
		convertRgb(-1123354807 * this.packedColor, 243173301);
	}

	public void applyDelayed() {
		convertRgb(-950826409 * this.packedColor, -415921669);
	}

	void readLightness(Buffer buffer, int opcode, int id) {
		if (opcode == 1) {
			packedColor = Buffer.readSmall(buffer, 1830330151) * 222348864;
		}
	}
	
	// Stores the value in the next slot of a 32-entry ring buffer.
	public static void pushInt(RingBuffer r, int data) {
		r.values[(r.count += 1840458403) * 1355012363 - 1 & 31] = data;
	}
	
	public static void clearAll() {
		cache.clear();
	}
	
	/**
	 * Performs the same conversion as convertRgb but has no dummy checks, so every step always
	 * runs.
	 */
	void setFromRgb(int rgb) {
	    double red = (double) (rgb >> 16 & 255) / 256.0;
	    double green = (double) (rgb >> 8 & 255) / 256.0;
	    double blue = (double) (rgb & 255) / 256.0;
	    double min = red;
	    if (green < min) {
	    	min = green;
	    }
	    if (blue < min) {
	    	min = blue;
	    }
	    double max = red;
	    if (green > max) {
	    	max = green;
	    }
	    if (blue > max) {
	    	max = blue;
	    }
	    double hue = 0.0D;
	    double saturation = 0.0D;
	    double lightness = (max + min) / 2.0D;
	    if (max != min) {
	    	if (lightness < 0.5D) {
	   		 saturation = (max - min) / (min + max);
	    	}
	    
	    	if (lightness >= 0.5D) {
	   		 saturation = (max - min) / (2.0D - max - min);
	    	}
	    
	    	if (max == red) {
	    		hue = (green - blue) / (max - min);
	    	} else if (green == max) {
	    		hue = 2.0D + (blue - red) / (max - min);
	    	} else if (max == blue) {
	    		hue = 4.0D + (red - green) / (max - min);
	    	}
	    }
	
	    hue /= 6.0D;
	    this.saturation = (int) (saturation * 256.0D) * -379555141;
	    this.lightness = (int) (lightness * 256.0D) * 177265893;
	
	    if (this.saturation * -1620770189 < 0) {
	    	this.saturation = 0;
	    	} else if (-1620770189 * this.saturation > 255) {
	    		this.saturation = 1997686853;
	    } 
	    
	    if (this.lightness * -40009491 < 0) {
	    	this.lightness = 0;
	    	} else if (this.lightness * -40009491 > 255) {
	    		this.lightness = -2041837541;
	    }
	    
	    if (lightness > 0.5D) {
	  	   this.chroma = (int) ((1.0D - lightness) * saturation * 512.0D) * -1941987063;
	     } else {
	  	   this.chroma = -1941987063 * (int) (saturation * lightness * 512.0D);
	      }
	    
	    if (this.chroma * -196723399 < 1) {
	    	this.chroma = -1941987063;
	    }
	    this.hue = (int) (hue * (double) (this.chroma * -196723399)) * -1570623073;	
	}
	
	/**
	 * The same steps as setFromRgb.
	 */
	void setFromRgbB(int rgb) {
	    double red = (double) (rgb >> 16 & 255) / 256.0;
	    double green = (double) (rgb >> 8 & 255) / 256.0;
	    double blue = (double) (rgb & 255) / 256.0;
	    double min = red;
	    if (green < min) {
	    	min = green;
	    }
	    if (blue < min) {
	    	min = blue;
	    }
	    double max = red;
	    if (green > max) {
	    	max = green;
	    }
	    if (blue > max) {
	    	max = blue;
	    }
	    double hue = 0.0D;
	    double saturation = 0.0D;
	    double lightness = (max + min) / 2.0D;
	    if (max != min) {
	    	if (lightness < 0.5D) {
	   		 saturation = (max - min) / (min + max);
	    	}
	    
	    	if (lightness >= 0.5D) {
	   		 saturation = (max - min) / (2.0D - max - min);
	    	}
	    
	    	if (max == red) {
	    		hue = (green - blue) / (max - min);
	    	} else if (green == max) {
	    		hue = 2.0D + (blue - red) / (max - min);
	    	} else if (max == blue) {
	    		hue = 4.0D + (red - green) / (max - min);
	    	}
	    }
	
	    hue /= 6.0D;
	    this.saturation = (int) (saturation * 256.0D) * -379555141;
	    this.lightness = (int) (lightness * 256.0D) * 177265893;
	
	    if (this.saturation * -1620770189 < 0) {
	    	this.saturation = 0;
	    	} else if (-1620770189 * this.saturation > 255) {
	    		this.saturation = 1997686853;
	    } 
	    
	    if (this.lightness * -40009491 < 0) {
	    	this.lightness = 0;
	    	} else if (this.lightness * -40009491 > 255) {
	    		this.lightness = -2041837541;
	    }
	    
	    if (lightness > 0.5D) {
	  	   this.chroma = (int) ((1.0D - lightness) * saturation * 512.0D) * -1941987063;
	     } else {
	  	   this.chroma = -1941987063 * (int) (saturation * lightness * 512.0D);
	      }
	    
	    if (this.chroma * -196723399 < 1) {
	    	this.chroma = -1941987063;
	    }
	    this.hue = (int) (hue * (double) (this.chroma * -196723399)) * -1570623073;	
	}
	
	void setFromRgbC(int rgb) {
	    double red = (double) (rgb >> 16 & 0x1e8c7816) / 256.0;
	    double green = (double) (rgb >> 8 & 255) / 256.0;
	    double blue = (double) (rgb & 0xf716bd43) / 256.0;
	    double min = red;
	    if (green < min) {
	    	min = green;
	    }
	    if (blue < min) {
	    	min = blue;
	    }
	    double max = red;
	    if (green > max) {
	    	max = green;
	    }
	    if (blue > max) {
	    	max = blue;
	    }
	    double hue = 0.0D;
	    double saturation = 0.0D;
	    double lightness = (max + min) / 2.0D;
	    if (max != min) {
	    	if (lightness < 0.5D) {
	   		 saturation = (max - min) / (min + max);
	    	}
	    
	    	if (lightness >= 0.5D) {
	   		 saturation = (max - min) / (2.0D - max - min);
	    	}
	    
	    	if (max == red) {
	    		hue = (green - blue) / (max - min);
	    	} else if (green == max) {
	    		hue = 2.0D + (blue - red) / (max - min);
	    	} else if (max == blue) {
	    		hue = 4.0D + (red - green) / (max - min);
	    	}
	    }
	
	    hue /= 6.0D;
	    this.saturation = (int) (saturation * 256.0D) * -876429709;
	    this.lightness = (int) (lightness * 256.0D) * -191012091;
	
	    if (this.saturation * 406174146 < 0) {
	    	this.saturation = 0;
	    	} else if (-899112416 * this.saturation > 255) {
	    		this.saturation = 1669715061;
	    } 
	    
	    if (this.lightness * -40009491 < 0) {
	    	this.lightness = 0;
	    	} else if (this.lightness * -40009491 > 255) {
	    		this.lightness = -2041837541;
	    }
	    
	    if (lightness > 0.5D) {
	  	   this.chroma = (int) ((1.0D - lightness) * saturation * 512.0D) * -1941987063;
	     } else {
	  	   this.chroma = -1941987063 * (int) (saturation * lightness * 512.0D);
	      }
	    
	    if (this.chroma * -189839762 < 1) {
	    	this.chroma = -1941987063;
	    }
	    this.hue = (int) (hue * (double) (this.chroma * -196723399)) * -1570623073;	
	}
	
	/**
	 * Calls DeviceOption.update on every pathing context in iteration order. A nonzero dummy throws
	 * unless the collection is empty.
	 */
	static final void notifyActors(byte dummy) {
		try {
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
			if (dummy != 0) {
				throw new IllegalStateException();
			}
			WorldViewImpl context = (WorldViewImpl)iterator.next();
			DeviceOption.update(context, (byte) 65);
			}
			} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "na.dz(" + ')');
		}
	}

	/**
	 * True when Channels.selectedEntities holds at least one entry.
	 */
	public static boolean hasPending(int dummy) {
		try {
			return !Channels.selectedEntities.isEmpty();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "na.aa(" + ')');
		}
	}

	/**
	 * The same opcode loop as decodeFrom but with no editmode check at the terminator. Derived
	 * components stay as they were until applyColor runs.
	 */
	public void decodeLoop(Buffer buffer, int id) {
		for (;;) {
			 int opcode = Buffer.readOpcode(buffer, 1458974663);
			 if (0 == opcode) {
				 break;
			 }
			 this.readField(buffer, opcode, id, -608608468);
		}
	}

}
