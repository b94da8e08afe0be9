/*
 * Tracks which warp cores a marker block is bound to. On the server, g() waits 100 calls, then
 * binds the cores whose IDs were saved by b() and restored by a(). If the bound list is empty
 * after that, it binds the closest registered core, and every 151 calls it searches a box for
 * cores not yet bound. Binding adds the marker's position to the core's volume and rechecks the
 * core. The bound state reaches clients as block event BINDING_EVENT, which the client-side b(int,
 * int) stores for isBinded.
 */
package telbenex.warp.cores;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import telbenex.warp.WarpMod;
import telbenex.warp.api.IMarker;
import telbenex.warp.api.IWarpCore;
import telbenex.warp.api.volume.IVolume;

import unnamed.any;
import unnamed.aoe;
import unnamed.bq;

public class TileMarker extends any implements IMarker{	
	public static final int BINDING_EVENT = 1;
	private List warpCores;
	private int[] initCoreIDs;
	private int bindSyncTicker = 0;
	private int initialDelay = 100;
	private boolean wasUnloaded = false;
	private boolean wasInited = false;
	private boolean isBinded = false;
	/**
	 * The effective side is captured at construction. g() and isBinded branch on it.
	 */
	private Side side;
	
	public TileMarker() {
		warpCores = new CopyOnWriteArrayList();
		side = FMLCommonHandler.instance().getEffectiveSide();
	}
	
	public void g(){
	    if(side == Side.SERVER){
	    	// Nothing runs until k is set, and the initial delay counts only calls made after
	    	// that.
	    	if(super.k == null)
	    		return;
	    	if(initialDelay > 0){
	    		initialDelay--;
	    		return;
	    	}
	    	// Runs once after loading and again after onChunkUnload. A marker whose initCoreIDs
	    	// stays null never sets wasInited, so it binds only through the periodic box search.
	    	if(initCoreIDs != null && (!wasInited || wasUnloaded)){
	    		for(int i = 0; i < initCoreIDs.length; ++i){
	    			IWarpCore core = WarpMod.mRegister.getCoreByID(super.k, initCoreIDs[i]);
	    			tryBindCore(core);
	    		}
	    		wasInited = true;
	    		wasUnloaded = false;
	    	}else if(warpCores.size() == 0 && wasInited){	    		
	    		// Fallback when every bound core has been pruned: bind the closest core within
	    		// MAX_MARKER_DIST, if there is one.
	    		IWarpCore core = WarpMod.mRegister.getClosestCore(super.k, super.l , super.m, super.n, IVolume.MAX_MARKER_DIST, true);
	    		if(core == null)
	    			// Don't belong to any core volume
	    			return;
	    		tryBindCore(core);
	    	}
	    	// Every 151st call binds any nearby cores still missing, then resends the bound state
	    	// so clients stay in step.
	    	if(++bindSyncTicker > 150){
	    		findIncompliteCoreAndBind();
	    		// Updating block
			    super.k.c(super.l, super.m, super.n, WarpMod.mMarkerBlock.cm, BINDING_EVENT, this.isBinded() ? 1 : 0);
			    bindSyncTicker = 0;
	    	}
    	}
	}
	
	public void findIncompliteCoreAndBind(){
		// find cores around the marker
		List cores = WarpMod.mRegister.getCoresInBox(super.k, aoe.a(super.l - IVolume.MAX_MARKER_DIST, 0.0D, super.n - IVolume.MAX_MARKER_DIST, super.l + IVolume.MAX_MARKER_DIST, 255D, super.n + IVolume.MAX_MARKER_DIST), true);
		for(Iterator iter = cores.iterator(); iter.hasNext();){
			IWarpCore core = (IWarpCore) iter.next();
			if(!this.warpCores.contains(core))
				tryBindCore(core);
		}
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void b(int eventID, int eventParam){	
		// Only BINDING_EVENT is handled. A param of 1 means bound; any other value means unbound.
		if(eventID == BINDING_EVENT)
			this.isBinded = eventParam == 1; 
	}
	
	@Override
	public void tryBindCore(IWarpCore core){
		// This guard stops a core from being added twice or being given this marker twice.
		if(warpCores.contains(core))
			return;
		// add unbinded core
		warpCores.add(core);							
		core.getCoreVolume().addMarker(this.k, this.l, this.m, this.n, core.getCoreX(), core.getCoreY(), core.getCoreZ());
		core.checkConstruction();
		// Check is there unbinded cores
		for(Iterator iter = warpCores.iterator(); iter.hasNext();){
			IWarpCore chCore = (IWarpCore)iter.next();
			if(chCore == null || chCore.r()){
				warpCores.remove(chCore);
				System.out.println("Ubinded marker core");
			}
				
		}
		// If there is no any binded core, than set ublinded state, otherwise set binded state
		if(warpCores.size() == 0){    		
	    	// block ubinded
			super.k.c(super.l, super.m, super.n, WarpMod.mMarkerBlock.cm, BINDING_EVENT, 0);
		} else {
			System.out.println("Successfully binded marker to core with id " + core.getCoreID());
			// block binded
			super.k.c(super.l, super.m, super.n, WarpMod.mMarkerBlock.cm, BINDING_EVENT, 1);
		}
	}
	
	@Override
	public void a(bq tagCompound)/*readFromNBT*/  
	  {
	    super.a(tagCompound);
	    Side side = FMLCommonHandler.instance().getEffectiveSide();
	    if(side == Side.SERVER){
	    	// Only core IDs are restored here. g() resolves them through the register after the
	    	// initial delay.
	    	warpCores.clear();
		    this.initCoreIDs = tagCompound.k("CoresID");
		    System.out.println("Loaded marker " + this.initCoreIDs.toString());
	    }	    
	  }
	
	@Override
	public void b(bq tagCompound)
	  {
	    super.b(tagCompound);
	    Side side = FMLCommonHandler.instance().getEffectiveSide();
	    if(side == Side.SERVER){
		    // Saves the IDs in list order, and a() reads them back as initCoreIDs.
		    int[] ids = new int[warpCores.size()];
		    for(int i = 0; i < warpCores.size(); ++i){
		    	ids[i] = ((IWarpCore)warpCores.get(i)).getCoreID();
		    }
		    tagCompound.a("CoresID", ids);		   
	    }	    
	  }
	
	public void onChunkUnload(){
		this.wasUnloaded = true;
	}

	@Override
	public List getBindedCores() {
		return this.warpCores;
	}

	@Override
	public boolean isBinded(){
		// Clients rely on the last BINDING_EVENT value received, while the server counts its bound
		// cores.
		if(side.equals(Side.CLIENT)){
			return this.isBinded;
		}else{
			return this.warpCores.size() > 0;
		}
	}

	@Override
	public int getCoresCount() {
		return this.warpCores.size();
	}
}
