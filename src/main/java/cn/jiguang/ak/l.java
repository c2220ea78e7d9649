/*
 * Builds a single shared instance, at class load, that holds a list of DNS server strings, a list
 * of h entries and one integer option. The constructor tries sources in a fixed order: system
 * properties via c(), a class loaded by reflection via d(), and then either e() or a text file
 * read by b(String), chosen by a substring of a system property. Each source fills temporary lists
 * and hands them to a(List, List), which sets a field only while it is still null, so the first
 * source that supplies a non-empty list wins. b() returns the shared instance, and a() returns the
 * server array, which stays null if no source supplied servers.
 */
package cn.jiguang.ak;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import app.telemetry.StringDecryptor;

public class l
{
	private static l d;
	private String[] a = null;
	private h[] b = null;
	private int c = -1;

	/**
	 * Parses the text after the first six characters as an int and maps negative or unparsable
	 * values to -1, so a tail of "4" gives 4 while "-2" or "x" give -1.
	 */
	private static int a(String token)
	{
		String opt = token.substring(6);
		int value = -1;

		try
		{
			value = Integer.parseInt(opt);

			if (value < 0)
			{
				value = -1;
			}
		}
		catch (NumberFormatException e)
		{
			value = -1;
		}

		return value;
	}

	/**
	 * Running the constructor here means every source lookup happens once, during class
	 * initialization, before b() can return the instance.
	 */
	static
	{
		l ds = new l();

		synchronized (l.class)
		{
			d = ds;
		}
	}

	/**
	 * Keeps the first-seen order and drops repeats, so a server named on two lines or tokens is
	 * stored once.
	 */
	private static void a(String attr, List v)
	{
		if (v.contains(attr))
		{
			return;
		}

		v.add(attr);
	}

	/**
	 * Sets each field only while it is null and only from a non-empty list, so an empty list
	 * leaves the field free for the next source and no later call can override an earlier result.
	 */
	private void a(List<String> dns, List<h> _dnsEntries)
	{
		if ((a == null) && (dns.size() > 0))
		{
			a = (String[])dns.toArray(new String[0]);
		}

		if ((b == null) && (_dnsEntries.size() > 0))
		{
			b = (h[])_dnsEntries.toArray(new h[0]);
		}
	}

	public final String[] a()
	{
		return a;
	}

	public static synchronized l b()
	{
		return d;
	}

	/**
	 * Reads the file line by line, and a missing file returns with nothing set. The first matching
	 * prefix picks the handling: add the second token as a server, take a single entry, replace
	 * all entries with the line's tokens, or scan option tokens for one prefix.
	 */
	private void b(String filename)
	{
		FileInputStream fis;
		BufferedReader br;
		final ArrayList<String> tempServers = new ArrayList<String>(0);
		List<h> tempEntries = new ArrayList<h>(0);
		int tempOpts = -1;

		try
		{
			fis = new FileInputStream(filename);
		}
		catch(FileNotFoundException e)
		{
			return;
		}

		br = new BufferedReader(new InputStreamReader(fis));

		try
		{
			String line;

			while ((line = br.readLine()) != null)
			{
				if (line.startsWith(StringDecryptor.decode("")))
				{
					StringTokenizer st = new StringTokenizer(line);
					st.nextToken();
					a(st.nextToken(), tempServers);
				}
				else if (line.startsWith(StringDecryptor.decode("")))
				{
					StringTokenizer st = new StringTokenizer(line);
					st.nextToken();

					if (st.hasMoreTokens() && tempEntries.isEmpty())
					{
						// Only the first line of this kind counts, and it is ignored once entries
						// were already collected by any line.
						b(st.nextToken(), tempEntries);
					}
				}
				else if (line.startsWith(StringDecryptor.decode("")))
				{
					if (!tempEntries.isEmpty())
					{
						// A later line of this kind discards earlier entries, so the last such
						// line wins.
						tempEntries.clear();
					}

					StringTokenizer st = new StringTokenizer(line);
					st.nextToken();

					while (st.hasMoreTokens())
					{
						b(st.nextToken(), tempEntries);
					}
				}
				else if (line.startsWith(StringDecryptor.decode("")))
				{
					StringTokenizer st = new StringTokenizer(line);
					st.nextToken();

					while (st.hasMoreTokens())
					{
						String opt = st.nextToken();

						if (opt.startsWith(StringDecryptor.decode("")))
						{
							tempOpts = a(opt);
						}
					}
				}
			}

			// An IOException skips the close but still falls through to merge whatever was
			// collected before it.
			br.close();
		}
		catch (IOException ioe)
		{
		}

		a(tempServers, tempEntries);

		// The option is kept only if it is positive and no earlier value was set, so a parsed 0 is
		// ignored.
		if ((c < 0) && (tempOpts > 0))
		{
			c = tempOpts;
		}
	}

	/**
	 * Converts the token with h.a; any exception drops it silently, and entries equal to an
	 * existing one are skipped.
	 */
	private static void b(String dn, List<h> _dnsEntries)
	{
		h hp;
		try
		{
			hp = h.a(dn, h.a);
		}
		catch  (Exception e)
		{
			return;
		}

		if (_dnsEntries.contains(hp))
		{
			return;
		}

		_dnsEntries.add(hp);
	}

	/**
	 * The search stops as soon as c() has both arrays set or d() returns true, even when d()
	 * supplied no entries.
	 */
	public l()
	{
		if (c())
		{
			return;
		}

		if (d())
		{
			return;
		}

		if ((a == null) || (b == null))
		{
			String os = System.getProperty(StringDecryptor.decode(""));

			if (os.indexOf(StringDecryptor.decode("")) != -1)
			{
				e();
			}
			else
			{
				b(StringDecryptor.decode(""));
			}
		}
	}

	/**
	 * Splits each of two system properties on a delimiter. The method returns true only if both
	 * fields are non-null after merging.
	 */
	private boolean c()
	{
		final ArrayList<String> tempServers = new ArrayList<String>(0);
		List<h> tempEntries = new ArrayList<h>(0);
		String servers = System.getProperty(StringDecryptor.decode(""));

		if (servers != null)
		{
			StringTokenizer st = new StringTokenizer(servers, StringDecryptor.decode(""));

			while (st.hasMoreTokens())
			{
				String addr_str = st.nextToken();
				a(addr_str, tempServers);
			}
		}

		String entries = System.getProperty(StringDecryptor.decode(""));

		if (entries != null)
		{
			StringTokenizer st = new StringTokenizer(entries, StringDecryptor.decode(""));

			while (st.hasMoreTokens())
			{
				b(st.nextToken(), tempEntries);
			}
		}

		a(tempServers, tempEntries);

		return ((a != null) && (b != null));
	}

	/**
	 * Reflectively calls a static no-argument method to get an instance, then two no-argument
	 * getters that return lists. Any reflection failure, or an empty server list, returns false so
	 * the next source is tried.
	 */
	private boolean d()
	{
		final ArrayList<String> tempServers = new ArrayList<String>(0);
		List<h> tempEntries = new ArrayList<h>(0);
		List<String> dns, ips;

		try
		{
			Class[] argClasses = new Class[0];
			Object[] argObjects = new Object[0];
			Class clazz = Class.forName(StringDecryptor.decode(""));
			Method method;
			method = clazz.getDeclaredMethod(StringDecryptor.decode(""), argClasses);
			Object instance = method.invoke(null,argObjects);
			method = clazz.getMethod(StringDecryptor.decode(""), argClasses);
			dns = (List<String>)method.invoke(instance, argObjects);
			method = clazz.getMethod(StringDecryptor.decode(""), argClasses);
			ips = (List<String>)method.invoke(instance, argObjects);
		}
		catch (Exception e)
		{
			return false;
		}

		if (dns.size() == 0)
		{
			return false;
		}

		if (dns.size() > 0)
		{
			for (String addr: dns)
			{
				a(addr, tempServers);
			}
		}

		if (ips.size() > 0)
		{
			for (String ip: ips)
			{
				b(ip, tempEntries);
			}
		}

		a(tempServers, tempEntries);

		return true;
	}

	/**
	 * Invokes a static single-String method for four property names and keeps the non-null values
	 * that match either pattern, without duplicates. An exception ends the loop but keeps the
	 * values found so far.
	 */
	private void e()
	{
		final ArrayList<String> tempServers = new ArrayList<String>();
		ArrayList<h> tempEntries = new ArrayList<h>();

		try
		{
			Class clazz = Class.forName(StringDecryptor.decode(""));
			Method method;
			method = clazz.getMethod(StringDecryptor.decode(""), new Class[] {String.class});

			String[] prop = {
				StringDecryptor.decode(""), StringDecryptor.decode(""),
				StringDecryptor.decode(""), StringDecryptor.decode("")
			};

			for (int i = 0; i < 4; i++)
			{
				String v = (String)(method.invoke(null, prop[i]));

				if (v != null)
				{
					if (v.matches(StringDecryptor.decode("")) || v.matches(StringDecryptor.decode("")))
					{
						if (!tempServers.contains(v))
						{
							tempServers.add(v);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
		}

		// The entry list here is always empty, so this path can set only the server array.
		a(tempServers, tempEntries);
	}
};
