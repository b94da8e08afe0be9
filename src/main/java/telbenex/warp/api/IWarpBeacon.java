package telbenex.warp.api;

import net.minecraftforge.common.ForgeDirection;

import unnamed.yc;

/**
 * Beacon structure that gives its marker and player block positions inside the pattern and reads a
 * counter on each side at a world position.
 */
public interface IWarpBeacon extends IBigStructure {
	/**
	 * Returns counter at given side
	 */
	public int getCounterValue(yc world, int x, int y, int z, ForgeDirection side);
	
	/**
	 * Returns coordinate of marker block inside beacon structure.
	 */
	public int getMarkerX();
	
	/**
	 * Returns coordinate of marker block inside beacon structure.
	 */
	public int getMarkerY();
	
	/**
	 * Returns coordinate of marker block inside beacon structure.
	 */
	public int getMarkerZ();
	
	/**
	 * Returns coordinate of player block inside beacon structure.
	 */
	public int getPlayerX();
	
	/**
	 * Returns coordinate of player block inside beacon structure.
	 */
	public int getPlayerY();
	
	/**
	 * Returns coordinate of player block inside beacon structure.
	 */
	public int getPlayerZ();
}
