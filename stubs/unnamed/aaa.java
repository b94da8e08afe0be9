package unnamed;

/** Stand-in for Minecraft 1.4.7's chunk section (aaa): block ids and 4-bit metas of 16x16x16 blocks, in local coordinates. */
public class aaa
{
	private final int[] ids = new int[4096];
	private final byte[] metas = new byte[4096];

	public aaa(int yBase, boolean hasSky)
	{
	}

	public int a(int x, int y, int z)
	{
		return this.ids[y << 8 | z << 4 | x];
	}

	public int b(int x, int y, int z)
	{
		return this.metas[y << 8 | z << 4 | x];
	}

	public void a(int x, int y, int z, int id)
	{
		this.ids[y << 8 | z << 4 | x] = id;
	}

	public void b(int x, int y, int z, int meta)
	{
		this.metas[y << 8 | z << 4 | x] = (byte)(meta & 15);
	}
}
