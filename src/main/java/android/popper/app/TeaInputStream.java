package android.popper.app;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * TEA-style block decryption FilterInputStream.
 */
public final class TeaInputStream extends FilterInputStream {

  /** Round delta: 2^15 * (sqrt(5) - 1), truncated to 16 bits. */
  private static final short GOLDEN;

  private final int rekeyInterval;
  private final int rekeyLimit;
  private int mode;
  private int peekedByte = Integer.MAX_VALUE;
  private int blockCounter = 1;
  private byte[] block = new byte[8];
  private byte[] iv = new byte[8];
  private byte[] prevBlock = new byte[8];
  private int rounds;
  private int blockPos = block.length;
  private int blockLen = block.length;
  private int keyA;
  private int keyB;
  private int keyC;
  private int keyD;

  static {
    double ratio = Math.sqrt(5.0) - 1.0;
    GOLDEN = (short) (int) (Math.pow(2.0, 15.0) * ratio);
  }

  /**
   * Creates a new block decryptor wrapping the specified in stream.
   * 
   * @param in
   *          the source InputStream
   * @param key
   *          the two 32-bit key words
   * @param keyFactor
   *          value mixed into the key schedule, 0 selects the alternative schedule
   * @param iv
   *          the IV used in mode 3
   * @param roundMultiplier
   *          the number of rounds, clamped to 5..16
   * @param mode
   *          the mode of operation, 3 chains blocks CBC-style, any other value decrypts blocks independently
   */
  public TeaInputStream(InputStream in, int key[], int keyFactor, byte iv[], int roundMultiplier, int mode) {
    this(in, key, keyFactor, iv, roundMultiplier, mode, (byte) 0);
  }

  /**
   * Creates a new block decryptor wrapping the specified in stream.
   * 
   * @param in
   *          the source InputStream
   * @param key
   *          the two 32-bit key words
   * @param keyFactor
   *          value mixed into the key schedule, 0 selects the alternative schedule
   * @param iv
   *          the IV used in mode 3
   * @param roundMultiplier
   *          the number of rounds, clamped to 5..16
   * @param mode
   *          the mode of operation, 3 chains blocks CBC-style, any other value decrypts blocks independently
   * @param dummy
   *          dummy argument for overload
   */
  private TeaInputStream(InputStream in,
                         int[] key,
                         int keyFactor,
                         byte[] iv,
                         int roundMultiplier,
                         int mode,
                         byte dummy) {
    super(new BufferedInputStream(in, 4096));

    rounds = Math.min(Math.max(roundMultiplier, 5), 16);
    this.mode = mode;
    if (mode == 3) {
      System.arraycopy(iv, 0, this.iv, 0, this.iv.length);
    }

    // Combine the two key words into one 64-bit value
    long k = (key[0] & 0xffffffffL) << Integer.SIZE | key[1] & 0xffffffffL;
    if (keyFactor == 0) {
      keyA = (int) k;
      long shifted = k >> 3;
      keyB = (int) (GOLDEN * shifted >> Integer.SIZE);
      keyC = (int) (k >> Integer.SIZE);
      keyD = (int) (shifted + GOLDEN);
    } else {
      keyA = (int) k;
      keyB = keyA * keyFactor;
      keyC = keyFactor ^ keyA;
      keyD = (int) (k >> Integer.SIZE);
    }

    this.rekeyInterval = 100;
    this.rekeyLimit = 100;
  }

  /**
   * Reads up to <code>len</code> decrypted bytes into <code>b</code> starting at <code>off</code>.
   * 
   * @param b
   *          the buffer into which the data is read.
   * @param off
   *          the start offset in array <code>b</code> at which the data is written.
   * @param len
   *          the maximum number of bytes to read.
   * @return the number of bytes read, or <code>-1</code> if the end of the stream was reached before any byte.
   * @exception IOException
   *              if an I/O error occurs.
   */
  @Override
  public final int read(byte b[], int off, int len) throws IOException {
    int limit = off + len;
    for (int i = off; i < limit; ++i) {
      fillBlock();
      if (blockPos >= blockLen) {
        return i == off ? -1 : len - (limit - i);
      }
      b[i] = block[blockPos++];
    }
    return len;
  }

  /**
   * Reads the next decrypted byte of data from this input stream. The value byte is returned as an <code>int</code> in
   * the range <code>0</code> to <code>255</code>. If no byte is available because the end of the stream has been
   * reached, the value <code>-1</code> is returned.
   * 
   * @return the next byte of data, or <code>-1</code> if the end of the stream is reached.
   * @throws IOException
   *           if an I/O error occurs
   */
  @Override
  public final int read() throws IOException {
    fillBlock();
    return blockPos >= blockLen ? -1 : block[blockPos++] & 0xff;
  }

  /**
   * Fills block if end of block reached. Detects end of encrypted stream and applies padding logic.
   * 
   * @return the number of valid bytes in the current block
   * @throws IOException
   *           if an I/O error occurs
   */
  private int fillBlock() throws IOException {
    if (peekedByte == Integer.MAX_VALUE) {
      // initial read
      peekedByte = in.read();
    }
    if (blockPos == block.length) {
      // Read the next block of data; its first byte was already peeked
      block[0] = (byte) peekedByte;
      if (peekedByte < 0) {
        throw new IllegalStateException("unexpected block size");
      }
      int filled = 1;
      do {
        int read = in.read(block, filled, block.length - filled);
        if (read <= 0) {
          break;
        }
        filled += read;
      } while (filled < block.length);

      if (filled < block.length) {
        throw new IllegalStateException("unexpected block size");
      }
      // Only the first rekeyInterval blocks out of every rekeyLimit blocks are decrypted
      if (rekeyInterval == rekeyLimit) {
        decryptBlock();
      } else {
        if (blockCounter <= rekeyInterval) {
          decryptBlock();
        }
        if (blockCounter < rekeyLimit) {
          ++blockCounter;
        } else {
          blockCounter = 1;
        }
      }
      // Peek the next byte of data to detect the last block
      peekedByte = in.read();
      blockPos = 0;

      if (peekedByte < 0) {
        // The last byte of the final block holds the padding length
        blockLen = block.length - (block[7] & 0xff);
      } else {
        blockLen = block.length;
      }
    }
    return blockLen;
  }

  private void decryptBlock() {
    if (mode == 3) {
      System.arraycopy(block, 0, prevBlock, 0, block.length);
    }
    // Convert the block of bytes to a pair of integers
    int v0 = block[0] << 3 * Byte.SIZE & ~0xffffff | block[1] << 2 * Byte.SIZE & 0xff0000 | block[2] << Byte.SIZE
        & 0xff00 | block[3] & 0xff;
    int v1 = block[4] << 3 * Byte.SIZE & ~0xffffff | block[5] << 2 * Byte.SIZE & 0xff0000 | block[6] << Byte.SIZE
        & 0xff00 | block[7] & 0xff;
    // Decrypt the pair of integers with the derived key words
    for (int i = 0; i < rounds; i++) {
      v1 -= (v0 << 4) + keyC ^ v0 + (rounds - i) * GOLDEN ^ (v0 >>> 5) + keyD;
      v0 -= (v1 << 4) + keyA ^ v1 + (rounds - i) * GOLDEN ^ (v1 >>> 5) + keyB;
    }
    // Convert the pair of integers back to a block of bytes
    block[0] = (byte) (v0 >> 3 * Byte.SIZE);
    block[1] = (byte) (v0 >> 2 * Byte.SIZE);
    block[2] = (byte) (v0 >> Byte.SIZE);
    block[3] = (byte) v0;
    block[4] = (byte) (v1 >> 3 * Byte.SIZE);
    block[5] = (byte) (v1 >> 2 * Byte.SIZE);
    block[6] = (byte) (v1 >> Byte.SIZE);
    block[7] = (byte) v1;
    if (mode == 3) {
      for (int i = 0; i < block.length; i++) {
        block[i] ^= iv[i];
      }
      System.arraycopy(prevBlock, 0, iv, 0, prevBlock.length);
    }
  }

  /**
   * Returns the number of decrypted bytes left in the current block.
   * 
   * @return the number of bytes that can be read from the current block.
   * @exception IOException
   *              if an I/O error occurs.
   */
  @Override
  public final int available() throws IOException {
    fillBlock();
    return blockLen - blockPos;
  }

  @Override
  public final boolean markSupported() {
    return false;
  }

  /**
   * Skips over and discards up to {@code n} bytes of plain data by reading decrypted bytes repeatedly.
   * 
   * @param n
   *          the number of bytes to be skipped.
   * @return the number of bytes actually skipped.
   * @exception IOException
   *              if an I/O error occurs.
   */
  @Override
  public final long skip(long n) throws IOException {
    long i;
    for (i = 0; i < n && read() != -1; i++) {
    }
    return i;
  }
}
