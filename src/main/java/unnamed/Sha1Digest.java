/*
 * Computes a 20-byte SHA-1 digest. updateByte packs input bytes into a 16-word block and runs
 * transformBlock every 64 bytes. transformBlock copies the five state words into workState, mixes
 * them through 80 steps in four groups of 20, and adds the result back into state. finishDigest
 * pads the data, appends the bit length, writes the state into digestBytes and sets complete.
 * reset restores the starting state, which is needed before the object is used for another
 * message.
 */
package unnamed;

public final class Sha1Digest
  extends Digest
{
  /**
   * Chaining value carried from one block to the next.
   */
  private int[] state = new int[5];
  /**
   * Number of input bits so far; padding passes through updateByte too, so it raises this count as
   * well.
   */
  private long bitCount;
  /**
   * Current block; from step 16 on it also serves as a circular 16-slot buffer of expanded words.
   */
  private int[] words = new int[16];
  /**
   * Bytes already in the current block, from 0 to 63.
   */
  private int bufferOffset;
  public int[] workState = new int[5];
  
  public Sha1Digest()
  {
    this.state = new int[5];
    this.bitCount = 0L;
    if (this.words == null) {
      this.words = new int[16];
    }
    this.digestBytes = new byte[20];
    this.complete = false;
    reset();
  }
  
  private static int rotateLeft(int value, int bits)
  {
    return value << bits | value >>> 32 - bits;
  }
  
  // Reverses the byte order of the word in place.
  private int swapBytes(int index)
  {
    // Example: 0x11223344 rotated by 24 is 0x44112233, masked to 0x44002200; rotated by 8 it is
    // 0x22334411, masked to 0x00330011; OR gives 0x44332211. The result is stored back so that
    // later expansion reads the big-endian word.
    this.words[index] = ((rotateLeft(this.words[index], 24)) & ~0xFF00FF | (rotateLeft(this.words[index], 8)) & 0xFF00FF);
    
    return 
      this.words[index];
  }
  
  private int expandWord(int index)
  {
    // For step t it XORs the words from steps t-3, t-8, t-14 and t-16 (slots t+13, t+8, t+2 and t
    // mod 16) and rotates left by 1. It overwrites slot t&15 because the step t-16 word is never
    // needed again. For example, t=16 reads slots 13, 8, 2 and 0 and writes slot 0.
    this.words[(index & 0xF)] = (rotateLeft(this.words[(index + 13 & 0xF)] ^ this.words[(index + 8 & 0xF)] ^ this.words[(index + 2 & 0xF)] ^ this.words[(index & 0xF)], 1));
    
    return 
      this.words[(index & 0xF)];
  }
  
  private void roundOneLoad(int[] regs, int idxA, int idxB, int idxC, int idxD, int idxE, int index)
  {
    // Each step adds a function of b, c and d, the word, a group constant and a's value rotated
    // left by 5 into e, then rotates b left by 30. The function (b&(c^d))^d takes each bit from c
    // where b is 1 and from d where b is 0.
    regs[idxE] += (regs[idxB] & (regs[idxC] ^ regs[idxD]) ^ regs[idxD]) + swapBytes(index) + 1518500249 + rotateLeft(regs[idxA], 5);
    regs[idxB] = rotateLeft(regs[idxB], 30);
  }
  
  private void roundOneExpand(int[] regs, int idxA, int idxB, int idxC, int idxD, int idxE, int index)
  {
    regs[idxE] += (regs[idxB] & (regs[idxC] ^ regs[idxD]) ^ regs[idxD]) + expandWord(index) + 1518500249 + rotateLeft(regs[idxA], 5);
    regs[idxB] = rotateLeft(regs[idxB], 30);
  }
  
  private void roundTwoParity(int[] regs, int idxA, int idxB, int idxC, int idxD, int idxE, int index)
  {
    // The parity function XORs b, c and d. All additions wrap modulo 2^32.
    regs[idxE] += (regs[idxB] ^ regs[idxC] ^ regs[idxD]) + expandWord(index) + 1859775393 + rotateLeft(regs[idxA], 5);
    regs[idxB] = rotateLeft(regs[idxB], 30);
  }
  
  private void roundThreeMajority(int[] regs, int idxA, int idxB, int idxC, int idxD, int idxE, int index)
  {
    // This expression gives the bitwise majority of b, c and d. The constant is written as a
    // negative int, but the wrapping sum is the same.
    regs[idxE] += ((regs[idxB] | regs[idxC]) & regs[idxD] | regs[idxB] & regs[idxC]) + expandWord(index) - 1894007588 + rotateLeft(regs[idxA], 5);
    
    regs[idxB] = rotateLeft(regs[idxB], 30);
  }
  
  private void roundFourParity(int[] regs, int idxA, int idxB, int idxC, int idxD, int idxE, int index)
  {
    regs[idxE] += (regs[idxB] ^ regs[idxC] ^ regs[idxD]) + expandWord(index) - 899497514 + rotateLeft(regs[idxA], 5);
    regs[idxB] = rotateLeft(regs[idxB], 30);
  }
  
  private void transformBlock()
  {
    this.workState[0] = this.state[0];
    this.workState[1] = this.state[1];
    this.workState[2] = this.state[2];
    this.workState[3] = this.state[3];
    this.workState[4] = this.state[4];
    
    // The register roles shift by one slot on every call and repeat every five calls. This
    // replaces moving the five values between registers.
    roundOneLoad(this.workState, 0, 1, 2, 3, 4, 0);
    roundOneLoad(this.workState, 4, 0, 1, 2, 3, 1);
    roundOneLoad(this.workState, 3, 4, 0, 1, 2, 2);
    roundOneLoad(this.workState, 2, 3, 4, 0, 1, 3);
    roundOneLoad(this.workState, 1, 2, 3, 4, 0, 4);
    roundOneLoad(this.workState, 0, 1, 2, 3, 4, 5);
    roundOneLoad(this.workState, 4, 0, 1, 2, 3, 6);
    roundOneLoad(this.workState, 3, 4, 0, 1, 2, 7);
    roundOneLoad(this.workState, 2, 3, 4, 0, 1, 8);
    roundOneLoad(this.workState, 1, 2, 3, 4, 0, 9);
    roundOneLoad(this.workState, 0, 1, 2, 3, 4, 10);
    roundOneLoad(this.workState, 4, 0, 1, 2, 3, 11);
    roundOneLoad(this.workState, 3, 4, 0, 1, 2, 12);
    roundOneLoad(this.workState, 2, 3, 4, 0, 1, 13);
    roundOneLoad(this.workState, 1, 2, 3, 4, 0, 14);
    roundOneLoad(this.workState, 0, 1, 2, 3, 4, 15);
    // Steps 16 to 19 keep the first-group function but take expanded words, since all 16 loaded
    // words have now been used.
    roundOneExpand(this.workState, 4, 0, 1, 2, 3, 16);
    roundOneExpand(this.workState, 3, 4, 0, 1, 2, 17);
    roundOneExpand(this.workState, 2, 3, 4, 0, 1, 18);
    roundOneExpand(this.workState, 1, 2, 3, 4, 0, 19);
    
    roundTwoParity(this.workState, 0, 1, 2, 3, 4, 20);
    roundTwoParity(this.workState, 4, 0, 1, 2, 3, 21);
    roundTwoParity(this.workState, 3, 4, 0, 1, 2, 22);
    roundTwoParity(this.workState, 2, 3, 4, 0, 1, 23);
    roundTwoParity(this.workState, 1, 2, 3, 4, 0, 24);
    roundTwoParity(this.workState, 0, 1, 2, 3, 4, 25);
    roundTwoParity(this.workState, 4, 0, 1, 2, 3, 26);
    roundTwoParity(this.workState, 3, 4, 0, 1, 2, 27);
    roundTwoParity(this.workState, 2, 3, 4, 0, 1, 28);
    roundTwoParity(this.workState, 1, 2, 3, 4, 0, 29);
    roundTwoParity(this.workState, 0, 1, 2, 3, 4, 30);
    roundTwoParity(this.workState, 4, 0, 1, 2, 3, 31);
    roundTwoParity(this.workState, 3, 4, 0, 1, 2, 32);
    roundTwoParity(this.workState, 2, 3, 4, 0, 1, 33);
    roundTwoParity(this.workState, 1, 2, 3, 4, 0, 34);
    roundTwoParity(this.workState, 0, 1, 2, 3, 4, 35);
    roundTwoParity(this.workState, 4, 0, 1, 2, 3, 36);
    roundTwoParity(this.workState, 3, 4, 0, 1, 2, 37);
    roundTwoParity(this.workState, 2, 3, 4, 0, 1, 38);
    roundTwoParity(this.workState, 1, 2, 3, 4, 0, 39);
    
    roundThreeMajority(this.workState, 0, 1, 2, 3, 4, 40);
    roundThreeMajority(this.workState, 4, 0, 1, 2, 3, 41);
    roundThreeMajority(this.workState, 3, 4, 0, 1, 2, 42);
    roundThreeMajority(this.workState, 2, 3, 4, 0, 1, 43);
    roundThreeMajority(this.workState, 1, 2, 3, 4, 0, 44);
    roundThreeMajority(this.workState, 0, 1, 2, 3, 4, 45);
    roundThreeMajority(this.workState, 4, 0, 1, 2, 3, 46);
    roundThreeMajority(this.workState, 3, 4, 0, 1, 2, 47);
    roundThreeMajority(this.workState, 2, 3, 4, 0, 1, 48);
    roundThreeMajority(this.workState, 1, 2, 3, 4, 0, 49);
    roundThreeMajority(this.workState, 0, 1, 2, 3, 4, 50);
    roundThreeMajority(this.workState, 4, 0, 1, 2, 3, 51);
    roundThreeMajority(this.workState, 3, 4, 0, 1, 2, 52);
    roundThreeMajority(this.workState, 2, 3, 4, 0, 1, 53);
    roundThreeMajority(this.workState, 1, 2, 3, 4, 0, 54);
    roundThreeMajority(this.workState, 0, 1, 2, 3, 4, 55);
    roundThreeMajority(this.workState, 4, 0, 1, 2, 3, 56);
    roundThreeMajority(this.workState, 3, 4, 0, 1, 2, 57);
    roundThreeMajority(this.workState, 2, 3, 4, 0, 1, 58);
    roundThreeMajority(this.workState, 1, 2, 3, 4, 0, 59);
    
    roundFourParity(this.workState, 0, 1, 2, 3, 4, 60);
    roundFourParity(this.workState, 4, 0, 1, 2, 3, 61);
    roundFourParity(this.workState, 3, 4, 0, 1, 2, 62);
    roundFourParity(this.workState, 2, 3, 4, 0, 1, 63);
    roundFourParity(this.workState, 1, 2, 3, 4, 0, 64);
    roundFourParity(this.workState, 0, 1, 2, 3, 4, 65);
    roundFourParity(this.workState, 4, 0, 1, 2, 3, 66);
    roundFourParity(this.workState, 3, 4, 0, 1, 2, 67);
    roundFourParity(this.workState, 2, 3, 4, 0, 1, 68);
    roundFourParity(this.workState, 1, 2, 3, 4, 0, 69);
    roundFourParity(this.workState, 0, 1, 2, 3, 4, 70);
    roundFourParity(this.workState, 4, 0, 1, 2, 3, 71);
    roundFourParity(this.workState, 3, 4, 0, 1, 2, 72);
    roundFourParity(this.workState, 2, 3, 4, 0, 1, 73);
    roundFourParity(this.workState, 1, 2, 3, 4, 0, 74);
    roundFourParity(this.workState, 0, 1, 2, 3, 4, 75);
    roundFourParity(this.workState, 4, 0, 1, 2, 3, 76);
    roundFourParity(this.workState, 3, 4, 0, 1, 2, 77);
    roundFourParity(this.workState, 2, 3, 4, 0, 1, 78);
    roundFourParity(this.workState, 1, 2, 3, 4, 0, 79);
    
    this.state[0] += this.workState[0];
    this.state[1] += this.workState[1];
    this.state[2] += this.workState[2];
    this.state[3] += this.workState[3];
    this.state[4] += this.workState[4];
  }
  
  /**
   * Allocates a new digestBytes array, so a reference taken before reset keeps the earlier result.
   */
  public final void reset()
  {
    this.state[0] = 1732584193;
    this.state[1] = -271733879;
    this.state[2] = -1732584194;
    this.state[3] = 271733878;
    this.state[4] = -1009589776;
    this.bitCount = 0L;
    this.digestBytes = new byte[20];
    this.complete = false;
    
    this.bufferOffset = 0;
  }
  
  public final synchronized void updateByte(byte value)
  {
    // Bytes are packed little-endian within a word; swapBytes reverses them later. For example,
    // offset 5 goes into words[1] with shift 8.
    int i = 8 * (this.bufferOffset & 0x3);
    this.bitCount += 8L;
    // The byte lane is cleared first because the word array is reused across blocks.
    this.words[(this.bufferOffset >> 2)] &= (255 << i ^ 0xFFFFFFFF);
    this.words[(this.bufferOffset >> 2)] |= (value & 0xFF) << i;
    this.bufferOffset += 1;
    
    if (this.bufferOffset == 
      64)
    {
      transformBlock();
      this.bufferOffset = 0;
    }
  }
  
  public final synchronized void updateBytes(byte[] data)
  {
    update(data, 0, data.length);
  }
  
  public final synchronized void finishDigest()
  {
    // The length is captured before padding, because the padding bytes go through updateByte and
    // raise bitCount.
    byte[] lengthBytes = new byte[8];
    for (int i = 0; i < 8; i++) {
      lengthBytes[i] = 
        ((byte)(this.bitCount >>> (7 - i) * 8 & 0xFF));
    }
    // Pad with 0x80 followed by zeros until 56 bytes of the block are filled.
    byte b = -128;
    // If the block already held 57 to 63 bytes, the zeros run past 64. That triggers a transform
    // and padding continues to offset 56 of a new block; offset 55 stops right after the 0x80
    // byte.
    while (true)
    {
      updateByte(b);
      if (this.bufferOffset ==  
        56) {
        break;
      }
      b = 0;
    }
    // updateBytes hands the eight length bytes, most significant first, to the inherited update.
    updateBytes(lengthBytes);
    
    for (int i = 0; i < 20; i++) {
      // Writes each state word most significant byte first. Byte i comes from word i>>2 with shift
      // (3-(i&3))*8, so byte 0 is the top byte of state[0] and byte 19 the low byte of state[4].
      this.digestBytes[i] = 
        ((byte)(this.state[(i >> 2)] >> (3 - (i & 0x3)) * 8 &  255));
    }
    this.complete = true;
  }
}
