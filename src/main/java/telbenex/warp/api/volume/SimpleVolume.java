/*
 * Keeps marker positions as offsets from a core position, together with a box that encloses them
 * and the origin. addMarker converts absolute coordinates to offsets, rejects duplicates and grows
 * the box. removeMarker deletes matches and rebuilds the box from the remaining markers. The query
 * methods add the core position back, and getBoundingBox and isEntityInside also pad the box by 2
 * blocks on every side. Markers live in a CopyOnWriteArrayList, so iterating it sees a snapshot
 * even while markers are added.
 */
package telbenex.warp.api.volume;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import telbenex.warp.IntVec3;
import telbenex.warp.WarpMod;
import telbenex.warp.api.IWarpCore;

import unnamed.aoe;
import unnamed.lq;
import unnamed.yc;

/**
 * SimpleVolume class used for preparing generic volumed object and represent some
 * algorithms that may be useful for you, if want. You should understant them before usage,
 * because it has limitations.
 */
public class SimpleVolume implements IVolume {
	protected boolean setuped = false;
	protected List markers;	
	protected aoe box;
	
	protected final int MARKER_ID;
	
	
	public SimpleVolume(int type) {
		MARKER_ID = type;
		markers = new CopyOnWriteArrayList();
		// The box starts as a point at the origin and only ever grows, so it always contains the
		// core position.
		box = aoe.a(0, 0, 0, 0, 0, 0);
	}
	
    /**
     * Rebuilds box only from stored markers.
     */
	protected void updateBox() {
		// Restarting from the origin lets the box shrink when an edge marker has been removed.
		box = aoe.a(0, 0, 0, 0, 0, 0);
		ListIterator iter = markers.listIterator();
		while(iter.hasNext()) {
			IntVec3 vec = (IntVec3)iter.next();
			expandBox(box, vec.x, vec.y, vec.z, 0, 0, 0);
		}
	}
	
	public boolean addMarker(yc world, int x, int y, int z, int px, int py, int pz) {
		// Storing offsets lets the same volume be queried for any core position.
		x -= px;
		y -= py;
		z -= pz;
		
		ListIterator iter = markers.listIterator();
		while(iter.hasNext()) {
			IntVec3 vec = (IntVec3)iter.next();
			if(vec.x == x && vec.y == y && vec.z == z) return false;
		}
		// With the core at (100,64,100) and a marker at (95,64,108), the offset is (-5,0,8), so
		// box.a becomes -5 and box.f becomes 8.
		if(!isVecInsideBox(box, x, y, z)) {
			expandBox(box, x, y, z, 0, 0, 0);
		}
		markers.add(new IntVec3(x, y, z));
		return true;
	}
	
	public boolean removeMarker(yc world, int x, int y, int z, int px, int py, int pz) {
		x -= px;
		y -= py;
		z -= pz;
		
		System.out.println("Removing marker at " + x + "," + y + "," + z);
		ListIterator iter = markers.listIterator();
		List toRemove = new ArrayList();
		while(iter.hasNext()) {
			IntVec3 vec = (IntVec3)iter.next();
			System.out.println("Checking marker:" + vec.x +"," + vec.y +"," + vec.z);
			if(vec.x == x && vec.y == y && vec.z == z) {
				toRemove.add(vec);
			}
		}
		if(toRemove.size() > 0) {
			markers.removeAll(toRemove);
			// Rebuilding is needed because the removed marker may have defined an edge of the box.
			updateBox();
			return true;
		} else return false;
	}
	
	@Override
	public boolean isValidVolume(yc world, int px, int py, int pz, int maxsize,
			int minsx, int minsy, int minsz) {
		// Each extent is max minus min per axis: z from -5 to 8 gives 13, which must be at least
		// minsz and at most maxsize.
		if( box.d - box.a < minsx ||
			box.e - box.b < minsy || 
			box.f - box.c < minsz) return false;
		if( box.d - box.a > maxsize ||
			box.e - box.b > maxsize ||
			box.f - box.c > maxsize) return false;
		return true;
	}

	@Override
	public boolean isVolumeSetuped() {
		return setuped;
	}

	@Override
	public aoe getBoundingBox(int px, int py, int pz) {
		aoe shiftedBox = box.c();
		// Shifted into world coordinates with 2 blocks of padding: offsets -5..8 with pz=100 give
		// 93..110.
		shiftedBox.a += px - 2;
		shiftedBox.d += px + 2;
		shiftedBox.b += py - 2;
		shiftedBox.e += py + 2;
		shiftedBox.c += pz - 2;
		shiftedBox.f += pz + 2;
		return shiftedBox;
	}
	
	@Override
	public List getBoxes(int px, int py, int pz) {
		ArrayList list = new ArrayList();
		list.add(getBoundingBox(px, py, pz));
		return list;
	}

	@SuppressWarnings("unused")
	private boolean listContainsCoords(List list, int x, int y, int z) {
		for(int i = 0; i < list.size(); ++i) {
			IntVec3 vec = (IntVec3)list.get(i);
			if(vec.x == x && vec.y == y && vec.z == z) return true;
		}
		return false;
	}
	
	private boolean isVecInsideBox(aoe box, int x, int y, int z) {
		return (x >= box.a &&
				x <= box.d && 
				y >= box.b &&
				y <= box.e &&
				z >= box.c && 
				z <= box.f);
	}

	private void expandBox(aoe box, int x, int y, int z, int px, int py, int pz) {
		// At most one bound per axis moves per call, since a value below the minimum cannot also
		// exceed the maximum.
		if(x < box.a && x < px) {
			box.a = x;
		} else
			if(x > box.d && x > px) {
				box.d = x;
			}
		
		if(y < box.b && y < py) {
			box.b = y;
		} else if(y > box.e && y > py) {
			box.e = y;
		}
		
		if(z < box.c && z < pz) {
			box.c = z;
		} else if(z > box.f && z > pz) {
			box.f = z;
		}
	}
	
	@Override
	public List getMarkers() {
		// This is the stored list itself, so changes made by a caller change the volume.
		return markers;
	}

	@Override
	public boolean setupVolume(List markerCoords) {
		// Copying before the clear keeps setupVolume(getMarkers()) working; a null list leaves an
		// empty volume at the origin.
		List source = markerCoords == null ? new ArrayList() : new ArrayList(markerCoords);
		markers.clear();
		box = aoe.a(0, 0, 0, 0, 0, 0);
		ListIterator iter = source.listIterator();
		while(iter.hasNext()) {
			IntVec3 vec = (IntVec3)iter.next();
			// The coordinates are already offsets, so the origin is zero, and duplicate entries
			// are dropped by addMarker.
			addMarker(null, vec.x, vec.y, vec.z, 0, 0, 0);
		}
		return true;
	}
	
	@Override
	public boolean isEntityInside(yc world, int px, int py, int pz,
			lq entity) {
		
		// An entity in another world is never inside; its t, u and v fields are tested against the
		// same padded box as getBoundingBox.
		if(!world.equals(entity.p)) return false;
		
		return (entity.t >= box.a + px - 2 &&
				entity.t <= box.d + px + 2 &&
				entity.u >= box.b + py - 2 &&
				entity.u <= box.e + py + 2 &&
				entity.v >= box.c + pz - 2 &&
				entity.v <= box.f + pz + 2);
	}
	
	@Override
	public List getAnotherCores(yc world, int px, int py, int pz) {
		// The search uses the unpadded box, and matches whose position equals (px, py, pz) are
		// removed from the returned list.
		List cores = WarpMod.mRegister.getCoresInBox(world, aoe.a(box.a+px, box.b+py, box.c+pz, box.d+px, box.e+py, box.f+pz), false);
		for(int i = 0; i < cores.size(); ++i) {
			IWarpCore core = (IWarpCore)cores.get(i);
			if(core.getCoreX() == px && core.getCoreY() == py && core.getCoreZ() == pz) {
				cores.remove(i);
			}
		}
		return cores;
	}
}
