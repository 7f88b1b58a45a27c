package unnamed;

/**
 * The UI callbacks that UiActionHandler answers: session and input resets, drawing of boxes and
 * text panels, menu entries for interface components, and the sending of queued entries.
 */
public interface UiActionListener {
    void resetSession();
    void flushQueue(int guard);
    void fillRect(int x, int y, int width, int height);
    void handleChatEntry(Actor actor, int guard);
    void showText(int x, int y, int width, int height, String text, int guard);
    void showTitledText(int x, int y, int width, int height, String title, String text, int guard);
    void clearRegion(int x, int y);
    void closeInterface(int guard);
    void flushPendingAction(int x, int y, int guard);
    void showSimpleText(int x, int y, int width, int height, String text);
    void sendLargeBuffer(Entry entry);
    void updateEntry(Actor actor, short guard);
    void applyEntry(Actor actor, int guard);
    void sendSmallBuffer(Entry entry);
    void resetBounds(int x, int y, byte guard);
    void clearQueue();
    void stopTimers();
    void drawBox(int x, int y, int width, int height);
    void sendBufferWithFlag(Entry entry, byte guard);
    void resetInput();
    void processMenuEntry(Actor actor);
    void processOptionEntry(Actor actor);
    void processLargeEntry(Actor actor);
    void drawTimed(int x, int y, int width, int height, int guard);
    void showStatusText(int x, int y, int width, int height, String text);
    void showInfoText(int x, int y, int width, int height, String title, String text);
    void showDialogText(int x, int y, int width, int height, String title, String text);
    void drawFrame(int x, int y, int width, int height);
    void flushPacketData(Entry entry, byte guard);
    void notifyEntry(Actor actor);
    void closeMenus();
    void dispatchPending(int x, int y);
    void dispatchNotice(int x, int y);
    void sendRequest(Entry entry);
    void sendAck(Entry entry);
    void sendUpdate(Entry entry);
    void resetCounters();
    void sendPing(int guard);
    void sendStatus(Entry entry);
    void sendHeartbeat(Entry entry);
    void activateEntry(Actor actor);
    void swapEntries(Actor actor, Actor other);
    void refreshEntry(Actor actor);
    void copyEntries(Actor actor, Actor other, short guard);
    void deactivateEntry(Actor actor);
    void removeEntry(Actor actor);
    void linkEntries(Actor actor, Actor other);
    void unlinkEntries(Actor actor, Actor other);
    void removeEntryNow(Actor actor);
    void clearBounds(int x, int y);
    void notifyEntryAlt(Entry entry);
}
