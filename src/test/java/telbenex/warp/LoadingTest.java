/*
 * Loads the mod into a temporary config folder, then checks the default IDs written to the config
 * file, the instance and proxy, and the registrations: blocks, names, the debug item, two tile
 * entity classes and two recipes. A second load, after only the marker ID in the file has been
 * edited, shows that saved IDs are read back rather than reset to defaults.
 */
package telbenex.warp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;

import telbenex.warp.cores.MarkerBlock;
import telbenex.warp.cores.TileLegacyCore;
import telbenex.warp.cores.TileMarker;

import unnamed.amq;

public class LoadingTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void loadWritesDefaultsReadsEditedIdsAndRegisters() throws Exception
	{
		File configDir = new File(this.folder.getRoot(), "config");
		Loader.load(WarpMod.class, Side.SERVER, configDir);
		File config = new File(configDir, BlockIdConfig.CONFIG_NAME);
		String text = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		assertTrue(text.contains("I:markerBlock=740"));
		assertTrue(text.contains("I:legacyCoreBlock=741"));
		assertTrue(text.contains("I:RPLighting=757"));
		assertTrue(text.contains("I:IC2MFSU=4075"));
		assertTrue(text.contains("I:CCWirelessBase=1226"));
		assertTrue(WarpMod.instance instanceof WarpMod);
		assertEquals(CommonProxy.class, WarpMod.proxy.getClass());
		assertSame(WarpMod.mLegacyCoreBlock, amq.p[741]);
		assertEquals("Warp Core", LanguageRegistry.names.get(amq.p[741]));
		assertSame(WarpMod.debugItem, GameRegistry.items.get("NCWarpitem.DebugWarpItem"));
		assertEquals(TileLegacyCore.class, GameRegistry.tileEntities.get("LegacyCore"));
		assertEquals(TileMarker.class, GameRegistry.tileEntities.get("WarpMarker"));
		assertEquals(2, GameRegistry.recipes.size());

		// Only the marker ID changes, from 740 to 750. The reload is expected to build the marker
		// block at that index and register it under the same name.
		Files.write(config.toPath(), text.replace("markerBlock=740", "markerBlock=750").getBytes(StandardCharsets.UTF_8));
		Loader.load(WarpMod.class, Side.SERVER, configDir);
		assertEquals(750, WarpMod.mConfig.mMarkerBlockID);
		assertTrue(amq.p[750] instanceof MarkerBlock);
		assertSame(amq.p[750], GameRegistry.blocks.get("NCWarptile.MarkerBlock"));
	}
}
