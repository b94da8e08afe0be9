/*
 * Keeps warp cores in a two-level map, first by each core's getCoreWorld() key and then by integer
 * core id, and hands out ids from one counter. registerNewCore always assigns a fresh id.
 * registerOldCore keeps a saved id but moves the counter past it, and gives the core a fresh id
 * only if that id is already taken in the same world. The box, nearest and id lookups each search
 * only the inner map for the world they are given, and return an empty list or null when that
 * world has no cores.
 */
package telbenex.warp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import telbenex.warp.api.IWarpCore;

import unnamed.aoe;
import unnamed.yc;

public class CoreRegistry
{
	/**
	 * Maps each world key to an inner HashMap from Integer core id to core; an inner map is
	 * created on the first registration in that world.
	 */
	protected HashMap coreMap = new HashMap();
	/**
	 * Next id to hand out; one counter serves all worlds, so ids from registerNewCore never repeat
	 * across the registry.
	 */
	protected int coreIdCounter = 0;

	public void registerNewCore(IWarpCore core)
	{
		core.setCoreID(this.coreIdCounter++);

		if(!this.coreMap.containsKey(core.getCoreWorld()))
			this.coreMap.put(core.getCoreWorld(), new HashMap());
		((HashMap)this.coreMap.get(core.getCoreWorld())).put(core.getCoreID(), core);
		System.out.println("Created new core with id " + core.getCoreID());
	}

	public void registerOldCore(IWarpCore core)
	{
		// Moving the counter past a loaded id stops later new ids from reusing it: with the
		// counter at 3, a loaded id 5 leaves it at 6, and if id 5 is already taken in that world
		// the core becomes 6 and the counter 7.
		if (core.getCoreID() >= this.coreIdCounter)
			this.coreIdCounter = (core.getCoreID() + 1);
		// cores are stored per world, so look the id up in the core's world
		if (this.coreMap.containsKey(core.getCoreWorld())
				&& ((HashMap)this.coreMap.get(core.getCoreWorld())).containsKey(core.getCoreID()))
			core.setCoreID(this.coreIdCounter++);
		if(!this.coreMap.containsKey(core.getCoreWorld()))
			this.coreMap.put(core.getCoreWorld(), new HashMap());
		((HashMap)this.coreMap.get(core.getCoreWorld())).put(core.getCoreID(), core);
		System.out.println("Loaded core wit id " + core.getCoreID());
	}

	public List getCoresInBox(yc world, aoe box, boolean onlyIncomplite)
	{
		ArrayList list = new ArrayList();
		if (!this.coreMap.containsKey(world))
			return list;
		Iterator iter = ((HashMap)this.coreMap.get(world)).values().iterator();
		while (iter.hasNext())
		{
			IWarpCore core = (IWarpCore)iter.next();
			// Skips null entries, cores outside the inclusive box, and, when onlyIncomplite is
			// set, cores that are already constructed.
			if ((core != null) && (isVecInsideBox(box, core.getCoreX(), core.getCoreY(), core.getCoreZ()))
					&& ((!onlyIncomplite) || (!core.isConstructed())))
			{
				list.add(core);
			}
		}
		return list;
	}

	public IWarpCore getClosestCore(yc world, int x, int y, int z, double maxdist, boolean onlyIncomplite)
	{
		IWarpCore bestInfo = null;
		// Starts at maxdist, so a core must be strictly nearer than it; if none is, null is
		// returned.
		double bestDist = maxdist;
		if (!this.coreMap.containsKey(world))
			return null;
		Iterator iter = ((HashMap)this.coreMap.get(world)).values().iterator();
		while (iter.hasNext())
		{
			IWarpCore core = (IWarpCore)iter.next();
			double dist = getDistToEntity(core, x, y, z);
			if ((core != null) && (dist < bestDist) && ((!onlyIncomplite) || (!core.isConstructed())))
			{
				bestInfo = core;
				bestDist = dist;
			}
		}
		return bestInfo;
	}

	public IWarpCore getCoreByID(yc world, int id)
	{
		if (!this.coreMap.containsKey(world))
			return null;
		if (!((HashMap)this.coreMap.get(world)).containsKey(id))
			return null;
		return (IWarpCore)((HashMap)this.coreMap.get(world)).get(id);
	}

	private boolean isVecInsideBox(aoe box, int x, int y, int z)
	{
		// Inclusive test, with a, b, c as the lower x, y, z bounds and d, e, f as the upper ones.
		return (x >= box.a) && (x <= box.d) && (y >= box.b) && (y <= box.e) && (z >= box.c) && (z <= box.f);
	}

	private double getDistToEntity(IWarpCore entity, int x, int y, int z)
	{
		// Squared distance with no square root; ranking cores by it picks the same nearest core as
		// true distance would.
		return (entity.getCoreX() - x) * (entity.getCoreX() - x) + (entity.getCoreY() - y) * (entity.getCoreY() - y) + (entity.getCoreZ() - z) * (entity.getCoreZ() - z);
	}
}
