/*
 * Drives a fully built ship through the core's actions by writing counter values and pulsing the
 * lamp. Each test then checks where blocks and entities end up, what the storage lost, the
 * cooldown and the expander write buffers. Ship.ready supplies a marked, powered core, and
 * counters puts the action number first, then the direction counters. A second action in the same
 * test comes only after ticking past the cooldown, because a pulse during cooldown is expected to
 * change nothing.
 */
package telbenex.warp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;

import telbenex.warp.api.volume.SimpleVolume;
import telbenex.warp.cores.TileLegacyCore;
import telbenex.warp.cores.actions.ShortWarp;

import unnamed.aoe;
import unnamed.iq;
import unnamed.lq;
import unnamed.yc;

public class ActionsTest
{
	/**
	 * Runs before each test, so every test loads the mod anew and gets the block IDs and blocks
	 * that Ship.load sets up.
	 */
	@Before
	public void load() throws Exception
	{
		Ship.load(Side.SERVER);
	}

	/**
	 * Counts places with a non-zero block ID in the 11-block cube centred on x, y, z. A built ship
	 * gives 38 there: 24 tubes, the core, lamp, storage block, two expanders, seven counters and
	 * two markers. So 0 means the ship is fully gone and 38 means it fully arrived.
	 */
	private static int blocksAround(yc world, int x, int y, int z)
	{
		int count = 0;
		for (int ix = x - 5; ix <= x + 5; ix++)
			for (int iy = y - 5; iy <= y + 5; iy++)
				for (int iz = z - 5; iz <= z + 5; iz++)
					if (world.a(ix, iy, iz) != 0)
						count++;
		return count;
	}

	/**
	 * Builds a beacon at x, y, z: a marker block with a counter two blocks off on each side
	 * holding the given values. It then spawns a player whose name is made from x and z, so
	 * players on different beacons differ.
	 */
	private static iq playerOnBeacon(Ship ship, int x, int y, int z, int north, int south, int west, int east)
	{
		BlockIdConfig c = WarpMod.mConfig;
		ship.place(x, y, z, c.mMarkerBlockID, 0, null);
		// Each offset pairs with one of the last four parameters: z-2 north, z+2 south, x-2 west,
		// x+2 east.
		int[][] sides = {{0, -2, north}, {0, 2, south}, {-2, 0, west}, {2, 0, east}};
		for (int[] side : sides)
			ship.place(x + side[0], y, z + side[1], c.mRPControl, c.mRPCounterMeta, Ship.counter(side[2]));
		iq player = new iq(ship.world, "P" + x + "," + z);
		player.b(x + 0.5, y + 1, z + 0.5);
		ship.world.spawnEntityInWorld(player);
		return player;
	}

	/** A ready ship whose volume hands on its bounding box as two boxes, split below the core's storage. */
	private static Ship splitShip(int x, int y, int z)
	{
		Ship ship = Ship.ready(new yc(), x, y, z);
		// The override keeps this volume's markers but hands on two boxes. One is a copy of the
		// bounding box with its field e set to py-2, and the other is the original with its field
		// b set to py-1, so a warp has to move several boxes by one shared vector.
		SimpleVolume volume = new SimpleVolume(WarpMod.mConfig.mMarkerBlockID)
		{
			public List getBoxes(int px, int py, int pz)
			{
				aoe top = getBoundingBox(px, py, pz), bottom = top.c();
				bottom.e = py - 2;
				top.b = py - 1;
				return Arrays.asList(bottom, top);
			}
		};
		// The new volume takes the markers already bound to the core, so it spans the same region
		// as the core's own volume.
		volume.setupVolume(ship.core.getCoreVolume().getMarkers());
		ship.core.coreVolume = volume;
		return ship;
	}

	/**
	 * The player joins the crew by right-click and is then moved away. With every counter still
	 * zero from the Ship constructor, the pulse is expected to take exactly 90000 from the storage
	 * and bring the player back. Setting the east counter to 1 on the next pulse is expected to
	 * change where the player lands.
	 */
	@Test
	public void crewSummonBringsCrewFromOutsideTheVolume()
	{
		Ship ship = Ship.ready(new yc(), 0, 64, 0);
		iq player = new iq(ship.world, "Alice");
		ship.world.spawnEntityInWorld(player);
		WarpMod.mLegacyCoreBlock.a(ship.world, 0, 64, 0, player, 1, 0, 0, 0);
		player.b(100, 64, 100);
		int energy = ship.mfsu.getStored();
		ship.pulse();
		assertEquals(energy - 90000, ship.mfsu.getStored());
		assertEquals(66, player.u, 0);
		assertEquals(0, player.t, 0);

		player.b(100, 64, 100);
		ship.tick(21);
		ship.counters(0, 0, 0, 0, 1);
		ship.pulse();
		assertEquals(6, player.t, 0);
		assertEquals(64, player.u, 0);
	}

	/**
	 * The ship starts at 14, 64, 14 with a player and another entity inside. Mult 2, south 1 and
	 * east 1 are expected to put the core at 36, 64, 36, crossing the chunk borders at 16 and 32.
	 * Each expected entity value is its starting value plus 22, the same shift as the core, and
	 * the cooldown is 100 ticks.
	 */
	@Test
	public void shortWarpMovesWholeShipAcrossChunkBorders()
	{
		Ship ship = Ship.ready(new yc(), 14, 64, 14);
		iq player = new iq(ship.world, "Alice");
		player.b(14.5, 65, 10.5);
		ship.world.spawnEntityInWorld(player);
		lq entity = new lq(ship.world);
		entity.b(12.5, 64, 12.5);
		ship.world.spawnEntityInWorld(entity);
		ship.counters(2, 0, 1, 0, 1);
		int energy = ship.mfsu.getStored();
		ship.pulse();

		assertEquals(0, blocksAround(ship.world, 14, 64, 14));
		assertEquals(38, blocksAround(ship.world, 36, 64, 36));
		assertSame(ship.core, ship.world.q(36, 64, 36));
		assertEquals(36, ship.core.getCoreX());
		// Tube 0 is the first one placed, at offset -1, -1, -1 from the core, so finding that same
		// object at 35, 63, 35 shows tiles are moved rather than recreated.
		assertSame(ship.tubes.get(0), ship.world.q(35, 63, 35));
		assertEquals(energy - 30 * 2600, ship.mfsu.getStored());
		assertEquals(5 * 20, ship.core.getCooldownTicks());
		assertEquals(36.5, player.t, 0);
		assertEquals(34.5, entity.v, 0);
		assertEquals(2, entity.ai);
		// Bit 13 of the second expander stays clear on success; the other tests show it set
		// whenever an action fails.
		assertFalse(ship.bit(1, 13));
		// After 210 ticks the core at its new place is expected to be constructed, volumed and
		// ready again.
		ship.tick(210);
		assertTrue(ship.core.isConstructed());
		assertTrue(ship.core.isVolumed());
		assertTrue(ship.core.isReady());
	}

	/**
	 * A block with ID 1 at 16, 64, 0 lies in the way of a warp with mult 1 and east 1. The warp is
	 * expected to fail: the core stays at x 0, the failure bit is set and a 100-tick cooldown
	 * still starts.
	 */
	@Test
	public void shortWarpStepsBackToFirstEmptyPlaceOrFails()
	{
		Ship ship = Ship.ready(new yc(), 0, 64, 0);
		ship.world.setBlockAndMetadata(16, 64, 0, 1, 0);
		ship.counters(1, 0, 0, 0, 1);
		ship.pulse();
		assertEquals(0, ship.core.getCoreX());
		assertTrue(ship.bit(1, 13));
		assertEquals(5 * 20, ship.core.getCooldownTicks());

		// 101 ticks outlast that cooldown. counters(3) rewrites only the mult counter, so east
		// stays 1. With a block at 38 in the way, the core is expected to stop at 32 with all 38
		// blocks of the ship.
		ship.tick(101);
		ship.world.setBlockAndMetadata(38, 64, 0, 1, 0);
		ship.counters(3);
		ship.pulse();
		assertEquals(32, ship.core.getCoreX());
		assertEquals(38, blocksAround(ship.world, 32, 64, 0));
	}

	/**
	 * A block at 30, 250, 2 sits where the long warp (mult 8, east 1) would put the ship, so the
	 * first pulse fails and the core stays at y 64. Once that block is cleared and the cooldown
	 * has passed, the core is expected at 32, 250, 0, with a cost of 79887 and a cooldown of 2400
	 * ticks.
	 */
	@Test
	public void longWarpLiftsShipToTopOrFailsOnBlockedDestination()
	{
		Ship ship = Ship.ready(new yc(), 0, 64, 0);
		ship.world.setBlockAndMetadata(30, 250, 2, 1, 0);
		ship.counters(8, 0, 0, 0, 1);
		ship.pulse();
		assertEquals(64, ship.core.getCoreY());
		assertTrue(ship.bit(1, 13));

		ship.world.setBlockAndMetadata(30, 250, 2, 0, 0);
		ship.tick(101);
		int energy = ship.mfsu.getStored();
		ship.pulse();
		assertEquals(0, blocksAround(ship.world, 0, 64, 0));
		assertEquals(38, blocksAround(ship.world, 32, 250, 0));
		assertSame(ship.core, ship.world.q(32, 250, 0));
		assertEquals(energy - 79887, ship.mfsu.getStored());
		assertEquals(120 * 20, ship.core.getCooldownTicks());
	}

	/**
	 * Each case builds a fresh split ship and checks that expanders[0], which starts at -1, 62, 0,
	 * keeps its place relative to the core. Going up with mult 1 shifts both by 11 in y (64 to 75,
	 * 62 to 73). The long warp shifts both by 32 in x and 186 in y. After the beacon warp the
	 * expander is still one block west of and two below the core.
	 */
	@Test
	public void warpsMoveAShipOfSeveralBoxesByOneVector()
	{
		Ship ship = splitShip(0, 64, 0);
		ship.counters(1, 0, 0, 0, 0, 1, 0);
		ship.pulse();
		assertEquals(75, ship.core.getCoreY());
		assertSame(ship.expanders[0], ship.world.q(-1, 73, 0));

		ship = splitShip(0, 64, 0);
		ship.counters(8, 0, 0, 0, 1);
		ship.pulse();
		assertEquals(250, ship.core.getCoreY());
		assertSame(ship.expanders[0], ship.world.q(31, 248, 0));

		ship = splitShip(0, 64, 0);
		ship.counters(17, 1, 2, 3, 4);
		playerOnBeacon(ship, 100, 64, 100, 1, 2, 3, 4);
		ship.pulse();
		assertEquals(250, ship.core.getCoreY());
		assertSame(ship.expanders[0], ship.world.q(ship.core.getCoreX() - 1, 248, ship.core.getCoreZ()));
	}

	/**
	 * Action 16 with counters 1, 2, 3, 4 is expected to bring only the player whose beacon matches
	 * all four values. The other beacon's east counter is 5, so its player keeps 200.5, the value
	 * playerOnBeacon gave it. The cost is 90000 and no failure bit is set.
	 */
	@Test
	public void beaconSummonBringsPlayerOnMatchingBeacon()
	{
		Ship ship = Ship.ready(new yc(), 0, 64, 0);
		ship.counters(16, 1, 2, 3, 4);
		iq matching = playerOnBeacon(ship, -200, 64, 200, 1, 2, 3, 4);
		iq other = playerOnBeacon(ship, 200, 64, 200, 1, 2, 3, 5);
		int energy = ship.mfsu.getStored();
		ship.pulse();
		assertEquals(energy - 90000, ship.mfsu.getStored());
		assertEquals(0, matching.t, 0);
		assertEquals(66, matching.u, 0);
		assertEquals(200.5, other.t, 0);
		assertFalse(ship.bit(1, 13));
	}

	/**
	 * A ship at -100, 64, -100 and a matching beacon at -300, 64, -300 cover negative coordinates.
	 * The ship is expected to leave its old place entirely and land at y 250 within two blocks of
	 * the beacon on x and z. It then starts an 8400-tick cooldown.
	 */
	@Test
	public void beaconWarpMovesShipOverMatchingBeaconAtNegativeCoordinates()
	{
		Ship ship = Ship.ready(new yc(), -100, 64, -100);
		ship.counters(17, 1, 2, 3, 4);
		playerOnBeacon(ship, -300, 64, -300, 1, 2, 3, 4);
		ship.pulse();
		assertFalse(ship.bit(1, 13));
		assertEquals(0, blocksAround(ship.world, -100, 64, -100));
		assertEquals(250, ship.core.getCoreY());
		assertTrue(Math.abs(ship.core.getCoreX() + 300) <= 2);
		assertTrue(Math.abs(ship.core.getCoreZ() + 300) <= 2);
		assertEquals(420 * 20, ship.core.getCooldownTicks());
	}

	/**
	 * Three pulses fail in turn, each after ticking past the cooldown. The first has no beacon at
	 * all, and the second has two beacons that both match. The third, once the first player is
	 * removed, has one matching beacon at 100, 64, -100 whose destination holds the block at 98,
	 * 250, -98. After the last failure the core is still at y 64 with a 100-tick cooldown.
	 */
	@Test
	public void beaconWarpFailsWithoutOneBeaconOrOnBlockedDestination()
	{
		Ship ship = Ship.ready(new yc(), 0, 64, 0);
		ship.counters(17, 1, 2, 3, 4);
		ship.pulse();
		assertTrue(ship.bit(1, 13));

		iq first = playerOnBeacon(ship, 100, 64, 100, 1, 2, 3, 4);
		playerOnBeacon(ship, 100, 64, -100, 1, 2, 3, 4);
		ship.tick(101);
		ship.pulse();
		assertTrue(ship.bit(1, 13));

		ship.world.h.remove(first);
		ship.world.setBlockAndMetadata(98, 250, -98, 1, 0);
		ship.tick(101);
		ship.pulse();
		assertTrue(ship.bit(1, 13));
		assertEquals(64, ship.core.getCoreY());
		assertEquals(5 * 20, ship.core.getCooldownTicks());
	}

	/**
	 * Readouts 25 to 28 write core x, y and z and the stored energy to the two expanders, with 21
	 * ticks between pulses to clear each 20-tick cooldown. For x = -70000 = -0x11170, the low 16
	 * bits 0x1170 go to the first expander, and the rest, 1, goes to the second with bit 15 set
	 * for the sign. z = -5 gives 5 and bit 15 alone, and energy 0x12345678 splits into 0x5678 and
	 * 0x1234.
	 */
	@Test
	public void readOutsWriteCoordinatesAndEnergyToExpanders()
	{
		Ship ship = Ship.ready(new yc(), -70000, 64, -5);
		ship.counters(25);
		ship.pulse();
		assertEquals(70000 & 0xFFFF, ship.expanders[0].WBuf);
		assertEquals(1 | 1 << 15, ship.expanders[1].WBuf);

		ship.tick(21);
		ship.counters(26);
		ship.pulse();
		assertEquals(64, ship.expanders[0].WBuf);
		assertEquals(0, ship.expanders[1].WBuf);

		ship.tick(21);
		ship.counters(27);
		ship.pulse();
		assertEquals(5, ship.expanders[0].WBuf);
		assertEquals(1 << 15, ship.expanders[1].WBuf);

		ship.tick(21);
		ship.mfsu.setStored(0x12345678);
		ship.counters(28);
		ship.pulse();
		assertEquals(0x5678, ship.expanders[0].WBuf);
		assertEquals(0x1234, ship.expanders[1].WBuf);
	}

	/**
	 * With only 50000 stored, the short warp is expected to drain the storage to 0 and fail,
	 * setting bits 0 and 13 and a 100-tick cooldown. A readout with 5000 stored also drains to 0,
	 * leaves the second expander at 0 and sets 20 ticks. Action 20 does nothing: energy stays
	 * 5000, no cooldown starts and the core stays ready.
	 */
	@Test
	public void missingEnergyIsDrainedAndFailsAndUnknownMultiplierDoesNothing()
	{
		Ship ship = Ship.ready(new yc(), 0, 64, 0);
		ship.mfsu.setStored(50000);
		ship.counters(1, 0, 0, 0, 1);
		ship.pulse();
		assertEquals(0, ship.mfsu.getStored());
		assertEquals(0, ship.core.getCoreX());
		assertTrue(ship.bit(1, 0));
		assertTrue(ship.bit(1, 13));
		assertEquals(5 * 20, ship.core.getCooldownTicks());

		ship.tick(101);
		ship.mfsu.setStored(5000);
		ship.counters(25);
		ship.pulse();
		assertEquals(0, ship.mfsu.getStored());
		assertEquals(0, ship.expanders[1].WBuf);
		assertEquals(20, ship.core.getCooldownTicks());

		ship.tick(21);
		ship.mfsu.setStored(5000);
		ship.counters(20);
		ship.pulse();
		assertEquals(5000, ship.mfsu.getStored());
		assertEquals(0, ship.core.getCooldownTicks());
		assertTrue(ship.core.isReady());
	}

	/**
	 * A second core block at 2, 66, 2 lies inside the ship's volume. The Y readout sets 20 ticks
	 * on the ship's core and half of that, 10, on the other core. The next pulse, for readout 27,
	 * comes during the cooldown, so the first expander still holds 64 from the Y readout instead
	 * of z.
	 */
	@Test
	public void cooldownBlocksActivationAndHalvesIntoOtherCoresOfTheVolume()
	{
		Ship ship = Ship.ready(new yc(), 0, 64, 0);
		ship.world.setBlockAndMetadata(2, 66, 2, WarpMod.mConfig.mLegacyCoreBlockID, 0);
		ship.tick(1);
		TileLegacyCore other = (TileLegacyCore)ship.world.q(2, 66, 2);
		ship.counters(26);
		ship.pulse();
		assertEquals(20, ship.core.getCooldownTicks());
		assertEquals(10, other.getCooldownTicks());
		assertFalse(ship.core.isReady());

		ship.counters(27);
		ship.pulse();
		assertEquals(64, ship.expanders[0].WBuf);
	}

	/**
	 * Registering a ShortWarp on a fresh core clashes with an action range the core already
	 * covers, so it is expected to throw an Error.
	 */
	@Test(expected = Error.class)
	public void overlappingActionRangesAreRefused()
	{
		new TileLegacyCore().registerAction(new ShortWarp());
	}
}
