/*
 * Lets client code hand blocking work (resolving and connecting a socket, starting a thread,
 * opening a URL stream) to a background thread, then poll the returned AsyncRequest for its
 * payload and status. Producers build a node and link it at the tail of a list guarded by this
 * object's monitor, then notify. The worker started by the constructor takes nodes from the head,
 * does the work outside the lock and writes the outcome into the node. The stop methods set a
 * shared flag, wake the worker and join it, and requests still queued then are not run by any loop
 * here. The class also holds separate static routines: minimap mouse handling, decoding of
 * placed-object records, a script opcode handler and a draw call forwarded to the polygon
 * renderer.
 */
package unnamed;

import com.google.common.primitives.Doubles;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;

import net.runelite.api.Perspective;

/**
 * One daemon worker drains a FIFO linked list of AsyncRequest requests. Type 1 opens a Socket, type
 * 2 starts a Thread, and type 4 opens a URL stream. The result goes into the slot's payload.
 * refCount is set to 1 on success and 2 on any failure.
 */
public class AsyncRequestQueue
  implements Runnable
{
  /**
   * First node still waiting. It is read and written only under this object's monitor, and it is
   * null exactly when queueTail is null. The dequeue loops keep that rule by clearing the tail
   * when they take the last node.
   */
  AsyncRequest queueHead;
  /**
   * Set by the constructor, first to "Unknown" and then to the java.vendor system property. It is
   * static, so each construction overwrites the value for every instance.
   */
  public static String javaVendor;
  static int instanceCount;
  /**
   * The thread created and started by the constructor; every stop method joins it.
   */
  Thread worker;
  static final int BUFFER_SIZE = 97;
  public static BufferedFile[] cachedEntries;
  static final int SOCKET_REQUEST_TYPE = 1;
  static final int THREAD_REQUEST_TYPE = 2;
  static final int URL_REQUEST_TYPE = 4;
  /**
   * Last node. The enqueue methods link new nodes after it, or start a fresh list when it is null.
   */
  AsyncRequest queueTail;
  static final int QUEUE_LIMIT = 499;
  /**
   * Nothing shown ever resets it to false. Each loop checks it before taking a node, so a stopped
   * queue does no more work even if nodes remain.
   */
  boolean stopRequested;
  
  /**
   * Sets the flag under the monitor and uses notifyAll, so a worker blocked in wait wakes and sees
   * it. It then joins the worker, so that on a normal return no request is still executing. If the
   * caller is interrupted during join, the method returns early without waiting further. It must
   * not run on the worker thread itself, because a thread joining itself waits forever.
   */
  public final void terminate(int ignored)
  {
    try
    {
      synchronized (this)
      {
        this.stopRequested = true;
        notifyAll();
      }
      try
      {
        this.worker.join();
      }
      catch (InterruptedException e)
      {
        ;
      }
      return;
    }
    catch (RuntimeException ex)
    {
      throw ErrorWrapper.wrapException(ex, "ki.ae(" + ')');
    }
  }
  
  /**
   * Queues a type 2 request; the worker starts its Runnable as a daemon thread. The priority
   * travels in sizeValue and is applied only after start. A value Thread.setPriority rejects
   * (outside 1 to 10) therefore throws while the task is already running, and the request is
   * marked 2 with no payload. The constant passed on is the one enqueue's check accepts.
   */
  public final AsyncRequest enqueueThread(Runnable task, int priority, int ignored)
  {
    try
    {
      return enqueue(2, priority, 0, task, -379076779);
    }
    catch (RuntimeException ex)
    {
      throw ErrorWrapper.wrapException(ex, "ki.ap(" + ')');
    }
  }
  
  /**
   * Worker loop. The inner for re-tests the flag and the head after every wake, so both spurious
   * wakeups and the notifyAll from a stop are handled. The node is taken inside the lock, but the
   * blocking work runs after the lock is released, so other threads can enqueue while a connect or
   * stream open is in progress.
   */
  @Override
  public final void run()
  {
    try
    {
      while (true)
      {
        AsyncRequest request;
        synchronized (this)
        {
          for (;;)
          {
            if (this.stopRequested) {
              return;
            }
            if (this.queueHead != null)
            {
              request = this.queueHead;
              this.queueHead = this.queueHead.nextSlot;
              // Clearing the tail when the last node leaves keeps both ends null together. Without
              // it, enqueue would link new nodes after a node that is already detached, and no
              // loop would ever see them.
              if (this.queueHead == null) {
                this.queueTail = null;
              }
              break;
            }
            else
            {
              try
              {
                // wait releases the monitor so enqueue can append. An InterruptedException is
                // ignored and the loop simply re-checks.
                wait();
              }
              catch (InterruptedException e) {}
            }
          }
        }
        try
        {
          // slotIndex holds the type in the scaled form enqueue stores, and the product is
          // compared with 1, 2 and 4. Any other type runs no branch and still reaches refCount =
          // 1, with payload left as it was.
          int type = -422406059 * request.slotIndex;
          if (type == 1) {
            // Resolves the host string and connects to the port kept in sizeValue. An unknown host
            // or a refused connection throws, and that is recorded as status 2.
            request.payload = new Socket(InetAddress.getByName((String)request.slotData), request.sizeValue);
          } else if (2 == type)
          {
            Thread thread = new Thread((Runnable)request.slotData);
            // Daemon status must be set before start, because Thread rejects the call once the
            // thread is alive.
            thread.setDaemon(true);
            thread.start();
            thread.setPriority(request.sizeValue);
            request.payload = thread;
          }
          else if (type == 4)
          {
            request.payload = new DataInputStream(((URL)request.slotData).openStream());
          }
          // Written after payload is assigned, so for types 1, 2 and 4 a status of 1 comes only
          // after the payload field was set.
          request.refCount = 1;
        }
        catch (ThreadDeath death)
        {
          // ThreadDeath is rethrown so Thread.stop still ends the worker. It is an Error, so the
          // outer RuntimeException handler does not wrap it.
          throw death;
        }
        catch (Throwable e)
        {
          // Any other failure, Errors included, becomes status 2. Payload keeps its earlier value,
          // because the failing assignment never completed.
          request.refCount = 2;
        }
      }
    }
    catch (RuntimeException ex)
    {
      // Only failures in the dequeue part can reach this handler, since the inner catch takes
      // every Throwable except ThreadDeath.
      throw ErrorWrapper.wrapException(ex, "ki.run(" + ')');
    }
  }
  
  /**
   * Same as enqueueThread without the extra int. The Runnable is started by the worker, not by the
   * caller.
   */
  public final AsyncRequest queueThread(Runnable task, int priority)
  {
    return enqueue(2, priority, 0, task, -379076779);
  }
  
  /**
   * Queues a type 1 request. The host is resolved and connected on the worker thread, and the
   * caller polls the returned node's refCount for 1 or 2.
   */
  public final AsyncRequest requestSocket(String host, int port)
  {
    return enqueue(1, port, 0, host, -379076779);
  }
  
  /**
   * Same stop-and-join sequence as terminate, without the exception wrapper.
   */
  public final void halt() {
    synchronized (this)
    {
      this.stopRequested = true;
      notifyAll();
    }
    try
    {
      this.worker.join();
    }
    catch (InterruptedException e)
    {
      ;
    }
  }
  
  /**
   * Runs the worker loop on the calling thread and blocks until a stop is requested. Nodes come
   * from the same list the worker reads, so each request is handled by whichever thread dequeues
   * it first.
   */
  public final void processQueue() {
    for (;;) {
      AsyncRequest request;
      synchronized (this)
      {
        for (;;)
        {
          if (this.stopRequested) {
            return;
          }
          
          if (this.queueHead != null)
          {
            request = this.queueHead;
            this.queueHead = this.queueHead.nextSlot;
            if (this.queueHead == null) {
              this.queueTail = null;
            }
            break;
          }
          else {
            try
            {
              wait();
            }
            catch (InterruptedException e) {}
          }
        }
      }
      try {
        int type = -422406059 * request.slotIndex;
        if (type == 1)
        {
          request.payload = new Socket(InetAddress.getByName((String)request.slotData), request.sizeValue);
        }
        else if (2 == type)
        {
          Thread thread = new Thread((Runnable)request.slotData);
          thread.setDaemon(true);
          thread.start();
          thread.setPriority(request.sizeValue);
          request.payload = thread;
        }
        else if (type == 4)
        {
          request.payload = new DataInputStream(((URL)request.slotData).openStream());
        }
        request.refCount = 1;
      }
      catch (ThreadDeath death)
      {
        throw death;
      }
      catch (Throwable e)
      {
        request.refCount = 2;
      }
    }
  }
  
  /**
   * Builds the node outside the lock, appends it under the lock, and returns it so the caller can
   * poll refCount and payload. notify wakes a single waiter, which is enough because only one node
   * was added. The check argument is compared only on the non-empty branch: any value other than
   * the constant every caller passes throws IllegalStateException there, while the same call on an
   * empty queue succeeds.
   */
  final AsyncRequest enqueue(int type, int value, int ignored, Object target, int check) {
    try {
      AsyncRequest slot = new AsyncRequest();
      // Stored in scaled form. The dequeue loops multiply by a different constant and compare the
      // product with the plain type codes.
      slot.slotIndex = type * 606446845;
      slot.sizeValue = value;
      slot.slotData = target;
      synchronized (this)
      {
        if (null != this.queueTail)
        {
          if (check != -379076779) {
            throw new IllegalStateException();
          }
          this.queueTail.nextSlot = slot;
          this.queueTail = slot;
        }
        else {
          this.queueHead = slot;
          this.queueTail = slot;
        }
        notify();
      }
      return slot;
    }
    catch (RuntimeException ex)
    {
      throw ErrorWrapper.wrapException(ex, "ki.az(" + ')');
    }
  }
  
  /**
   * Delegates to terminate, so it performs the same stop and join.
   */
  public final void shutdown(int ignored) {
    this.terminate(ignored);
  }

  /**
   * Same stop-and-join sequence as halt.
   */
  public final void shutdown() {
    synchronized (this)
    {
      this.stopRequested = true;
      notifyAll();
    }
    try
    {
      this.worker.join();
    }
    catch (InterruptedException e)
    {
      ;
    }
  }
  
  /**
   * Another identical stop-and-join. Any of these methods may be called more than once, because
   * join on a finished thread returns at once.
   */
  public final void close() {
    synchronized (this)
    {
      this.stopRequested = true;
      notifyAll();
    }
    try
    {
      this.worker.join();
    }
    catch (InterruptedException e)
    {
      ;
    }
  }
  
  /**
   * Same append as enqueue, without the check argument or exception wrapping. value is the port
   * for type 1 and the priority for type 2, and for type 4 the target must be a URL.
   */
  final AsyncRequest addRequest(int type, int value, int ignored, Object target) {
    AsyncRequest slot = new AsyncRequest();
    slot.slotIndex = type * 606446845;
    slot.sizeValue = value;
    slot.slotData = target;
    synchronized (this)
    {
      if (null != this.queueTail) {
        this.queueTail.nextSlot = slot;
        this.queueTail = slot;
      }
      else {
        this.queueHead = slot;
        this.queueTail = slot;
      }
      notify();
    }
    return slot;
  }
  
  /**
   * Identical to addRequest, including the single notify after the append.
   */
  final AsyncRequest queueRequest(int type, int value, int ignored, Object target) {
    AsyncRequest slot = new AsyncRequest();
    slot.slotIndex = type * 606446845;
    slot.sizeValue = value;
    slot.slotData = target;
    synchronized (this)
    {
      if (null != this.queueTail) {
        this.queueTail.nextSlot = slot;
        this.queueTail = slot;
      }
      else {
        this.queueHead = slot;
        this.queueTail = slot;
      }
      notify();
    }
    return slot;
  }
  
  /**
   * Handles the mouse over a minimap widget whose screen origin is x, y, only in view modes 0 and
   * 3 and only while no menu is open. With button 0, only scroll zoom is handled. Any other button
   * counts only when it was pressed inside the widget's sprite mask. A valid press then either
   * walks toward the clicked point or turns the camera toward a compass sector, and button 2
   * resets the zoom.
   */
  public static final void handleCameraInput(Actor widget, int x, int y, byte ignored)
  {
    if ((ModeHolder.viewMode * -226351927 == 0) || (ModeHolder.viewMode * -226351927 == 3))
    {
      if (ClientHolder.activeClient.isMenuOpen()) {
        return;
      }
      int button = MouseHandler.lastButton * 826155399;
      if (button == 0)
      {
        int scroll = client.scrollDelta * -812487601;
        // Zoom changes only when scroll zoom is enabled, the wheel moved, and the current mouse
        // point lies inside the widget's width-by-height rectangle.
        if ((client.scrollZoomEnabled) && (scroll != 0) && (MouseHandler.lastMouseX * -1818046081 >= x) && (MouseHandler.lastEventX * 357784577 >= y) && (MouseHandler.lastMouseX * -1818046081 < x + widget.getWidth()) && (MouseHandler.lastEventX * 357784577 < y + widget.getHeight())) {
          // Each wheel step moves zoom by a quarter, with a negative scroll raising it, and the
          // result is clamped to 2..8. Zoom 4 with scroll 2 gives 3.5; with scroll -20 it gives 9,
          // which is clamped to 8.
          client.minimapZoom = Doubles.constrainToRange(client.minimapZoom + -scroll * 0.25D, 2.0D, 8.0D);
        }
      } else {
        SpriteMask mask = widget.getMask(LayerIds.renderTarget, true);
        if (mask == null) {
          return;
        }
        // Uses the press position, not the current mouse, relative to the widget origin, so the
        // mask test below checks where the click landed.
        int mouseX = MouseHandler.lastPressedX * -1927899105 - x;
        int mouseY = MouseHandler.lastPressedY * 1299232211 - y;
        if (!mask.contains(mouseX, mouseY)) {
          return;
        }
        // Button 4 counts as a walk click only while altClickDisabled is false; script opcode 3110
        // sets that flag.
        if ((button == 1) || ((!ItemDefinition.altClickDisabled) && (button == 4))) {
          ClickMoveMode mode = client.minimapSettings.getClickMode(-1);
          if (mode == ClickMoveMode.ONE)
          {
            // offset from the minimap centre, rotated by the camera yaw
            int offsetX = mouseX - mask.getBaseX() / 2;
            int offsetY = mouseY - mask.getPlane() / 2;
            // The angle is masked to 0..2047 to index the trig tables. Those tables are scaled by
            // 65536, so the >> 16 shifts below bring the rotated offset back to pixel size.
            int angle = client.minimapAngle * 1878030181 & 0x7FF;
            int sin = Perspective.SINE[angle];
            int cos = Perspective.COSINE[angle];
            int rotatedX = cos * offsetX + sin * offsetY >> 16;
            int rotatedY = cos * offsetY - sin * offsetX >> 16;
            // Divides by zoom/128. At zoom 4 the scale is 0.03125, so a rotated offset of 10
            // becomes a step of 320.
            float scale = (float) client.minimapZoom / 128.0F;
            int stepX = (int)(rotatedX / scale);
            int stepY = (int)(rotatedY / scale);
            // The step is added to the player's fine position and shifted right by 7 to give a
            // tile. For example, fine x 6400 plus 320 gives 6720 >> 7 = 52. stepY is subtracted
            // because a positive mouseY offset lies lower on the screen. The unrotated offsets are
            // passed along as well.
            client.walkToMinimap(client.playerFineX * -1859810731 + stepX >> 7, client.playerFineY * -1462430951 - stepY >> 7, offsetX, offsetY);
          } else { if (mode == ClickMoveMode.TWO)
            {
              // Mode TWO measures the current mouse point against the widget centre, not the press
              // position.
              int centerX = x + mask.getBaseX() / 2;
              int centerY = y + mask.getPlane() / 2;
              int deltaX = MouseHandler.lastMouseX * -1818046081 - centerX;
              int deltaY = MouseHandler.lastEventX * 357784577 - centerY;
              int heading = client.radiansToAngle(Math.atan2(deltaY, deltaX));
              // Turns the pointer angle into a heading relative to the minimap rotation. Adding
              // 64, half of one 128-unit sector, makes the division below round to the nearest of
              // 16 sectors. With minimap angle 0, an angle of 600 gives 600 - 512 + 64 = 152,
              // which is sector 1.
              heading = heading - 512 - client.minimapAngle * 1878030181 + 64 & 0x7FF;
              int direction = heading / 128;
              client.compassMarkerDirection = direction * 661165111;
              client.targetActive = 884124683 * 30;
              client.rotateCamera(direction);
            }
            
          }
        } else if (button == 2) {
          // Button 2 resets zoom to 4. Clearing lastButton keeps the same press from being handled
          // again on the next call.
          client.minimapZoom = 4.0D;
          
          MouseHandler.lastButton = (0 * 1036375095);
        }
      }
    }
  }
  
  /**
   * Static form of requestSocket for a given queue. The byte argument does not reach enqueue on
   * the normal path.
   */
  public static AsyncRequest enqueueSocket(AsyncRequestQueue queue, String host, int port, byte check) {
    if (queue == null) {
      queue.enqueueSocketRequest(host, port, check);
    }
    try
    {
      return queue.enqueue(1, port, 0, host, -379076779);
    }
    catch (RuntimeException ex)
    {
      throw ErrorWrapper.wrapException(ex, "ki.aj(" + ')');
    }
  }
  
  /**
   * Static copy of the worker loop. It drains the given queue on the calling thread, locking and
   * waiting on that queue's monitor, which is the same monitor its enqueue methods notify.
   */
  public static void processQueueFor(AsyncRequestQueue queue) { if (queue == null) {
      queue.close();
    }
    for (;;) {
      AsyncRequest request;
      synchronized (queue)
      {
        for (;;)
        {
          if (queue.stopRequested) {
            return;
          }
          
          if (queue.queueHead != null)
          {
            request = queue.queueHead;
            queue.queueHead = queue.queueHead.nextSlot;
            if (queue.queueHead == null) {
              queue.queueTail = null;
            }
            break;
          }
          else {
            try
            {
              queue.wait();
            }
            catch (InterruptedException e) {}
          }
        }
      }
      try {
        int type = -422406059 * request.slotIndex;
        if (type == 1)
        {
          request.payload = new Socket(InetAddress.getByName((String)request.slotData), request.sizeValue);
        }
        else if (2 == type)
        {
          Thread thread = new Thread((Runnable)request.slotData);
          thread.setDaemon(true);
          thread.start();
          thread.setPriority(request.sizeValue);
          request.payload = thread;
        }
        else if (type == 4)
        {
          request.payload = new DataInputStream(((URL)request.slotData).openStream());
        }
        request.refCount = 1;
      }
      catch (ThreadDeath death)
      {
        throw death;
      }
      catch (Throwable e)
      {
        request.refCount = 2;
      }
    }
  }
  
  /**
   * Another type 1 forwarder, identical to requestSocket.
   */
  public final AsyncRequest openSocketRequest(String host, int port)
  {
    return enqueue(1, port, 0, host, -379076779);
  }
  
  /**
   * Also identical to requestSocket; host and port go to the worker through enqueue.
   */
  public final AsyncRequest connectSocket(String host, int port) {
    return enqueue(1, port, 0, host, -379076779);
  }
  
  /**
   * Seeds both system-info fields with defaults before reading the properties. A SecurityException
   * therefore leaves "Unknown" and "1.6" in place, while a missing property makes getProperty
   * return null, which then replaces the default. BitUtil.label is static, so every construction
   * overwrites it.
   */
  public AsyncRequestQueue()
  {
    this.queueHead = null;
    this.queueTail = null;
    
    javaVendor = "Unknown";
    BitUtil.label = "1.6";
    try
    {
      javaVendor = System.getProperty("java.vendor");
      BitUtil.label = System.getProperty("java.version");
    }
    catch (Exception e)
    {
      ;
    }
    // The flag and list ends are set before start. Thread.start makes these writes visible to the
    // new worker.
    this.stopRequested = false;
    this.worker = new Thread(this);
    // Priority 10 is Thread.MAX_PRIORITY. Daemon status lets the JVM exit while the worker still
    // waits.
    this.worker.setPriority(10);
    this.worker.setDaemon(true);
    this.worker.start();
  }
  
  /**
   * Another type 2 forwarder, equivalent to queueThread.
   */
  public final AsyncRequest queueRunnable(Runnable task, int priority) {
    return enqueue(2, priority, 0, task, -379076779);
  }
  
  /**
   * Append routine for a given queue, the same as addRequest, but it locks and notifies that
   * queue's monitor.
   */
  public static AsyncRequest enqueueStatic(AsyncRequestQueue queue, int type, int value, int ignored, Object target) { if (queue == null) {
      return queue.queueRequest(type, type, type, target);
    }
    AsyncRequest slot = new AsyncRequest();
    slot.slotIndex = type * 606446845;
    slot.sizeValue = value;
    slot.slotData = target;
    synchronized (queue)
    {
      if (null != queue.queueTail) {
        queue.queueTail.nextSlot = slot;
        queue.queueTail = slot;
      }
      else {
        queue.queueHead = slot;
        queue.queueTail = slot;
      }
      queue.notify();
    }
    return slot;
  }
  
  /**
   * Decodes a list of placed objects. Each record is a varint id delta (0 ends the data), followed
   * by smart-short position deltas (0 ends that object) and one attribute byte per position.
   * Decoded locations go to SequenceState.addLocation.
   */
  static final void loadMapRegions(WorldViewImpl context, byte[] data, int baseX, int baseY, int check)
  {
    try {
      Buffer buffer = new Buffer(data);
      // Starting at -1 makes a first id delta of 1 decode to id 0. Each later delta is added to
      // the previous id, so ids are coded as gaps.
      int objectId = -1;
      for (;;)
      {
        int idDelta = Buffer.readLargeVarint(buffer, -1389195113);
        if (0 == idDelta)
        {
          // Both paths end the same way: a zero id delta ends the data.
          if (check == -634207825) {
            return;
          }
          return;
        }
        
        objectId += idDelta;
        // Position restarts at 0 for each object, so that object's first delta counts from the
        // origin.
        int position = 0;
        
        for (;;)
        {
          // A zero delta ends this object's positions. Otherwise delta minus 1 is added, so a
          // first delta of 1 means position 0.
          int positionDelta = buffer.readSmartShort(-1398799760);
          if (positionDelta == 0) {
            if (check == -634207825) {
              return;
            }
            break;
          }
          
          // packed position: plane in the high bits, then local x and y in 6 bits each
          position += positionDelta - 1;
          // Delta 4097 gives position 4096, which decodes to plane 1, x 0, y 0. Position 65
          // decodes to plane 0, x 1, y 1.
          int localY = position & 0x3F;
          int localX = position >> 6 & 0x3F;
          int plane = position >> 12;
          int attributes = Buffer.readUbyteStatic(buffer, 1458974663);
          // The attribute byte holds the shape in its upper six bits and the rotation in the
          // lowest two. 0x0D gives shape 3, rotation 1.
          int shape = attributes >> 2;
          int rotation = attributes & 0x3;
          int tileX = localX + baseX;
          int tileY = localY + baseY;
          // Tiles on coordinate 0 and on the last two indices of each axis are skipped, with the
          // limits taken from the first plane of the heights array. Every guard comparing check
          // with -634207825 throws or returns, so decoding runs only when another value is passed.
          if (tileX > 0) {
            if (check == -634207825)
            {
              throw new IllegalStateException();
            }
            
            if (tileY > 0) {
              if (check == -634207825)
              {
                throw new IllegalStateException();
              }
              
              if (tileX < context.heights[0].length - 2) {
                if (check == -634207825)
                {
                  throw new IllegalStateException();
                }
                
                if (tileY < context.heights[0][0].length - 2) {
                  int collisionPlane = plane;
                  // When bit 0x2 of the plane-1 flag at this tile is set, the object's collision
                  // goes one plane lower. Plane 0 then becomes -1 and gets no collision map.
                  if (2 == (context.flags[1][tileX][tileY] & 0x2)) {
                    if (check == -634207825)
                    {
                      throw new IllegalStateException();
                    }
                    collisionPlane--;
                  }
                  CollisionMap collision = null;
                  if (collisionPlane >= 0) {
                    if (check == -634207825) {
                      return;
                    }
                    // With no collision arrays in the context, collision stays null and addLoc
                    // receives null.
                    if (context.collisions != null) {
                      if (check == -634207825)
                      {
                        throw new IllegalStateException();
                      }
                      
                      collision = context.collisions[collisionPlane];
                    }
                  }
                  // The decoded plane, not the collision plane, is passed for placement.
                  SequenceState.addLoc(context, plane, tileX, tileY, objectId, rotation, shape, collision, -254347870);
                }
              }
            }
          }
        }
      }
    }
    catch (RuntimeException ex)
    {
      throw ErrorWrapper.wrapException(ex, "ki.am(" + ')');
    }
  }
  
  /**
   * Runs one script instruction from the 3100 range, taking arguments from the Interpreter's
   * shared int and object stacks and pushing results back. It returns 1 when the opcode is handled
   * here and 2 when it is not, leaving both stacks untouched in that case. Counter.counter acts as
   * the int stack size and objectStackSize as the object stack size, both kept scaled, so pops and
   * pushes move them by fixed constants. Every guard with check at or below -1803854401 throws, so
   * callers pass a larger value.
   */
  static int executeScriptOp(int opcode, ClientScript script, boolean useActive, int check)
  {
    try {
      if (3100 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        // Pops one string and hands it to reportError, with an empty string as the other text.
        ClientHelper.reportError(0, "", (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], 1327304779);
        
        return 1;
      }
      
      if (opcode == 3101) {
        // Reads the int at the lowered counter and the one after it, and passes both with the
        // current entity to updateSlot.
        Counter.counter -= 2134979978;
        PackedBits.updateSlot(ArraySortInt.getCurrentEntity(696192672), Interpreter.intStack[(1086968845 * Counter.counter)], Interpreter.intStack[(1 + 1086968845 * Counter.counter)], -547989436);
        
        return 1;
      }
      
      if (opcode == 3103) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        // The close request is raised only while closeBlocked is false. Otherwise the opcode does
        // nothing but still reports handled.
        if (!Interpreter.closeBlocked) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          Interpreter.closeRequested = true;
        }
        return 1;
      }
      
      if (3104 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        String input = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
        int value = 0;
        // Text that isNumber rejects is sent as 0, so "abc" goes out as 0. The value is written
        // with writeIntBe into a COUNT_INPUT packet.
        if (ProgramNoteSet.isNumber(input, -2046591524)) {
          value = InputFieldCaretListener.parseNumber(input, -882067525);
        }
        MessageData packet = MessageFactory.createBuffer(MessageType.COUNT_INPUT, client.packetWriter.cipher, (byte)-60);
        packet.buffer.writeIntBe(value, 369176363);
        client.packetWriter.addPacket(packet, (byte)-66);
        
        return 1;
      }
      
      if (3105 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        String input = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
        MessageData packet = MessageFactory.createBuffer(MessageType.NAME_INPUT, client.packetWriter.cipher, (byte)46);
        // The body is a byte holding the input length plus one, followed by the string. Opcode
        // 3106 uses the same layout for STRING_INPUT.
        Buffer.writeByteChecked(packet.buffer, input.length() + 1, -861592558);
        packet.buffer.writeStringChecked2(input, -1701811295);
        client.packetWriter.addPacket(packet, (byte)-102);
        
        return 1;
      }
      
      if (3106 == opcode) {
        String input = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
        MessageData packet = MessageFactory.createBuffer(MessageType.STRING_INPUT, client.packetWriter.cipher, (byte)27);
        
        Buffer.writeByteChecked(packet.buffer, input.length() + 1, -696140063);
        packet.buffer.writeStringChecked2(input, 1034675026);
        client.packetWriter.addPacket(packet, (byte)-46);
        
        return 1;
      }
      
      if (3107 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        // Pops one int and one string. They live on separate stacks, so their evaluation order
        // does not matter.
        ClientHelper.sendFriendAction(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], 1534149028);
        
        return 1;
      }
      if (3108 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        // Reads three ints upward from the lowered counter: x, y, and the id of the actor looked
        // up in the render target.
        Counter.counter -= -1092497329;
        int targetX = Interpreter.intStack[Counter.counter * 1086968845];
        int targetY = Interpreter.intStack[Counter.counter * 1086968845 + 1];
        int actorId = Interpreter.intStack[Counter.counter * 1086968845 + 2];
        Actor actor = LayerIds.renderTarget.getEntry(actorId, (byte)103);
        // While interfaceLocked is set nothing is placed, yet 1 is still returned. A successful
        // tryAddAt also fires onDragStarted.
        if (!client.interfaceLocked) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          if (LayerIds.renderTarget.tryAddAt(actor, targetX, targetY, (byte)11)) {
            if (check <= -1803854401)
            {
              throw new IllegalStateException();
            }
            
            PlayerState.onDragStarted((byte)-110);
          }
        }
        return 1;
      }
      if (opcode == 3109) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Counter.counter -= 2134979978;
        int targetX = Interpreter.intStack[(1086968845 * Counter.counter)];
        int targetY = Interpreter.intStack[(1 + 1086968845 * Counter.counter)];
        Actor source;
        // Same placement as 3108, but the actor is activeWidget when useActive is true and
        // hostLevel otherwise, with no lookup by id.
        if (useActive) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          source = ClanMemberRankUpdate.activeWidget;
        } else {
          source = MapZone.hostLevel;
        }
        Actor actor = source;
        if (!client.interfaceLocked) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          if (LayerIds.renderTarget.tryAddAt(actor, targetX, targetY, (byte)-30)) {
            PlayerState.onDragStarted((byte)-57);
          }
        }
        return 1;
      }
      if (opcode == 3110) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        boolean enabled;
        if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          enabled = true;
        } else {
          enabled = false;
        }
        // handleCameraInput reads this flag: while it is true, mouse button 4 is not treated as a
        // minimap walk click.
        ItemDefinition.altClickDisabled = enabled;
        return 1;
      }
      if (opcode == 3111)
      {
        int[] stack = Interpreter.intStack;
        // Push pattern: the counter is raised, then the slot just below it, the new top, is
        // written.
        int index = (Counter.counter += 1067489989) * 1086968845 - 1;
        
        int result;
        
        if (ChatLine.renderer.isEnabledChecked(-1406695373)) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          result = 1;
        } else {
          result = 0;
        }
        stack[index] = result;
        return 1;
      }
      if (3112 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        GameSettings settings = ChatLine.renderer;
        boolean enabled;
        if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          enabled = true;
        } else {
          enabled = false;
        }
        settings.setEnabled(enabled, -1651115283);
        return 1;
      }
      if (3113 == opcode) {
        String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
        // Along with the string, one int is also popped.
        Counter.counter -= 1067489989;
        
        ScriptRunner.processText(text, 465024219);
        return 1;
      }
      if (3114 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        String input = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
        long value = 0L;
        if (NumberCheck.isLong(input, -317494791)) {
          // Falls back to 0 for text isLong rejects, then writes the value with writeLongBe8.
          value = TimeZones.parseLong(input, 1113338646);
        }
        
        MessageData packet = MessageFactory.createBuffer(MessageType.LONG_INPUT, client.packetWriter.cipher, (byte)9);
        packet.buffer.writeLongBe8(value);
        client.packetWriter.addPacket(packet, (byte)3);
        return 1; }
      if (opcode == 3115) {
        // Pops one int and sends it through writeShortBeChecked in a VALUE_INPUT packet.
        int value = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
        MessageData packet = MessageFactory.createBuffer(MessageType.VALUE_INPUT, client.packetWriter.cipher, (byte)29);
        packet.buffer.writeShortBeChecked(value, (byte)-12);
        client.packetWriter.addPacket(packet, (byte)-19);
        return 1;
      }
      if (opcode == 3116) {
        int reason = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
        // Two strings are read from the lowered object stack size, with the lower slot taken as
        // the first string.
        Interpreter.objectStackSize -= -1945326590;
        String first = (String)Interpreter.objectStack[-958551551 * Interpreter.objectStackSize];
        String second = (String)Interpreter.objectStack[-958551551 * Interpreter.objectStackSize + 1];
        // If either string is longer than 500 characters, the report is dropped silently but 1 is
        // still returned. The popped arguments are not restored.
        if (first.length() > 500) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          return 1;
        }
        
        if (second.length() > 500) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          return 1;
        }
        MessageData packet = MessageFactory.createBuffer(MessageType.REPORT, client.packetWriter.cipher, (byte)5);
        
        // The length field is one more than the summed textLength of both strings. The reason is
        // written between the two strings with writeByteComplement.
        packet.buffer.writeShortBeChecked(1 + StateTracker.textLength(first, 1275769841) + StateTracker.textLength(second, 1275769841), (byte)45);
        packet.buffer.writeStringChecked2(first, 80256295);
        Buffer.writeByteComplement(packet.buffer, reason, 1931849496);
        packet.buffer.writeStringChecked2(second, -1271234046);
        client.packetWriter.addPacket(packet, (byte)-74);
        return 1;
      }
      if (3117 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        // Like several other opcodes here, this one only discards its argument and reports
        // handled.
        Counter.counter -= 1067489989;
        return 1;
      }
      
      if (opcode == 3118) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        // The flag becomes true only for exactly 1; 0, 2 and -1 all clear it.
        client.showMouseOverText = (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1);
        
        return 1;
      }
      
      if (3119 == opcode) {
        boolean enabled;
        if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          enabled = true;
        } else {
          enabled = false;
        }
        client.renderSelf = enabled;
        return 1; }
      if (opcode == 3120) {
        if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          // filterFlags is read through one multiplier, bit 0x1 is set or cleared, and the result
          // is stored back through another. Opcodes 3121 to 3123 do the same for bits 0x2, 0x4 and
          // 0x8.
          client.filterFlags = (-1974664075 * (1581624285 * client.filterFlags | 0x1));
        } else {
          client.filterFlags = (-1974664075 * (1581624285 * client.filterFlags & 0xFFFFFFFE));
        }
        
        return 1;
      }
      
      if (3121 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          client.filterFlags = (-1974664075 * (1581624285 * client.filterFlags | 0x2));
        } else {
          client.filterFlags = (-1974664075 * (1581624285 * client.filterFlags & 0xFFFFFFFD));
        }
        
        return 1;
      }
      
      if (3122 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          client.filterFlags = (-1974664075 * (1581624285 * client.filterFlags | 0x4));
        } else {
          client.filterFlags = (-1974664075 * (1581624285 * client.filterFlags & 0xFFFFFFFB));
        }
        
        return 1;
      }
      
      if (3123 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          client.filterFlags = (-1974664075 * (1581624285 * client.filterFlags | 0x8));
        } else {
          client.filterFlags = (-1974664075 * (1581624285 * client.filterFlags & 0xFFFFFFF7));
        }
        
        return 1;
      }
      
      if (opcode == 3124) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        // Stores 0, which clears all four bits at once, since zero stays zero under any
        // multiplier.
        client.filterFlags = (-1974664075 * 0);
        return 1;
      }
      
      if (3125 == opcode) {
        boolean enabled;
        if (check <= -1803854401) {
          throw new IllegalStateException();
        }
        
        if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          enabled = true;
        } else {
          enabled = false;
        }
        client.showMouseCross = enabled;
        return 1; }
      if (opcode == 3126) {
        boolean enabled;
        if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
          if (check <= -1803854401) {
            throw new IllegalStateException();
          }
          
          enabled = true;
        } else {
          enabled = false;
        }
        client.showLoadingMessages = enabled;
        return 1; }
      if (opcode == 3127) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        boolean enabled;
        if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          enabled = true;
        } else {
          enabled = false;
        }
        
        PlayerState.setFlag2(enabled, (byte)21);
        return 1;
      }
      
      if (opcode == 3128) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        // Pushes 1 when isMembers returns true, else 0.
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (KitDefinition.isMembers(-828546956) ? 1 : 0);
        return 1; }
      if (opcode == 3129) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Counter.counter -= 2134979978;
        
        // Two ints are read, the lower slot as x, and each is stored through its own multiplier.
        client.scriptOptionX = (367704239 * Interpreter.intStack[(1086968845 * Counter.counter)]);
        client.scriptOptionY = (747577403 * Interpreter.intStack[(1 + 1086968845 * Counter.counter)]);
        return 1; }
      if (3130 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Counter.counter -= 2134979978;
        return 1;
      }
      
      if (opcode == 3131) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Counter.counter -= 1067489989;
        return 1;
      }
      
      if (opcode == 3132) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        // Two pushes: canvasWidth ends below and sessionCount ends on top.
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (-191727221 * GameShell.canvasWidth);
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (1337949957 * Sorter.sessionCount);
        
        return 1;
      }
      
      if (3133 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Counter.counter -= 1067489989;
        return 1;
      }
      
      if (3134 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        return 1;
      }
      if (3135 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Counter.counter -= 2134979978;
        return 1;
      }
      if (opcode == 3136) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        // Opcodes 3136 and 3137 store different constants in nodeCount and both set timeout from
        // the popped int. Opcodes 3138 and 3139 change only nodeCount.
        LayerIds.renderTarget.nodeCount = (-434578703);
        LayerIds.renderTarget.timeout = (-320327545 * Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845]);
        
        return 1; }
      if (opcode == 3137) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        LayerIds.renderTarget.nodeCount = (1141936630);
        LayerIds.renderTarget.timeout = (-320327545 * Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845]);
        
        return 1; }
      if (3138 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        LayerIds.renderTarget.nodeCount = (0);
        return 1;
      }
      
      if (3139 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        LayerIds.renderTarget.nodeCount = (-1576515333);
        return 1; }
      if (opcode == 3140) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        LayerIds.renderTarget.nodeCount = (-434578703);
        
        Helper target = LayerIds.renderTarget;
        
        int value;
        if (useActive) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          // timeout comes from the ds field of activeWidget or hostLevel, chosen by useActive, not
          // from the stack.
          value = ClanMemberRankUpdate.activeWidget.ds * -1433340435;
        } else {
          value = -1433340435 * MapZone.hostLevel.ds;
        }
        target.timeout = (-320327545 * value);
        
        return 1;
      }
      
      if (opcode == 3141) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        boolean enabled = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1;
        
        ChatLine.renderer.setUsernameHidden(enabled, 415567645);
        return 1;
      }
      
      if (opcode == 3142) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        int[] stack = Interpreter.intStack;
        int index = (Counter.counter += 1067489989) * 1086968845 - 1;
        
        int result;
        
        if (ChatLine.renderer.isUsernameHidden((byte)-78)) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          result = 1;
        } else {
          result = 0;
        }
        stack[index] = result;
        return 1; }
      if (opcode == 3143) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        boolean enabled;
        if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          enabled = true;
        } else {
          enabled = false;
        }
        boolean remember = enabled;
        client.rememberUsername = remember;
        if (!remember) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          // Turning remember off also clears the stored name to an empty string. Turning it on
          // leaves the stored name as it is.
          ChatLine.renderer.setRememberedName("", 912188886);
        }
        return 1; }
      if (opcode == 3144) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        int[] stack = Interpreter.intStack;
        int index = (Counter.counter += 1067489989) * 1086968845 - 1;
        
        int result;
        
        if (client.rememberUsername) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          result = 1;
        } else {
          result = 0;
        }
        stack[index] = result;
        return 1; }
      if (opcode == 3145) {
        return 1; }
      if (opcode == 3146) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        int flag;
        
        if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          flag = 1;
        }
        else flag = 0;
        int enabled = flag;
        
        // The sense is inverted: popping 1 passes false to setShowTooltipsChecked. Opcode 3147
        // pushes 0 when isShowTooltipsStatic is true, so a script reading the value back sees what
        // it wrote.
        GameSettings.setShowTooltipsChecked(ChatLine.renderer, enabled == 0, -1530766209);
        return 1;
      }
      if (3147 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        int[] stack = Interpreter.intStack;
        int index = (Counter.counter += 1067489989) * 1086968845 - 1;
        
        int result;
        
        if (GameSettings.isShowTooltipsStatic(ChatLine.renderer, 2009213233)) {
          if (check <= -1803854401)
          {
            throw new IllegalStateException();
          }
          
          result = 0;
        } else {
          result = 1;
        }
        stack[index] = result;
        return 1; }
      if (3148 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        return 1;
      }
      
      if (3149 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        // Opcodes 3149 to 3152 take no arguments and push a constant 0.
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1; }
      if (opcode == 3150) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1; }
      if (3151 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1; }
      if (opcode == 3152) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1;
      }
      
      if (opcode == 3153) {
        // Pushes CharacterSet.currentIndex, read through its multiplier.
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (-2046344523 * CharacterSet.currentIndex);
        
        return 1;
      }
      
      if (3154 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ClientUtils.computeSkillPercent(1032455908);
        return 1; }
      if (3155 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Interpreter.objectStackSize -= -972663295;
        return 1;
      }
      
      if (opcode == 3156) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        return 1;
      }
      
      if (opcode == 3157) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Counter.counter -= 2134979978;
        return 1;
      }
      if (opcode == 3158) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1; }
      if (3159 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1; }
      if (opcode == 3160) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1;
      }
      
      if (opcode == 3161) {
        Counter.counter -= 1067489989;
        // A pop followed by a push: the top int is replaced with 0 and the stack size ends
        // unchanged.
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1; }
      if (opcode == 3162) {
        Counter.counter -= 1067489989;
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1;
      }
      
      if (opcode == 3163) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Interpreter.objectStackSize -= -972663295;
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1;
      }
      if (3164 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Counter.counter -= 1067489989;
        // Lowers the int stack, then pushes an empty string. The object stack size moves by the
        // opposite constant to a pop, and the write goes to the slot below the new top.
        Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
        return 1; }
      if (3165 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Counter.counter -= 1067489989;
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1; }
      if (opcode == 3166) {
        Counter.counter -= 2134979978;
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1; }
      if (3167 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Counter.counter -= 2134979978;
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1;
      }
      if (3168 == opcode) {
        // Drops int arguments and pushes nine empty strings.
        Counter.counter -= 2134979978;
        Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
        Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
        Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
        Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
        Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
        Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
        Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
        Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
        Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
        return 1;
      }
      
      if (3169 == opcode) {
        return 1; }
      if (opcode == 3170) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1; }
      if (3171 == opcode) {
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1; }
      if (3172 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Counter.counter -= 1067489989;
        return 1;
      }
      
      if (3173 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Counter.counter -= 1067489989;
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1;
      }
      if (3174 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Counter.counter -= 1067489989;
        return 1;
      }
      
      if (opcode == 3175) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
        return 1; }
      if (3176 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        return 1;
      }
      
      if (3177 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        return 1;
      }
      
      if (opcode == 3178) {
        Interpreter.objectStackSize -= -972663295;
        return 1; }
      if (opcode == 3179) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        return 1;
      }
      
      if (opcode == 3180) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Interpreter.objectStackSize -= -972663295;
        return 1; }
      if (opcode == 3181) {
        // Pops one int for setBrightness.
        ModeHolder.setBrightness(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte)0);
        
        return 1;
      }
      
      if (3182 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (SkillTable.getValue(-611370293));
        return 1;
      }
      if (3185 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        int speed = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
        // Pops the speed for setMouseSpeed. Opcode 3186 pushes the value of getMouseSpeedStatic
        // back.
        ChatLine.renderer.setMouseSpeed(speed, -1614519128);
        return 1;
      }
      
      if (3186 == opcode) {
        if (check <= -1803854401)
        {
          throw new IllegalStateException();
        }
        
        int speed = GameSettings.getMouseSpeedStatic(ChatLine.renderer, 2018282882);
        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = speed;
        return 1; }
      if (opcode == 3189) {
        // Pops one int and queues it with addPendingLoad.
        MapLocation.addPendingLoad(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], -1683544963);
        
        return 1;
      }
      // Reached only when no opcode matched; every handled branch returns 1 earlier.
      return 2; } catch (RuntimeException ex) {
      throw ErrorWrapper.wrapException(ex, "ki.bs(" + ')');
    }
  }
  
  /**
   * Another stop-and-join, identical to halt.
   */
  public final void stop() { synchronized (this)
    {
      this.stopRequested = true;
      notifyAll();
    }
    try
    {
      this.worker.join();
    }
    catch (InterruptedException e)
    {
      ;
    }
  }
  
  /**
   * Calls SceneTileObject.configure first. It then returns PolygonRenderer.render's result for x,
   * y, z, several static counters read through multipliers, and the label found on drawable by
   * labelId.
   */
  static int renderEntity(Drawable drawable, int labelId, int x, int y, int z, float x0, float y0, float x1, float y1, int p0, int p1, int p2, int p3)
  {
    try {
      SceneTileObject.configure(x0, y0, x1, y1, p0, p1, p2, -1832985417);
      return PolygonRenderer.render(x, y, z, FriendSystem.pendingCount * -249163625, ClipConfig.minY * 476109573, UpdateMode.counter * 1184569485, PlayerState.counter * -478359933, FloorDecoration.debugCounter * -1671171885, HealthBar.nodeCounter * -931842659, Drawable.findLabelById(drawable, labelId), (short)-3716);
    }
    catch (RuntimeException ex) {
      throw ErrorWrapper.wrapException(ex, "ki.ax(" + ')');
    }
  }
  
  /**
   * Wrapped type 1 forwarder with the same effect as requestSocket.
   */
  public final AsyncRequest enqueueSocketRequest(String host, int port, byte ignored) {
    try
    {
      return enqueue(1, port, 0, host, -379076779);
    }
    catch (RuntimeException ex)
    {
      throw ErrorWrapper.wrapException(ex, "ki.aj(" + ')');
    }
  }
}
