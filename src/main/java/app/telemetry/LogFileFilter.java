/*
 * Accepts only regular files whose name starts with a decoded prefix and fully matches the given
 * pattern; a null file is rejected.
 */
package app.telemetry;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LogFileFilter implements FileFilter
{
	
    final Pattern pattern;

    LogFileFilter(Pattern pattern)
    {
    	this.pattern = pattern;
    }

    @Override
    public boolean accept(File file)
    {
    	String filename = (file != null) ? file.getName() : null;
    	if(filename == null || filename.startsWith(StringDecryptor.decode("")) == false || file.isFile() == false) {
    		return false;
    	}
    	// matches() requires the whole file name to fit the pattern, not just a part of it.
    	Matcher matcher = pattern.matcher(filename);
    	return matcher.matches();
    }

}
