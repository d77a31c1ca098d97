package app.playlist;

import java.io.File;
import java.util.Comparator;

import app.strings.StringDecryptor2;

/**
 * Orders files by their integer prefix before the separator. Files without the separator sort
 * after those with one.
 */
public class FileNameComparator implements Comparator<File> {

    @Override
    public int compare(File x, File y) {
        String fileName = x.getName();
        String sep = StringDecryptor2.sortPrefixSeparator();
        if (fileName.contains(sep)) {
            if (!y.getName().contains(sep)) {
                return -1;
            } else if (Integer.parseInt(x.getName().split(sep)[0]) <= Integer.parseInt(y.getName().split(sep)[0])) {
                return -1;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }
}
