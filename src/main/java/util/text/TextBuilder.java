package util.text;

public class TextBuilder {
    /**
     * Returns the builder so callers can keep appending. A null first throws NullPointerException;
     * a null second appends "null".
     */
    public static StringBuilder join(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
