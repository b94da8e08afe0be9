/*
 * Acts on beacons whose north, south, west and east counters equal the call's arguments; up, down
 * and multCounter are never read. getRequiredEnergy counts those beacons at 90000 each.
 * performAction hands every matching beacon's entry a target two blocks above the core through
 * temp.player.a.a. isNoBeacon is the only state: performAction resets and sets it, and getErrorBit
 * reads it, so the error bit reflects the latest performAction on this instance.
 */
package telbenex.warp.cores.actions;

import java.util.List;
import java.util.ListIterator;

import telbenex.warp.IntVec3;
import telbenex.warp.api.ICoreAction;
import telbenex.warp.api.IWarpBeacon;
import telbenex.warp.api.IWarpCore;
import telbenex.warp.cores.SimpleWarpBeacon;

import net.minecraftforge.common.ForgeDirection;

public class BeaconSummon extends BaseBeaconAction implements ICoreAction
{
    /**
     * Instance state shared by performAction and getErrorBit. It is false again at the start of
     * each performAction.
     */
    private boolean isNoBeacon = false;

    @Override
    public int getRequiredEnergy(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        IWarpBeacon beacon = new SimpleWarpBeacon();
        List list = getBeaconList(core.getCoreWorld(), beacon);
        ListIterator iter = list.listIterator();
        int players = 0;
        while(iter.hasNext()) {
            IntVec3 pos = (IntVec3) iter.next();
            // A beacon counts only if all four horizontal counters match. For example, counters
            // N=1, S=0, W=2, E=0 match only north=1, south=0, west=2, east=0.
            if (beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.NORTH) == north
                    && beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.SOUTH) == south
                    && beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.WEST) == west
                    && beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.EAST) == east) 
            {
                    players += 1;
            }
        }
        // Two matching beacons cost 2 × 90000 = 180000, and none cost 0.
        return players * 90000;
    }

    @Override
    public boolean performAction(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        // Cleared first, so a failure from an earlier call does not carry into this one.
        isNoBeacon = false;
        // The target offset is fixed at (0, 2, 0) from the core, whatever the direction arguments
        // are.
        int dx = 0;
        int dy = 2;
        int dz = 0;
        
        IWarpBeacon beacon = new SimpleWarpBeacon();
        List list = getBeaconListWithPlayers(core.getCoreWorld(), beacon);
        ListIterator iter = list.listIterator();
        
        boolean summoned = false;
        while(iter.hasNext()) {
            BeaconTemp temp = (BeaconTemp)iter.next();
            IntVec3 pos = temp.vec;
            
            // Prints each counter next to its expected value for every beacon found, before the
            // match test.
            System.out.println(beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.NORTH) + " " + north);
            System.out.println(beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.SOUTH) + " " + south);
            System.out.println(beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.WEST) + " " + west);
            System.out.println(beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.EAST) + " " + east);
            
            if (beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.NORTH) == north
                    && beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.SOUTH) == south
                    && beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.WEST) == west
                    && beacon.getCounterValue(core.getCoreWorld(), pos.x, pos.y, pos.z, ForgeDirection.EAST) == east) 
            {
                // Runs for every matching beacon, not just the first. It passes the offset core
                // position plus the entry's own z and A values.
                temp.player.a.a(core.getCoreX() + dx, core.getCoreY() + dy, core.getCoreZ() + dz, temp.player.z, temp.player.A);
                summoned = true;
            }
        }
        // One flag covers both "no beacon found" and "beacons found but none matched".
        if (!summoned) isNoBeacon = true;
        return summoned;
    }

    @Override
    public int getLowMultCounter()
    {
        // Low and high both return 16.
        return 16;
    }

    @Override
    public int getHighMultCounter()
    {
        return 16;
    }

    @Override
    public int getSuccessCooldown(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        // Success and failure both use a cooldown of 5.
        return 5;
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
        // Returns 1 after a performAction that matched nothing, otherwise 2, including before any
        // call.
        if (isNoBeacon) return 1;
        return 2;
    }
}
