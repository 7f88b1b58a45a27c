/*
 * Supplies threads for loading animation data, each created with the same fixed name, plus three
 * static helpers. One tests the item in the first equipment slot against a level value, one
 * consumes mouse events that trigger a popup, and one fetches an archive file and passes its bytes
 * to the model parser.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.util.concurrent.ThreadFactory;

final class AnimLoadThreadFactory implements ThreadFactory {
   
   public static final int threadPriority = 3;
   
   public static final int poolSize = 12;

   public Thread createThread(Runnable runnable) {
      return new Thread(runnable, "OSRS Maya Anim Load");
   }

   @Override
   public Thread newThread(Runnable runnable) {
      try {
         // Every thread gets the same name and inherits priority and daemon status from the
         // calling thread; threadPriority and poolSize are not applied here.
         return new Thread(runnable, "OSRS Maya Anim Load");
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown through ErrorWrapper, tagged with this method's short
         // label.
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("rd.newThread(").append(')').toString());
      }
   }

    public static boolean hasChangedTarget(PlayerAppearance ui) {
        // Compares only when the first slot holds an item, and returns true when the item's
        // primary and secondary values, each read through its multiplier, both differ from
        // LEVEL_11's value.
        if (PlayerAppearance.hasSlotItem(ui, ui.equipment[0], (byte)-119)) {
            ItemDefinition item = PlayerAppearance.getSlotItem(ui, ui.equipment[0], 2067359339);
            return 1549745024 * item.primaryId != -2130182921 * LevelType.LEVEL_11.value && LevelType.LEVEL_11.value * -2130182921 != item.secondaryId * -612054564;
        } else {
            return false;
        }
    }

    public static void handlePopup(MouseHandler handler, MouseEvent event) {
        if (handler == null) {
            handler.recordExit(event);
        } else {
            if (event.isPopupTrigger()) {
                event.consume();
            }
        }
    }

   static boolean loadAnimFile(ArchiveLoader archive, int fileId, int marker) {
      try {
         // A null file from the archive means nothing is parsed and false is returned; only real
         // bytes reach the model parser.
         byte[] data = archive.getFile(fileId, -32361210);
         if (data == null) {
            return false;
         } else {
            ModelLoader.parseModelData(data);
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("rd.am(").append(')').toString());
      }
   }
}
