/*
 * Drains Channels.pendingQueue, giving each MusicRequest a MidiPlaybackStream from
 * Channels.cachedItems and moving the request to Channels.activeEntities. The three queue methods
 * share one loop, and each calls takeNextRequest. takeNextRequest keeps the stream with the
 * smallest scaled outputId unless a silent, playing stream comes later in the list. It then lowers
 * the chosen stream's outputId and stops it if it is silent and playing. pickNextRequest and
 * pickNextRequestInstance make the same choice in one condition. sortByKeyDescending sorts two
 * parallel arrays and touches none of the shared collections.
 */
package unnamed;

import java.util.Iterator;

/**
 * A MusicTask named "AddRequestTask" that gives each pending MusicRequest a stream taken from
 * Channels.cachedItems.
 */
public class AddRequestTask extends MusicTask {

    // Picks a cached stream and resets it when it is silent and playing
    MidiPlaybackStream takeNextRequest(int guard) {
        // Any RuntimeException, including the guard's IllegalStateException, is rethrown through
        // ErrorWrapper.wrapException with the tag built in the catch.
        try {
            MidiPlaybackStream streamInfo = null;
            Iterator iterator = Channels.cachedItems.iterator();
            while (iterator.hasNext()) {
                // Throws only when guard is 597606957. The callers in this class pass -56726128,
                // -444159340 and 661230130, so these checks never fire for them.
                if (guard == 597606957) {
                    throw new IllegalStateException();
                }
                MidiPlaybackStream candidate = (MidiPlaybackStream) iterator.next();
                if (candidate != null) {
                    if (guard == 597606957) {
                        throw new IllegalStateException();
                    }
                    if (streamInfo != null) {
                        if (guard == 597606957) {
                            throw new IllegalStateException();
                        }
                        // Both sides are multiplied by the same constant in int arithmetic, so the
                        // order follows the wrapped products, not the raw outputId. When the
                        // current pick is not larger, the candidate is skipped unless
                        // getVolume((byte) 7) is 0 and it is playing.
                        if (streamInfo.outputId * 1809827637 <= candidate.outputId * 1809827637) {
                            if (guard == 597606957) {
                                throw new IllegalStateException();
                            }
                            if (candidate.getVolume((byte) 7) != 0) {
                                continue;
                            }
                            if (guard == 597606957) {
                                throw new IllegalStateException();
                            }
                            if (!MidiPlaybackStream.isPlayingStatic(candidate, -1765897082)) {
                                continue;
                            }
                        }
                    }
                    // Reached for the first non-null candidate, for one with a smaller scaled
                    // outputId, or for a silent, playing one. Example: A scaled 5, B scaled 3 with
                    // volume, C scaled 9, silent and playing. A is taken, B replaces it because 5
                    // > 3, and C replaces B even though 3 <= 9, so C is returned.
                    streamInfo = candidate;
                }
            }

            if (null != streamInfo) {
                if (guard == 597606957) {
                    throw new IllegalStateException();
                }
                // Changing outputId here changes how this stream ranks on the next call.
                streamInfo.outputId -= 1466461411;
                // A picked stream that is silent and still playing is stopped, has its voices
                // released and has its volume set to 0 before it is returned.
                if (streamInfo.getVolume((byte) 7) == 0) {
                    if (guard == 597606957) {
                        throw new IllegalStateException();
                    }
                    if (MidiPlaybackStream.isPlayingStatic(streamInfo, -1765897082)) {
                        if (guard == 597606957) {
                            throw new IllegalStateException();
                        }
                        streamInfo.stopPlayback(-1419109649);
                        streamInfo.releaseAllVoices(-288102741);
                        streamInfo.setVolume(0, -1185586069);
                    }
                }
            }

            // Null only when cachedItems holds no non-null stream.
            return streamInfo;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "vk.az(" + ')');
        }
    }

    /**
     * Makes the same choice and reset as takeNextRequest, written as one condition and without
     * guard checks. Apart from that form, only the second argument to setVolume differs.
     */
    public static MidiPlaybackStream pickNextRequest(AddRequestTask panel) {
        if (panel == null) {
            panel.processPendingTasks();
        }

        MidiPlaybackStream streamInfo = null;
        Iterator iterator = Channels.cachedItems.iterator();

        while (iterator.hasNext()) {
            MidiPlaybackStream candidate = (MidiPlaybackStream) iterator.next();

            if (candidate != null &&
                (null == streamInfo || streamInfo.outputId * 1809827637 > candidate.outputId * 1809827637 ||
                    (candidate.getVolume((byte) 7) == 0 && MidiPlaybackStream.isPlayingStatic(candidate, -1765897082)))) {
                streamInfo = candidate;
            }
        }

        if (null != streamInfo) {
            streamInfo.outputId -= 1466461411;

            if (streamInfo.getVolume((byte) 7) == 0 && MidiPlaybackStream.isPlayingStatic(streamInfo, -1765897082)) {
                streamInfo.stopPlayback(-1419109649);
                streamInfo.releaseAllVoices(-288102741);
                streamInfo.setVolume(0, -704918966);
            }
        }

        return streamInfo;
    }

    /**
     * Passes task to the MusicTask constructor and labels this instance by name.
     */
    public AddRequestTask(MusicTask task) {
        super(task);
        this.name = "AddRequestTask";
    }

    @Override
    public boolean processPendingTasks() {
        // Each entry is peeked, handled, then popped, so it stays at the head until it has been
        // added to activeEntities. Null entries are popped and skipped. The method always returns
        // true, and on an empty queue it returns at once.
        while (!Channels.pendingQueue.isEmpty()) {
            MusicRequest streamEntity = (MusicRequest) Channels.pendingQueue.peek();
            if (null == streamEntity) {
                Channels.pendingQueue.pop();
                continue;
            }

            // Every request gets a stream, or null when no stream is cached. Each call also lowers
            // the chosen stream's outputId, which affects the next request's choice.
            streamEntity.streamInfo = takeNextRequest(-56726128);
            Channels.activeEntities.add(streamEntity);
            Channels.pendingQueue.pop();
        }

        return true;
    }

    @Override
    public boolean processPendingTasksAgain() {
        // Same drain as processPendingTasks; only the guard value passed to takeNextRequest
        // differs.
        while (!Channels.pendingQueue.isEmpty()) {
            MusicRequest streamEntity = (MusicRequest) Channels.pendingQueue.peek();
            if (null == streamEntity) {
                Channels.pendingQueue.pop();
                continue;
            }

            streamEntity.streamInfo = takeNextRequest(-444159340);
            Channels.activeEntities.add(streamEntity);
            Channels.pendingQueue.pop();
        }

        return true;
    }

    @Override
    public boolean processTasks(int guard) {
        try {
            // Same drain, with a guard check on null entries and RuntimeExceptions wrapped by
            // ErrorWrapper. Guard 16747520 throws as soon as a null entry is met.
            while (!Channels.pendingQueue.isEmpty()) {
                MusicRequest streamEntity = (MusicRequest) Channels.pendingQueue.peek();
                if (null == streamEntity) {
                    if (guard == 16747520) {
                        throw new IllegalStateException();
                    }

                    Channels.pendingQueue.pop();
                    continue;
                }

                streamEntity.streamInfo = takeNextRequest(661230130);
                Channels.activeEntities.add(streamEntity);
                Channels.pendingQueue.pop();
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "vk.aq(" + ')');
        }
    }

    /**
     * Instance form of pickNextRequest, with the same selection, reset and single condition.
     */
    MidiPlaybackStream pickNextRequestInstance() {
        MidiPlaybackStream streamInfo=null;
        Iterator iterator=Channels.cachedItems.iterator();
        while (iterator.hasNext()){
            MidiPlaybackStream candidate=(MidiPlaybackStream)iterator.next();
            if (candidate!=null
                    && (null==streamInfo
                            ||streamInfo.outputId*1809827637>candidate.outputId*1809827637
                            ||candidate.getVolume((byte)7)==0&&MidiPlaybackStream.isPlayingStatic(candidate,-1765897082))){
                streamInfo=candidate;
            }
        }

        if (null!=streamInfo){
            streamInfo.outputId-=1466461411;
            if (streamInfo.getVolume((byte)7)==0&&MidiPlaybackStream.isPlayingStatic(streamInfo,-1765897082)){
                streamInfo.stopPlayback(-1419109649);
                streamInfo.releaseAllVoices(-288102741);
                streamInfo.setVolume(0, 1543320726);
            }
        }

        return streamInfo;
    }

    /**
     * Quicksorts values[left..right] in place and moves ids in step, so each id stays with its
     * value. Smaller values go left, so the range ends in ascending order. The caller's guard must
     * exceed 1086968845; otherwise the loop returns after the first pivot swap and leaves the
     * range unsorted. Both recursive calls pass larger values.
     */
    static void sortByKeyDescending(float[] values, int [] ids, int left, int right, int guard) {
        try {
            if (left < right) {
                // The middle element is the pivot. It is parked at right, and tmp keeps its id for
                // the final placement.
                int j = (right + left) / 2;
                int i = left;
                float pivot = values[j];
                values[j] = values[right];
                values[right] = pivot;
                int tmp = ids[j];
                ids[j] = ids[right];
                ids[right] = tmp;

                float tmpVal;
                int tmpId;
                // Lomuto partition: i is the next slot for a value below pivot, so
                // values[left..i-1] stay below pivot.
                for (j = left; j < right; ++j) {
                    if (guard <= 1086968845) {
                        return;
                    }

                    if (values[j] < pivot) {
                        if (guard <= 1086968845) {
                            throw new IllegalStateException();
                        }

                        tmpVal = values[j];
                        values[j] = values[i];
                        values[i] = tmpVal;
                        tmpId = ids[j];
                        ids[j] = ids[i];
                        ids[i++] = tmpId;
                    }
                }

                // Puts the pivot and its id into slot i, then sorts each side. Example: values
                // [3,1,2], ids [a,b,c], range 0..2. Pivot 1 is swapped to the end and nothing is
                // below it, so i stays 0. The result is values [1,2,3] with ids [b,c,a], and
                // sorting 1..2 keeps that order.
                values[right] = values[i];
                values[i] = pivot;
                ids[right] = ids[i];
                ids[i] = tmp;
                sortByKeyDescending(values, ids, left, i - 1, 1242983307);
                sortByKeyDescending(values, ids, i + 1, right, 1688491797);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "vk.ab(" + ')');
        }
    }

}
