package telbenex.warp;

import java.io.File;
import java.io.IOException;

import net.minecraftforge.common.Configuration;

public class BlockIdConfig {
	public static final String CONFIG_NAME = "WarpBlocks.cfg"; 
	
	//Block ids for config
	public int mMarkerBlockID;
	
	//Legacy block id for loading old saves
	public int mLegacyCoreBlockID;
	
	//RP2 blocks
	public int mRPMachine;
	public int mRPControl;
	public int mRPLighting;
	public int mRPLightingOn;
	public int mRPMagTubeMeta;
	public int mRPCounterMeta;
	public int mRPBlueLampMeta;
	public int mRPFlatBase;
	public int mRPIOExpanderMeta;
	
	//IC2 blocks
	public int mICMFSUID;
	public int mICMFSUMeta;
	public int mGRAdvancedHeatVent; 
	public int mGRHellimuCollantCell;
	public int mICAdvancedCircuit;
	public int mICCable;
	public int mICGoldCableMeta;
	
	public int mICTeleport;
	
	//CC blocks
	public int mCCWirelessBase;
	public int mCCWirelessModemMeta;
		
	/**
	 * Get path to config file in the given directory
	 * and load config from it. If file doesn't exist
	 * then this file will be created.
	 * @param configDir directory that holds the config file
	 */
	public BlockIdConfig(File configDir) {
		// The directory path is made absolute and joined with CONFIG_NAME, so the file name is
		// fixed and only the directory varies.
		final String newPath = configDir.getAbsolutePath() + File.separator + CONFIG_NAME;
		File configFile = new File(newPath);
		if(!configFile.exists()) {
			try {
				configFile.createNewFile();
			} catch (IOException e) {
				// A failed create ends construction with an Error, so no field of this object is
				// ever filled with a default.
				throw new Error("Failed to create config file!");
			}
		}
		
		//Init configuration
		Configuration config = new Configuration(configFile);

		// Loading before the get calls lets values already in the file win over the defaults
		// passed to get.
		config.load();
		
		//Fill block ids
		mMarkerBlockID = config.get("general", "markerBlock", 740).getInt();
		mLegacyCoreBlockID = config.get("general", "legacyCoreBlock", 741).getInt();
		
		//Rp2 blocks
		mRPMachine = config.get("block", "RPMachine", 764).getInt();
		mRPMagTubeMeta = config.get("block", "RPMagTube", 2).getInt();
		mRPControl = config.get("block", "RPControl", 753).getInt();
		mRPCounterMeta = config.get("block", "RPCounter", 3).getInt();
		mRPLighting = config.get("block", "RPLighting", 757).getInt();
		mRPLightingOn = config.get("block", "RPLightingOn", 756).getInt();
		mRPBlueLampMeta = config.get("block", "RPBlueLamp", 11).getInt();
		mRPFlatBase = config.get("block", "RPFlatBase", 762).getInt();
		// Settings are matched by category and key string, not by field name, so renaming a key
		// makes an existing file's value ignored and the default used again.
		mRPIOExpanderMeta = config.get("block", "RPIOExpanderMeta", 0).getInt();
		
		//IC2 blocks
		mICMFSUID = config.get("block", "IC2MFSU", 4075).getInt();
		mICMFSUMeta = config.get("block", "IC2MFSUMeta", 2).getInt();
		mICAdvancedCircuit = config.get("block", "IC2AdvancedCircuit", 30190).getInt();
		mGRAdvancedHeatVent = config.get("block", "GRAdvancedHeatVent", 30089).getInt(); 
		mGRHellimuCollantCell = config.get("block", "GRHellimuCollantCell", 21292).getInt();
		mICCable = config.get("block", "ICCable", 30184).getInt();
		mICGoldCableMeta = config.get("block", "ICGoldCableMeta", 4).getInt();
		
		//CC blocks
		mCCWirelessBase = config.get("block", "CCWirelessBase", 1226).getInt();
		mCCWirelessModemMeta = config.get("block", "CCWirelessModemMeta", 1).getInt();
		
		//IC2 Teleporter
		mICTeleport = config.get("block", "ICTeleport", 618).getInt();
		
		// Saving after every get writes any missing key with its default, so a fresh file ends up
		// listing all of them.
		config.save();
	}
}
