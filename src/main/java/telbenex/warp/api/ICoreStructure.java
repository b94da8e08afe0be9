package telbenex.warp.api;

import net.minecraftforge.common.ForgeDirection;

import unnamed.any;
import unnamed.yc;

/**
 * Core structure: a big structure that also gives the core, storage and lamp block positions
 * relative to the structure. Counters, the mult counter and expanders are read around the core at
 * (x, y, z). Expanders are addressed by unique id. A whole value can be set, or a single bit can
 * be set or cleared.
 */
public interface ICoreStructure extends IBigStructure {
	/**
	 * Return relative coordinate of core block,
	 * that located in structure.
	 */
	public int getCoreX();
	/**
	 * Return relative coordinate of core block,
	 * that located in structure.
	 */
	public int getCoreY();
	/**
	 * Return relative coordinate of core block,
	 * that located in structure.
	 */
	public int getCoreZ();
	
	/**
	 * Returns relative coordinate of storage block,
	 * that located in structure.
	 */
	public int getStorageX();
	
	/**
	 * Returns relative coordinate of storage block,
	 * that located in structure.
	 */
	public int getStorageY();
	
	/**
	 * Returns relative coordinate of storage block,
	 * that located in structure.
	 */
	public int getStorageZ();
	
	/**
	 * Returns relative coordinate of lamp block,
	 * that located in structure.
	 */
	public int getLampX();
	
	/**
	 * Returns relative coordinate of lamp block,
	 * that located in structure.
	 */
	public int getLampY();
	
	/**
	 * Returns relative coordinate of lamp block,
	 * that located in structure.
	 */
	public int getLampZ();
	
	/**
	 * Checks core counters existance.
	 * @param x position of core block
	 * @param y position of core block
	 * @param z position of core block
	 * @return True if all good and false otherwise
	 */
	public boolean checkCounters(yc world, int x, int y, int z);
	
	/**
	 * Checks expanders of core.
	 */
	public boolean checkExpanders(yc world, int x, int y, int z);
		
	/**
	 * Returns counter object by (x, y, z) position.
	 */
	public any getSidedCounter(yc world, int x, int y, int z, ForgeDirection dir);
	
	/**
	 * Returns mult counter object.
	 */
	public any getMultCounter(yc world, int x, int y, int z);
	
	/**
	 * Returns expander object by unique id.
	 */
	public any getExpander(yc world, int x, int y, int z, int id);
	
	/**
	 * Sets value for expander by unique id.
	 */
	public void setExpander(yc world, int x, int y, int z, int id, int value);
	/**
	 * Sets or clears one bit of expander by unique id.
	 */
	public void setExpander(yc world, int x, int y, int z, int id, int bitPos, boolean bitValue);
	
	/**
	 * Zeroes all expanders.
	 */
	public void zeroAllExpanders(yc world, int x, int y, int z);
}
