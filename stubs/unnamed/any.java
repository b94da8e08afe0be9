/*
 * A class with no registered id is saved without an id, where Minecraft throws a RuntimeException,
 * and instantiation errors propagate instead of being logged.
 */
package unnamed;

import java.util.Map;

import cpw.mods.fml.common.registry.GameRegistry;

/** Stand-in for Minecraft 1.4.7's TileEntity (any) with Forge's onChunkUnload; it saves its position and the id its class was registered under. */
public class any
{
	public yc k;
	public int l;
	public int m;
	public int n;
	private boolean invalid = false;

	public void g()
	{
	}

	public boolean r()
	{
		return this.invalid;
	}

	public void invalidate()
	{
		this.invalid = true;
	}

	public void a(bq tag)
	{
		this.l = tag.e("x");
		this.m = tag.e("y");
		this.n = tag.e("z");
	}

	public void b(bq tag)
	{
		for (Map.Entry<String, Class> entry : GameRegistry.tileEntities.entrySet())
			if (entry.getValue() == getClass())
				tag.a("id", entry.getKey());
		tag.a("x", this.l);
		tag.a("y", this.m);
		tag.a("z", this.n);
	}

	public void b(int eventId, int param)
	{
	}

	public void b(yc world)
	{
		this.k = world;
	}

	public void onChunkUnload()
	{
	}

	public static any createAndLoadEntity(bq tag) throws ReflectiveOperationException
	{
		Class tileClass = GameRegistry.tileEntities.get(tag.i("id"));
		if (tileClass == null)
			return null;
		any tile = (any)tileClass.newInstance();
		tile.a(tag);
		return tile;
	}
}
