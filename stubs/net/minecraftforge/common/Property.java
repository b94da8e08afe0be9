package net.minecraftforge.common;

/** Stand-in for Forge's config Property: one value of the config file. */
public class Property
{
	final String value;

	Property(String value)
	{
		this.value = value;
	}

	public int getInt()
	{
		// Non-ints throw here; Forge's getInt gives -1.
		return Integer.parseInt(this.value.trim());
	}
}
