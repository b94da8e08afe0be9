/*
 * Moves the core's volume to sit above the one beacon whose four horizontal counters match the
 * arguments. performAction fails if zero or several beacons match. Otherwise it computes a single
 * shift that centres the bounding box on the beacon in X and Z and puts the box's e bound at 255.
 * Every destination box is checked with ChunkCopier.isDistEmpty before any ChunkCopier.copyVolume
 * call. Three flags record which check failed, for getErrorBit.
 */
package telbenex.warp.cores.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import telbenex.warp.ChunkCopier;
import telbenex.warp.IntVec3;
import telbenex.warp.api.ICoreAction;
import telbenex.warp.api.IWarpBeacon;
import telbenex.warp.api.IWarpCore;
import telbenex.warp.cores.SimpleWarpBeacon;

import net.minecraftforge.common.ForgeDirection;

import unnamed.aoe;

public class BeaconWarp extends BaseBeaconAction implements ICoreAction
{
    /**
     * Holds one of the core's boxes with the shift to copy it by. Every instance in a call gets
     * the same dx, dy, dz.
     */
    private class TempWarp
    {
        int dx;
        int dy;
        int dz;
        aoe box;
        
        public TempWarp(aoe box, int dx, int dy, int dz)
        {
            this.box = box;
            this.dx = dx;
            this.dy = dy;
            this.dz = dz;
        }
    }
    
    /**
     * Failure flags, reset at the start of performAction. Each one is set just before a return
     * false, so at most one is true per call.
     */
    private boolean isBeaconNonUniq = false;
    private boolean isDistNotEmpty = false;
    private boolean isNoBeacon = false;
    
    @Override
    public int getRequiredEnergy(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        // Measured at origin (0, 0, 0), so only the box extents matter, not where the core is.
        aoe box = core.getCoreVolume().getBoundingBox(0, 0, 0);
        // summ is the sum of the three extents. A 10×5×8 box gives 23, and 23^1.5 ≈ 110.30, so the
        // cost is 121334 after truncation.
        int summ = (int)(box.d - box.a +
                         box.e - box.b +
                         box.f - box.c);       
        return (int)(Math.pow(summ, 1.5) * 1100);
    }

    @Override
    public boolean performAction(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        isBeaconNonUniq = false;
        isDistNotEmpty = false;
        isNoBeacon = false;
    
        // Stays null until the first matching beacon; a second match ends the call.
        IntVec3 beaconPos = null;
        
        IWarpBeacon beacon = new SimpleWarpBeacon();
        List beaconList = getBeaconList(core.getCoreWorld(), beacon);
        ListIterator biter = beaconList.listIterator();
        while(biter.hasNext()) {
            IntVec3 pos = (IntVec3)biter.next();
            if (beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.NORTH) == north
                    && beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.SOUTH) == south
                    && beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.WEST) == west
                    && beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.EAST) == east) 
            {
                // A second match returns at once, before any volume check or copy, with
                // isBeaconNonUniq set.
                if (beaconPos != null) {
                    System.out.println("Beacon not uniq!");
                    isBeaconNonUniq = true;
                    return false;
                }
                beaconPos = pos;
            }
        }
        
        if (beaconPos == null) {
            System.out.println("Beacon not found");
            isNoBeacon = true;
            return false;
        }

        // The bounding box and the boxes are both taken at the core's position, so the shift
        // computed from one applies to the others.
        aoe boundingBox = core.getCoreVolume().getBoundingBox(core.getCoreX(), core.getCoreY(), core.getCoreZ());
        Iterator iter = core.getCoreVolume().getBoxes(core.getCoreX(), core.getCoreY(), core.getCoreZ()).iterator();
        List warpBoxes = new ArrayList();
        // Center the ship over the beacon horizontally and lift its top to height 255
        int dx = beaconPos.x - (int)(boundingBox.a + (boundingBox.d - boundingBox.a) / 2.0);
        // With e=80, dy=175, which moves the e bound to 255.
        int dy = 255 - (int)(boundingBox.e);
        int dz = beaconPos.z - (int)(boundingBox.c + (boundingBox.f - boundingBox.c) / 2.0);
        // All boxes are checked before any copy starts, so one occupied destination means no copy
        // is made.
        while(iter.hasNext()) {
            aoe box = (aoe)iter.next();
            
            // The destination is the box's a–d, b–e, c–f bounds each moved by dx, dy, dz.
            if (!ChunkCopier.isDistEmpty(core.getCoreWorld(), (int)box.a + dx, (int)box.b + dy, (int)box.c + dz, (int)box.d + dx, (int)box.e + dy, (int)box.f + dz))
            {
                System.out.println("Dist is not empty");
                isDistNotEmpty = true;
                return false;
            }
            
            warpBoxes.add(new TempWarp(box, dx, dy, dz));
        }
        
        // Because && short-circuits, once a copyVolume returns false the remaining boxes are not
        // copied. No flag is set in that case, so getErrorBit returns 4.
        boolean result = true;
        ListIterator tempIter = warpBoxes.listIterator();
        while(tempIter.hasNext()) {
            TempWarp temp = (TempWarp)tempIter.next();
            result = result && ChunkCopier.copyVolume(core.getCoreWorld(), (int)temp.box.a, (int)temp.box.b, (int)temp.box.c, (int)temp.box.d, (int)temp.box.e, (int)temp.box.f,
                    temp.dx, temp.dy, temp.dz);
        }
        return result;
    }

    @Override
    public int getLowMultCounter()
    {
        // Low and high both return 17.
        return 17;
    }

    @Override
    public int getHighMultCounter()
    {
        return 17;
    }

    @Override
    public int getSuccessCooldown(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        // A successful warp sets a cooldown of 420; a failure sets only 5.
        return 420;
    }

    @Override
    public int getFailCooldown(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        return 5;
    }

    @Override
    public int getMinimumCooldown(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        return 0;
    }

    @Override
    public boolean printActionResult()
    {
        return true;
    }

    @Override
    public int getErrorBit()
    {
        // Checked in this order; since at most one flag is set per call, the order only matters
        // for readability. The result is 4 when the last call passed every check, including when a
        // copy failed.
        if (isDistNotEmpty) return 1;
        if (isNoBeacon) return 2;
        if (isBeaconNonUniq) return 3; 
        return 4;
    }

}
