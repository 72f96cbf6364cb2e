/*
 * Reads a whole InputStream into one byte array by filling a queue of progressively larger chunk
 * buffers, then copying them into a single result. toByteArray checks the stream is non-null and
 * starts readChunks with an empty queue and a count of zero. readChunks allocates and fills
 * buffers until end of stream or the length cap. concatBuffers then joins the queued buffers,
 * trimmed to the byte count actually read. A private OutputStream is also kept that discards every
 * write after checking its arguments.
 */
package app.io;

import com.google.common.base.Preconditions;

import com.google.common.math.IntMath;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

public abstract class ByteStreamHelper {
   /**
    * Buffers come out in insertion order and every one before the last is full, so copying
    * min(remaining, length) from each fills the result exactly; e.g. chunks of 128 and 512 with
    * totalLen 300 copy 128, then 172 at offset 128.
    */
   private static byte[] concatBuffers(Queue bufs, int totalLen) {
      if (bufs.isEmpty()) {
         return new byte[0]; // empty input
      }
      byte[] result = (byte[])bufs.remove();
      if (result.length == totalLen) {
         return result; // a successful single read.
      }
      int remaining = totalLen - result.length;
      // copyOf keeps the first buffer's bytes at the front and zero-pads up to totalLen; the loop
      // overwrites that padding.
      result = Arrays.copyOf(result, totalLen);
      while (remaining > 0) {
         byte[] buf = (byte[])bufs.remove();
         int bytesToCopy = Math.min(remaining, buf.length);
         int destPos = totalLen - remaining;
         System.arraycopy(buf, 0, result, destPos, bytesToCopy);
         remaining -= bytesToCopy;
      }
      return result;
   }

   public static byte[] toByteArray(InputStream in) throws IOException {
      Preconditions.checkNotNull(in);
      return readChunks(in, new ArrayDeque(20), 0);
   }

   // Reads the stream into chunks of growing size, up to the largest supported array length.
   private static byte[] readChunks(InputStream in, Queue bufs, int totalLen) throws IOException {
      // The first chunk is twice the highest power of two in totalLen, kept within 128..8192; with
      // totalLen 0 this gives 128.
      int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(totalLen) * 2));

      // Stops at the 2147483639 cap. Chunk size quadruples below 4096 and doubles after, e.g. 128,
      // 512, 2048, 8192, 16384, and saturatedMultiply keeps it from overflowing int.
      for (; totalLen < 2147483639; chunkSize = IntMath.saturatedMultiply(chunkSize, chunkSize < 4096 ? 4 : 2)) {
         // The final chunk is shrunk so totalLen can never pass the cap.
         int bytesToRead = Math.min(chunkSize, 2147483639 - totalLen);
         byte[] buf = new byte[bytesToRead];
         bufs.add(buf);

         int bytesRead;
         // read may return fewer bytes than asked, so this keeps reading into the same buffer at
         // the next offset until it is full.
         for(int bytesRemaining = bytesToRead; bytesRemaining > 0; bytesRemaining -= bytesRead) {
            bytesRead = in.read(buf, bytesToRead - bytesRemaining, bytesRemaining);
            // At end of stream the partly filled last buffer is trimmed by passing the real
            // totalLen.
            if (bytesRead == -1) {
               return concatBuffers(bufs, totalLen);
            }

            totalLen += bytesRead;
         }
      }

      // Once the cap is reached, one probe byte decides: an exhausted stream returns the capped
      // bytes, anything more cannot fit in one array.
      if (in.read() == -1) {
         return concatBuffers(bufs, 2147483639);
      } else {
         throw new OutOfMemoryError("input is too large to fit in a byte array");
      }
   }

   /**
    * Array overloads still reject a null array or an off/len range outside 0 <= off <= off+len <=
    * b.length.
    */
   private static final OutputStream NULL_OUTPUT_STREAM = new OutputStream() {
      public String toString() {
         return "ByteStreams.nullOutputStream()";
      }

      public void write(int b) {
      }

      public void write(byte[] b) {
         Preconditions.checkNotNull(b);
      }

      public void write(byte[] b, int off, int len) {
         Preconditions.checkNotNull(b);
         Preconditions.checkPositionIndexes(off, off + len, b.length);
      }
   };
}
