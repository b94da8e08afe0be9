/*
 * Checks what cores and markers do as ticks pass and when players use them: markers binding to a
 * core, and the voltage and volume size a core needs to become ready. It also covers a removed
 * marker leaving the volume, crew joining and leaving, and the debug item's printout. Last, it
 * restores core and marker tiles from NBT. Each test builds its ship through Ship and advances it
 * with tick.
 */
package telbenex.warp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;

import telbenex.warp.cores.TileLegacyCore;
import telbenex.warp.cores.TileMarker;

import unnamed.any;
import unnamed.aoe;
import unnamed.bq;
import unnamed.iq;
import unnamed.ur;
import unnamed.yc;

public class WorldJobsTest
{
	@Before
	public void load() throws Exception
	{
		Ship.load(Side.SERVER);
	}

	/**
	 * The world override records each block event as "x,y,z:event=param" before passing it on. At
	 * the constructor's 50 V, the marker at 3, 67, 3 is unbound after 200 ticks but bound after
	 * 260, with event 1 carrying 1. The core then has both markers and is volumed, but is not
	 * constructed at that voltage.
	 */
	@Test
	public void markerBindsToUnconstructedCoreAfterItsDelay()
	{
		final List<String> events = new ArrayList<String>();
		yc world = new yc()
		{
			public void c(int x, int y, int z, int blockId, int eventId, int param)
			{
				events.add(x + "," + y + "," + z + ":" + eventId + "=" + param);
				super.c(x, y, z, blockId, eventId, param);
			}
		};
		Ship ship = new Ship(world, 0, 64, 0, 3);
		TileMarker marker = (TileMarker)world.q(3, 67, 3);
		ship.tick(200);
		assertFalse(marker.isBinded());
		ship.tick(60);
		assertEquals(Arrays.asList(ship.core), marker.getBindedCores());
		assertTrue(events.contains("3,67,3:1=1"));
		assertEquals(2, ship.core.getCoreVolume().getMarkers().size());
		aoe box = ship.core.getCoreVolume().getBoundingBox(0, 0, 0);
		assertEquals(-5, box.a, 0);
		assertEquals(5, box.e, 0);
		assertTrue(ship.core.isVolumed());
		assertFalse(ship.core.isConstructed());
	}

	/**
	 * On the client only the marker at 0, 64, 0 gets BINDING_EVENT with 1. A display update
	 * therefore draws no particles on the marker at 5, 64, 0 and three portal particles on the
	 * bound one. The fixed Random seed keeps that count stable.
	 */
	@Test
	public void clientMarkerShowsParticlesOnlyOnceBound() throws Exception
	{
		Ship.load(Side.CLIENT);
		final int[] particles = {0};
		yc world = new yc()
		{
			public void a(String particle, double x, double y, double z, double vx, double vy, double vz)
			{
				assertEquals("portal", particle);
				particles[0]++;
			}
		};
		int id = WarpMod.mConfig.mMarkerBlockID;
		world.setBlockAndMetadata(0, 64, 0, id, 0);
		world.setBlockAndMetadata(5, 64, 0, id, 0);
		world.c(0, 64, 0, id, TileMarker.BINDING_EVENT, 1);
		WarpMod.mMarkerBlock.a(world, 5, 64, 0, new Random(1));
		assertEquals(0, particles[0]);
		WarpMod.mMarkerBlock.a(world, 0, 64, 0, new Random(1));
		assertEquals(3, particles[0]);
	}

	/**
	 * A ready core is found by its ID, sets bits 14 and 15 of the first expander and bit 14 of the
	 * second, and draws one energy unit per tick.
	 */
	@Test
	public void poweredMarkedCoreIsReadyAndDrainsItsStorage()
	{
		Ship ship = Ship.ready(new yc(), 0, 64, 0);
		assertSame(ship.core, WarpMod.mRegister.getCoreByID(ship.world, ship.core.getCoreID()));
		assertTrue(ship.core.isConstructed());
		assertTrue(ship.core.isVolumed());
		assertTrue(ship.core.isReady());
		assertTrue(ship.bit(0, 14));
		assertTrue(ship.bit(0, 15));
		assertTrue(ship.bit(1, 14));
		int energy = ship.mfsu.getStored();
		ship.tick(1);
		assertEquals(energy - 1, ship.mfsu.getStored());
	}

	/**
	 * One tube at 69 V is enough to keep the core unconstructed, though its volume is fine.
	 * Markers two blocks from the core instead of three give a constructed core whose volume is
	 * too small, so bit 15 stays clear.
	 */
	@Test
	public void lowVoltageOrSmallVolumeKeepsCoreUnready()
	{
		Ship lowVoltage = new Ship(new yc(), 0, 64, 0, 3);
		lowVoltage.power(100);
		lowVoltage.tubes.get(0).conductor.voltage = 69;
		lowVoltage.tick(500);
		assertTrue(lowVoltage.core.isVolumed());
		assertFalse(lowVoltage.core.isConstructed());
		assertFalse(lowVoltage.bit(0, 14));
		assertFalse(lowVoltage.core.isReady());

		Ship small = new Ship(new yc(), 0, 64, 0, 2);
		small.tick(260);
		small.power(100);
		small.tick(200);
		assertTrue(small.core.isConstructed());
		assertFalse(small.core.isVolumed());
		assertFalse(small.bit(0, 15));
		assertFalse(small.core.isReady());
	}

	/**
	 * After one marker is removed, 301 ticks reach the next check, and the volume keeps only the
	 * remaining marker. A tube put where that marker stood empties the volume at the following
	 * check.
	 */
	@Test
	public void removedMarkerLeavesVolumeAtNextCheck()
	{
		Ship ship = Ship.ready(new yc(), 0, 64, 0);
		ship.world.setBlockAndMetadata(3, 67, 3, 0, 0);
		ship.tick(301);
		assertEquals(1, ship.core.getCoreVolume().getMarkers().size());
		assertFalse(ship.core.isVolumed());
		assertFalse(ship.core.isReady());
		assertFalse(ship.bit(0, 15));

		ship.place(-3, 61, -3, WarpMod.mConfig.mRPMachine, 0, new Ship.Tube());
		ship.tick(301);
		assertTrue(ship.core.getCoreVolume().getMarkers().isEmpty());
	}

	/**
	 * The first right-click adds the player to the crew and costs getDamageOnCrewSuccess in
	 * health. A second click by the same player fails and costs getDamageOnCrewFail more. A
	 * sneaking click lists the crew in chat instead.
	 */
	@Test
	public void rightClickJoinsCrewOnceAndSneakingListsIt()
	{
		Ship ship = Ship.ready(new yc(), 0, 64, 0);
		iq player = new iq(ship.world, "Alice");
		WarpMod.mLegacyCoreBlock.a(ship.world, 0, 64, 0, player, 1, 0, 0, 0);
		assertEquals(20 - ship.core.getDamageOnCrewSuccess(), player.health);
		WarpMod.mLegacyCoreBlock.a(ship.world, 0, 64, 0, player, 1, 0, 0, 0);
		assertEquals(20 - ship.core.getDamageOnCrewSuccess() - ship.core.getDamageOnCrewFail(), player.health);
		assertEquals(Arrays.asList("Alice"), ship.core.getCrew());
		player.sneaking = true;
		WarpMod.mLegacyCoreBlock.a(ship.world, 0, 64, 0, player, 1, 0, 0, 0);
		assertEquals(Arrays.asList("Core " + ship.core.getCoreID() + " crew:", "0: Alice"), player.chat);
	}

	/**
	 * exludePlayerCrew reports true once, leaving the other member, and false once the player is
	 * no longer in the crew.
	 */
	@Test
	public void excludingACrewMemberRemovesOnlyHim()
	{
		Ship ship = Ship.ready(new yc(), 0, 64, 0);
		iq steve = new iq(ship.world, "Steve");
		WarpMod.mLegacyCoreBlock.a(ship.world, 0, 64, 0, steve, 1, 0, 0, 0);
		WarpMod.mLegacyCoreBlock.a(ship.world, 0, 64, 0, new iq(ship.world, "Alex"), 1, 0, 0, 0);
		assertTrue(ship.core.exludePlayerCrew(steve));
		assertEquals(Arrays.asList("Alex"), ship.core.getCrew());
		assertFalse(ship.core.exludePlayerCrew(steve));
	}

	/**
	 * System.out is captured and then restored in finally, even if a call throws. Two right-clicks
	 * print the volume's two corners on one line. Starting to break the block prints its ID and
	 * metadata, 757 being the default RPLighting ID.
	 */
	@Test
	public void debugItemPrintsVolumeAndBlock()
	{
		yc world = new yc();
		world.setBlockAndMetadata(1, 2, 3, WarpMod.mConfig.mRPLighting, 11);
		iq player = new iq(world, "Bob");
		ur stack = new ur(795, 1, 0);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			WarpMod.debugItem.a(stack, player, world, 1, 2, 3, 1, 0, 0, 0);
			WarpMod.debugItem.a(stack, player, world, -4, 5, 6, 1, 0, 0, 0);
			WarpMod.debugItem.onBlockStartBreak(stack, 1, 2, 3, player);
		}
		finally
		{
			System.setOut(out);
		}
		assertEquals("WarpVolume:(1 2 3)-(-4 5 6)\n757:11\n", printed.toString().replace("\r", ""));
	}

	/**
	 * A core with one crew member and 40 cooldown ticks is saved to NBT along with one of its
	 * markers, and both are loaded into a fresh, unbound ship. After 110 ticks the loaded core
	 * keeps its ID, crew, both markers and a valid volume, and the marker lists it again. A second
	 * core loaded from the same tag is given another ID.
	 */
	@Test
	public void savedCoreAndMarkerComeBackFromNbt() throws Exception
	{
		Ship ship = Ship.ready(new yc(), 0, 64, 0);
		ship.core.addPlayerCrew(new iq(ship.world, "Alice"));
		ship.core.addCooldownTicks(40);
		bq coreTag = new bq();
		ship.core.b(coreTag);
		bq markerTag = new bq();
		ship.world.q(3, 67, 3).b(markerTag);

		Ship copy = new Ship(new yc(), 0, 64, 0, 3);
		TileLegacyCore core = (TileLegacyCore)any.createAndLoadEntity(coreTag);
		copy.world.a(0, 64, 0, core);
		assertEquals(40, core.getCooldownTicks());
		TileMarker marker = (TileMarker)any.createAndLoadEntity(markerTag);
		copy.world.a(3, 67, 3, marker);
		TileLegacyCore second = (TileLegacyCore)any.createAndLoadEntity(coreTag);
		copy.world.setBlockAndMetadata(20, 64, 20, WarpMod.mConfig.mLegacyCoreBlockID, 0);
		copy.world.a(20, 64, 20, second);
		copy.tick(110);
		assertEquals(ship.core.getCoreID(), core.getCoreID());
		assertNotEquals(core.getCoreID(), second.getCoreID());
		assertEquals(Arrays.asList("Alice"), core.getCrew());
		assertEquals(2, core.getCoreVolume().getMarkers().size());
		assertTrue(core.getCoreVolume().isValidVolume(copy.world, 0, 64, 0, 126, 6, 6, 6));
		assertTrue(marker.getBindedCores().contains(core));
	}
}
