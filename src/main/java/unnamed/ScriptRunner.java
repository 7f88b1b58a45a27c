package unnamed;

/**
 * Base class of everything that the scene draws as a model (models themselves, spot animations,
 * actors, locs): it holds the drawn height and hands each draw call to the model that getModel()
 * builds. Also spelled Renderable. It carries a few unrelated statics too (the sequence lookup
 * by id among them).
 */
public abstract class ScriptRunner extends BaseCodec {

   /**
    * Height of the last drawn model (overhead text and bars sit above it). Encoded: read as
    * height * 307267371, written as value * 720764803; starts at 1000.
    */
   public int height = -789702728;

   protected ScriptRunner() {
   }

   /** The model to draw this frame; null draws nothing. */
   protected Drawable getModel() {
      return null;
   }

   protected Drawable getModelAt(int guard) {
      return this.getModel();
   }

   protected Drawable loadModel() {
      return this.getModel();
   }

   protected Drawable loadSecondaryModel() {
      return this.getModel();
   }

   protected boolean hasModel() {
      return true;
   }

   protected boolean hasRotatedModel() {
      return this.hasModel();
   }

   protected boolean hasSecondaryModel() {
      return this.hasModel();
   }

   protected boolean hasTertiaryModel() {
      return this.hasModel();
   }

   protected boolean hasResource(int guard) {
      return this.hasModel();
   }

   protected int getAnimValue(int guard) {
      return 0;
   }

   protected int getFrameDelay() {
      return 0;
   }

   protected int getAnimLength() {
      return 0;
   }

   protected int getAnimOffset() {
      return 0;
   }

   protected int getAnimSpeed() {
      return 0;
   }

   /** Builds the model, keeps its height, and draws it with the given view matrix. */
   void draw(int orientation, Matrix4x4 viewMatrix, int x, int y, int z, long tag) {
      Drawable model = this.getModel();
      if (model != null) {
         this.height = model.height;
         model.render(orientation, viewMatrix, x, y, z, tag);
      }
   }

   void render(int orientation, Matrix4x4 transform, int x, int y, int z, long tag) {
      this.draw(orientation, transform, x, y, z, tag);
   }

   void drawTransformed(int orientation, Matrix4x4 transform, int x, int y, int z, long tag) {
      this.draw(orientation, transform, x, y, z, tag);
   }

   /** Builds the model, keeps its height, and draws it at the given camera and position. */
   void translateAndDraw(int viewX, int viewY, int viewZ, int x, int y, int z, int dx, int dy, int dz, long key, int rotationX, int rotationY, boolean flagged) {
      Drawable model = this.getModel();
      if (model != null) {
         this.height = model.height;
         model.translateAndDraw(viewX, viewY, viewZ, x, y, z, dx, dy, dz, key, rotationX, rotationY, flagged);
      }
   }

   void translateBounds(int x, int y, int z, int yaw, int pitch, int roll, int originX, int originY, int originZ, long tag, int mode, int flags, boolean meta) {
      Drawable model = this.getModel();
      if (model != null) {
         this.height = model.height;
         model.translateBounds(x, y, z, yaw, pitch, roll, originX, originY, originZ, tag, mode, flags, meta);
      }
   }

   /**
    * Opens the address in the system browser, where the desktop allows it (script op 3113 and
    * a widget's link action pass it; both calls carry the guard 465024219).
    */
   public static void run(String url, int guard) {
      BrowserLauncher.openUrl(url);
   }

   /**
    * After the 3D viewport changed size: drops the view's cached tile visibility (it was worked
    * out by projecting tile corners into the old viewport), so each tile is tested again.
    */
   static void run(WorldViewImpl view) {
      if (view != null && view.pathFinder != null) {
         view.pathFinder.visibilityCycle++;
      }
   }

   public static void processText(String url, int guard) {
      BrowserLauncher.openUrl(url);
   }

   /** The animation sequence definition with the given id (cached). */
   public static SequenceDefinition loadSequence(int id, int guard) {
      return SequenceDefinition.loadStatusBlock(id);
   }

   public static SequenceDefinition lookup(int id, int guard) {
      return SequenceDefinition.loadStatusBlock(id);
   }

   public static SequenceDefinition lookupStatus(int id, int guard) {
      return SequenceDefinition.loadStatusBlock(id);
   }

   public static SequenceDefinition loadStatus(int id, int guard) {
      return SequenceDefinition.loadStatusBlock(id);
   }

   public static SequenceDefinition resolve(int id, int guard) {
      return SequenceDefinition.loadStatusBlock(id);
   }

   /** Loc data buffers of the regions being loaded, one per region (filled as they arrive). */
   static byte[][] secondaryBuffers;

   /** True when the widget is the one the tracker currently follows (the hovered widget). */
   public static boolean isUnhidden(TargetTracker tracker, Actor widget, int guard) {
      return tracker.target == widget;
   }

   /**
    * Pops a script event's arguments off the interpreter stacks: first the signature string, then
    * one value per character of it from the last to the first, a string for 's' and an int for
    * any other type.
    */
   static Object[] popArguments(byte guard) {
      String signature = (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
      Object[] args = new Object[signature.length()];
      for (int i = args.length - 1; i >= 0; i--) {
         if (signature.charAt(i) == 's') {
            args[i] = Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
         } else {
            args[i] = Integer.valueOf(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845]);
         }
      }
      return args;
   }
}
