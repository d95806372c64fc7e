/*
 * Computes an MD5 hash one byte at a time, buffering input into 64-byte blocks and folding each
 * full block into four 32-bit chaining words. update stores a byte and runs processBlock once the
 * last slot of a block is filled; finish appends the MD5 padding and the 64-bit bit count, then
 * writes the chaining words into the 16-byte digest array and sets finished. reset restores the
 * initial state for reuse, and the constructor must allocate digest before calling it. Every
 * instance works on one static 16-word scratch array for block words.
 */
package unnamed;

public final class Md5Digest extends DigestBase {
    /**
     * The four MD5 chaining words; processBlock adds each block's result into them and finish
     * serializes them into digest.
     */
    private int[] digestState;

    /**
     * The message length in bits, as MD5's 64-bit length field holds it.
     */
    private long bitCount;

    // (64 bytes = 512 bit blocks) 
    private byte[] buffer;

    /**
     * Scratch space for one block's sixteen words, allocated by the first instance constructed and
     * reused by every later one.
     */
    private static int[] workWords;

    public Md5Digest() {
        digestState = new int[4];
        bitCount   = 0;

        if (workWords == null) {
            workWords   = new int[16]; 
        }

        buffer = new byte[64];
        digest   = new byte[16]; 
        finished = false;
        reset();
    }

    // MD5 auxiliary functions
    private static int md5F(int b, int c, int d) {
        return (b & c) | ((~b) & d);
    }

    private static int md5G(int b, int c, int d) {
        return (b & d) | (c & (~d));
    }

    private static int md5H(int b, int c, int d) {
        return b ^ c ^ d;
    }

    private static int md5I(int b, int c, int d) {
        return c ^ (b | (~d));
    }

    // 32-bit left rotation
    private static int rotateLeft(int x, int n) {
        // Bits shifted out at the top come back in at the bottom; the shift counts used here run
        // from 4 to 23, so neither shift is by 0 or 32.
        return x << n | (x >>> (32 - n));
    }

    // MD5 processing steps
    private int ffStep(int a, int b, int c, int d, int x, int s, int ac) {
        int temp;

        // All four step methods share this shape, b + rotl(a + f(b,c,d) + x + ac, s), and differ
        // only in the auxiliary function; int addition wraps modulo 2^32 as MD5 requires.
        temp = a + (md5F(b, c, d) + x + ac);
        temp = rotateLeft(temp, s);
        temp = b + temp;

        return temp;
    }

    private int ggStep(int a, int b, int c, int d, int x, int s, int ac) {
        int temp;

        temp = a + (md5G(b, c, d) + x + ac);
        temp = rotateLeft(temp, s);
        temp = b + temp;

        return temp;
    }

    private int hhStep(int a, int b, int c, int d, int x, int s, int ac) {
        int temp;

        temp = a + (md5H(b, c, d) + x + ac);
        temp = rotateLeft(temp, s);
        temp = b + temp;

        return temp;
    }

    private int iiStep(int a, int b, int c, int d, int x, int s, int ac) {
        int temp;

        temp = a + (md5I(b, c, d) + x + ac);
        temp = rotateLeft(temp, s);
        temp = b + temp;

        return temp;
    }

    // core
    private void processBlock(byte[] block, int blockOff) {
        int[] blockState;

        int x0, x1, x2, x3; 

        // keep local for quick access
        blockState = workWords;

        // Work on local copies because the last step adds the round output to the state as it
        // stood before this block.
        x0 = digestState[0];
        x1 = digestState[1];
        x2 = digestState[2];
        x3 = digestState[3];

        // convert bytes to work words
        for (int i = 0; i < 16; i++) {
            // Bytes are read little-endian: bytes 01 02 03 04 become word 0x04030201; the & 0xff
            // stops sign extension, so += never carries between the four bytes.
            blockState[i] = (block[(i * 4) + blockOff] & 0xff);

            for (int j = 1; j < 4; j++) {
                blockState[i] += (block[(i * 4) + j + blockOff] & 0xff) << (j * 8);
            }
        }

        // round 1
        x0 = ffStep(x0, x1, x2, x3, blockState[0], 7, 0xd76aa478);
        // Each step rotates the roles of x0..x3, and each round walks the sixteen words in its own
        // fixed order with MD5's per-step shift and additive constant; reordering any call changes
        // the hash.
        x3 = ffStep(x3, x0, x1, x2, blockState[1], 12, 0xe8c7b756);
        x2 = ffStep(x2, x3, x0, x1, blockState[2], 17, 0x242070db);
        x1 = ffStep(x1, x2, x3, x0, blockState[3], 22, 0xc1bdceee); 

        x0 = ffStep(x0, x1, x2, x3, blockState[4], 7, 0xf57c0faf);
        x3 = ffStep(x3, x0, x1, x2, blockState[5], 12, 0x4787c62a);
        x2 = ffStep(x2, x3, x0, x1, blockState[6], 17, 0xa8304613);
        x1 = ffStep(x1, x2, x3, x0, blockState[7], 22, 0xfd469501);

        x0 = ffStep(x0, x1, x2, x3, blockState[8], 7, 0x698098d8);
        x3 = ffStep(x3, x0, x1, x2, blockState[9], 12, 0x8b44f7af);
        x2 = ffStep(x2, x3, x0, x1, blockState[10], 17, 0xffff5bb1);
        x1 = ffStep(x1, x2, x3, x0, blockState[11], 22, 0x895cd7be);

        x0 = ffStep(x0, x1, x2, x3, blockState[12], 7, 0x6b901122);
        x3 = ffStep(x3, x0, x1, x2, blockState[13], 12, 0xfd987193);
        x2 = ffStep(x2, x3, x0, x1, blockState[14], 17, 0xa679438e);
        x1 = ffStep(x1, x2, x3, x0, blockState[15], 22, 0x49b40821);

        // round 2
        x0 = ggStep(x0, x1, x2, x3, blockState[1], 5, 0xf61e2562);
        x3 = ggStep(x3, x0, x1, x2, blockState[6], 9, 0xc040b340);
        x2 = ggStep(x2, x3, x0, x1, blockState[11], 14, 0x265e5a51);
        x1 = ggStep(x1, x2, x3, x0, blockState[0], 20, 0xe9b6c7aa);

        x0 = ggStep(x0, x1, x2, x3, blockState[5], 5, 0xd62f105d);
        x3 = ggStep(x3, x0, x1, x2, blockState[10], 9, 0x02441453);
        x2 = ggStep(x2, x3, x0, x1, blockState[15], 14, 0xd8a1e681);
        x1 = ggStep(x1, x2, x3, x0, blockState[4], 20, 0xe7d3fbc8);

        x0 = ggStep(x0, x1, x2, x3, blockState[9], 5, 0x21e1cde6);
        x3 = ggStep(x3, x0, x1, x2, blockState[14], 9, 0xc33707d6);
        x2 = ggStep(x2, x3, x0, x1, blockState[3], 14, 0xf4d50d87);
        x1 = ggStep(x1, x2, x3, x0, blockState[8], 20, 0x455a14ed);

        x0 = ggStep(x0, x1, x2, x3, blockState[13], 5, 0xa9e3e905);
        x3 = ggStep(x3, x0, x1, x2, blockState[2], 9, 0xfcefa3f8);
        x2 = ggStep(x2, x3, x0, x1, blockState[7], 14, 0x676f02d9);
        x1 = ggStep(x1, x2, x3, x0, blockState[12], 20, 0x8d2a4c8a);

        // round 3
        x0 = hhStep(x0, x1, x2, x3, blockState[5], 4, 0xfffa3942);
        x3 = hhStep(x3, x0, x1, x2, blockState[8], 11, 0x8771f681);
        x2 = hhStep(x2, x3, x0, x1, blockState[11], 16, 0x6d9d6122);
        x1 = hhStep(x1, x2, x3, x0, blockState[14], 23, 0xfde5380c);

        x0 = hhStep(x0, x1, x2, x3, blockState[1], 4, 0xa4beea44);
        x3 = hhStep(x3, x0, x1, x2, blockState[4], 11, 0x4bdecfa9);
        x2 = hhStep(x2, x3, x0, x1, blockState[7], 16, 0xf6bb4b60);
        x1 = hhStep(x1, x2, x3, x0, blockState[10], 23, 0xbebfbc70);

        x0 = hhStep(x0, x1, x2, x3, blockState[13], 4, 0x289b7ec6);
        x3 = hhStep(x3, x0, x1, x2, blockState[0], 11, 0xeaa127fa);
        x2 = hhStep(x2, x3, x0, x1, blockState[3], 16, 0xd4ef3085);
        x1 = hhStep(x1, x2, x3, x0, blockState[6], 23, 0x04881d05);

        x0 = hhStep(x0, x1, x2, x3, blockState[9], 4, 0xd9d4d039);
        x3 = hhStep(x3, x0, x1, x2, blockState[12], 11, 0xe6db99e5);
        x2 = hhStep(x2, x3, x0, x1, blockState[15], 16, 0x1fa27cf8);
        x1 = hhStep(x1, x2, x3, x0, blockState[2], 23, 0xc4ac5665);

        // round 4
        x0 = iiStep(x0, x1, x2, x3, blockState[0], 6, 0xf4292244);
        x3 = iiStep(x3, x0, x1, x2, blockState[7], 10, 0x432aff97);
        x2 = iiStep(x2, x3, x0, x1, blockState[14], 15, 0xab9423a7);
        x1 = iiStep(x1, x2, x3, x0, blockState[5], 21, 0xfc93a039);

        x0 = iiStep(x0, x1, x2, x3, blockState[12], 6, 0x655b59c3);
        x3 = iiStep(x3, x0, x1, x2, blockState[3], 10, 0x8f0ccc92);
        x2 = iiStep(x2, x3, x0, x1, blockState[10], 15, 0xffeff47d);
        x1 = iiStep(x1, x2, x3, x0, blockState[1], 21, 0x85845dd1);

        x0 = iiStep(x0, x1, x2, x3, blockState[8], 6, 0x6fa87e4f);
        x3 = iiStep(x3, x0, x1, x2, blockState[15], 10, 0xfe2ce6e0);
        x2 = iiStep(x2, x3, x0, x1, blockState[6], 15, 0xa3014314);
        x1 = iiStep(x1, x2, x3, x0, blockState[13], 21, 0x4e0811a1);

        x0 = iiStep(x0, x1, x2, x3, blockState[4], 6, 0xf7537e82);
        x3 = iiStep(x3, x0, x1, x2, blockState[11], 10, 0xbd3af235);
        x2 = iiStep(x2, x3, x0, x1, blockState[2], 15, 0x2ad7d2bb);
        x1 = iiStep(x1, x2, x3, x0, blockState[9], 21, 0xeb86d391);

        // update digest state
        digestState[0] += x0;
        // Adding, modulo 2^32, rather than assigning chains this block's result onto every earlier
        // block.
        digestState[1] += x1;
        digestState[2] += x2;
        digestState[3] += x3;
    }

    public final void reset() {
        bitCount = 0;

        // Standard MD5 initial chaining values.
        digestState[0] = 0x67452301;
        digestState[1] = 0xefcdab89;
        digestState[2] = 0x98badcfe;
        digestState[3] = 0x10325476;

        finished = false;

        int count;

        // clear the hash array
        count = digest.length;

        // Zeroing the output keeps a previous hash from showing before the next finish.
        for (int i = 0; i < count; i++) {
            digest[i] = 0;
        }
    }


    public final synchronized void update(byte value) {
        int bufOff;

        // bitCount counts bits, so >>> 3 gives bytes and & 0x3f the offset within the current
        // block, taken before the count advances: the 64th byte arrives with bitCount 504 and
        // lands at offset 63.
        bufOff  = (int) ((bitCount >>> 3) & 0x3f); 
        bitCount += 8; 

        buffer[bufOff] = value;

        // process all available
        if (bufOff >= 63) {
            // Offset 63 is the last slot, so the block is full and is compressed; the next byte
            // wraps to offset 0 and overwrites the buffer.
            processBlock(buffer, 0);
        }
    }

    public final synchronized void finish() {
        byte[] countBuff;
        int bufOff;
        int padding;
        byte[] paddedBuffer;

        countBuff = new byte[8];

        // extract the message length as bytes
        for (int i = 0; i < 8; i++) {
            // The length is captured before any padding is fed, so it counts only message bits,
            // stored least significant byte first.
            countBuff[i] = (byte) (bitCount >>> (i * 8) & 0xff);
        }

        bufOff    = (int) (bitCount >> 3) & 0x3f;
        // Pads until the data sits 56 bytes into a block, leaving 8 for the length: at offset 3,
        // 53 bytes are added; at offset 60, 60 bytes spill into a second block up to 120, and the
        // 8 length bytes complete 128.
        padding   = (bufOff < 56) ? (56 - bufOff) : (120 - bufOff);
        paddedBuffer = new byte[padding];
        // The pad is a single 1 bit followed by zeros; the rest of a new byte array is already
        // zero.
        paddedBuffer[0] = (byte)0x80;

        // Padding and length pass through update like message bytes, so the final update fills a
        // block and triggers the last processBlock; they also advance bitCount, so reset is needed
        // before hashing again.
        update(paddedBuffer);
        update(countBuff);

        // dump the local hash state to the pre-allocated byte array
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // Each chaining word is written low byte first, giving the 16 bytes in MD5's
                // output order.
                digest[(i * 4) + j] = (byte)((digestState[i] >>> (j * 8)) & 0x000000ff);
            }
        }

        finished = true;
    }
}
