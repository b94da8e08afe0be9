/*
 * Runs a warp core block entity. On the server, each g() call registers the core with
 * WarpMod.mRegister once, rechecks its marker volume and structure on separate timers, passes 1 to
 * ModHelper.ic2SunkEnergy at the storage position while both checks pass, and counts down a
 * cooldown that decides readiness. activate() reads counter values next to the core, picks the
 * registered ICoreAction whose mult interval contains the mult reading, charges its energy and
 * sets the cooldown. Status is shown as bits on expanders through coreStructure, and markers, id,
 * cooldown and crew persist through a() and b().
 */
package telbenex.warp.cores;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import telbenex.warp.IntVec3;
import telbenex.warp.ModHelper;
import telbenex.warp.WarpMod;
import telbenex.warp.api.ICoreAction;
import telbenex.warp.api.ICoreStructure;
import telbenex.warp.api.IWarpCore;
import telbenex.warp.api.volume.IVolume;
import telbenex.warp.api.volume.SimpleVolume;
import telbenex.warp.cores.actions.BeaconSummon;
import telbenex.warp.cores.actions.BeaconWarp;
import telbenex.warp.cores.actions.CrewSummon;
import telbenex.warp.cores.actions.GetCoreX;
import telbenex.warp.cores.actions.GetCoreY;
import telbenex.warp.cores.actions.GetCoreZ;
import telbenex.warp.cores.actions.GetMFSUEnergy;
import telbenex.warp.cores.actions.LongWarp;
import telbenex.warp.cores.actions.ShortWarp;

import net.minecraftforge.common.ForgeDirection;

import unnamed.any;
import unnamed.bq;
import unnamed.by;
import unnamed.iq;
import unnamed.yc;

public class TileLegacyCore extends any implements IWarpCore{
	/**
	 * Expander index for the ready bit (bit 14). getErrorExpanderID also returns 1, so the error
	 * and result bits share this expander.
	 */
	public static final int SUNKING_READY = 1;
	/**
	 * A check runs once its ticker exceeds its delay, so marker checks run on the 301st call and
	 * construction checks on the 201st.
	 */
	public static final int MARKER_CHECK_DELAY = 300;
	public static final int CONSTRUCTION_CHECK_DELAY = 200;
	
	/*
	 * Core properties
	 */
	public IVolume coreVolume;
	public ICoreStructure coreStructure;
	/*
	 * List of avaliable core actions
	 * (the first one matching the mult counter is executed)
	 */
	public List coreActions;
	/**
	 * Crew entries are strings compared against each player's bR. CopyOnWriteArrayList iterators
	 * work on a snapshot, so the listIterator loops below do not fail if entries are added or
	 * removed meanwhile.
	 */
	public List playersCrew;
	/**
	 * While this is -1, g() calls registerNewCore. Any other value, such as one restored by a(),
	 * makes g() call registerOldCore instead.
	 */
	private int id = -1; // assigned by the core register
	private boolean registered = false; // already registered in register?
	/*
	 * Tickers
	 */
	private int markerTicker = MARKER_CHECK_DELAY;
	private int constructionTicker = 0;
	/**
	 * Ticks left before the core can be ready again. Any positive value forces ready to false in
	 * g().
	 */
	private int cooldownTicker = 0;
	/*
	 * Flags
	 */
	private boolean volumed = false, constructed = false, ready = false;
	private boolean wasUnloaded = false;
	/**
	 * Starts false, so isLastActionFailed reports a failure before any activation.
	 */
	private boolean lastActionSuccess = false;
	
	/**
	 * The volume is built with the marker block ID from config. registerActions runs here, so
	 * overlapping action intervals throw during construction.
	 */
	public TileLegacyCore(){
		// Add specific legacy core volume type
		this.coreVolume = new SimpleVolume(WarpMod.mConfig.mMarkerBlockID);
		this.coreStructure = new LegacyCoreStructure();
		this.coreActions = new ArrayList();	
		this.playersCrew = new CopyOnWriteArrayList();
		this.registerActions();
	}
	
	/**
	 * The caller supplies the volume and structure types. Actions are registered the same way as
	 * in the default constructor.
	 */
	public TileLegacyCore(IVolume volumeProvider, ICoreStructure structure, int meta){
		this.coreVolume = volumeProvider;
		this.coreStructure = structure;
		this.coreActions = new ArrayList();	
		this.playersCrew = new CopyOnWriteArrayList();
		this.registerActions();
	}
	
	/**
	 * Each action must claim a mult interval that does not overlap any earlier one, so at most one
	 * action can match a given mult value in activate.
	 */
	protected void registerActions(){
		// Short warp
		this.registerAction(new ShortWarp());
		// Long warp
		this.registerAction(new LongWarp());
		// Summon crew to the core
		this.registerAction(new CrewSummon());
		// Get X core coord
		this.registerAction(new GetCoreX());
		// Get Y core coord
		this.registerAction(new GetCoreY());
		// Get Z core coord
		this.registerAction(new GetCoreZ());
		// Get energy amount in mFSU
		this.registerAction(new GetMFSUEnergy());
		// Warp to beacon
		this.registerAction(new BeaconWarp());
		// Summon to beacon
		this.registerAction(new BeaconSummon());		
	}
	
	public void g(){
		Side side = FMLCommonHandler.instance().getEffectiveSide();
	    // All work happens on the effective server side only. On the client this call changes
	    // nothing.
	    if(side == Side.SERVER){
	    	// Add to server's core register
	    	if(this.id == -1){
	    		// new core
	    		WarpMod.mRegister.registerNewCore(this);
	    		this.registered = true;
	    	}else if(!this.registered){
	    		// just loaded
	    		WarpMod.mRegister.registerOldCore(this);
	    		this.registered = true;
	    	}
	    	// Check volume
	    	this.markerTicker++;
	    	if(markerTicker > MARKER_CHECK_DELAY) {
	    		checkMarkers();
	    		markerTicker = 0;
	    	}
	    	// Check construction
	    	this.constructionTicker++;
	    	if(constructionTicker > CONSTRUCTION_CHECK_DELAY) {
	    		checkConstruction();
	    		constructionTicker = 0;
	    	}
	    	
	    	// The storage position is the core position shifted by the storage offset minus the
	    	// core offset in the structure. For example, with core offset X 2, storage offset X 0
	    	// and l of 100, the X used is 98.
	    	if(volumed && constructed)	    		
	    		// TODO decrease energy sinking
	    		ModHelper.ic2SunkEnergy(k, l + coreStructure.getStorageX() - coreStructure.getCoreX(),
	    				m + coreStructure.getStorageY() - coreStructure.getCoreY(), 
	    				n + coreStructure.getStorageZ() - coreStructure.getCoreZ(), 1);	    		
    		
	    	// Cooldown processing
	    	if(this.cooldownTicker > 0){
	    		cooldownTicker--;     		
	    		ready = false;
	    		this.coreStructure.setExpander(k, l, m, n, SUNKING_READY, 14, ready);
	    	}else{
	    		ready = volumed && constructed;
	    		this.coreStructure.setExpander(k, l, m, n, SUNKING_READY, 14, ready);
	    	}	    		    	
	    }
	}
	
	@Override
	public void checkConstruction(){
		// Expander 0 bit 14 follows the structure result and bit 15 follows the volume result. The
		// construct event fires only when the constructed state changes.
		if(this.coreStructure.checkStructure(k, l, m, n, this.coreStructure.getCoreX(), this.coreStructure.getCoreY(), this.coreStructure.getCoreZ())){				
			// Send construct event if construct status changed
			if(!this.constructed){
				this.constructed = true;
				sendConstructedEvent();
			}
			// Setting bit to core expander
			this.coreStructure.setExpander(k, l, m, n, 0, 14, true);	
			// Activate all markers, if structure is correct
			 checkMarkers();
		}else{			
			// Send destruct event if construct status changed
			if(this.constructed){
				this.constructed = false;
				sendConstructedEvent();
			}
			// Resetting bit to core expander
			this.coreStructure.setExpander(k, l, m, n, 0, 14, false);			
		}
		// Check marker volume
		if(this.coreVolume.isValidVolume(k, l, m, n, IVolume.MAX_VOLUME_SIZE, 6, 6, 6) && 
				this.coreStructure.checkCounters(k, l, m, n)){				
			this.volumed = true;
			// Setting bit to volume expander
			this.coreStructure.setExpander(k, l, m, n, 0, 15, true);
		}else{
			this.volumed = false;	
			this.coreStructure.setExpander(k, l, m, n, 0, 15, false);
		}
	}
	
	/**
	 * Walks the stored marker offsets, which are relative to the core at l, m, n. It drops any
	 * offset whose spot no longer holds a TileMarker, or whose tile's r() returns true.
	 */
	public void checkMarkers(){
		boolean needsCheck = false;
		List markers = this.coreVolume.getMarkers();
		
		for(ListIterator iter = markers.listIterator(); iter.hasNext();){
			// Get next block coords
			IntVec3 vec = (IntVec3)iter.next();
			// get marker entity
			any ent = k.q(vec.x + l, vec.y + m, vec.z + n);
			// check if can't retrieve tile
			if( !(ent instanceof TileMarker) || ent.r() ){
				// There wasn't expected marker(probably it has been destroyed) and it's ubinded
				// so remove it.
				this.coreVolume.removeMarker(this.k, vec.x, vec.y, vec.z, 0, 0, 0);
				needsCheck = true;
			}			
		}			
		// Need revalidate volume?
		if(needsCheck)
			this.checkConstruction();
	}
	
	private void sendConstructedEvent(){
		
	}
	
	@Override
	public void a(bq tagCompound)/*readFromNBT*/ {
	    // Runs on the server only. Markers are rebuilt from the 3-int arrays under Markers,
	    // skipping arrays that are missing or of another length. Then id and cooldown are
	    // restored, and the crew is replaced with the Name strings under Crew.
	    super.a(tagCompound);
	    Side side = FMLCommonHandler.instance().getEffectiveSide();
	    if(side == Side.SERVER){
		    by tagList = tagCompound.m("Markers");
		    List list = new ArrayList();
		    for (int i = 0; i < tagList.c(); i++){
		    	bq tag = (bq)tagList.b(i);
		    	int[] coords = tag.k("Marker");
		    	if(coords != null && coords.length == 3)
		    		list.add(new IntVec3(coords[0],coords[1],coords[2]));
		    }
		    this.coreVolume.setupVolume(list);
		    this.id = tagCompound.e("CoreID");
		    this.cooldownTicker = tagCompound.e("Cooldown");
		    
		    tagList = tagCompound.m("Crew");
		    playersCrew.clear();
		    for (int i = 0; i < tagList.c(); i++){
		    	bq tag = (bq)tagList.b(i);
		    	playersCrew.add(tag.i("Name"));
		    }
		    
	    }
	  }

	@Override
	public void b(bq tagCompound){
	    // Mirrors a() on the server side: each marker is written as a 3-int array, followed by
	    // CoreID, Cooldown and one Name tag per crew entry.
	    super.b(tagCompound);
	    Side side = FMLCommonHandler.instance().getEffectiveSide();
	    if(side == Side.SERVER){
		    by tagList = new by();
		    List list = this.coreVolume.getMarkers();
		    for (ListIterator iter = list.listIterator(); iter.hasNext(); ){
		    	IntVec3 markerVec = (IntVec3)iter.next();
		        bq tag = new bq();
		        tag.a("Marker", new int[]{markerVec.x, markerVec.y, markerVec.z});
		        tagList.a(tag);
		    }
		    tagCompound.a("Markers", tagList);
		    tagCompound.a("CoreID", this.id);
		    tagCompound.a("Cooldown", this.cooldownTicker);
		    
		    ListIterator nameIter = this.playersCrew.listIterator();
		    tagList = new by();
		    while(nameIter.hasNext()){
		    	String playerName = (String)nameIter.next();
		        bq tag = new bq();
		        tag.a("Name", playerName);
		        tagList.a(tag);
		    }
		    tagCompound.a("Crew", tagList);
		    
	    }
	  }
	
	@Override
	public int getCoreID() {
		return this.id;
	}
	
	@Override
	public void setCoreID(int ID){
		this.id = ID;
	}

	@Override
	public boolean isConstructed() {
		return this.constructed;
	}

	@Override
	public boolean isReady() {
		return this.ready;
	}

	@Override
	public boolean isVolumed(){
		return this.volumed;
	}

	@Override
	public int getCooldownTicks() {
		return this.cooldownTicker;
	}

	@Override
	public int getCooldownSecs() {
		// Integer division truncates, so a remaining cooldown just under one second reports 0.
		return this.cooldownTicker/ICoreAction.TICKS_PER_SECOND;
	}

	@Override
	public ICoreStructure getCoreStructure() {
		return coreStructure;
	}

	@Override
	public IVolume getCoreVolume() {
		return coreVolume;
	}

	@Override
	public boolean activate() {
		// Returns false with no side effects when not ready, when a recheck still fails, or when
		// the mult counter reads -1. Expanders are zeroed only after these gates pass.
		if(!ready) return false;
		// Checking construction if needed
		if(!this.constructed || !this.volumed){
			this.checkConstruction();
			if(!this.constructed || !this.volumed)
				return false;
		}
		// Get counters
		any multCounter = this.coreStructure.getMultCounter(k, l, m, n);
		any northCounter = this.coreStructure.getSidedCounter(k, l, m, n, ForgeDirection.NORTH);
		any southCounter = this.coreStructure.getSidedCounter(k, l, m, n, ForgeDirection.SOUTH);
		any westCounter = this.coreStructure.getSidedCounter(k, l, m, n, ForgeDirection.WEST);
		any eastCounter = this.coreStructure.getSidedCounter(k, l, m, n, ForgeDirection.EAST);
		any upCounter = this.coreStructure.getSidedCounter(k, l, m, n, ForgeDirection.UP);
		any downCounter = this.coreStructure.getSidedCounter(k, l, m, n, ForgeDirection.DOWN);
			
		// getting counter values
		int mult = ModHelper.rp2GetCounterValue(multCounter);
		// Side readings are capped at 63: a reading of 100 becomes 63, while -1 passes through
		// unchanged. mult itself is not capped.
		int north = Math.min(ModHelper.rp2GetCounterValue(northCounter), 63);
		int south = Math.min(ModHelper.rp2GetCounterValue(southCounter), 63);
		int west = Math.min(ModHelper.rp2GetCounterValue(westCounter), 63);
		int east = Math.min(ModHelper.rp2GetCounterValue(eastCounter), 63);
		int up = Math.min(ModHelper.rp2GetCounterValue(upCounter), 63);
		int down = Math.min(ModHelper.rp2GetCounterValue(downCounter), 63);
		
		if(mult == -1) return false; // if there isn't even mult counter, action can't be initialised
				
		this.coreStructure.zeroAllExpanders(k, l, m, n);
		
		// Searching for first suitable action
		for(Iterator iter = coreActions.iterator(); iter.hasNext(); ){
			ICoreAction nextAction = (ICoreAction)iter.next();
			if(nextAction.getLowMultCounter() <= mult && nextAction.getHighMultCounter() >= mult){
				// This action match mult interval, check it
				int energy = nextAction.getRequiredEnergy(this,
													mult, north, south, 
													west, east, up, down);
				// Have we enough energy?
				if(energy <= ModHelper.ic2GetEnergy(k, l + this.coreStructure.getStorageX() - this.coreStructure.getCoreX(),
	    				m + this.coreStructure.getStorageY() - this.coreStructure.getCoreY(), 
	    				n + this.coreStructure.getStorageZ() - this.coreStructure.getCoreZ())){
					// We have enough energy, sunk it
					ModHelper.ic2SunkEnergy(k, l + this.coreStructure.getStorageX() - this.coreStructure.getCoreX(),
		    				m + this.coreStructure.getStorageY() - this.coreStructure.getCoreY(), 
		    				n + this.coreStructure.getStorageZ() - this.coreStructure.getCoreZ(), 
		    				energy);					
					// Run action and cooldown timer
					lastActionSuccess = nextAction.performAction(this, mult, north, south, west, east, up, down);
					if(lastActionSuccess){
						// Cooldowns come in seconds and are scaled by TICKS_PER_SECOND. The
						// minimum then acts as a floor: a success cooldown of 3 and a minimum of 5
						// leave 5 seconds' worth of ticks.
						this.cooldownTicker = nextAction.getSuccessCooldown(this, mult, north, south, west, east, up, down) * ICoreAction.TICKS_PER_SECOND;
					}else{
						this.cooldownTicker = nextAction.getFailCooldown(this, mult, north, south, west, east, up, down) * ICoreAction.TICKS_PER_SECOND;
					}
					// Minimum cooldown ticks
					int minimumTicks = nextAction.getMinimumCooldown(this, mult, north, south, west, east, up, down) * ICoreAction.TICKS_PER_SECOND;
					if(this.cooldownTicker < minimumTicks)
						this.cooldownTicker = minimumTicks;
					
					System.out.println("Cooldown ticks: " + cooldownTicker);
					
					this.ready = false;
					// Setting error flag on core expander
					if(nextAction.printActionResult())
						this.coreStructure.setExpander(k, l, m, n, this.getErrorExpanderID(), this.getResultBit(), !lastActionSuccess);					
					// Sync cooldown with other cores in volume
					List cores = this.coreVolume.getAnotherCores(k, l, m, n);
					for(int i = 0; i < cores.size(); ++i){
						((IWarpCore)cores.get(i)).addCooldownTicks(this.cooldownTicker/2);
					}
					return lastActionSuccess;
				}else{
					// We don't have enough energy, emit error state if needed
					// sunk required energy
					ModHelper.ic2SunkEnergy(k, l + this.coreStructure.getStorageX() - this.coreStructure.getCoreX(),
		    				m + this.coreStructure.getStorageY() - this.coreStructure.getCoreY(), 
		    				n + this.coreStructure.getStorageZ() - this.coreStructure.getCoreZ(), 
		    				energy);
					// Cooldown
					this.cooldownTicker = nextAction.getFailCooldown(this, mult, north, south, west, east, up, down) * ICoreAction.TICKS_PER_SECOND;
					this.ready = false;	
					this.lastActionSuccess = false;
					// not enough energy error
					if(nextAction.printActionResult()){
						// Both bit 0 (not enough energy) and the result bit are set, so the
						// expander shows a failure together with its cause.
						this.coreStructure.setExpander(k, l, m, n, this.getErrorExpanderID(), this.getNotEnoughEnergyBitError(), true);
						this.coreStructure.setExpander(k, l, m, n, this.getErrorExpanderID(), this.getResultBit(), true);	
					}
					return this.lastActionSuccess;
				}
			}
		}
		// Can't find this action in core
		this.lastActionSuccess = false;
		return false;
	}

	@Override
	public void registerAction(ICoreAction action) {
		// Check overlapping counter intervals
		for(Iterator iter = coreActions.iterator(); iter.hasNext(); ){
			ICoreAction nextAction = (ICoreAction)iter.next();
			if(nextAction.getLowMultCounter() <= action.getHighMultCounter() &&
				nextAction.getHighMultCounter() >= action.getLowMultCounter() ){
				throw new Error("Actions intervals intersecs: [" + action.getLowMultCounter() + "," + action.getHighMultCounter() + "]" +
								" and [" + nextAction.getLowMultCounter() + "," + nextAction.getHighMultCounter() + "]");
			}
		} // Add action
		coreActions.add(action);		
	}

	@Override
	public yc getCoreWorld() {
		return k;
	}

	@Override
	public int getCoreX() {
		return l;
	}

	@Override
	public int getCoreY() {
		return m;
	}

	@Override
	public int getCoreZ() {
		return n;
	}
	
	/**
	 * Clearing both flags makes the next g() set ready to false until checkConstruction passes
	 * again.
	 */
	public void onChunkUnload(){
		this.wasUnloaded = true;
		this.volumed = false;
		this.constructed = false;
	}

	@Override
	public boolean addPlayerCrew(iq player) {
		// Rejects null players, empty bR strings and duplicates. Returns true only when an entry
		// was actually added.
		if(player != null && !player.bR.isEmpty()){
			// exclude duplicates
			ListIterator iter = this.playersCrew.listIterator();
			while(iter.hasNext()){
				if(player.bR.equals(iter.next()))
					return false;
			}
			this.playersCrew.add(player.bR);
			return true;
		}else
			return false;
	}

	@Override
	public boolean isPlayerCrew(iq player) {
		if(player != null && !player.bR.isEmpty()){
			// find player name
			ListIterator iter = this.playersCrew.listIterator();
			while(iter.hasNext()){
				if(player.bR.equals(iter.next()))
					return true;
			}
			return false;
		}else
			return false;
	}

	@Override
	public boolean exludePlayerCrew(iq player) {
		if(player != null && !player.bR.isEmpty()){
			// Removes the first equal entry and returns whether one existed.
			return this.playersCrew.remove(player.bR);
		}else
			return false;
	}

	@Override
	public int getDamageOnCrewSuccess() {
		return 4;
	}

	@Override
	public int getDamageOnCrewFail() {
		return 1;
	}

	@Override
	public List getCrew() {
		// Returns the live list, so changes made by callers alter the crew and are saved by b().
		return this.playersCrew;
	}

	@Override
	public List getCrewInGame() {
		// Calls on the client throw an Error. Each crew string is looked up with k.a, and entries
		// that yield null are left out.
		Side side = FMLCommonHandler.instance().getEffectiveSide();
	    if(side == Side.CLIENT){
	    	throw new Error("getCrewInGame only server side method!");
	    }
	    List returnList = new ArrayList();
	    ListIterator iter = this.playersCrew.listIterator();
		while(iter.hasNext()){
			iq player = (iq)k.a((String)iter.next());
			if(player != null)
				returnList.add(player);
		}
	    return returnList;
	}

	@Override
	public List getCrewOnBoard() {
		Side side = FMLCommonHandler.instance().getEffectiveSide();
	    if(side == Side.CLIENT){
	    	throw new Error("getCrewOnBoard only server side method!");
	    }
	    List returnList = new ArrayList();
	    ListIterator iter = this.playersCrew.listIterator();
		while(iter.hasNext()){
			iq player = (iq)k.a((String)iter.next());
			// Keeps only found players that coreVolume reports inside the volume.
			// getCrewNotOnBoard keeps the found players outside it.
			if(player != null && this.coreVolume.isEntityInside(k, l, m, n, player))
				returnList.add(player);
		}
	    return returnList;
	}

	@Override
	public List getCrewNotOnBoard() {
		Side side = FMLCommonHandler.instance().getEffectiveSide();
	    if(side == Side.CLIENT){
	    	throw new Error("getCrewNotOnBoard only server side method!");
	    }
	    List returnList = new ArrayList();
	    ListIterator iter = this.playersCrew.listIterator();
		while(iter.hasNext()){
			iq player = (iq)k.a((String)iter.next());
			if(player != null && !this.coreVolume.isEntityInside(k, l, m, n, player))
				returnList.add(player);
		}
	    return returnList;
	}

	@Override
	public void restartCheckingTickers() {
		// Zeroing both tickers delays the next marker check to the 301st call and the next
		// construction check to the 201st.
		this.markerTicker = 0;
		this.constructionTicker = 0;		
	}
	
	@Override
	public boolean isLastActionFailed() {
		return !this.lastActionSuccess;
	}

	@Override
	public int getErrorExpanderID() {
		return 1;
	}

	@Override
	public int getNotEnoughEnergyBitError() {
		return 0;
	}

	@Override
	public int getResultBit() {
		return 13;
	}

	@Override
	public void addCooldownTicks(int t) {
		// t may be negative. A positive total forces ready to false and clears the ready bit.
		// Otherwise ready becomes true, while the bit follows volumed and constructed.
		this.cooldownTicker += t;
		// If cooldown start, than make core not ready
		if(cooldownTicker > 0)
		{
			this.ready = false;
			this.coreStructure.setExpander(k, l, m, n, SUNKING_READY, 14, ready);
		}else{
			this.ready = true;
			this.coreStructure.setExpander(k, l, m, n, SUNKING_READY, 14, this.volumed && this.constructed);
		}		
	}
}
