/*
 * Sorts files by the integer before a separator in their names. Names without the separator go
 * after all names that have it.
 */
package app.playlist;

import java.io.File;
import java.util.Comparator;

import app.strings.StringDecryptor2;

public class FileNameComparator implements Comparator<File> {
    public FileNameComparator() {
    }

    @Override
    public int compare(File f1,File f2) {
        String a=f1.getName();
        String separator=StringDecryptor2.sortPrefixSeparator();
        if(!a.contains(separator))
            return f2.getName().contains(separator) ? 1 : 0;
        if(!f2.getName().contains(separator))
            return -1;
        // The prefix must parse as an int or NumberFormatException is thrown; prefixes 2 and 10
        // give -1, a numeric rather than character order.
        int aNum=Integer.parseInt(f1.getName().split(separator)[0]);
        int bNum=Integer.parseInt(f2.getName().split(separator)[0]);
        if(aNum>bNum)
            return 1;
        return aNum<bNum ? -1 : 0;
    }
}
