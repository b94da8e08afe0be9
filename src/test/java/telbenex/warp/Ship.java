/*
 * Builds a complete ship around a core in a fresh world and keeps the parts tests inspect: the
 * core, 24 tubes, the storage tile and two expanders. Every block uses an ID from WarpMod.mConfig,
 * so load must run before any constructor. counters writes counter values around the core, and
 * pulse switches the lamp above it on and off to start one action.
 */
package telbenex.warp;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.eloraam.redpower.control.TileIOExpander;
import com.eloraam.redpower.core.BluePowerConductor;
import com.eloraam.redpower.core.IBluePowerConnectable;
import com.eloraam.redpower.logic.TileLogicStorage;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import ic2.core.block.wiring.TileEntityElectricBlock;

import telbenex.warp.cores.TileLegacyCore;

import unnamed.agi;
import unnamed.amq;
import unnamed.any;
import unnamed.yc;

/** Builds a warp ship in a stand-in world as a player would: core structure, expanders, counters and two corner markers. */
public class Ship
{
	/**
	 * Returns one conductor whatever the side, so power sets each tube's voltage with a single
	 * write.
	 */
	public static class Tube extends any implements IBluePowerConnectable
	{
		public final BluePowerConductor conductor = new BluePowerConductor();

		public BluePowerConductor getBlueConductor(int side)
		{
			return this.conductor;
		}
	}

	/** Counter places from the core: mult, north, south, west, east, up, down. */
	static final int[][] COUNTERS = {{-2, 1, 0}, {0, 0, -2}, {0, 0, 2}, {-2, 0, 0}, {2, 0, 0}, {0, 2, 0}, {0, -2, 0}};

	public final yc world;
	public final TileLegacyCore core;
	public final List<Tube> tubes = new ArrayList<Tube>();
	public final TileEntityElectricBlock mfsu = new TileEntityElectricBlock();
	public final TileIOExpander[] expanders = {new TileIOExpander(), new TileIOExpander()};

	/**
	 * Loads the mod with a new temporary config folder on each call. It then creates a block whose
	 * hasTileEntity is always true for each of the six external IDs the ship uses.
	 */
	public static void load(Side side) throws Exception
	{
		Loader.load(WarpMod.class, side, Files.createTempDirectory("warp").toFile());
		BlockIdConfig c = WarpMod.mConfig;
		for (int id : new int[] {c.mRPMachine, c.mRPControl, c.mRPLighting, c.mRPLightingOn, c.mRPFlatBase, c.mICMFSUID})
			new amq(id, agi.f)
			{
				public boolean hasTileEntity(int meta)
				{
					return true;
				}
			};
	}

	/** A ship built with its tubes below 70 V, marked, bound, then powered, as a player builds it. */
	public static Ship ready(yc world, int x, int y, int z)
	{
		// 260 ticks at 50 V is past the 200 to 260 ticks a marker needs to bind. The 200 ticks at
		// 100 V that follow let the structure be checked at full voltage.
		Ship ship = new Ship(world, x, y, z, 3);
		ship.tick(260);
		ship.power(100);
		ship.tick(200);
		return ship;
	}

	public Ship(yc world, int x, int y, int z, int markerDist)
	{
		this.world = world;
		BlockIdConfig c = WarpMod.mConfig;
		// The loops cover the 3 by 3 by 3 cube round the core but skip the column through it,
		// where dx and dz are both 0. That leaves 27 - 3 = 24 tubes, and the storage block, core
		// and lamp take the column.
		for (int dx = -1; dx <= 1; dx++)
			for (int dy = -1; dy <= 1; dy++)
				for (int dz = -1; dz <= 1; dz++)
					if (dx != 0 || dz != 0)
					{
						Tube tube = new Tube();
						this.tubes.add(tube);
						place(x + dx, y + dy, z + dz, c.mRPMachine, c.mRPMagTubeMeta, tube);
					}
		power(50);
		this.mfsu.setStored(10000000);
		place(x, y - 1, z, c.mICMFSUID, c.mICMFSUMeta, this.mfsu);
		place(x, y + 1, z, c.mRPLighting, c.mRPBlueLampMeta, null);
		world.setBlockAndMetadata(x, y, z, c.mLegacyCoreBlockID, 0);
		// The core tile is read back from the world once its block is set, not constructed here.
		this.core = (TileLegacyCore)world.q(x, y, z);
		place(x - 1, y - 2, z, c.mRPFlatBase, c.mRPIOExpanderMeta, this.expanders[0]);
		place(x + 1, y - 2, z, c.mRPFlatBase, c.mRPIOExpanderMeta, this.expanders[1]);
		// All seven counters start at zero, so every direction has a counter before any test
		// writes values.
		counters(0, 0, 0, 0, 0, 0, 0);
		world.setBlockAndMetadata(x - markerDist, y - markerDist, z - markerDist, c.mMarkerBlockID, 0);
		world.setBlockAndMetadata(x + markerDist, y + markerDist, z + markerDist, c.mMarkerBlockID, 0);
	}

	/**
	 * The block is set first and the given tile attached after; with null no tile is attached
	 * here.
	 */
	public void place(int x, int y, int z, int id, int meta, any tile)
	{
		this.world.setBlockAndMetadata(x, y, z, id, meta);
		if (tile != null)
			this.world.a(x, y, z, tile);
	}

	public void power(double voltage)
	{
		for (Tube tube : this.tubes)
			tube.conductor.voltage = voltage;
	}

	public void tick(int ticks)
	{
		for (int i = 0; i < ticks; i++)
			this.world.tick();
	}

	/**
	 * Builds a counter tile whose counter module holds the value, found through getLogicStorage
	 * with the module base class.
	 */
	public static TileLogicStorage counter(int count)
	{
		TileLogicStorage counter = new TileLogicStorage();
		((TileLogicStorage.LogicStorageCounter)counter.getLogicStorage(TileLogicStorage.LogicStorageModule.class)).Count = count;
		return counter;
	}

	/** Places the mult, north, south, west, east, up and down counters, in that order, with these values. */
	public void counters(int... values)
	{
		// Values map to COUNTERS in order, so counters(3) rewrites only mult and leaves the other
		// counters as they were; at most seven values fit.
		for (int i = 0; i < values.length; i++)
			place(this.core.l + COUNTERS[i][0], this.core.m + COUNTERS[i][1], this.core.n + COUNTERS[i][2], WarpMod.mConfig.mRPControl, WarpMod.mConfig.mRPCounterMeta, counter(values[i]));
	}

	/** Pulses the blue lamp as a player's switch would. */
	public void pulse()
	{
		// Sets the lamp to its lit ID and straight back in the same call, so one pulse needs no
		// tick between on and off.
		BlockIdConfig c = WarpMod.mConfig;
		this.world.setBlockAndMetadata(this.core.l, this.core.m + 1, this.core.n, c.mRPLightingOn, c.mRPBlueLampMeta);
		this.world.setBlockAndMetadata(this.core.l, this.core.m + 1, this.core.n, c.mRPLighting, c.mRPBlueLampMeta);
	}

	/**
	 * << binds tighter than &, so this tests bit number bit of the chosen expander's write buffer.
	 */
	public boolean bit(int expander, int bit)
	{
		return (this.expanders[expander].WBuf & 1 << bit) != 0;
	}
}
