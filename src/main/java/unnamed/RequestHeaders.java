package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.HttpsURLConnection;

/**
 * Holds HTTP request headers, including authorization, content-type and a
 * weighted Accept header built from the registered content types.
 */
public class RequestHeaders {
   final Map weights;
   final Map headers = new HashMap();
   static final String acceptHeader = "Accept";
   static final String authorizationHeader = "Authorization";
   public static final String contentTypeHeader = "Content-Type";
   /**
    * Formats qualities with at most two fraction digits and no trailing zeros, e.g. 0.333 gives
    * "0.33" and 0.5 gives "0.5". The decimal separator is always a period, whatever the default locale.
    */
   final DecimalFormat qualityFormat;
   static int reservedValue;

   public RequestHeaders() {
      this.weights = new HashMap();
      this.qualityFormat = new DecimalFormat();
      this.qualityFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ROOT));
      this.qualityFormat.setMaximumFractionDigits(2);
   }

   public void addType(ContentType type, int guard) {
      try {
         // A weight of 1.0 adds the type to Accept with no ";q=" suffix.
         this.putWeight(type, 1.0F, 1086968845);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.af(" + ')');
      }
   }

   /**
    * Static remove by key.
    *
    * @param scene RequestHeaders to remove the header from
    * @param name  Name of the header to remove
    */
   public static void removeHeaderOf(RequestHeaders scene, String name) {
      if (scene != null) {
         if (null != name && !name.isEmpty()) {
            scene.headers.remove(name);
         }
      } else {
         scene.setHeaderValue(name, name);
      }
   }

   void refreshAcceptHeader(byte guard) {
      try {
         // Removing first means an empty weights map leaves no Accept header at all, instead of an
         // empty one.
         this.headers.remove("Accept");
         if (!this.weights.isEmpty()) {
            // guard must be below 5. Every caller in this class passes a negative value.
            if (guard >= 5) {
               throw new IllegalStateException();
            }

            this.headers.put("Accept", this.buildAcceptHeader((byte)-113));
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.am(" + ')');
      }
   }

   public void removeHeaderChecked(String key, int guard) {
      try {
         if (null != key) {
            // guard must be above -2017379973, otherwise this throws before anything is removed.
            if (guard <= -2017379973) {
               throw new IllegalStateException();
            }

            if (!key.isEmpty()) {
               if (guard <= -2017379973) {
                  return;
               }

               this.headers.remove(key);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.az(" + ')');
      }
   }

   void setAuthorization(AuthScheme scheme, String token, byte guard) {
      try {
         // Builds "<scheme name> <token>" separated by one space. A null token is formatted as the
         // text "null". The guard value 2 is the only one putHeaderChecked accepts.
         this.putHeaderChecked("Authorization", String.format("%s %s", scheme.getSchemeName(-1656938661), token), (byte)2);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.aj(" + ')');
      }
   }

   /**
    * Removes the Content-Type header.
    */
   public void removeContentType(int guard) {
      try {
         this.headers.remove("Content-Type");
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.ad(" + ')');
      }
   }

   public void setContentType(ContentType contentType) {
      this.headers.put("Content-Type", contentType.getMimeType(859982781));
   }

   /**
    * Explicit add entry to the headers.
    *
    * @param val - Header value to set.
    * @param key - Key for the header.
    */
   public void addHeader(String key, String val) {
      if (null != key && !key.isEmpty()) {
         this.headers.put(key, val != null ? val : "");
      }
   }

   /**
    * Sets the authorization header with the specified value.
    *
    * @param scene - RequestHeaders to set the authorization on.
    * @param val   - Value for the authorization header.
    */
   public static void setAuthScheme(RequestHeaders scene, String val, short guard) {
      if (scene != null) {
         try {
            scene.setAuthorization(AuthScheme.BASIC, val, (byte)0);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qm.ap(" + ')');
         }
      } else {
         scene.setAuthTokenShort(val, guard);
      }
   }

   /**
    * Finds the index of the specified value in the given collection.
    * <p>
    * Searches the specified range within the given collection for the first occurrence of the
    * supplied value. Primitive values are compared directly; other values are matched using
    * reference equality or {@link Object#equals(Object)}.
    *
    * @param values      the collection to search; must not be {@code null}
    * @param item        the value to look for
    * @param startIndex  the index to start searching from
    * @param endIndex    the index to stop searching (exclusive)
    * @return the index of the value if found; otherwise {@code -1}
    */
   public static int indexOfValue(CountSource values, Object item, int startIndex, int endIndex, byte guard) {
      try {
         // A negative start is treated as 0.
         if (startIndex < 0) {
            startIndex = 0;
         }

         // A negative end means "search to the end of the values".
         if (endIndex < 0) {
            endIndex = values.getSize(-209345047);
         } else if (endIndex > values.getSize(-2063374960)) {
            if (guard != 3) {
               throw new IllegalStateException();
            }

            // An end past the size is clamped to the size instead of failing with an index error.
            endIndex = values.getSize(-209345047);
         }

         int[] tempintarr;
         int index;
         if (ValueType.INTEGER == values.type) {
            if (guard != 3) {
               throw new IllegalStateException();
            }

            tempintarr = values.getIntArray((byte)6);
            // For integer values, item must be an Integer. A null or other type fails here, and
            // the failure is wrapped by the catch below.
            int intItem = (Integer)item;

            for(index = startIndex; index < endIndex; ++index) {
               if (guard != 3) {
                  throw new IllegalStateException();
               }

               if (tempintarr[index] == intItem) {
                  return index;
               }
            }
         } else if (ValueType.LONG == values.type) {
            if (guard != 3) {
               throw new IllegalStateException();
            }

            long[] tempbyteArr = values.getLongArray(-1227365675);
            // For long values, item must be a Long, with the same failure behaviour as the integer
            // case.
            long tempint = (Long)item;

            for(int i = startIndex; i < endIndex; ++i) {
               if (guard != 3) {
                  throw new IllegalStateException();
               }

               if (tempint == tempbyteArr[i]) {
                  if (guard != 3) {
                     throw new IllegalStateException();
                  }

                  return i;
               }
            }
         } else {
            Object[] tempstrArr = CountSource.getObjectArray(values, 1401653265);

            for(index = startIndex; index < endIndex; ++index) {
               if (guard != 3) {
                  throw new IllegalStateException();
               }

               // The reference test runs first, so a null item matches the first null element, and
               // identical objects match without calling equals.
               if (item == tempstrArr[index]) {
                  return index;
               }

               if (guard != 3) {
                  throw new IllegalStateException();
               }

               if (tempstrArr[index] != null) {
                  if (guard != 3) {
                     throw new IllegalStateException();
                  }

                  if (tempstrArr[index].equals(item)) {
                     if (guard != 3) {
                        throw new IllegalStateException();
                     }

                     return index;
                  }
               }
            }
         }

         // Also returned when start is at or past end, because the loops then never run.
         return -1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.ah(" + ')');
      }
   }

   void setAuthorizationValue(AuthScheme authScheme, String value) {
      this.putHeaderChecked("Authorization", String.format("%s %s", authScheme.getSchemeName(-1656938661), value), (byte)2);
   }

   /**
    * Stores the weight, clamped to [0, 1], for the given type and refreshes the Accept header.
    *
    * @param type   type to set the weight for.
    * @param weight weight to set.
    */
   void putWeight(ContentType type, float weight, int guard) {
      try {
         // Clamps to [0, 1], e.g. 1.5 becomes 1.0 and -0.2 becomes 0.0. NaN passes through both
         // Math calls unchanged and is later written without a q suffix, since NaN < 1.0 is false.
         // Storing the same type again replaces its weight.
         this.weights.put(type, Math.max(0.0F, Math.min(weight, 1.0F)));
         // Rebuilds Accept right away so the header never lags behind weights. The negative guard
         // satisfies refreshAcceptHeader.
         this.refreshAcceptHeader((byte)-127);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.ab(" + ')');
      }
   }

   /**
    * Applies all headers to the given {@link HttpsURLConnection}.
    *
    * @param scene           - The RequestHeaders containing the headers to apply.
    * @param httpsConnection - The connection to apply the headers to.
    */
   public static void applyHeaders(RequestHeaders scene, HttpsURLConnection httpsConnection) {
      // HashMap iteration order is unspecified, so headers are set in no particular order.
      // setRequestProperty replaces an existing value for the same key, and it throws
      // IllegalStateException once the connection is connected.
      Iterator iterator = scene.headers.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry header = (Entry)iterator.next();
         httpsConnection.setRequestProperty((String)header.getKey(), (String)header.getValue());
      }

   }

   public void putHeader(String key, String header) {
      if (null != key && !key.isEmpty()) {
         this.headers.put(key, header != null ? header : "");
      }
   }

   /**
    * Joins the weighted types with commas, in the order given by FloatEntryComparator. Types with
    * weight 1.0 are listed bare. Others get ";q=" and the formatted weight, e.g. weights 1.0 and
    * 0.25 give "<type>,<type>;q=0.25" in comparator order. guard must be below 2 while there is at
    * least one entry.
    */
   String buildAcceptHeader(byte guard) {
      try {
         // Copies the entries into a list because a map's entry set cannot be sorted in place.
         List weightsAsList = new ArrayList(this.weights.entrySet());
         Collections.sort(weightsAsList, new FloatEntryComparator(this));
         StringBuilder listAsString = new StringBuilder();
         Iterator iterator = weightsAsList.iterator();

         while(iterator.hasNext()) {
            if (guard >= 2) {
               throw new IllegalStateException();
            }

            Entry entry = (Entry)iterator.next();
            // A comma goes only between entries, so there is none before the first or after the
            // last.
            if (listAsString.length() > 0) {
               if (guard >= 2) {
                  throw new IllegalStateException();
               }

               listAsString.append(",");
            }

            listAsString.append(((ContentType)entry.getKey()).getMimeType(-1503954094));
            float quality = (Float)entry.getValue();
            if (quality < 1.0F) {
               if (guard >= 2) {
                  throw new IllegalStateException();
               }

               String formatted = this.qualityFormat.format((double)quality);
               listAsString.append(";q=").append(formatted);
            }
         }

         return listAsString.toString();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.as(" + ')');
      }
   }

   /**
    * Applies the headers to the HttpsURLConnection.
    *
    * @param connection - The HttpsURLConnection to apply the headers to.
    */
   public void applyHeadersTo(HttpsURLConnection connection) {
      Iterator iterator = this.headers.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry header = (Entry)iterator.next();
         connection.setRequestProperty((String)header.getKey(), (String)header.getValue());
      }

   }

   /**
    * Returns the live map, not a copy. Changes made through it change the headers that get
    * applied.
    */
   public Map getHeaders() {
      return this.headers;
   }

   public Map getHeaderMap() {
      return this.headers;
   }

   /** A pooled copy of first plus second (Vector3f.plus); the caller releases it. */
   static Vector3f add(Vector3f first, Vector3f second, int guard) {
      return Vector3f.plus(first, second);
   }

   public static ArrayList extractList(RemoteJsonConfig region) {
      // Returns the region's own list, not a copy.
      return region.config.images;
   }

   public Map getHeadersView() {
      return this.headers;
   }

   /**
    * Puts a header if the key is neither {@code null} nor empty; a {@code null}
    * value is stored as an empty string.
    *
    * @param key   - Header key to put to the headers.
    * @param val   - Header val to put to the headers.
    * @param guard - Must be 2, otherwise an {@link IllegalStateException} is thrown.
    */
   public void putHeaderChecked(String key, String val, byte guard) {
      try {
         if (null != key) {
            if (guard != 2) {
               throw new IllegalStateException();
            }

            if (!key.isEmpty()) {
               if (guard != 2) {
                  throw new IllegalStateException();
               }

               // A null value is stored as "", so every stored value is a non-null String.
               this.headers.put(key, val != null ? val : "");
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.ae(" + ')');
      }
   }

   /**
    * Produces the same string as buildAcceptHeader, without a guard.
    */
   String buildQualityString() {
      List qualities = new ArrayList(this.weights.entrySet());
      Collections.sort(qualities, new FloatEntryComparator(this));
      StringBuilder builder = new StringBuilder();
      Iterator it = qualities.iterator();

      while(it.hasNext()) {
         Entry mapEntry = (Entry)it.next();
         if (builder.length() > 0) {
            builder.append(",");
         }

         builder.append(((ContentType)mapEntry.getKey()).getMimeType(-1584555103));
         float quality = (Float)mapEntry.getValue();
         if (quality < 1.0F) {
            String formatted = this.qualityFormat.format((double)quality);
            builder.append(";q=").append(formatted);
         }
      }

      return builder.toString();
   }

   public void setBearerAuth(String bearerAuth, int guard) {
      try {
         this.setAuthorization(AuthScheme.BEARER, bearerAuth, (byte)0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.aa(" + ')');
      }
   }

   /**
    * Explicit remove entry from the headers.
    *
    * @param key - Key to remove the entry from the headers.
    */
   public void removeHeader(String key) {
      if (null != key && !key.isEmpty()) {
         this.headers.remove(key);
      }

   }

   /**
    * Explicit utility method to convert the set of accepted content-types
    * into a properly formatted 'Accept' header value.
    * <p>
    * Each entry is joined by a comma, with weighted entries suffixed with
    * `;q=[weight]`
    *
    * @param scene - RequestHeaders that contains the Accepted Content-Types and their qualities.
    */
   public static String formatQualities(RequestHeaders scene) {
      // Produces the same output as buildAcceptHeader, using the given scene's weights and
      // formatter.
      List entriesAsList = new ArrayList(scene.weights.entrySet());
      Collections.sort(entriesAsList, new FloatEntryComparator(scene));
      StringBuilder builder = new StringBuilder();
      Iterator iterator = entriesAsList.iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         if (builder.length() > 0) {
            builder.append(",");
         }

         builder.append(((ContentType)entry.getKey()).getMimeType(557947891));
         float quality = (Float)entry.getValue();
         if (quality < 1.0F) {
            String formatted = scene.qualityFormat.format((double)quality);
            builder.append(";q=").append(formatted);
         }
      }

      return builder.toString();
   }

   void setAuthorizationAlt(AuthScheme authScheme, String setStatic) {
      this.putHeaderChecked("Authorization", String.format("%s %s", authScheme.getSchemeName(-1656938661), setStatic), (byte)2);
   }

   void setAuthorizationBearer(AuthScheme authScheme, String token) {
      this.putHeaderChecked("Authorization", String.format("%s %s", authScheme.getSchemeName(-1656938661), token), (byte)2);
   }

   /**
    * Returns the collection of headers from the given {@link RequestHeaders}.
    *
    * @param scene - The scene instance to extract headers from.
    * @return A {@link Map} containing the header key-value pairs.
    */
   public static Map headersOf(RequestHeaders scene, int guard) {
      if (scene == null) {
         scene.getWeights(guard);
      }

      try {
         return scene.headers;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.ah(" + ')');
      }
   }

   /**
    * Sets the Content-Type header to the MIME type of the given
    * ContentType instance.
    *
    * @param contentType - Content-Type to set.
    */
   public void setContentTypeFor(ContentType contentType, int guard) {
      try {
         this.headers.put("Content-Type", contentType.getMimeType(-1674893962));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.ai(" + ')');
      }
   }

   public void setBasicToken(String value) {
      this.setAuthorization(AuthScheme.BASIC, value, (byte)0);
   }

   public void setBasicTokenAlt(String basicToken) {
      this.setAuthorization(AuthScheme.BASIC, basicToken, (byte)0);
   }

   void setWeight(ContentType type, float weight) {
      this.weights.put(type, Math.max(0.0F, Math.min(weight, 1.0F)));
      this.refreshAcceptHeader((byte)-123);
   }

   /**
    * Puts a header if the key is neither {@code null} nor empty.
    *
    * @param key to store the value using
    * @param val to put as the value, null value gets set as an empty string.
    */
   public void setHeaderValue(String key, String val) {
      if (null != key && !key.isEmpty()) {
         this.headers.put(key, val != null ? val : "");
      }

   }

   /**
    * Removes the Content-Type header.
    */
   public void clearContentType() {
      this.headers.remove("Content-Type");
   }

   public void addDefaultType(ContentType type) {
      this.putWeight(type, 1.0F, 1086968845);
   }

   public void addPreferredType(ContentType type) {
      this.putWeight(type, 1.0F, 1086968845);
   }

   /** Rebuilds the Accept header after the weights changed: the same as refreshAcceptHeader. */
   void invalidate(byte guard) {
      this.refreshAcceptHeader(guard);
   }

   void resetAcceptHeader() {
      this.headers.remove("Accept");
      if (!this.weights.isEmpty()) {
         this.headers.put("Accept", this.buildAcceptHeader((byte)-112));
      }
   }

   /**
    * Removes the Content-Type header from the given {@link RequestHeaders}.
    *
    * @param scene - The scene from which to remove the Content-Type header.
    */
   public static void clearContentTypeOf(RequestHeaders scene) {
      scene.headers.remove("Content-Type");
   }

   void setWeightAndRefresh(ContentType type, float weight) {
      this.weights.put(type, Math.max(0.0F, Math.min(weight, 1.0F)));
      this.refreshAcceptHeader((byte)-74);
   }

   public void setBearerToken(String token) {
      this.setAuthorization(AuthScheme.BEARER, token, (byte)0);
   }

   void resetAcceptHeaderLow() {
      this.headers.remove("Accept");
      if (!this.weights.isEmpty()) {
         this.headers.put("Accept", this.buildAcceptHeader((byte)-26));
      }
   }

   void resetAcceptHeaderMid() {
      this.headers.remove("Accept");
      if (!this.weights.isEmpty()) {
         this.headers.put("Accept", this.buildAcceptHeader((byte)-74));
      }
   }

   void resetAcceptHeaderHigh() {
      this.headers.remove("Accept");
      if (!this.weights.isEmpty()) {
         this.headers.put("Accept", this.buildAcceptHeader((byte)-62));
      }
   }

   String buildQualityStringList() {
      List entries = new ArrayList(this.weights.entrySet());
      Collections.sort(entries, new FloatEntryComparator(this));
      StringBuilder builder = new StringBuilder();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         if (builder.length() > 0) {
            builder.append(",");
         }

         builder.append(((ContentType)entry.getKey()).getMimeType(-1155565457));
         float quality = (Float)entry.getValue();
         if (quality < 1.0F) {
            String formatted = this.qualityFormat.format((double)quality);
            builder.append(";q=").append(formatted);
         }
      }

      return builder.toString();
   }

   String buildQualityStringPlain() {
      List entries = new ArrayList(this.weights.entrySet());
      Collections.sort(entries, new FloatEntryComparator(this));
      StringBuilder builder = new StringBuilder();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         if (builder.length() > 0) {
            builder.append(",");
         }

         builder.append(((ContentType)entry.getKey()).getMimeType(422438934));
         float quality = (Float)entry.getValue();
         if (quality < 1.0F) {
            String formatted = this.qualityFormat.format((double)quality);
            builder.append(";q=").append(formatted);
         }
      }

      return builder.toString();
   }

   /**
    * Returns 0 when the container is not registered or the slot is negative or past the end of
    * itemQuantities, so callers never see an index error. guard must be below 31 on paths with a
    * non-negative slot.
    */
   static int lookupWeight(int containerId, int slot, byte guard) {
      try {
         ItemContainerStore store = (ItemContainerStore)ItemContainerStore.containers.get(containerId);
         if (store == null) {
            return 0;
         } else {
            if (slot >= 0) {
               if (guard >= 31) {
                  throw new IllegalStateException();
               }

               if (slot < store.itemQuantities.length) {
                  return store.itemQuantities[slot];
               }

               if (guard >= 31) {
                  throw new IllegalStateException();
               }
            }

            return 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.ah(" + ')');
      }
   }

   void resetAcceptHeaderAlt() {
      this.headers.remove("Accept");
      if (!this.weights.isEmpty()) {
         this.headers.put("Accept", this.buildAcceptHeader((byte)-101));
      }
   }

   /**
    * Applies all headers from the given {@link RequestHeaders} to the given {@link HttpsURLConnection}.
    *
    * @param scene           - The scene containing the headers.
    * @param httpsConnection - The connection to apply headers to.
    */
   public static void applyHeadersChecked(RequestHeaders scene, HttpsURLConnection httpsConnection, byte guard) {
      if (scene == null) {
         scene.applyHeadersWithFlag(httpsConnection, guard);
      }

      try {
         Iterator iterator = scene.headers.entrySet().iterator();

         // The loop stops before the first entry unless guard is below -1, so with guard -1 or
         // higher no header is applied.
         while(iterator.hasNext()) {
            if (guard >= -1) {
               break;
            }

            Entry header = (Entry)iterator.next();
            httpsConnection.setRequestProperty((String)header.getKey(), (String)header.getValue());
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.aq(" + ')');
      }
   }

   static final void initRegistry(int guard) {
      try {
         TileRotation.sendSystemMessage(MathUtil.systemMessage, 2035308071);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.ah(" + ')');
      }
   }

   /**
    * Applies the headers to the given {@link HttpsURLConnection}.
    *
    * @param guard - Headers are only applied while this is below -1.
    */
   public void applyHeadersWithFlag(HttpsURLConnection httpsConnection, byte guard) {
      try {
         Iterator iterator = this.headers.entrySet().iterator();

         while(iterator.hasNext()) {
            if (guard >= -1) {
               break;
            }

            Entry header = (Entry)iterator.next();
            httpsConnection.setRequestProperty((String)header.getKey(), (String)header.getValue());
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.aq(" + ')');
      }
   }

   /**
    * Returns the live weights map. Changing it directly does not rebuild the Accept header, unlike
    * putWeight and setWeight.
    */
   public Map getWeights(int guard) {
      try {
         return this.weights;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.ah(" + ')');
      }
   }

   /**
    * Sets the authorization header on the given {@link RequestHeaders} with the specified scheme and value.
    *
    * @param scene            - The scene to update.
    * @param authScheme       - The authorization scheme.
    * @param setAuthorization - The string value for the authorization header.
    */
   public static void setAuthorizationStatic(RequestHeaders scene, AuthScheme authScheme, String setAuthorization) {
      if (scene == null) {
         scene.resetAcceptHeaderLow();
      }

      scene.putHeaderChecked("Authorization", String.format("%s %s", authScheme.getSchemeName(-1656938661), setAuthorization), (byte)2);
   }

   /**
    * Sets a bearer authorization header.
    */
   public void setAuthTokenShort(String token, short guard) {
      try {
         this.setAuthorization(AuthScheme.BEARER, token, (byte)0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qm.ap(" + ')');
      }
   }
}
