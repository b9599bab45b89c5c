package android.popper.app;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import runtime.StreamReader;

/**
 * Reads blocks of fixed size, XORs each block with bytes from two seeded state arrays, and drops
 * padding from the final block.
 */
public final class BlockDecodingStream extends FilterInputStream {
    private int blockCount;
    private long[] stateA;
    private int limit;
    private long[] stateB;
    private byte[] buffer;

    private int pendingByte; // begin with invalid value to prime the read ahead
    private short stateIndex;
    private int position;

    private final int blockSize; // 4...8
    private final int maxRekeyInterval;
    private final int rekeyInterval;

    public BlockDecodingStream(InputStream input, int seed1, int seed2,
                               short blockSize, int seed3, int seed4) {
        this(input, seed1, seed2, blockSize, seed3, seed4, (byte) 0);
    }

    private BlockDecodingStream(InputStream input, int seed1, int seed2,
                               short blockSize, int seed3, int seed4, byte unused) {
        super(new BufferedInputStream(input,
                4096 /* bufferSize */));

        this.blockCount = 1;  // 1...maxRekeyInterval
        this.pendingByte = Integer.MAX_VALUE; // begin with invalid value to prime the read ahead

        // Clamps the size to 4..8, so 2 becomes 4 and 12 becomes 8. The cap of 8 holds because
        // each key byte is taken from a single 64-bit state word.
        this.blockSize = Math.min(Math.max(blockSize, 4), 8);
        this.maxRekeyInterval = 100;
        this.rekeyInterval = maxRekeyInterval;

        buffer = new byte[this.blockSize];
        stateA = new long[4];
        stateB = new long[4];

        // Setting position to blockSize makes the first read load a block.
        position = this.blockSize;
        limit = this.blockSize;

        // Replaces the arrays allocated above.
        stateA = StreamReader.seedState(seed1 ^ seed4, this.blockSize ^ seed4);
        stateB = StreamReader.seedState(seed2 ^ seed4, seed3 ^ seed4);
    }

    @Override public int read() throws IOException {
        refill();

        if (position >= limit) {
            return -1;
        }

        // The mask keeps the result in 0..255, so a byte never reads as -1.
        return buffer[position++] & 0xFF;
    }

    @Override public int read(byte[] buffer, int offset, int count) throws IOException {
        for (int i = offset, end = i + count; i < end; i++) {
            refill();

            if (position >= limit) {
                // Returns -1 only when nothing was copied. For example, with offset 0, count 10
                // and 4 bytes left, i is 4 and the result is 10 - 6 = 4.
                return i == offset ? -1 : (count - (end - i));
            }
            buffer[i] = this.buffer[position++];
        }
        return count;
    }

    private int refill() throws IOException {
        // The MAX_VALUE marker means no byte has been read ahead yet, which is true only on the
        // first call.
        if (pendingByte == Integer.MAX_VALUE) {
            // ensure read ahead
            pendingByte = in.read();
        }
        // reached end of the block?
        if (position == blockSize) {
            // the byte read ahead starts the next block; end of input here means a broken block
            buffer[0] = (byte) pendingByte;
            if (pendingByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            // fill the block
            for (int offset = 1; ; ) {
                int read = in.read(buffer, offset, blockSize - offset);
                if (read > 0) {
                    offset += read;
                    if (offset < blockSize) {
                        continue;
                    } else {
                        break;
                    }
                }
                if (offset < blockSize) {
                    // couldn't get the block till the end
                    throw new IllegalStateException("unexpected block size");
                }
                break;
            }

            // Both fields are 100, so every block advances the state once and blockCount stays at
            // 1.
            if (rekeyInterval == maxRekeyInterval) {
                // rekey
                advanceState();
            } else {
                if (blockCount <= rekeyInterval) {
                    advanceState();
                }
                if (blockCount < maxRekeyInterval) {
                    blockCount++;
                } else {
                    blockCount = 1;
                }
            }

            // The byte read ahead tells whether this block is the last one.
            int i = in.read(); // read ahead to detect the last block
            pendingByte = i;
            position = 0;
            // at end of input the last byte of the block holds the padding length,
            // otherwise the full block is considered valid.
            limit = i < 0 ? blockSize - (buffer[blockSize - 1] & 0xFF) : blockSize;
        }
        return limit;
    }

    private void advanceState() {
        long[] stateA = this.stateA;
        long[] stateB = this.stateB;
        long u = 2147483085L;
        long p = 2147483647L;

        long a = stateA[stateIndex % 4];
        long c = stateB[(stateIndex + 2) % 4];
        long ne = ((a * u) + c) % p;

        int slot = (stateIndex + 3) % 4;
        long b = stateA[slot];
        long nf = ((b * u) + c) / p;

        stateB[slot] = nf;
        stateA[slot] = ne;

        // xor the block with the bytes of the current state word
        for (int i = 0; i < blockSize; i++) {
            // stateIndex stays in 0..3, and byte i of the word is taken low byte first; i = 2
            // takes bits 16..23.
            byte key = (byte) ((stateA[stateIndex] >> (i << 3)) & 0xFF);
            buffer[i] ^= key;
        }
        // The next block uses the next word, cycling through 0..3.
        stateIndex = (short) ((stateIndex + 1) % 4);
    }

    @Override public int available() throws IOException {
        // Counts only the bytes left in the current block.
        refill();
        return limit - position;
    }

    @Override public boolean markSupported() {
        return false;
    }

    /**
     * Skips through read so the key state stays in step; returns fewer than n at end of input.
     */
    @Override public long skip(long n) throws IOException {
        long i = 0;
        while (i < n) {
            if (read() == -1) {
                return i;
            }
            i++;
        }
        return i;
    }
}
