package telbenex.warp.api;

import java.util.List;

import telbenex.warp.api.volume.IVolume;

import unnamed.iq;
import unnamed.yc;

/**
 * This interface used for representation of warp core in cores registry.
 */
public interface IWarpCore {
	/**
	 * Event id for constructed core.
	 */
	public static final int CONSTRUCTED_EVENT = 1;
	
	
	/**
	 * Checking that core volume is valid.
	 */
	public boolean isVolumed();
	
	/**
	 * Check that core is fully connected 
	 * with other systems and devices.
	 */
	public boolean isConstructed();
	
	/**
	 * Check that core is connected, volumed 
	 * and usable for teleportation.
	 */
	public boolean isReady();
	
	/**
	 * Return time in game ticks, remaining to pass before core will 
	 * be finish cooling
	 */
	public int getCooldownTicks();
	
	/**
	 * Returns time in seconds, remaining to pass before core will 
	 * be finish cooling.
	 */
	public int getCooldownSecs();
	
	/**
	 * Adds cooldown time to core cooldown ticks.
	 */
	public void addCooldownTicks(int ticks);
	
	/**
	 * Returns structure part that controlling this core and 
	 * that part placed in world.
	 */
	public ICoreStructure getCoreStructure();
	
	/**
	 * Returns volume object that represents this core activation volume.
	 */
	public IVolume getCoreVolume();
	
	/**
	 * Returns world where core object is instanciated.
	 */
	public yc getCoreWorld();
	
	/**
	 * Activates this warp core. If activation goes without error - returns true.
	 */
	public boolean activate();
	
	/**
	 * Assigns unique action for this core
	 */
	public void registerAction(ICoreAction action);

	/**
	 * Returns absolute x coordinate
	 */
	public int getCoreX();
	
	/**
	 * Returns absolute y coordinate
	 */
	public int getCoreY();
	
	/**
	 * Returns absolute z coordinate
	 */
	public int getCoreZ();

	/**
	 * Returns core ID. This ID used for search cores inside
	 * coreRegistry.
	 */
	public int getCoreID();
	
	/**
	 * Changing the id changes how the core registry finds this core.
	 */
	public void setCoreID(int newID);
	
	public void checkConstruction();
	
	public boolean r();
	
	/**
	 * Add player to the crew list.
	 */
	public boolean addPlayerCrew(iq player);
	
	/**
	 * Here we must check, that this player inside crew list, but
	 * not make any changes.
	 */
	public boolean isPlayerCrew(iq player);
	
	/**
	 * Remove player from crew list.
	 */
	public boolean exludePlayerCrew(iq player);

	/**
	 * Amount of additional damage value to crew on action success.
	 */
	public int getDamageOnCrewSuccess();
	
	/**
	 * Amount of additional damage to crew on action fail
	 */
	public int getDamageOnCrewFail();
	
	/**
	 * Returns list of all crew players.
	 */
	public List getCrew();
	
	/**
	 * Return list of players, contained into crew of this core and into
	 * world.
	 */
	public List getCrewInGame();
	
	/**
	 * Return list of players, contained into crew of this core
	 * and being on board.
	 */
	public List getCrewOnBoard();
	
	/**
	 * Return list of players, contained into crew of this core,
	 * but not on board.
	 */
	public List getCrewNotOnBoard();
	
	/**
	 * Just forcing core to check cooldown ticks and add them into ticker
	 */
	public void restartCheckingTickers();
	
	/**
	 * Returns true if last action was failed.
	 */
	public boolean isLastActionFailed();

	/**
	 * Error in membrane number
	 */
	public int getErrorExpanderID();
	
	/**
	 * Returns error bit for not enough energy case.
	 */
	public int getNotEnoughEnergyBitError();
	
	/**
	 * Return bit error code returned from last action,
	 * it has one hot format, correct only if isLastActionFailed
	 * returns true
	 */
	public int getResultBit();
}
