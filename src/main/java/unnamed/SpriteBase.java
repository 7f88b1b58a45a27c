package unnamed;

/**
 * A sprite element placed on a map: its draw priority, size, offset, origin, level, subtype and
 * flags, as SpriteObject supplies them.
 */
public abstract class SpriteBase {
   /** The host and name that SpriteObject passes up; the base keeps neither. */
   SpriteBase(SceneHost host, String name) {
   }

   public abstract int getPriority(int check);
   public abstract int getWidth();
   public abstract int getOffsetX(int check);
   public abstract int getHeight();
   public abstract int getMinLevel();
   public abstract int getOriginX();
   public abstract int getOriginY();
   public abstract int getSubtype();
   public abstract int getFlagsValue();
}
