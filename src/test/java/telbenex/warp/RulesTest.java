/*
 * Checks the rules beneath the core actions one at a time. These are how SimpleVolume keeps
 * markers and derives its box, and how BigStructure matches layered patterns against placed
 * blocks. The rest check how CoreRegistry finds and renumbers cores and how ChunkCopier moves
 * blocks and tile entities.
 */
package telbenex.warp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;

import telbenex.warp.api.BigStructure;
import telbenex.warp.api.IBigStructure;
import telbenex.warp.api.volume.SimpleVolume;
import telbenex.warp.cores.TileLegacyCore;

import unnamed.aoe;
import unnamed.bq;
import unnamed.yc;

public class RulesTest
{
	@Before
	public void load() throws Exception
	{
		Ship.load(Side.SERVER);
	}

	/**
	 * Adding the marker at 13, 67, 10 twice still gives three markers, so a duplicate is not kept
	 * twice. Three markers are expected not to form a valid volume; a fourth at 10, 64, 13 makes
	 * one, which the smaller limits 5, 0, 0, 0 reject. removeMarker reports true only the first
	 * time, and setupVolume replaces the whole marker list with the one given.
	 */
	@Test
	public void simpleVolumeKeepsEachMarkerAndRebuildsItsBoxOnRemovalAndSetup()
	{
		SimpleVolume volume = new SimpleVolume(740);
		volume.addMarker(null, 13, 67, 10, 10, 64, 10);
		volume.addMarker(null, 7, 61, 7, 10, 64, 10);
		volume.addMarker(null, 11, 65, 9, 10, 64, 10);
		volume.addMarker(null, 13, 67, 10, 10, 64, 10);
		assertEquals(3, volume.getMarkers().size());
		aoe box = volume.getBoundingBox(10, 64, 10);
		assertEquals(5, box.a, 0);
		assertEquals(15, box.d, 0);
		assertEquals(12, box.f, 0);
		assertFalse(volume.isValidVolume(null, 10, 64, 10, 126, 6, 6, 6));

		volume.addMarker(null, 10, 64, 13, 10, 64, 10);
		assertTrue(volume.isValidVolume(null, 10, 64, 10, 126, 6, 6, 6));
		assertFalse(volume.isValidVolume(null, 10, 64, 10, 5, 0, 0, 0));

		assertTrue(volume.removeMarker(null, 7, 61, 7, 10, 64, 10));
		assertFalse(volume.removeMarker(null, 7, 61, 7, 10, 64, 10));
		assertEquals(-2, volume.getBoundingBox(0, 0, 0).a, 0);
		assertEquals(-3, volume.getBoundingBox(0, 0, 0).c, 0);
		assertFalse(volume.isValidVolume(null, 10, 64, 10, 126, 6, 6, 6));

		volume.setupVolume(Arrays.asList(new IntVec3(2, 2, 2)));
		assertEquals(1, volume.getMarkers().size());
		assertEquals(4, volume.getBoundingBox(0, 0, 0).d, 0);
	}

	/**
	 * Mapping 2 needs block 6 with metadata 2, so changing 11, 64, 11 to metadata 3 makes the
	 * check fail. A condition on ID 2 that rejects x = 11 also makes it fail, since that is where
	 * the ID-2 block sits. The single row {1, -1, 2} is expected to match with 21, 64, 10 left
	 * empty under the -1.
	 */
	@Test
	public void bigStructureMatchesLayersBlocksAndConditions()
	{
		BigStructure structure = new BigStructure();
		Map mapping = new HashMap();
		mapping.put(1, Arrays.asList(new IBigStructure.BlockInfo(5, -1)));
		mapping.put(2, Arrays.asList(new IBigStructure.BlockInfo(6, 2)));
		structure.addBlockMapping(mapping);
		structure.addLayer(new int[][] {{1, -1}, {-1, 2}});
		structure.addLayer(new int[][] {{1}});
		structure.addLayer(new int[][] {{-1, -1}, {-1, 1}});
		assertEquals(2, structure.getStructureY());

		yc world = new yc();
		world.setBlockAndMetadata(10, 64, 10, 5, 7);
		world.setBlockAndMetadata(11, 64, 11, 6, 2);
		world.setBlockAndMetadata(11, 65, 11, 5, 0);
		assertTrue(structure.checkStructure(world, 11, 65, 11, 1, 1, 1));
		world.setBlockAndMetadata(11, 64, 11, 6, 3);
		assertFalse(structure.checkStructure(world, 10, 64, 10, 0, 0, 0));

		world.setBlockAndMetadata(11, 64, 11, 6, 2);
		structure.addCondition(2, new IBigStructure.IConditionHandler()
		{
			public boolean isValidBlock(yc world, int x, int y, int z, int conditionID)
			{
				return x != 11;
			}
		});
		assertFalse(structure.checkStructure(world, 10, 64, 10, 0, 0, 0));

		BigStructure row = new BigStructure();
		row.addBlockMapping(mapping);
		row.addLayer(new int[][] {{1, -1, 2}});
		world.setBlockAndMetadata(20, 64, 10, 5, 0);
		world.setBlockAndMetadata(22, 64, 10, 6, 2);
		assertTrue(row.checkStructure(world, 20, 64, 10, 0, 0, 0));
	}

	/**
	 * A lone core block at 40, 64, 0 has no tubes or markers, so it alone comes back when asking
	 * for incomplete cores. Asking for all cores adds the ship's core, and a box ending at x 39
	 * leaves the lone one out. A copy loaded from its NBT and registered in the same world is
	 * renumbered to its ID plus one, while in a new world it keeps its ID.
	 */
	@Test
	public void coreRegistryFindsIncompleteCoresAndRenumbersTakenIds() throws Exception
	{
		Ship ship = Ship.ready(new yc(), 0, 64, 0);
		ship.world.setBlockAndMetadata(40, 64, 0, WarpMod.mConfig.mLegacyCoreBlockID, 0);
		ship.tick(1);
		TileLegacyCore lone = (TileLegacyCore)ship.world.q(40, 64, 0);
		CoreRegistry registry = WarpMod.mRegister;
		assertEquals(Arrays.asList(lone), registry.getCoresInBox(ship.world, aoe.a(-50, 0, -50, 50, 255, 50), true));
		assertEquals(2, registry.getCoresInBox(ship.world, aoe.a(-50, 0, -50, 50, 255, 50), false).size());
		assertEquals(1, registry.getCoresInBox(ship.world, aoe.a(-50, 0, -50, 39, 255, 50), false).size());
		assertSame(lone, registry.getCoreByID(ship.world, lone.getCoreID()));
		assertNull(registry.getCoreByID(new yc(), lone.getCoreID()));

		TileLegacyCore copy = new TileLegacyCore();
		bq tag = new bq();
		lone.b(tag);
		copy.a(tag);
		copy.b(ship.world);
		registry.registerOldCore(copy);
		assertEquals(lone.getCoreID() + 1, copy.getCoreID());
		copy.setCoreID(lone.getCoreID());
		copy.b(new yc());
		registry.registerOldCore(copy);
		assertEquals(lone.getCoreID(), copy.getCoreID());
	}

	/**
	 * copyVolume gets two corners of a region and then a shift of 11, 20, 11, so -20, 14, -20
	 * moves to -9, 34, -9 and -10, 18, -10 to 1, 38, 1. The source place is left with no block and
	 * no tile. The same tube object sits at the new place with its metadata 2. Both later calls
	 * are refused, and the block at 1, 38, 1 stays put.
	 */
	@Test
	public void chunkCopierMovesBlocksAndTilesAcrossChunkAndSectionBordersOrRefuses()
	{
		yc world = new yc();
		Ship.Tube tube = new Ship.Tube();
		world.setBlockAndMetadata(-20, 14, -20, WarpMod.mConfig.mRPMachine, 2);
		world.a(-20, 14, -20, tube);
		world.setBlockAndMetadata(-10, 18, -10, 1, 5);
		world.setBlockAndMetadata(-15, 16, -15, WarpMod.mConfig.mMarkerBlockID, 0);
		world.e(-1, -1).i.clear();
		assertTrue(ChunkCopier.copyVolume(world, -10, 18, -10, -20, 14, -20, 11, 20, 11));
		assertEquals(0, world.a(-20, 14, -20));
		assertNull(world.q(-20, 14, -20));
		assertEquals(WarpMod.mConfig.mRPMachine, world.a(-9, 34, -9));
		assertEquals(2, world.h(-9, 34, -9));
		assertSame(tube, world.q(-9, 34, -9));
		assertEquals(-9, tube.l);
		assertEquals(34, tube.m);
		assertEquals(1, world.a(1, 38, 1));
		assertEquals(5, world.h(1, 38, 1));
		assertEquals(-4, world.q(-4, 36, -4).l);
		assertNull(world.q(12, 36, 12));

		assertFalse(ChunkCopier.copyVolume(world, -9, 34, -9, 1, 38, 1, 10, 0, 0));
		assertFalse(ChunkCopier.copyVolume(world, -9, 34, -9, 1, 38, 1, 20, 220, 0));
		assertEquals(1, world.a(1, 38, 1));
	}
}
