/*
 * Raw Comparator that orders files by ascending last-modified time.
 */
package app.telemetry;

import java.io.File;
import java.util.Comparator;

final class ModifiedTimeComparator implements Comparator
{
    
	@Override
    public int compare(Object obj1, Object obj2)
    {
        return compareModified((File)obj1, (File)obj2);
    }

    public int compareModified(File file1, File file2)
    {
        long t1 = file1.lastModified();
        long t2 = file2.lastModified();
        // Returns 1 when file1 is newer, 0 when the times are equal and -1 when it is older; times
        // 5 and 3 give 1.
        return t1 >= t2 ? t1 != t2 ? 1 : 0 : -1;
    }

}
