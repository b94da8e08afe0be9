package unnamed;

/** Stand-in for Minecraft 1.4.7's ItemStack (ur): an id, a count and a meta. */
public class ur
{
	private final int id;
	private final int count;
	private final int meta;

	public ur(amq block, int count)
	{
		this(block.cm, count, 0);
	}

	public ur(int id, int count, int meta)
	{
		this.id = id;
		this.count = count;
		this.meta = meta;
	}

	public String toString()
	{
		return this.count + "x" + this.id + "@" + this.meta;
	}
}
