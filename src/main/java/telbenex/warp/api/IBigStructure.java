package telbenex.warp.api;

import java.util.Map;

import unnamed.yc;

/**
 * Structure checked cell by cell against condition ids; a cell passes when its block matches the
 * mapping and any handler registered for its id agrees.
 */
public interface IBigStructure {

	/**
	 * Accepted block for a condition; meta -1 accepts any meta.
	 */
	public static class BlockInfo {
		public int id;
		public int meta;
		
		public BlockInfo(int blockID, int blockMeta) {
			id = blockID;
			meta = blockMeta;
		}
	}
		
	/**
	 * Extra check per cell, given the cell's world position and its condition id.
	 */
	public static interface IConditionHandler {
		public boolean isValidBlock(yc world, int x, int y, int z, int conditionID);
	}
	/**
	 * Adds mapping of conditions ids to blocks. Every condition
	 * should map to one or more (id, meta) pair.
	 * 
	 * You must not change mapping after this method call! Only hard reset.
	 */
	public void addBlockMapping(Map mapping);
	
	/**
	 * Adds condition layer. Size of first layer is used as default
	 * for other layers; layers with mismatching size are ignored.
	 * Note, that you able to define own handlers even for 
	 * air condition (-1).
	 */
	public void addLayer(int[][] layer);
	
	/**
	 * Adds codition handler for verification of big structure blocks.
	 * Note, that you able to define own handlers even for 
	 * air condition (-1).
	 */
	public void addCondition(int conditionID, IConditionHandler handler);
	
	/**
	 * Returns structure width by X axis.
	 */
	public int getStructureX();
	
	/**
	 * Returns structure width by Z axis.
	 */
	public int getStructureZ();

	/**
	 * Returns structure height
	 */
	public int getStructureY();
	
	/**
	 * Checking structure for validity.
	 * @param xres Shift of structure root axis by X axis from top-left corner 
	 * @param yres Shift of structure root corner 0 level
	 * @param zres Shift of structure root axis by Z axis from top-left corner
	 */
	public boolean checkStructure(yc world, int x, int y, int z, int xres, int yres, int zres);
}
