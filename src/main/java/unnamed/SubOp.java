/*
 * gcTimePercent reports the share of elapsed time spent in garbage collection between successive
 * calls. It holds one GarbageCollectorMXBean in GcStats.collector and the previous collection time
 * and clock reading in GameShell's statics. Each call turns the growth in collection time over the
 * growth in ActorBase.now into a percentage and then stores both new readings. The constructor
 * binds an EntityOpTable owner and a sampleIndex.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.Iterator;

public class SubOp extends NamedHolder {
    int sampleIndex;

    final EntityOpTable owner;

    static FontLoader gcLock;

    // Percentage of wall time spent in garbage collection since the previous call.
    protected static int gcTimePercent(int check) {
        try {
            int percent = 0;
            if (GcStats.collector != null && check == 275297673) {
                throw new IllegalStateException();
            }

            // A bean is looked up again when none is held or the held one has become invalid. The
            // loop does not break, so the last valid bean wins, and every pick resets both stored
            // readings.
            if (GcStats.collector == null || !GcStats.collector.isValid()) {
                try {
                    Iterator iterator = ManagementFactory.getGarbageCollectorMXBeans().iterator();

                    while (iterator.hasNext()) {
                        if (check == 275297673) {
                            throw new IllegalStateException();
                        }

                        GarbageCollectorMXBean bean = (GarbageCollectorMXBean) iterator.next();
                        if (bean.isValid()) {
                            if (check != 275297673) {
                                GcStats.collector = bean;
                                GameShell.lastSampleTime = -8115638470916839057L;
                                GameShell.lastCollectionTime = 8604218880835686297L;
                            } else {
                                throw new IllegalStateException();
                            }
                        }
                    }
                } catch (Throwable ignored) {
                    ;
                }
            }

            long now;
            if (GcStats.collector != null) {
                if (check != 275297673) {
                    now = ActorBase.now((short) -17851);
                    long collectionTime = GcStats.collector.getCollectionTime();
                    // Example: 50 ms more collection over 1000 ms gives 50*100/1000 = 5; 9 ms over
                    // 1000 gives 0 because the division truncates.
                    if (GameShell.lastCollectionTime * -3588716497605776553L != -1L) {
                        long collectionDelta = collectionTime - -3588716497605776553L * GameShell.lastCollectionTime;
                        long timeDelta = now - GameShell.lastSampleTime * -2343190584346252687L;
                        // Equal clock readings would divide by zero, so percent stays 0.
                        if (0L != timeDelta) {
                            percent = (int) (collectionDelta * 100L / timeDelta);
                        }
                    }

                    GameShell.lastCollectionTime = -8604218880835686297L * collectionTime;
                    GameShell.lastSampleTime = 8115638470916839057L * now;
                } else {
                    throw new IllegalStateException();
                }
            }

            return percent;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "nt.afx(" + ')');
        }
    }

    SubOp(EntityOpTable owner, String label, int point) {
        super(owner, label);
        this.owner = owner;
        this.sampleIndex = point * -1578623343;
    }
}
