package unnamed;

/**
 * A message digest fed a byte at a time; reset() starts it over.
 */
public abstract class Digest {
    public byte[] digestBytes;
    public boolean complete;

    public abstract void updateByte(byte value);

    public void update(byte[] data, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            updateByte(data[i]);
        }
    }
}
