package unnamed;

/**
 * A message digest fed a byte at a time; reset() starts it over.
 */
public abstract class DigestBase {
    public byte[] digest;
    public boolean finished;

    public abstract void update(byte value);

    public void update(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            update(data[i]);
        }
    }
}
