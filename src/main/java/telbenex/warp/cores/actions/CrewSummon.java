/*
 * For each entry returned by core.getCrewNotOnBoard, calls player.a.a with a position near the
 * core. The offset is 6 blocks per unit of difference between opposite direction counters. Energy
 * is 90000 per such entry, and the class keeps no state.
 */
package telbenex.warp.cores.actions;

import java.util.List;
import java.util.ListIterator;

import telbenex.warp.api.ICoreAction;
import telbenex.warp.api.IWarpCore;

import unnamed.iq;

public class CrewSummon implements ICoreAction
{
    @Override
    public int getRequiredEnergy(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        // Three entries cost 270000. performAction fetches the list again, so the cost is based on
        // the list at the time of this call.
        return core.getCrewNotOnBoard().size() * 90000;
    }

    @Override
    public boolean performAction(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        // For example, east=2, west=0, up=0, down=1, south=0, north=3 gives dx=12, dy=-6, dz=-18;
        // a larger south counter moves the target toward +Z.
        int dx = 6 * (east - west);
        int dy = 6 * (up - down);
        int dz = 6 * (south - north);
        
        // When opposite counters cancel, such as east=west=3 with the other pairs equal too, the
        // target falls back to two above the core, so it never equals the core position.
        if (dx == 0 && dy == 0 && dz == 0) dy = 2;
        
        List summonCrew = core.getCrewNotOnBoard();
        ListIterator iter = summonCrew.listIterator();
        while(iter.hasNext()) {
            iq player = (iq)iter.next();
            player.a.a(core.getCoreX() + dx, core.getCoreY() + dy, core.getCoreZ() + dz, player.z, player.A);
        }
        // Returns true even when the list is empty.
        return true;
    }

    @Override
    public int getLowMultCounter()
    {
        return 0;
    }

    @Override
    public int getHighMultCounter()
    {
        return 0;
    }

    @Override
    public int getSuccessCooldown(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        return 1;
    }

    @Override
    public int getFailCooldown(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        return 1;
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
        // Always -1.
        return -1;
    }

}
