/*
 * Moves every box of the core's volume by one offset derived from the bounding box's extents and
 * the direction counts. Each axis offset is scaled by multCounter, capped at the extent plus 64,
 * and limited vertically. ChunkCopier.findEmptyPlace then returns a box or null, and its position
 * sets the final offset. The isCannotFindPlace flag passes a null result to getErrorBit.
 */
package telbenex.warp.cores.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import telbenex.warp.ChunkCopier;
import telbenex.warp.api.ICoreAction;
import telbenex.warp.api.IWarpCore;

import unnamed.aoe;

public class ShortWarp implements ICoreAction
{
	private class TempWarp
	{
		int dx, dy, dz;
		aoe box;
		public TempWarp(aoe box, int dx, int dy, int dz)
		{
			this.box = box;
			this.dx = dx; this.dy = dy; this.dz = dz;
		}
	}
	
	/**
	 * Written by performAction and read by getErrorBit, so it reflects only the latest
	 * performAction call.
	 */
	private boolean isCannotFindPlace = false;
	
	@Override
	public int getRequiredEnergy(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
	{
		aoe box = core.getCoreVolume().getBoundingBox(0, 0, 0);
		int summ = (int) (box.d - box.a + box.e-box.b + box.f - box.c);
		// Depends only on summ, not on distance or multCounter: summ 100 costs 260000.
		return summ * 2600;
	}

	@Override
	public boolean performAction(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down) {
		aoe boundingBox = core.getCoreVolume().getBoundingBox(core.getCoreX(), core.getCoreY(), core.getCoreZ());
		Iterator iter = core.getCoreVolume().getBoxes(core.getCoreX(), core.getCoreY(), core.getCoreZ()).iterator();
		
		List<TempWarp> warpBoxes = new ArrayList();
		
		isCannotFindPlace = false;
		
		// On each axis a positive difference adds the extent, a negative one subtracts it, and
		// zero leaves 0: extent d-a of 10 with east-west 2 gives dx 12.
		int dx = 0, dy = 0, dz = 0;
		if(east - west > 0)
		{
			dx = (int)(boundingBox.d - boundingBox.a) + (east - west);
		}else if(east - west < 0)
		{
			dx = -(int)(boundingBox.d - boundingBox.a) + (east - west);
		}
		
		if(up - down > 0)
		{
			dy = (int)(boundingBox.e - boundingBox.b) + (up - down);
		}else if(up - down < 0)
		{
			dy = -(int)(boundingBox.e - boundingBox.b) + (up - down);
		}
		
		if(south - north > 0)
		{
			dz = (int)(boundingBox.f - boundingBox.c) + (south - north);
		}else if(south - north < 0)
		{
			dz = -(int)(boundingBox.f - boundingBox.c) + (south - north);
		}
		
		dx *= multCounter;
		dy *= multCounter;
		dz *= multCounter;
		// Limit each jump component to the ship size plus 64 blocks
		if(Math.abs(dx) > boundingBox.d - boundingBox.a + 64)
			dx = (int) (Math.signum(dx) * (boundingBox.d - boundingBox.a + 64));
		
		// Continuing the example, dx 12 times multCounter 7 is 84, above 10 + 64 = 74, so the cap
		// above sets dx to 74.
		if(Math.abs(dy) > boundingBox.e - boundingBox.b + 64)
			dy = (int) (Math.signum(dy) * (boundingBox.e - boundingBox.b + 64));
		
		if(Math.abs(dz) > boundingBox.f - boundingBox.c + 64)
			dz = (int) (Math.signum(dz) * (boundingBox.f - boundingBox.c + 64));
		
		// Runs after the size cap: with e 250 and dy 20, dy becomes 5 so e + dy is 255; with b 3
		// and dy -10, dy becomes -3.
		if(boundingBox.e + dy > 255)
			dy = 255 - (int)boundingBox.e;
		if(boundingBox.b + dy < 0)
			dy = - (int)boundingBox.b;
		
		System.out.println("Warp vector: (" + dx + "," + dy + "," + dz +  ")");
		
		aoe boxPlace = ChunkCopier.findEmptyPlace(core.getCoreWorld(), (int)boundingBox.a, (int)boundingBox.b, (int)boundingBox.c, (int)boundingBox.d, (int)boundingBox.e, (int)boundingBox.f, dx, dy, dz);
		
		System.out.println("BoxPlace: "+ boxPlace);
		
		if(boxPlace == null){
			isCannotFindPlace = true;
			return false;
		}
		
		// The offset is recomputed from the box findEmptyPlace returned, so it can differ from the
		// requested vector.
		dx = (int)(boxPlace.a - boundingBox.a);
		dy = (int)(boxPlace.b - boundingBox.b);
		dz = (int)(boxPlace.c - boundingBox.c);
		
		System.out.println("Final warp vector: (" + dx + "," + dy + "," + dz +  ")");
		
		// No per-box emptiness check runs here; each box is queued with the same final offset.
		while(iter.hasNext())
		{
			aoe box = (aoe) iter.next();
			System.out.println("Warp box: " + box );
			warpBoxes.add(new TempWarp(box, dx, dy, dz));
		}
		
		boolean result = true;
		ListIterator<TempWarp> tempIter = warpBoxes.listIterator();
		while(tempIter.hasNext())
		{
			TempWarp temp = tempIter.next();
	
			// The && short-circuits, so after one copyVolume returns false the remaining boxes are
			// not copied.
			result = result && ChunkCopier.copyVolume(core.getCoreWorld(), (int)temp.box.a, (int)temp.box.b, (int)temp.box.c, (int)temp.box.d, (int)temp.box.e, (int)temp.box.f, temp.dx, temp.dy, temp.dz);
		}
		
		return result;
	}

	@Override
	public int getLowMultCounter() {
		return 1;
	}

	@Override
	public int getHighMultCounter() {
		return 7;
	}

	@Override
	public int getSuccessCooldown(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down) {
		aoe box = core.getCoreVolume().getBoundingBox(0, 0, 0);
		int summ = (int) (box.d - box.a + box.e-box.b + box.f - box.c);
		// Integer division: summ 5000 gives 2 + 2 = 4.
		return summ/2500 + 2;
	}

	@Override
	public int getFailCooldown(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down) {
		return 5;
	}

	@Override
	public int getMinimumCooldown(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
	{
		return 5;
	}

	@Override
	public boolean printActionResult() {
		return true;
	}

	@Override
	public int getErrorBit() {
		// Returns 1 only when the latest performAction got null from findEmptyPlace, and 2
		// otherwise, including after a success.
		if(isCannotFindPlace)
			return 1;
		else
			return 2;
	}

}
