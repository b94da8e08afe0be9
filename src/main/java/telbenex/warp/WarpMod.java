/*
 * Entry point for the mod, driven by the FML lifecycle. preInit reads the block-id config and
 * creates the shared core registry. load depends on that config: it builds the marker block, core
 * block and debug item, registers them with display names, registers both tile entity classes,
 * adds the two crafting recipes and then runs the side-specific proxy. postInit does nothing.
 */
package telbenex.warp;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import telbenex.warp.cores.LegacyCoreBlock;
import telbenex.warp.cores.MarkerBlock;
import telbenex.warp.cores.TileLegacyCore;
import telbenex.warp.cores.TileMarker;

import unnamed.agi;
import unnamed.amq;
import unnamed.up;
import unnamed.ur;

@Mod(modid="NCWarp", name="Warp", version="0.0.1", dependencies="required-after:RedPowerLogic")
@NetworkMod(clientSideRequired=true, serverSideRequired=true)
public class WarpMod
{
	/**
	 * Same string as the modid in the annotations and the prefix used when blocks and items are
	 * registered.
	 */
	public static final String MOD_ID = "NCWarp";

	@Mod.Instance("NCWarp")
	public static WarpMod instance;
	public static amq mMarkerBlock;
	public static amq mLegacyCoreBlock;

	public static up debugItem;

	public static BlockIdConfig mConfig;
	/**
	 * The one shared core registry; it is null until preInit runs.
	 */
	public static CoreRegistry mRegister;

	@SidedProxy(clientSide="telbenex.warp.client.ClientProxy", serverSide="telbenex.warp.CommonProxy")
	public static CommonProxy proxy;

	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event)
	{
		// Must run before load, which reads block ids and recipe ingredient ids from this config.
		mConfig = new BlockIdConfig(event.getModConfigurationDirectory());
		mRegister = new CoreRegistry();
	}

	@Mod.Init
	public void load(FMLInitializationEvent event)
	{
		// The debug item id is fixed at 795 rather than taken from the config.
		debugItem = new DebugItem(795).b("DebugWarpItem");
		mMarkerBlock = new MarkerBlock(mConfig.mMarkerBlockID, agi.f).b("MarkerBlock");
		mLegacyCoreBlock = new LegacyCoreBlock(mConfig.mLegacyCoreBlockID, agi.f).b("LegacyCoreBlock");

		registerBlock(mMarkerBlock, "Warp Marker");
		registerBlock(mLegacyCoreBlock, "Warp Core");
		registerItem(debugItem, "Warp Debug Item");

		GameRegistry.registerTileEntity(TileLegacyCore.class, "LegacyCore");
		GameRegistry.registerTileEntity(TileMarker.class, "WarpMarker");

		// Shaped recipe in which each letter in the three rows maps to the stack listed after it;
		// ids and metadata come from the config, and Z uses the configured gold cable metadata.
		GameRegistry.addRecipe(new ur(mLegacyCoreBlock, 1), new Object[] { "AXA", "GTG", "AZA", 
			'A', new ur(mConfig.mICAdvancedCircuit, 1, 0),
			'X', new ur(mConfig.mGRAdvancedHeatVent, 1, 0),
			'G', new ur(mConfig.mGRHellimuCollantCell, 1, 0),
			'T', new ur(mConfig.mICTeleport, 1, 0),
			'Z', new ur(mConfig.mICCable, 1, mConfig.mICGoldCableMeta)});
		
		GameRegistry.addRecipe(new ur(mMarkerBlock, 1), new Object[] { "AXA", "GTG", "AXA",
			'A', up.n,
			'X', up.bn,
			'G', new ur(mConfig.mCCWirelessBase, 1, mConfig.mCCWirelessModemMeta),
			'T', new ur(mConfig.mICTeleport, 1, 0)});


		// SidedProxy picks the client or common proxy; this call comes after the blocks and items
		// exist.
		proxy.registerRenderThings();
	}

	@Mod.PostInit
	public void postInit(FMLPostInitializationEvent event)
	{
	}

	private static final void registerBlock(amq block, String name)
	{
		// The registry name is MOD_ID's value followed by block.a().
		GameRegistry.registerBlock(block, "NCWarp" + block.a());
		LanguageRegistry.addName(block, name);
	}

	private static final void registerItem(up item, String name)
	{
		GameRegistry.registerItem(item, "NCWarp" + item.a());
		LanguageRegistry.addName(item, name);
	}
}
