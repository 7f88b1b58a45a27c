/*
 * Moves a point along a circular arc through a start, middle and end point while blending an
 * integer from a start value to an end value. The constructor solves the circle's centre, radius
 * and start and end angles once. Each position getter turns the inherited progress into an angle
 * between those two and reads cosine or sine off the circle, and each value getter interpolates
 * linearly. Two static helpers build a font from archive data and reapply the window mode.
 */
package unnamed;

public class ArcPath extends AbstractKeyedNode {

   int startValue;
   int endValue;
   double centerX;
   double centerY;
   double radius;
   double startAngle;
   double endAngle;
	public static final int LIMIT = 25;

	public ArcPath(int startX, int startY, int startValue, int endX, int endY, int endValue, int midX, int midY, int startCycle, int endCycle) {
      super(startCycle, endCycle);
      this.startValue = 0;
      this.endValue = 0;
      this.centerX = 0.0D;
      this.centerY = 0.0D;
      this.radius = 0.0D;
      this.startAngle = 0.0D;
      this.endAngle = 0.0D;
      // Both values are stored multiplied by a constant, and each getter multiplies the field by a
      // different constant before using it.
      this.startValue = startValue * 1918223411;
      this.endValue = endValue * 685792473;
      // collinear points form no circle, so the path stays on the end point
      if((endY - midY) * (midX - startX) != (endX - midX) * (midY - startY)) {
         double firstMidX = (double)((float)(midX + startX) / 2.0F);
         double firstMidY = (double)((float)(startY + midY) / 2.0F);
         double secondMidX = (double)((float)(endX + midX) / 2.0F);
         double secondMidY = (double)((float)(midY + endY) / 2.0F);
         // Each slope is the negative reciprocal of its chord's slope, which is the slope of that
         // chord's perpendicular bisector; a horizontal chord divides by zero and gives an
         // infinite double, which the branches below avoid using.
         double firstSlope = -1.0D * (double)(midX - startX) / (double)(midY - startY);
         double secondSlope = -1.0D * (double)(endX - midX) / (double)(endY - midY);
         // the centre is where the perpendicular bisectors of both chords meet
         if(midY == startY) {
            // the first bisector is vertical, so the centre lies on it
            this.centerX = firstMidX;
            this.centerY = secondMidY + secondSlope * (this.centerX - secondMidX);
         } else if(endY == midY) {
            // the second bisector is vertical, so the centre lies on it
            this.centerX = secondMidX;
            this.centerY = firstMidY + firstSlope * (this.centerX - firstMidX);
         } else {
            // Sets the two bisector lines equal and solves for x; equal slopes would mean
            // collinear points, so the divisor is not zero here. Example: start (0,0), middle
            // (1,1), end (2,0) give slopes -1 and 1 and midpoints (0.5,0.5) and (1.5,0.5), so
            // centerX = (-0.5 - 1.5 + 0) / -2 = 1 and centerY = 0.5 - 0.5 = 0.
            this.centerX = (firstSlope * firstMidX - secondMidX * secondSlope + secondMidY - firstMidY) / (firstSlope - secondSlope);
            this.centerY = firstMidY + firstSlope * (this.centerX - firstMidX);
         }
         // The radius is measured to the start point; the other two points lie on the same circle
         // up to rounding.
         this.radius = Math.sqrt(Math.pow(this.centerX - (double)startX, 2.0D) + Math.pow(this.centerY - (double)startY, 2.0D));
         // atan2 gives angles from -π to π, so the direct span from start to end can run the wrong
         // way round the circle.
         this.startAngle = Math.atan2((double)startY - this.centerY, (double)startX - this.centerX);
         double midAngle = Math.atan2((double)midY - this.centerY, (double)midX - this.centerX);
         this.endAngle = Math.atan2((double)endY - this.centerY, (double)endX - this.centerX);
         // In the example above the start angle is π, the middle π/2 and the end 0, so the middle
         // is inside the span and the arc runs from π down to 0.
         boolean midInSweep = this.startAngle <= midAngle && midAngle <= this.endAngle || this.endAngle <= midAngle && midAngle <= this.startAngle;
         // sweep the other way round so the arc passes through the middle point
         if(!midInSweep) {
            // Example: start (2,0), middle (1,-1), end (0,0) give centre (1,0) and angles 0, -π/2
            // and π; the middle is outside 0 to π, and since start minus end is negative the end
            // becomes -π, so the sweep from 0 to -π passes -π/2.
            this.endAngle += (double)(this.startAngle - this.endAngle > 0.0D?2:-2) * 3.141592653589793D;
         }
      } else {
         this.centerX = (double)endX;
         this.centerY = (double)endY;
      }

   }

   @Override
   public int getX(byte check) {
      try {
         // Interpolates the angle linearly by the inherited progress and rounds the circle's x at
         // that angle; getCurrentX and getNextX compute the same.
         double progress = this.getProgress((byte) -126);
         double angle = (this.endAngle - this.startAngle) * progress + this.startAngle;
         return (int)Math.round(this.centerX + this.radius * Math.cos(angle));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uw.aq(" + ')');
      }
   }

   @Override
   public int getY(byte check) {
      try {
         // Same angle as getX, read through sine for y; getCurrentY matches it.
         double progress = this.getProgress((byte) 14);
         double angle = (this.endAngle - this.startAngle) * progress + this.startAngle;
         return (int)Math.round(this.centerY + this.radius * Math.sin(angle));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uw.ah(" + ')');
      }
   }

   @Override
   public int getValueAt(int check) {
      try {
         // The result is the start value plus progress times the end-minus-start difference,
         // rounded; getValue, getOffsetValue and getEndValue repeat this exactly.
         int delta = this.endValue * 895640425 - this.startValue * 646108923;
         return (int)Math.round((double)(this.startValue * 646108923) + this.getProgress((byte) -59) * (double)delta);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uw.ae(" + ')');
      }
   }

   @Override
   public int getCurrentX() {
      double progress = this.getProgress((byte) 33);
      double angle = (this.endAngle - this.startAngle) * progress + this.startAngle;
      return (int)Math.round(this.centerX + this.radius * Math.cos(angle));
   }

   @Override
   public int getNextX() {
      double progress = this.getProgress((byte) -75);
      double angle = (this.endAngle - this.startAngle) * progress + this.startAngle;
      return (int)Math.round(this.centerX + this.radius * Math.cos(angle));
   }

   @Override
   public int getCurrentY() {
      double progress = this.getProgress((byte) -66);
      double angle = (this.endAngle - this.startAngle) * progress + this.startAngle;
      return (int)Math.round(this.centerY + this.radius * Math.sin(angle));
   }

   @Override
   public int getValue() {
      int delta = this.endValue * 895640425 - this.startValue * 646108923;
      return (int)Math.round((double)(this.startValue * 646108923) + this.getProgress((byte) -10) * (double)delta);
   }

   @Override
   public int getOffsetValue() {
      int delta = this.endValue * 895640425 - this.startValue * 646108923;
      return (int)Math.round((double)(this.startValue * 646108923) + this.getProgress((byte) -37) * (double)delta);
   }

   @Override
   public int getEndValue() {
      int delta = this.endValue * 895640425 - this.startValue * 646108923;
      return (int)Math.round((double)(this.startValue * 646108923) + this.getProgress((byte) -91) * (double)delta);
   }

   /**
    * Returns null when flag is above -1 and throws IllegalStateException otherwise, whenever the
    * index archive does not report the chunk or the data archive returns no bytes.
    */
   public static Font loadFile(ArchiveLoader indexArchive, ArchiveLoader dataArchive, int archiveId, int fileId, byte flag) {
		try {
			if(!SocketConnection.loadChunk(indexArchive, archiveId, fileId, -1521373377)) {
				if(flag > -1) {
					return null;
				}
				throw new IllegalStateException();
			} else {
				byte[] data = ArchiveLoader.getFileData(dataArchive, archiveId, fileId, 409847397);
				Font font;
				if(data == null) {
					if(flag > -1) {
						return null;
					}
					throw new IllegalStateException();
				} else {
					// The six static arrays passed in are cleared right after, so they feed only
					// this one font and a later call passes nulls unless something refills them.
					font = new Font(data, ModelLoader.frameIds, ChatRegistry.sortedIds, FrameSizes.widths, ModelLoader.frameHeights, PaletteHolder.palette, MessageFactory.packedBytes);
					ModelLoader.frameIds = null;
					ChatRegistry.sortedIds = null;
					FrameSizes.widths = null;
					ModelLoader.frameHeights = null;
					PaletteHolder.palette = null;
					MessageFactory.packedBytes = (byte[][])null;
					return font;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "uw.az(" + ')');
		}
   }

   /**
    * A window mode of 2 or more makes the client resizable; the canvas is then capped at 765 by
    * 503 when the scale factor is 1, and larger otherwise.
    */
   static void resetClientState(int windowMode, byte check) {
		try {
			client.lastResizeTime = 0L;
			if(windowMode >= 2) {
				if(check <= 16) {
					throw new IllegalStateException();
				}

				client.resizable = true;
				client.updateCanvasLayout(-1);
			} else {
				client.resizable = false;
				client.updateCanvasLayout(-1);
			}
			if(UiStyle.getScaleFactor((byte) 46) == 1) {
				if (check <= 16) throw new IllegalStateException();
				ClientHolder.activeClient.setMaxCanvasSize(765, 503, -2086538479);
			} else {
				ClientHolder.activeClient.setMaxCanvasSize('\u1e00', 2160, -1166737773);
			}

			if(client.gameState * -883551797 >= 25) {
				if (check <= 16) return;
				if (client.packetWriter != null) {
					if (check <= 16) throw new IllegalStateException();
					if (null == client.packetWriter.cipher) {
						if (check <= 16) return;
					} else {
						// Only sent once the scaled game state is 25 or more and the writer has a
						// cipher: one byte of scale factor, then canvas width and session count as
						// shorts.
						MessageData message = MessageFactory.createBuffer(MessageType.displayModeChanged, client.packetWriter.cipher, (byte) 6);
						Buffer.writeByteChecked(message.buffer, UiStyle.getScaleFactor((byte) 110), -933815461);
						message.buffer.writeShortBeChecked(GameShell.canvasWidth * -191727221, (byte) 7);
						message.buffer.writeShortBeChecked(Sorter.sessionCount * 1337949957, (byte) 49);
						client.packetWriter.enqueue(message, (byte) -23);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "uw.br(" + ')');
		}
   }
}
