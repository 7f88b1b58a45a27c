/*
 * Holds a current name and a previous name as NameBuffer values, orders entities by comparing
 * current names, and exposes both names as strings for the Nameable interface. Several getters
 * return "" for a missing name, while getName and getPrevName go through NameBuffer.getName, and
 * getPrevName returns null when there is no previous name. The setters require a non-null name;
 * setNamesChecked and setNamesStatic then post a NameableNameChanged event through the active
 * client's callbacks, while setNamesPlain does not. isTileReachable is a separate static check
 * that caches per-tile corner visibility in a SceneGraph.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.events.NameableNameChanged;

public class NamedEntity implements Comparable, Nameable {
   NameBuffer prevName;
   static final int DEFAULT_FLAGS = 17;
   NameBuffer name;


   /**
    * Casting other to NamedEntity means an object of a different type throws ClassCastException,
    * which ErrorWrapper rethrows; an entity with a null name fails the same way.
    */
   public int compareTo(Object other) {
      try {
         return this.compareByName((NamedEntity)other, 1117850131);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qu.compareTo(" + ')');
      }
   }

   public NameBuffer getPrevNameText() {
      return this.prevName;
   }

   public NameBuffer getNameSafe(int check) {
      try {
         return this.name;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qu.bl(" + ')');
      }
   }

   /**
    * Unlike the string getters below, a missing previous name yields null rather than "".
    */
   @Override
   public String getPrevName() {
      NameBuffer previous = this.getPrevNameText();
      return previous == null?null:previous.getName();
   }

   public String getPrevNameString() {
      if(null == this.prevName) {
         return "";
      } else {
         return NameBuffer.getRawName(this.prevName, -869887968);
      }
   }

   public String getNameStringOr(int check) {
      try {
         if(this.name == null) {
            if(check == 431093449) {
               throw new IllegalStateException();
            }

            return "";
         } else {
            return NameBuffer.getRawName(this.name, -296564217);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qu.be(" + ')');
      }
   }

   public int compareNameObject(Object other) {
      return this.compareByName((NamedEntity)other, 1117850131);
   }

   /**
    * A null name throws before either field is assigned, so the entity keeps its old names and no
    * event is posted.
    */
   public static void setNamesStatic(NamedEntity entity, NameBuffer name, NameBuffer prevName, int check) {
      if(entity == null) {
         entity.setNamesChecked(name, name, check);
      } else {
         try {
            if(name == null) {
               throw new NullPointerException();
            } else {
               entity.name = name;
               entity.prevName = prevName;
               entity.postNameChanged(-1);
            }
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qu.bh(" + ')');
         }
      }
   }

   NamedEntity() {}

   /**
    * Dereferences the name without a null check, so an entity with no name throws
    * NullPointerException here, while getNameString returns "".
    */
   public String getName() {
      return this.getNameRef().getName();
   }

   public int compareByName(NamedEntity other, int check) {
      try {
         return this.name.compareChecked(other.name, 1683949454);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qu.ag(" + ')');
      }
   }

   public int compareNameObjectAlt(Object other) {
      return this.compareByName((NamedEntity)other, 1117850131);
   }

   /**
    * Caches one result per tile: the entry equals visibilityCycle for a visible tile and its
    * negation for a hidden one, and any other value is stale and recomputed. A tile spans 128
    * units and its four corners are inset by 1; for x = 2, y = 3 the corners are (257, 385), (383,
    * 385), (383, 511) and (257, 511). Each corner uses the height from tileHeights at that corner,
    * so tileHeights needs entries at x + 1 and y + 1.
    */
   public static boolean isTileReachable(SceneGraph scene, int plane, int x, int y) {
      if(scene == null) {
         scene.refreshTile(plane, plane, plane);
      }

      int cached = scene.visibilityCache[plane][x][y];
      if(cached == -scene.visibilityCycle) {
         return false;
      } else if(cached == scene.visibilityCycle) {
         return true;
      } else {
         int baseX = x << 7;
         int baseY = y << 7;
         // All four tile corners must pass the point check
         if(SceneGraph.isPointVisible(scene, baseX + 1, scene.tileHeights[plane][x][y], baseY + 1) && SceneGraph.isPointVisible(scene, baseX + 128 - 1, scene.tileHeights[plane][x + 1][y], baseY + 1) && SceneGraph.isPointVisible(scene, baseX + 128 - 1, scene.tileHeights[plane][x + 1][y + 1], baseY + 128 - 1) && SceneGraph.isPointVisible(scene, baseX + 1, scene.tileHeights[plane][x][y + 1], baseY + 128 - 1)) {
            scene.visibilityCache[plane][x][y] = scene.visibilityCycle;
            return true;
         } else {
            scene.visibilityCache[plane][x][y] = -scene.visibilityCycle;
            return false;
         }
      }
   }

   public int compareNameTo(NamedEntity other) {
      return this.name.compareChecked(other.name, 1792960905);
   }

   public int compareNameAlt(NamedEntity other) {
      return this.name.compareChecked(other.name, 274311916);
   }

   public NameBuffer getNameData() {
      return this.name;
   }

   public NameBuffer getNameValue() {
      return this.name;
   }

   /**
    * Needs ClientHolder.activeClient to be set; the event carries this entity, and the setters
    * post it only after both fields are assigned, so listeners read the new names.
    */
   public void postNameChanged(int check) {
      NameableNameChanged changed = new NameableNameChanged(this);
      ClientHolder.activeClient.getCallbacks().post(changed);
   }

   public String describePrevName(short check) {
      try {
         return null == this.prevName?"":NameBuffer.getRawName(this.prevName, 511930075);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qu.ba(" + ')');
      }
   }

   public String getNameString() {
      return this.name == null?"":NameBuffer.getRawName(this.name, -1890582399);
   }

   public NameBuffer getNameRef() {
      return this.name;
   }

   public String getPrevNameDisplay() {
      return this.prevName == null?"":NameBuffer.getRawName(this.prevName, -372480336);
   }

   public String getNameDisplay() {
      return this.name == null?"":NameBuffer.getRawName(this.name, 290155495);
   }

   public String getPrevNameAlt() {
      return this.prevName == null?"":NameBuffer.getRawName(this.prevName, 490191158);
   }

   /**
    * Same assignment as setNamesChecked but without posting an event.
    */
   void setNamesPlain(NameBuffer name, NameBuffer prevName) {
      if(name == null) {
         throw new NullPointerException();
      } else {
         this.name = name;
         this.prevName = prevName;
      }
   }

   void setNamesChecked(NameBuffer name, NameBuffer prevName, int check) {
      try {
         if(name == null) {
            throw new NullPointerException();
         } else {
            this.name = name;
            this.prevName = prevName;
            this.postNameChanged(-1);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qu.bh(" + ')');
      }
   }

   /**
    * Sets the entity's name and previous name and posts the change (setNamesStatic); a null name
    * throws and leaves the old names.
    */
   public static void initNames(NamedEntity entity, NameBuffer name, NameBuffer prevName, int check) {
      setNamesStatic(entity, name, prevName, check);
   }
}
