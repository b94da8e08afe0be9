package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.4.7's NBT list (by). */
public class by
{
	private final List<Object> tags = new ArrayList<Object>();

	public void a(Object tag)
	{
		this.tags.add(tag);
	}

	public int c()
	{
		return this.tags.size();
	}

	public Object b(int index)
	{
		return this.tags.get(index);
	}
}
