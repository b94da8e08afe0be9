package unnamed;

/** Stand-in for Minecraft 1.4.7's chunk position (yv): the key of a chunk's tile entity map. */
public class yv
{
	private final int x;
	private final int y;
	private final int z;

	public yv(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public boolean equals(Object other)
	{
		return other instanceof yv && ((yv)other).x == this.x && ((yv)other).y == this.y && ((yv)other).z == this.z;
	}

	public int hashCode()
	{
		return this.x * 8976890 + this.y * 981131 + this.z;
	}
}
