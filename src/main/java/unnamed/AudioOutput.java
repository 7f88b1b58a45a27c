/*
 * Plays mixed audio through a Java Sound SourceDataLine at 22050 Hz, 16-bit signed little-endian,
 * with one or two channels chosen by ErrorResult.stereo. One group of overrides builds the
 * AudioFormat and the byte buffer. Another opens and starts a line sized in frames, and retries
 * with an adjusted size when no line is available. The tick overrides convert the inherited int
 * samples into the buffer and write it to the line. The remaining overrides flush the line, close
 * and drop it, or report a frame count from sampleOffset and the line's free space; the format
 * must exist before a line opens, and every flush, write or space query needs an open line.
 */
package unnamed;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class AudioOutput extends AudioMixer {
   /**
    * Built by onError, onClose or onSeek from the stereo setting, and read by each line-opening
    * method, so one of those must run first.
    */
   AudioFormat format;
   @Override
   protected void onStart() {
      if(null != this.line) {
         this.line.close();
         this.line = null;
      }
   }
   @Override
   protected void onCleanup() {
      this.line.flush();
   }

   @Override
   public void onWrite(int size) throws LineUnavailableException {
      try {
         // The line buffer is sized in bytes: size frames shifted by 2 for stereo (two channels of
         // two bytes) or by 1 for mono, so size 2048 asks for 8192 bytes in stereo.
         this.line = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.format, size << (ErrorResult.stereo?2:1)));
         this.line.open();
         this.line.start();
         // sampleOffset keeps the requested size multiplied by a fixed constant, and the limit
         // getters read it back through another constant.
         this.sampleOffset = size * -1740471985;
      } catch (LineUnavailableException e) {
         // When no line can be had, BitUtil.bitCount decides whether to retry: a count other than
         // 1 retries through onSizeChanged with a size from MathUtil.adjust, and a count of 1
         // gives up, leaving line null and rethrowing.
         if(BitUtil.bitCount(size, -853635217)!= 1) {
            this.onSizeChanged(MathUtil.adjust(size, (byte)70), -1576770245);
            return;
         }

         this.line = null;
         throw e;
      }

   }

   // Clamps each sample to 24 bits and writes its upper 16 bits little-endian.
   @Override
   protected void onTick() {
      // A tick holds 512 frames, which is 512 samples in mono or 1024 interleaved samples in
      // stereo, so it fills exactly the 1024 or 2048 byte buffer.
      int count = 512;
      if(ErrorResult.stereo) {
         count <<= 1;
      }

      for(int index = 0; index < count; ++index) {
         int sample = this.samples[index];
         // Adding 8388608 shifts the signed 24-bit range onto 0..16777215, so any bit left in the
         // top byte means overflow; e.g. 9000000 becomes 8388607, and -9000000 becomes 8388607 ^
         // -1 = -8388608.
         if((sample + 8388608 & -16777216) != 0) {
            sample = 8388607 ^ sample >> 31;
         }

         // Bits 8–15 are written first and bits 16–23 second, which matches the little-endian
         // format; the low 8 bits are dropped.
         this.buffer[2 * index] = (byte)(sample >> 8);
         this.buffer[2 * index + 1] = (byte)(sample >> 16);
      }

      this.line.write(this.buffer, 0, count << 1);
   }

   @Override
   protected int getBufferSize() {
      // The stored size read back through a constant, minus the line's free bytes turned into
      // frames by the same shift used when the line was opened.
      return this.sampleOffset * 1650980271 - (this.line.available() >> (ErrorResult.stereo?2:1));
   }

   @Override
   protected void onPrepare(short flag) {
      try {
         this.line.flush();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "si.aw(" + ')');
      }
   }

   AudioOutput() {
   }

   int sampleOffset;

   @Override
   public void onError() {
      this.format = new AudioFormat(22050.0F, 16, ErrorResult.stereo?2:1, true, false);
      this.buffer = new byte[512 << (ErrorResult.stereo?2:1)];
   }

   @Override
   protected void onPause() {
      // onPause, onFinish and onResume repeat onTick's clamp, conversion and write exactly.
      int count = 512;
      if(ErrorResult.stereo) {
         count <<= 1;
      }

      for(int index = 0; index < count; ++index) {
         int sample = this.samples[index];
          if((sample + 8388608 & -16777216) != 0) {
              sample = 8388607 ^ sample >> 31;
          }

         this.buffer[2 * index] = (byte)(sample >> 8);
         this.buffer[2 * index + 1] = (byte)(sample >> 16);
      }

      this.line.write(this.buffer, 0, count << 1);
   }

   @Override
   protected int getCapacity(int flag) {
      try {
         return this.sampleOffset * 1650980271 - (this.line.available() >> (ErrorResult.stereo?2:1));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "si.am(" + ')');
      }
   }

   /**
    * Opens the reader through RestQuery.ensureOpen if it is not yet connected, then connects, and
    * counts any response code other than -1 as reachable; IO failures propagate as IOException.
    */
   public static boolean isServerReachable(RestQuery reader) throws IOException {
      if(reader == null) {
         reader.reset();
      }

      if(!reader.connected) {
         RestQuery.ensureOpen(reader, 206171756);
      }

      reader.connection.connect();
      return reader.connection.getResponseCode() != -1;
   }

   @Override
   protected int getWriteLimit() {
      return this.sampleOffset * 1650980271 - (this.line.available() >> (ErrorResult.stereo?2:1));
   }

   @Override
   public void onClose() {
      this.format = new AudioFormat(22050.0F, 16, ErrorResult.stereo?2:1, true, false);
      this.buffer = new byte[512 << (ErrorResult.stereo?2:1)];
   }

   @Override
   public void onSizeChanged(int size, int flag) throws LineUnavailableException {
      try {
         try {
            this.line = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.format, size << (ErrorResult.stereo?2:1)));
            this.line.open();
            this.line.start();
            this.sampleOffset = size * -1740471985;
         } catch (LineUnavailableException e) {
            // Same retry rule as onWrite, except that a flag at or above -945602113 aborts with
            // IllegalStateException. The retries in this class all pass smaller flags, so nested
            // retries continue until the line opens or bitCount reports 1.
            if(BitUtil.bitCount(size, -860469969)!= 1) {
               if(flag >= -945602113) {
                  throw new IllegalStateException();
               }

               this.onSizeChanged(MathUtil.adjust(size, (byte)-35), -1975528059);
               return;
            }

            this.line = null;
            throw e;
         }

      } catch (RuntimeException e) {
         // Runtime failures, including the IllegalStateException above, are rewrapped with a tag,
         // while the checked LineUnavailableException passes through unchanged.
         throw ErrorWrapper.wrapException(e, "si.ab(" + ')');
      }
   }

   @Override
   protected void onPlay() {
      if(null != this.line) {
         this.line.close();
         this.line = null;
      }

   }

   @Override
   protected void onFinish() {
      int count = 512;
      if(ErrorResult.stereo) {
         count <<= 1;
      }

      for(int index = 0; index < count; ++index) {
         int sample = this.samples[index];
         if((sample + 8388608 & -16777216) != 0) {
            sample = 8388607 ^ sample >> 31;
         }

         this.buffer[2 * index] = (byte)(sample >> 8);
         this.buffer[2 * index + 1] = (byte)(sample >> 16);
      }

      this.line.write(this.buffer, 0, count << 1);
   }

   @Override
   protected int getReadLimit() {
      return this.sampleOffset * 1650980271 - (this.line.available() >> (ErrorResult.stereo?2:1));
   }

   @Override
   protected void onUnderrun(int flag) {
      try {
         if(null != this.line) {
            this.line.close();
            this.line = null;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "si.ax(" + ')');
      }
   }

   @Override
   public void onSeekTo(int size) throws LineUnavailableException {
      try {
         this.line = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.format, size << (ErrorResult.stereo?2:1)));
         this.line.open();
         this.line.start();
         this.sampleOffset = size * -1740471985;
      } catch (LineUnavailableException e) {
         if(BitUtil.bitCount(size, -1551621520) != 1) {
            this.onSizeChanged(MathUtil.adjust(size, (byte)39), -2019772956);
            return;
         }

         this.line = null;
         throw e;
      }

   }

   @Override
   protected void onResume() {
      int count = 512;
      if(ErrorResult.stereo) {
         count <<= 1;
      }

      for(int index = 0; index < count; ++index) {
          int sample = this.samples[index];
          if((sample + 8388608 & -16777216) != 0) {
              sample = 8388607 ^ sample >> 31;
          }

         this.buffer[2 * index] = (byte)(sample >> 8);
         this.buffer[2 * index + 1] = (byte)(sample >> 16);
      }

      this.line.write(this.buffer, 0, count << 1);
   }

   @Override
   protected void onPreload() {
      if(null != this.line) {
         this.line.close();
         this.line = null;
      }

   }

   @Override
   protected void onInit() {
      this.line.flush();
   }

   @Override
   protected void onReset() {
      this.line.flush();
   }

   @Override
   public void onSeek(int flag) {
      try {
         int channels;
         if(ErrorResult.stereo) {
            // In stereo mode any flag other than 1803354277 returns at once and leaves format and
            // buffer as they were; mono ignores the flag.
            if(flag != 1803354277) {
               return;
            }

            channels = 2;
         } else {
            channels = 1;
         }

         this.format = new AudioFormat(22050.0F, 16, channels, true, false);
         int shift;
         if(ErrorResult.stereo) {
            if(flag != 1803354277) {
               throw new IllegalStateException();
            }

            shift = 2;
         } else {
            shift = 1;
         }

         this.buffer = new byte[512 << shift];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "si.af(" + ')');
      }
   }

   byte[] buffer;

   /**
    * Null until an open succeeds, and null again after any of the close methods.
    */
   SourceDataLine line;
}
