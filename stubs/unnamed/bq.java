package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.4.7's NBT compound (bq): named ints, strings, int arrays and lists; a missing key reads 0, "", an empty array or an empty list. */
public class bq
{
	private final Map<String, Object> tags = new HashMap<String, Object>();

	private <T> T get(String key, T missing)
	{
		Object value = this.tags.get(key);
		// Wrong-typed keys read as missing here; Minecraft throws.
		return missing.getClass().isInstance(value) ? (T)value : missing;
	}

	public void a(String key, int value)
	{
		this.tags.put(key, value);
	}

	public int e(String key)
	{
		return get(key, 0);
	}

	public void a(String key, String value)
	{
		this.tags.put(key, value);
	}

	public String i(String key)
	{
		return get(key, "");
	}

	public void a(String key, int[] value)
	{
		this.tags.put(key, value);
	}

	public int[] k(String key)
	{
		return get(key, new int[0]);
	}

	public void a(String key, by value)
	{
		this.tags.put(key, value);
	}

	public by m(String key)
	{
		return get(key, new by());
	}
}
