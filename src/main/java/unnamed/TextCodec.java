package unnamed;

/**
 * Decodes text read a byte a character, as the handset reads files, from UTF-8.
 */
public final class TextCodec {
    public static String decode(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) text.charAt(i);
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
