package app.crash;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import app.strings.StringDecryptor2;

/**
 * Static helpers: a scheme test for stream addresses, zlib inflation and an h/m/s duration text.
 */
public class AppUtils {

    /**
     * A text without a scheme cannot be a stream address.
     */
    public static boolean isSuspicious(String url) {
        // Anything that parses without a scheme counts, so a bare path like "a/b" returns true and
        // "x:y" returns false.
        return Uri.parse(url).getScheme() == null;
    }

    /**
     * Inflates zlib data; truncated or damaged data throws DataFormatException.
     */
    public static byte[] decompress(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // No output, not finished and waiting for input or a dictionary means the stream
                // can never progress. Without this throw the loop would spin forever on truncated
                // data.
                if (count == 0 && !inflater.finished() && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException();
                }
                output.write(buffer, 0, count);
            }
        } finally {
            // Frees the inflater's native memory even when inflate or the throw above leaves the
            // loop.
            inflater.end();
        }
        return output.toByteArray();
    }

    /**
     * Hours, minutes and seconds of a duration in seconds.
     */
    public static String formatDuration(long seconds) {
        // The format is filled with three long values in the order hours, minutes, seconds, under
        // Locale.US.
        return String.format(Locale.US, StringDecryptor2.durationFormat(), seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
