/*
 * Its hooks are empty or return fixed values, and a taken id is silently replaced, where
 * Minecraft's Block throws IllegalArgumentException.
 */
package unnamed;

import java.util.Random;

/** Stand-in for Minecraft 1.4.7's Block (amq) with Forge's tile entity hooks; the hooks do nothing until a block overrides them. */
public class amq
{
	public static final amq[] p = new amq[4096];
	public final int cm;
	private String name;

	public amq(int id, agi material)
	{
		this.cm = id;
		p[id] = this;
	}

	public amq b(String name)
	{
		this.name = name;
		return this;
	}

	public String a()
	{
		return "tile." + this.name;
	}

	public amq a(tj tab)
	{
		return this;
	}

	public int a(int side)
	{
		return 0;
	}

	public void g(yc world, int x, int y, int z)
	{
	}

	public void a(yc world, int x, int y, int z, int changedId)
	{
	}

	public boolean a(yc world, int x, int y, int z, qx player, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	public void b(yc world, int x, int y, int z, int eventId, int param)
	{
	}

	public void a(yc world, int x, int y, int z, Random rand)
	{
	}

	public boolean hasTileEntity(int meta)
	{
		return false;
	}

	public any createTileEntity(yc world, int meta)
	{
		return null;
	}

	public String getTextureFile()
	{
		return "/terrain.png";
	}
}
