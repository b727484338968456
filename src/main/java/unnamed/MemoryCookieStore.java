package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * A cookie store that keeps its cookies in memory in a sorted set.
 * Adding a cookie replaces an equal one that is already stored.
 */
public final class MemoryCookieStore implements CookieStore, Serializable
{

	/* the in-memory representation of cookies */
	public final TreeSet cookies = new TreeSet<>(new CookieOrder(0));

	/**
	 * Add the given cookie to the store.
	 */
	@Override
	public final synchronized void addCookie(ActivitySchedule cookie)
	{
		// A null cookie is ignored and leaves the store unchanged.
		if (cookie == null)
		{
			return;
		}

		// Any stored cookie the set's comparator treats as equal is dropped first. The new one is
		// added back only when isActiveOn(now) returns false.
		cookies.remove(cookie);
		Date now = new Date();

		if (!cookie.isActiveOn(now))
		{
			cookies.add(cookie);
		}
	}

	/**
	 * Get all the cookies stored in this cookie store.
	 */
	@Override
	public final synchronized List getCookies()
	{
		// Returns a snapshot copy in sorted order. Later changes to the store do not show in it.
		return new ArrayList<>(cookies);
	}

	/**
	 * Returns the string form of the stored cookies.
	 */
	@Override
	public final synchronized String toString()
	{
		return cookies.toString();
	}
}
