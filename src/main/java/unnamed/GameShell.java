package unnamed;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * The window-and-loop shell under the client: a Frame holding the game canvas (a CanvasWrapper
 * around this shell), the input listeners attached to that canvas, and a thread that runs the
 * client's cycle at a fixed rate (50 a second) and draws a frame after each batch of cycles.
 * Also holds the frame timer and the 32-slot rings of cycle and draw timestamps.
 */
@SuppressWarnings("deprecation")
public abstract class GameShell extends Applet implements Runnable, FocusListener, WindowListener, KeyListener {

	/** Set when the canvas gained focus; the loop reads and clears it. */
	static volatile boolean focusChanged = false;
	/** The frame pacer the loop waits on. */
	static FrameTimer current = new FrameTimer();
	/** Start times of the last 32 cycles and draws (ms), for the frame rate readout. */
	static long[] timestamps = new long[32];
	static long[] previousTimestamps = new long[32];
	/** GC load sampling (SubOp): the time and collector total of the last sample. */
	static long lastSampleTime;
	static long lastCollectionTime;
	/** The canvas size, encoded: width read as canvasWidth * -191727221; the height is Sorter.sessionCount (read * 1337949957). */
	static int canvasWidth = 765 * -735812061;
	/** Milliseconds a cycle lasts: 50 cycles a second. */
	static final int CYCLE_MS = 20;

	/** The window, or null when the shell is embedded elsewhere. */
	Frame frame;
	/** The container holding the canvas: the frame, or this applet when it has none. */
	Container container;
	/** The game canvas and its last known size (kept by ResizeListener). */
	CanvasWrapper canvas;
	Dimension canvasSize = new Dimension(765, 503);
	int maxCanvasWidth = 765;
	int maxCanvasHeight = 503;
	volatile boolean hasFocus = true;
	volatile boolean stopped = false;
	volatile boolean fullRedraw = true;
	Thread clientThread;
	/** Frames drawn in the last second, and the count that the readout shows. */
	int fps;
	private int fpsFrames;
	private long fpsSecond;

	/** Resets the cycle/draw timing of the shell before the first frame. */
	static void start(GameShell shell, short guard) {
		if (current == null) {
			current = new FrameTimer();
		}
		current.close();
		for (int i = 0; i < 32; ++i) {
			timestamps[i] = 0L;
			previousTimestamps[i] = 0L;
		}
		if (shell != null) {
			shell.fullRedraw = true;
		}
	}

	/** Opens the window (width x height), attaches the input listeners and starts the loop thread. */
	final void startWindow(String title, int width, int height) {
		this.frame = new Frame(title);
		this.frame.setLayout(null);
		this.frame.setBackground(Color.black);
		this.frame.addWindowListener(this);
		this.frame.setVisible(true);
		this.frame.toFront();
		Insets insets = this.frame.getInsets();
		this.frame.setSize(width + insets.left + insets.right, height + insets.top + insets.bottom);
		this.frame.setLocationRelativeTo(null);
		this.container = this.frame;
		this.canvasSize = new Dimension(width, height);
		this.addCanvas();
		this.clientThread = new Thread(this, "client");
		this.clientThread.start();
	}

	/** Puts a fresh canvas into the container and attaches every input listener to it. */
	final synchronized void addCanvas() {
		if (this.canvas != null) {
			this.canvas.removeFocusListener(this);
			this.canvas.removeKeyListener(this);
			this.container.remove(this.canvas);
		}
		Container target = DataFilter.resolveContainer(this);
		this.canvas = new CanvasWrapper(this);
		target.setBackground(Color.black);
		target.add(this.canvas);
		Insets insets = target.getInsets();
		this.canvas.setBounds(insets.left, insets.top, this.canvasSize.width, this.canvasSize.height);
		this.canvas.setVisible(true);
		this.canvas.setFocusTraversalKeysEnabled(false);
		this.canvas.addFocusListener(this);
		this.canvas.addKeyListener(this);
		this.canvas.addComponentListener(new ResizeListener(this));
		MouseHandler.attachListeners(this.canvas);
		this.canvas.requestFocus();
		this.fullRedraw = true;
	}

	Thread getClientThread() {
		return this.clientThread;
	}

	boolean isClientThread() {
		return Thread.currentThread() == this.clientThread;
	}

	/** The loop: setUp once, then cycles at the fixed rate with a draw after each batch. */
	@Override
	public void run() {
		try {
			this.setUp();
			if (current == null) {
				current = new FrameTimer();
			}
			int slot = 0;
			while (!this.stopped) {
				int cycles = current.waitFrames(CYCLE_MS, 1);
				for (int i = 0; i < cycles; ++i) {
					timestamps[slot] = System.currentTimeMillis();
					this.doCycle();
				}
				previousTimestamps[slot] = System.currentTimeMillis();
				slot = slot + 1 & 31;
				this.draw();
			}
		} catch (Throwable t) {
			client.reportError(null, t);
			this.showError("crash");
		} finally {
			this.shutDown();
		}
	}

	private void draw() {
		if (focusChanged) {
			focusChanged = false;
			this.fullRedraw = true;
		}
		this.doDraw(this.fullRedraw);
		this.fullRedraw = false;
		long second = System.currentTimeMillis() / 1000L;
		if (second != this.fpsSecond) {
			this.fps = this.fpsFrames;
			this.fpsFrames = 0;
			this.fpsSecond = second;
		}
		++this.fpsFrames;
	}

	/** Called once on the loop thread before the first cycle. */
	abstract void setUp();

	/** One client cycle (20 ms of game time). */
	abstract void doCycle();

	/** Draws one frame; full when the whole canvas must be repainted. */
	abstract void doDraw(boolean full);

	/** Called once when the loop ends. */
	abstract void shutDown();

	/** Draws a message on the canvas when the loop dies. */
	void showError(String message) {
		Canvas target = this.canvas;
		if (target == null) {
			return;
		}
		Graphics graphics = target.getGraphics();
		if (graphics != null) {
			graphics.setColor(Color.black);
			graphics.fillRect(0, 0, this.canvasSize.width, this.canvasSize.height);
			graphics.setColor(Color.white);
			graphics.drawString("Error: " + message, 30, 50);
			graphics.dispose();
		}
	}

	/** Ends the loop; the window closes when the loop thread has finished. */
	@Override
	public void stop() {
		this.stopped = true;
	}

	@Override
	public void destroy() {
		this.stopped = true;
		if (this.frame != null) {
			this.frame.dispose();
		}
	}

	/** Stops the loop and lets go of the window. */
	void release() {
		this.destroy();
	}

	/** A window event: repaint in full on the next frame. */
	void handleEvent() {
		this.fullRedraw = true;
	}

	void tick() {
		this.fullRedraw = true;
	}

	void onWindowEvent() {
		this.fullRedraw = true;
	}

	void handleWindowEvent() {
		this.fullRedraw = true;
	}

	/** Limits the canvas size (fixed 765x503 or resizable up to width x height). */
	void setMaxCanvasSize(int width, int height, int guard) {
		this.maxCanvasWidth = width;
		this.maxCanvasHeight = height;
		this.fullRedraw = true;
	}

	@Override
	public final void paint(Graphics graphics) {
		this.fullRedraw = true;
	}

	@Override
	public final void update(Graphics graphics) {
		this.fullRedraw = true;
	}

	/**
	 * Asks for a full redraw on the next frame, as update(Graphics) does, without a Graphics.
	 */
	final void update() {
		this.fullRedraw = true;
	}

	@Override
	public final void focusGained(FocusEvent event) {
		LastUseComparator.onFocusGained(this, event);
	}

	@Override
	public final void focusLost(FocusEvent event) {
		this.hasFocus = false;
		// Keys held when focus goes would never see their release.
		client.keyboard.onFocusChange(false, 0);
	}

	@Override
	public final void windowClosing(WindowEvent event) {
		WindowHandler.onWindowClosing(this, event);
		this.stop();
	}

	@Override
	public final void windowActivated(WindowEvent event) {
	}

	@Override
	public final void windowClosed(WindowEvent event) {
	}

	@Override
	public final void windowDeactivated(WindowEvent event) {
	}

	@Override
	public final void windowDeiconified(WindowEvent event) {
		this.fullRedraw = true;
	}

	@Override
	public final void windowIconified(WindowEvent event) {
	}

	@Override
	public final void windowOpened(WindowEvent event) {
	}

	/** Key events go to the client's keyboard state under the client's own key codes. */
	@Override
	public final void keyPressed(KeyEvent event) {
		int code = translateKey(event);
		if (code >= 0) {
			client.keyboard.onKeyPressed(code, (byte) 0);
		}
		event.consume();
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		int code = translateKey(event);
		if (code >= 0) {
			client.keyboard.onKeyReleased(code, 0);
		}
		event.consume();
	}

	@Override
	public final void keyTyped(KeyEvent event) {
		char typed = event.getKeyChar();
		if (typed != KeyEvent.CHAR_UNDEFINED && typed != 0) {
			client.keyboard.onCharTyped(typed, (byte) 0);
		}
		event.consume();
	}

	/** The client's code for an AWT key code (KeyboardState.keyCodes), or -1. */
	static int translateKey(KeyEvent event) {
		int code = event.getKeyCode();
		if (code >= 0 && code < KeyboardState.keyCodes.length) {
			int mapped = KeyboardState.keyCodes[code];
			return mapped >= 0 && mapped < 112 ? mapped : -1;
		}
		return -1;
	}
}
