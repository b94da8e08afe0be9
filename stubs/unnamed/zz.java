package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft 1.4.7's Chunk (zz): 16 sections, the tile entities keyed by (local x, y, local z), its entities; lighting does nothing. */
public class zz
{
	public final int g;
	public final int h;
	public final Map i = new HashMap();
	public final int[] f = new int[256];
	private final aaa[] sections = new aaa[16];
	final List<lq> entities = new ArrayList<lq>();

	public zz(int chunkX, int chunkZ)
	{
		this.g = chunkX;
		this.h = chunkZ;
	}

	public aaa[] i()
	{
		return this.sections;
	}

	public void a(lq entity)
	{
		entity.ah = true;
		entity.ai = this.g;
		entity.aj = Math.max(0, Math.min(15, ke.c(entity.u / 16)));
		entity.ak = this.h;
		this.entities.add(entity);
	}

	public void a(lq entity, int section)
	{
		// Ignores section; Minecraft removes from that section's list only.
		this.entities.remove(entity);
	}

	public void b()
	{
	}

	public void h(int x, int y, int z)
	{
	}

	public void e(int x, int z)
	{
	}

	public int b(int x, int y, int z)
	{
		return 0;
	}
}
