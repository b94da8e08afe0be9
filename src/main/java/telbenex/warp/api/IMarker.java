package telbenex.warp.api;

import java.util.List;

/**
 * Marker that binds to warp cores; getCoresCount reports how many are linked.
 */
public interface IMarker {
	
	/**
	 * Returns all cores registered for this marker.
	 */
	public List getBindedCores();
	
	/**
	 * Checking that marker have binded volume
	 */
	public boolean isBinded();
	
	/**
	 * Returns the number of cores, which is linked with this marker.
	 */
	public int getCoresCount();
	
	/**
	 * Tries to bind to some particular core.
	 */
	public void tryBindCore(IWarpCore core);
}
