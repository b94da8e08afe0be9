package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.4.7's World (yc): blocks in chunk sections, tile entities in the chunks' maps,
 * block placement, ticking, block events, entities and players. Lighting, packets and particles do nothing.
 */
public class yc
{
	public static class Provider
	{
		public boolean f = false;
	}

	public final Provider u = new Provider();
	public final List h = new ArrayList();
	private final Map<Long, zz> chunks = new HashMap<Long, zz>();
	private final List<any> tiles = new ArrayList<any>();

	public zz e(int chunkX, int chunkZ)
	{
		Long key = Long.valueOf((long)chunkX << 32 | chunkZ & 0xFFFFFFFFL);
		if (!this.chunks.containsKey(key))
			this.chunks.put(key, new zz(chunkX, chunkZ));
		return this.chunks.get(key);
	}

	private aaa section(int x, int y, int z)
	{
		return y < 0 || y > 255 ? null : e(x >> 4, z >> 4).i()[y >> 4];
	}

	public int a(int x, int y, int z)
	{
		aaa section = section(x, y, z);
		return section == null ? 0 : section.a(x & 15, y & 15, z & 15);
	}

	public int h(int x, int y, int z)
	{
		aaa section = section(x, y, z);
		return section == null ? 0 : section.b(x & 15, y & 15, z & 15);
	}

	public any q(int x, int y, int z)
	{
		return (any)e(x >> 4, z >> 4).i.get(new yv(x & 15, y, z & 15));
	}

	public void a(int x, int y, int z, any tile)
	{
		if (tile == null)
			return;
		any old = (any)e(x >> 4, z >> 4).i.put(new yv(x & 15, y, z & 15), tile);
		if (old != null && old != tile)
			old.invalidate();
		tile.b(this);
		tile.l = x;
		tile.m = y;
		tile.n = z;
		if (!this.tiles.contains(tile))
			this.tiles.add(tile);
	}

	public void c(int x, int y, int z, int blockId, int eventId, int param)
	{
		if (blockId > 0 && a(x, y, z) == blockId && amq.p[blockId] != null)
			amq.p[blockId].b(this, x, y, z, eventId, param);
	}

	public void i(int x, int y, int z)
	{
	}

	/**
	 * Each entity's position is tested against the box, bounds included, across every stored
	 * chunk, where Minecraft's World intersects entity bounding boxes with the box.
	 */
	public List a(Class entityClass, aoe box)
	{
		List list = new ArrayList();
		for (zz chunk : this.chunks.values())
			for (lq entity : chunk.entities)
				if (entityClass.isInstance(entity) && entity.t >= box.a && entity.t <= box.d
						&& entity.u >= box.b && entity.u <= box.e && entity.v >= box.c && entity.v <= box.f)
					list.add(entity);
		return list;
	}

	public qx a(String name)
	{
		for (Object player : this.h)
			if (((qx)player).bR.equals(name))
				return (qx)player;
		return null;
	}

	public void a(String particle, double x, double y, double z, double velX, double velY, double velZ)
	{
	}

	/**
	 * Returns nothing, where World's setBlockAndMetadata returns a boolean, and does no height
	 * check, lighting or client update.
	 */
	public void setBlockAndMetadata(int x, int y, int z, int id, int meta)
	{
		zz chunk = e(x >> 4, z >> 4);
		if (chunk.i()[y >> 4] == null)
			chunk.i()[y >> 4] = new aaa(y >> 4 << 4, !this.u.f);
		any old = (any)chunk.i.remove(new yv(x & 15, y, z & 15));
		if (old != null)
			old.invalidate();
		chunk.i()[y >> 4].a(x & 15, y & 15, z & 15, id);
		chunk.i()[y >> 4].b(x & 15, y & 15, z & 15, meta);
		amq block = amq.p[id];
		if (block != null)
		{
			any tile = block.hasTileEntity(meta) ? block.createTileEntity(this, meta) : null;
			if (tile != null)
				a(x, y, z, tile);
			block.g(this, x, y, z);
		}
		int[][] sides = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
		for (int[] side : sides)
		{
			amq neighbour = amq.p[a(x + side[0], y + side[1], z + side[2])];
			if (neighbour != null)
				neighbour.a(this, x + side[0], y + side[1], z + side[2], id);
		}
	}

	public void tick()
	{
		for (any tile : new ArrayList<any>(this.tiles))
		{
			if (tile.r())
				this.tiles.remove(tile);
			else
				tile.g();
		}
	}

	public void spawnEntityInWorld(lq entity)
	{
		entity.p = this;
		e(ke.c(entity.t) >> 4, ke.c(entity.v) >> 4).a(entity);
		if (entity instanceof qx)
			this.h.add(entity);
	}
}
