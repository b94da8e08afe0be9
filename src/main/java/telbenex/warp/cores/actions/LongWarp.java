/*
 * Moves every box of the core's volume by one shared offset and prices the move by the volume's
 * size and the distance. The horizontal offset is the difference of each opposing direction pair
 * times 4 and multCounter, and the vertical offset is 255 minus the bounding box's e.
 * performAction first checks every shifted box with ChunkCopier.isDistEmpty and only then copies.
 * The isDistNotEmpty flag carries the outcome of the latest performAction to getErrorBit.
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

public class LongWarp implements ICoreAction
{
	/**
	 * Pairs one box with the offset to copy it by; in this class every entry gets the same dx, dy
	 * and dz.
	 */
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
	
	private boolean isDistNotEmpty = false;
	
	@Override
	public int getRequiredEnergy(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
	{
		aoe box = core.getCoreVolume().getBoundingBox(core.getCoreX(), core.getCoreY(), core.getCoreZ());
		// Long warp always lifts the ship so that its top reaches height 255
		int dx = 4*(east - west)*multCounter, dy = (255-(int)box.e), dz = 4*(south - north)*multCounter;
		double dist = Math.sqrt(dx*dx + dy*dy + dz*dz);
		int summ = (int) (box.d - box.a + box.e-box.b + box.f - box.c);
		// Worked example: summ 378 and dist 100 give 378*2600 = 982800 plus 378*6*100*1.0*0.7 =
		// 158760, so 1141560 in total.
		return (int) (summ * 2600 + summ*6*(dist)*(summ/378.0)*0.7);
	}

	@Override
	public boolean performAction(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down) {
		aoe boundingBox = core.getCoreVolume().getBoundingBox(core.getCoreX(), core.getCoreY(), core.getCoreZ());
		Iterator iter = core.getCoreVolume().getBoxes(core.getCoreX(), core.getCoreY(), core.getCoreZ()).iterator();
		
		List<TempWarp> warpBoxes = new ArrayList();
		
		// Cleared first so a failure from an earlier call does not change this call's error bit.
		isDistNotEmpty = false;
		int dx = 4*(east - west) * multCounter, dy = (255-(int)boundingBox.e), dz = 4*(south - north) * multCounter;
		
		// Every box is checked before any is copied, so one non-empty target returns false with
		// nothing copied.
		while(iter.hasNext())
		{
			aoe box = (aoe) iter.next();
			if(!ChunkCopier.isDistEmpty(core.getCoreWorld(), (int)box.a + dx, (int)box.b + dy, (int)box.c + dz, (int)box.d + dx, (int)box.e + dy, (int)box.f + dz))
			{
				isDistNotEmpty = true;
				return false;
			}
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
		return 8;
	}

	@Override
	public int getHighMultCounter() {
		return 15;
	}

	@Override
	public int getSuccessCooldown(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down) {
		aoe box = core.getCoreVolume().getBoundingBox(0, 0, 0);
		int summ = (int) (box.d - box.a + box.e-box.b + box.f - box.c);
		// Integer division: summ 2600 gives 2 + 120 = 122.
		return summ/1250 + 120;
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
		// Returns 1 only when the latest performAction found a non-empty target, and 2 otherwise,
		// including after a success.
		if(isDistNotEmpty)
			return 1;
		else
			return 2;
	}
}
