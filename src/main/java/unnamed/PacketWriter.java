/*
 * Buffers outgoing MessageData in a linked queue and writes them to an AbstractConnection in
 * frames. The enqueue-style methods append a message, save its written length in message.position,
 * rewind its buffer and add to queuedBytes. The flush methods copy queued messages into the shared
 * outBuffer until the next one does not fit, release each message they copy, and write the buffer
 * as one frame. queuedBytes lets a flush be skipped when nothing is pending, and clearQueue and
 * resetQueue zero it along with the list. The static helpers close cache files, reset pending
 * player targets and flush login state.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public class PacketWriter {

  static final int MAX_RETRY = 33;
  public IsaacRandom cipher;
  static final int MAX_QUEUE = 91;
  BitPacketBuffer pool;
  NodeLinkedList queue = new NodeLinkedList();
  int queuedBytes = 0;
  AbstractConnection socket;
  Buffer outBuffer;
  public static void enqueueStatic(PacketWriter target, MessageData message) {
    target.queue.addLast(message);
    // The length must be saved before the rewind on the next line, because a flush copies
    // message.position bytes from offset 0; rewinding first would record a length of zero.
    message.position = -1580017495 * message.buffer.position;
    message.buffer.position = 0;
    target.queuedBytes += 743530747 * message.position;
  }
  /**
   * Does nothing without a socket or pending bytes. Otherwise outBuffer is reset and filled from
   * queue.nextNode(); the loop stops at the first message that does not fit in the remaining
   * space, which stays linked in the queue for a later call. Whatever was copied goes out as one
   * frame, which is empty if the first message does not fit.
   */
  final void flushQueue() throws IOException {
    if (socket != null && queuedBytes * 1409464105 > 0) {
      outBuffer.position = 0;
      while (true) {
        MessageData message = (MessageData) queue.nextNode();
        if (message == null || 1666315571 * message.position > outBuffer.data.length - -288102741 * outBuffer.position) {
          break;
        }
        outBuffer.writeBytes(message.buffer.data, 0, 1666315571 * message.position, -560315007);
        // A copied message leaves the queue and has its buffer and wrapper released; queuedBytes
        // drops by the same scaled length it gained at enqueue time.
        queuedBytes -= message.position * 743530747;
        message.unlink();
        message.buffer.release((byte) 8);
        MessageData.release(message, -807206848);
      }
      socket.writeFrame(outBuffer.data, 0, outBuffer.position * -288102741, (byte) 92);
      writeOffset = 0;
    }
  }
  /**
   * Closes the data file, each per-index file, the master index and the extra file in that order.
   * Any Exception, including the one from the mode check, is swallowed, and the remaining closes
   * are skipped.
   */
  public static void flushGameState(int mode) {
    try {
      try {
        CacheStore.dataFile.close(-394478839);
        for (int index = 0; index < -373337679 * CacheLayout.indexCount; index++) {
          if (mode <= -661422267) {
            throw new IllegalStateException();
          }
          AsyncRequestQueue.cachedEntries[index].close(-394478839);
        }
        CacheStore.masterIndex.close(-394478839);
        CacheStore.extraFile.close(-394478839);
      } catch (Exception e) {
        /* empty */
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "di.aa(" + ')');
    }
  }
  /**
   * When a socket is present only i == 571563593 is accepted; setTimeout is called on it before
   * the field is nulled, whereas clearSocket, detachSocket and releaseSocket only null the field.
   */
  void closeSocket(int i) {
    try {
      if (null != socket) {
        if (i != 571563593) {
          throw new IllegalStateException();
        }
        socket.setTimeout(-1715323851);
        socket = null;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "di.az(" + ')');
    }
  }
  void clearSocket() {
    socket = null;
  }
  AbstractConnection getSocket(int i) {
    try {
      return socket;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "di.ap(" + ')');
    }
  }
  ServerPacketType currentPacket;
  ServerPacketType secondLastPacket;
  final void clearQueue() {
    // The list and the byte counter are cleared together so that a later flush does not see
    // pending bytes with an empty queue.
    PlaySongTask.clearList(queue);
    queuedBytes = 0;
  }
  public final void enqueue(MessageData message) {
    queue.addLast(message);
    message.position = -1580017495 * message.buffer.position;
    message.buffer.position = 0;
    queuedBytes += 743530747 * message.position;
  }
  /**
   * When DefinitionComparator.initialized is set, resets the target of each player in
   * client.pendingSet that the script handler still holds, once per world view, then clears the
   * flag so that later calls do nothing until it is set again; b must be 7 whenever a loop runs.
   */
  static final void clearPendingMessages(byte b) {
    try {
      if (DefinitionComparator.initialized) {
        Iterator iterator = client.worldViews.iterator();
        while (iterator.hasNext()) {
          if (b != 7) {
            throw new IllegalStateException();
          }
          WorldViewImpl pathingContext = (WorldViewImpl) iterator.next();
          for (int i = 0; i < client.pendingSet.count * 603907057; i++) {
            if (b != 7) {
              throw new IllegalStateException();
            }
            PlayerActor state = ((PlayerActor) Globals.scriptHandler.players.get(client.pendingSet.ids[i]));
            if (null != state) {
              if (b != 7) {
                throw new IllegalStateException();
              }
              PlayerActor.resetTargetStatic(state, 268789497);
            }
          }
        }
        DefinitionComparator.initialized = false;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "di.bf(" + ')');
    }
  }
  public static void setSocketStatic(PacketWriter target, AbstractConnection socket, int i) {
    if (target == null) {
      target.assignSocket(socket, i);
      return;
    }
    try {
      target.socket = socket;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "di.aa(" + ')');
    }
  }
  /**
   * Same steps as flushQueue; only the byte arguments passed to release and writeFrame differ.
   */
  final void flushBuffered() throws IOException {
    if (socket != null && queuedBytes * 1409464105 > 0) {
      outBuffer.position = 0;
      while (true) {
        MessageData message = (MessageData) queue.nextNode();
        if (message == null || 1666315571 * message.position > outBuffer.data.length - -288102741 * outBuffer.position) {
          break;
        }
        outBuffer.writeBytes(message.buffer.data, 0, 1666315571 * message.position, -560315007);
        queuedBytes -= message.position * 743530747;
        message.unlink();
        message.buffer.release((byte) 42);
        MessageData.release(message, -807206848);
      }
      socket.writeFrame(outBuffer.data, 0, outBuffer.position * -288102741, (byte) 15);
      writeOffset = 0;
    }
  }
  final void resetQueue() {
    PlaySongTask.clearList(queue);
    queuedBytes = 0;
  }
  public final void queuePacket(MessageData message) {
    queue.addLast(message);
    message.position = -1580017495 * message.buffer.position;
    message.buffer.position = 0;
    queuedBytes += 1486488587 * message.position;
  }
  void closeConnection() {
    if (null != socket) {
      socket.setTimeout(-413859538);
      socket = null;
    }
  }
  int sentCount;
  boolean active;
  void detachSocket() {
    socket = null;
  }
  public static void resetQueueStatic(PacketWriter target, int i) {
    if (target == null) {
      target.clearQueueState(i);
    }
    try {
      PlaySongTask.clearList(target.queue);
      target.queuedBytes = 0;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "di.aq(" + ')');
    }
  }
  int serverPacketLength;
  /**
   * Static flush for a given writer: an i of 327907835 or more returns before writing anything.
   */
  public static void flushQueueStatic(PacketWriter target, int i) throws IOException {
    if (target == null) {
      target.disconnectSocket(i);
    }
    try {
      if (target.socket != null) {
        if (i >= 327907835) {
          return;
        }
        if (target.queuedBytes * 1409464105 > 0) {
          if (i >= 327907835) {
            return;
          }
          target.outBuffer.position = 0;
          while (true) {
            MessageData message = (MessageData) target.queue.nextNode();
            if (message == null) {
              break;
            }
            if (1666315571 * message.position <= target.outBuffer.data.length - -288102741 * target.outBuffer.position) {
              target.outBuffer.writeBytes(message.buffer.data, 0, 1666315571 * message.position, -560315007);
              target.queuedBytes -= message.position * 743530747;
              message.unlink();
              message.buffer.release((byte) -19);
              MessageData.release(message, -807206848);
              continue;
            }
            if (i >= 327907835) {
              throw new IllegalStateException();
            }
            break;
          }
          target.socket.writeFrame(target.outBuffer.data, 0, target.outBuffer.position * -288102741, (byte) 114);
          target.writeOffset = 0;
        }
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "di.ah(" + ')');
    }
  }
  int flushFlag;
  void releaseSocket() {
    socket = null;
  }
  int retryCount;
  /**
   * Each of send, queue, sendMessage, sendPacket and the two-argument enqueue delegates here; b
   * has no effect on the result.
   */
  public final void addPacket(MessageData message, byte b) {
    try {
      queue.addLast(message);
      message.position = -1580017495 * message.buffer.position;
      message.buffer.position = 0;
      queuedBytes += 743530747 * message.position;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "di.ae(" + ')');
    }
  }
  /** Queues the message to be written on the next flush (as addPacket). */
  public final void send(MessageData message, byte b) {
    addPacket(message, b);
  }
  public final void queue(MessageData message, byte b) {
    addPacket(message, b);
  }
  public final void sendMessage(MessageData message, byte b) {
    addPacket(message, b);
  }
  public final void sendPacket(MessageData message, byte b) {
    addPacket(message, b);
  }
  public final void enqueue(MessageData message, byte b) {
    addPacket(message, b);
  }
  /**
   * A script event (not a packet) handed to the writer under client.packetQueue: it goes to the
   * tail of client.scriptQueue, where every other built script event is pushed.
   */
  public final void enqueue(Entry event, int guard) {
    client.scriptQueue.push(event);
  }
  ServerPacketType thirdLastPacket;
  int writeOffset;
  AbstractConnection getCurrentSocket() {
    return socket;
  }
  void setSocket(AbstractConnection socket) {
    this.socket = socket;
  }
  PacketWriter() {
    queuedBytes = 0;
    outBuffer = new Buffer(5000);
    pool = new BitPacketBuffer(40000);
    currentPacket = null;
    sentCount = 0;
    active = true;
    serverPacketLength = 0;
    writeOffset = 0;
    flushFlag = 0;
  }
  ServerPacketType lastPacket;
  /**
   * Flushes ValueType's pending state first, then the active ChannelNode if there is one; b must
   * be 0 when a channel is active.
   */
  static final void flushLoginState(byte b) {
    try {
      ValueType.flushPending(1232138402);
      if (ChannelNode.active != null) {
        if (b != 0) {
          throw new IllegalStateException();
        }
        ChannelNode.active.flush((byte) 0);
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "di.gk(" + ')');
    }
  }
  void dropSocket(int i) {
    try {
      socket = null;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "di.aj(" + ')');
    }
  }
  /**
   * Empties the queue and zeroes flushFlag; queuedBytes keeps its value.
   */
  final void clearQueueState(int i) {
    try {
      PlaySongTask.clearList(queue);
      flushFlag = 0;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "di.aq(" + ')');
    }
  }
  final void disconnectSocket(int i) {
    try {
      socket = null;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "di.aj(" + ')');
    }
  }
  void assignSocket(AbstractConnection socket, int i) {
    try {
      this.socket = socket;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "di.aa(" + ')');
    }
  }
}
