/*
 * Resolves a domain to a set of cn.jiguang.aj.h entries through a memory map backed by stored
 * preferences, with a network lookup when the cache is missing or due for refresh. a(String, long)
 * reads the map first, falls back to preferences via cn.jiguang.g.b, and otherwise runs an n task
 * on cn.jiguang.ah.b, waiting up to ten seconds. The static a(String) builds a query and sends it
 * to each server listed by l. access$13500 writes non-empty results into both the map and
 * preferences.
 */
package cn.jiguang.ak;

import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.telemetry.StringDecryptor;

public final class m
{
	private static final Object b_3 = new Object();
	private static volatile m a_10;
	/**
	 * 86,400,000 ms is 24 hours, the maximum age at which cached entries are still used; d_3 is
	 * 1,800,000 ms (30 minutes), after which cached entries trigger a refresh attempt.
	 */
	private long c = 86400000L;
	private long d_3 = 1800000L;
	/**
	 * Maps a domain to its entry set and the millisecond time of that set. It is a plain HashMap
	 * with no locking.
	 */
	final Map<String, Pair<LinkedHashSet<cn.jiguang.aj.h>, Long>> e = new HashMap();

	private m() {}

	/**
	 * Uses double-checked locking on b_3, with the volatile field making the published instance
	 * visible to other threads.
	 */
	public static m a()
	{
		if (a_10 == null)
		{
			synchronized (b_3)
			{
				if (a_10 == null)
				{
					a_10 = new m();
				}
			}
		}

		return a_10;
	}

	/**
	 * Returns null only for an empty hostname or a failed query build, and an empty set when no
	 * servers are configured.
	 */
	public static LinkedHashSet<cn.jiguang.aj.h> a(String hostname)
	{
		if (TextUtils.isEmpty(hostname))
		{
			return null;
		}

		byte[] msg;

		try
		{
			f query = f.a(j.a(h.a
					(h.a(hostname), h.a), 33, 1));
			msg = query.b(65535);
		}
		catch (IOException e)
		{
			cn.jiguang.af.d.f(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
			return null;
		}

		cn.jiguang.af.d.b(StringDecryptor.decode(""), StringDecryptor.decode("") + hostname);
		LinkedHashSet<cn.jiguang.aj.h> result = new LinkedHashSet<cn.jiguang.aj.h>();

		try
		{
			String[] dnsServers = l.b().a();

			if ((dnsServers == null) || (dnsServers.length == 0))
			{
				return result;
			}

			Set<InetAddress> sockaddrs = new LinkedHashSet<InetAddress>();
			cn.jiguang.am.a resolver = cn.jiguang.am.a.a();

			// Resolves each server string with a 3000 ms timeout and keeps only its first address;
			// the set removes duplicate addresses.
			for (String dns : dnsServers)
			{
				InetAddress[] ips = resolver.a(null, dns, 3000L, false);
				InetAddress ip = null;

				if ((ips != null) && (ips.length > 0))
				{
					ip = ips[0];
				}

				if (ip != null)
				{
					sockaddrs.add(ip);
				}
			}

			for (InetAddress ip : sockaddrs)
			{
				f response;
				try
				{
					// Each server gets a one-second deadline on port 53, and an IOException moves
					// on to the next server.
					byte[] b = q.a(null, new InetSocketAddress(ip,
							53), msg, System.currentTimeMillis() + 1000L);
					response = new f(b);
				}
				catch (IOException e)
				{
					cn.jiguang.af.d.f(StringDecryptor.decode(""), StringDecryptor.decode("")
							+ ip.getHostAddress() + StringDecryptor.decode("")  + e);
					continue;
				}

				j question = response.a();

				if (question == null)
				{
					// A response with no question stops the loop, so the remaining servers are not
					// queried.
					break;
				}

				// Takes records from section 1 only when their e(), d() and b() match the
				// question's e(), c() and b(). Results accumulate across all servers.
				for (i entry : response.a(1))
				{
					if ((entry.b().e() == question.e()) &&
							(entry.b().d() == question.c()) &&
							(entry.b().b().equals(question.b())))
					{
						Iterator itor = entry.a();

						while (itor.hasNext())
						{
							o record = (o)itor.next();

							// Keeps records with a positive h() and trims a trailing suffix from
							// the text. An entry is added only if hp.a() accepts it.
							if (record.h() > 0)
							{
								String ipstr = record.i().toString();
								if (!TextUtils.isEmpty(ipstr))
								{
									if (ipstr.endsWith(StringDecryptor.decode("")))
									{
										ipstr = ipstr.substring(0, ipstr.length() - 1);
									}

									cn.jiguang.aj.h hp = new cn.jiguang.aj.h(ipstr, record.h());
									if (hp.a())
									{
										result.add(hp);
									}
								}
							}
						}
					}
				}
			}
		}
		catch (Throwable e)
		{
			cn.jiguang.af.d.g(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
		}

		return result;
	}

	// Stores a resolved address set with its timestamp in memory and in the preferences
	static void access$13500(m resolver, String domainName, Pair pair)
	{
		// Stores only non-empty sets that carry a timestamp, joining entries with a separator and
		// removing the final trailing separator.
		if ((pair.first != null) && (((LinkedHashSet)pair.first).size() > 0) && (pair.second != null))
		{
			resolver.e.put(domainName, pair);
			StringBuilder builder = new StringBuilder();

			for (cn.jiguang.aj.h hp : (LinkedHashSet<cn.jiguang.aj.h>)pair.first)
			{
				builder.append(hp.toString());
				builder.append(StringDecryptor.decode(""));
			}

			builder.deleteCharAt(builder.length() - 1);
			cn.jiguang.g.b.a(null,
					(cn.jiguang.g.a<String>)((cn.jiguang.g.a)cn.jiguang.g.a.d(domainName)).a((Object)builder.toString()),
					(cn.jiguang.g.a<Long>)((cn.jiguang.g.a)cn.jiguang.g.a.e(domainName)).a(pair.second));
		}
	}

	/**
	 * With the defaults, a set stored at time T returns directly until T+30min. Until T+24h it is
	 * returned only if the network lookup yields nothing. After that only the network result can
	 * be returned.
	 */
	public final LinkedHashSet<cn.jiguang.aj.h> a(String domainName, long is_succeed)
	{
		if (TextUtils.isEmpty(domainName))
		{
			return null;
		}

		long ttl = c;
		long win = d_3;
		Pair<LinkedHashSet<cn.jiguang.aj.h>, Long> cpair = e.get(domainName);
		boolean fromNet = (cpair == null) || (cpair.first == null) || (((LinkedHashSet)cpair.first).size() == 0);
		// When the map has nothing usable, the age is taken from the timestamp saved in
		// preferences.
		long time = (Long) (fromNet ? cn.jiguang.g.b.a(null, cn.jiguang.g.a.e(domainName)) : cpair.second);
		long now = System.currentTimeMillis();
		// cached addresses paired with whether they are due for a refresh
		Pair cachedPair = null;

		if (now <= time + ttl)
		{
			LinkedHashSet ipset = new LinkedHashSet();

			if (fromNet)
			{
				String ips = cn.jiguang.g.b.a(null, cn.jiguang.g.a.d(domainName));
				if (!TextUtils.isEmpty(ips))
				{
					String[] items = ips.split(StringDecryptor.decode(""));

					for (String ip : items)
					{
						cn.jiguang.aj.h hp = cn.jiguang.aj.h.a(ip);
						if ((hp != null) && (hp.a()))
						{
							ipset.add(hp);
						}
					}

					// Loaded entries enter the map stamped with the current time, so later calls
					// measure their age from this load.
					e.put(domainName, new Pair(ipset, Long.valueOf(System.currentTimeMillis())));
				}
			}
			else
			{
				ipset = (LinkedHashSet)cpair.first;
			}

			if (!ipset.isEmpty())
			{
				boolean expired = now > time + win;
				cachedPair = new Pair(ipset, Boolean.valueOf(expired));
			}
		}

		LinkedHashSet iplist = null;

		if (cachedPair != null)
		{
			if ((cachedPair.first != null) && (((LinkedHashSet)cachedPair.first).size() > 0))
			{
				iplist = (LinkedHashSet)cachedPair.first;
			}

			// A fresh cache entry returns here without any network work.
			if (!(Boolean) cachedPair.second)
			{
				return iplist;
			}
		}

		FutureTask task = new FutureTask(new n(domainName, this));

		cn.jiguang.ah.b.a(task);

		LinkedHashSet resolved;

		try
		{
			// A timeout or failure is logged and treated as no result, falling back to the cached
			// list.
			resolved = (LinkedHashSet) task.get(10000L, TimeUnit.MILLISECONDS);
		}
		catch (Throwable e)
		{
			cn.jiguang.af.d.f(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
			resolved = null;
		}

		if ((resolved != null) && (resolved.size() > 0))
		{
			cn.jiguang.af.d.b(StringDecryptor.decode(""), StringDecryptor.decode("") + resolved);
			return resolved;
		}

		cn.jiguang.af.d.b(StringDecryptor.decode(""), StringDecryptor.decode("") + iplist);

		// The result may be stale or null when both the cache and the network gave nothing.
		return iplist;
	}
}
