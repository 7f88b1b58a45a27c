/*
 * Declares boolean queries an input source answers about key codes, key pairs, characters and
 * flags. Each implementation decides what a given code means.
 */
package unnamed;

public interface InputStateChecker {

   boolean isKeyDownCode(int code, byte guard);

   boolean isKeyPairMatch(int first, int second);

   boolean isCharPressed(char key, byte guard);

   boolean isCodeA(int code);

   boolean isCodeB(int code);

   boolean isCodeC(int code);

   boolean isCodeD(int code);

   boolean isFlagMatched(boolean flag, int code);

   boolean isCodeE(int code);

   boolean isCharHeld(char key);

   boolean isCodeF(int code);

   boolean isCodeG(int code);

   boolean isToggled(boolean flag);

   boolean isToggledAlt(boolean flag);
}
