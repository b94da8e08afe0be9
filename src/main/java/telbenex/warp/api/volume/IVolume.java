/*
 * Defines a region bounded by markers around a core position, plus queries for its size, boxes,
 * contained entities and overlapping cores.
 */
package telbenex.warp.api.volume;

import java.util.List;

import unnamed.aoe;
import unnamed.lq;
import unnamed.yc;

public interface IVolume {
	public static final int MAX_VOLUME_SIZE = 126;
	public static final int MAX_MARKER_DIST = 90;
	
	
	/**
	 * Check that volume will be active with current marker list(for new marker)
	 */
	public boolean isValidVolume(yc world, int px, int py, int pz, int maxsize, int minsx, int minsy, int minsz);
	
	/**
	 * Marker positions are passed as absolute coordinates together with the core position (px, py,
	 * pz); box queries take that same origin.
	 */
	public boolean addMarker(yc world, int x, int y, int z, int px, int py, int pz);
	public boolean removeMarker(yc world, int x, int y, int z, int px, int py, int pz);
	
	public boolean setupVolume(List markerCoords);
	public boolean isVolumeSetuped();
	
	public List getBoxes(int px, int py, int pz);
	public aoe getBoundingBox(int px, int py, int pz);
	public List getMarkers();
	
	public boolean isEntityInside(yc world, int px, int py, int pz, lq ent);
	public List getAnotherCores(yc world, int px, int py, int pz);
}
