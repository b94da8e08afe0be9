/*
 * Writes the absolute value of the core's Z coordinate into expander slots 0 and 1, then writes
 * its sign through the slot-1 overload with 0xF. It then restarts the checking tickers. The
 * encoding matches the X action, differing only in the coordinate read.
 */
package telbenex.warp.cores.actions;

import telbenex.warp.api.ICoreAction;
import telbenex.warp.api.IWarpCore;

public class GetCoreZ implements ICoreAction
{

    @Override
    public int getRequiredEnergy(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        return 10000;
    }

    @Override
    public boolean performAction(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        int coord = core.getCoreZ();
        // For example, z=131073 (0x20001) gives slot 0 = 1 and slot 1 = 2. z=-131073 writes the
        // same slots plus negative = true.
        boolean negative = coord < 0;
        // Negating Integer.MIN_VALUE yields itself, so for that one input the magnitude written
        // stays negative.
        if (negative) coord = -coord;
        core.getCoreStructure().setExpander(core.getCoreWorld(), core.getCoreX(), core.getCoreY(), core.getCoreZ(), 0, coord & 0xFFFF);
        core.getCoreStructure().setExpander(core.getCoreWorld(), core.getCoreX(), core.getCoreY(), core.getCoreZ(), 1, coord >> 16);
        
        // Written after both magnitude writes, with the sign passed separately from the value.
        core.getCoreStructure().setExpander(core.getCoreWorld(), core.getCoreX(), core.getCoreY(), core.getCoreZ(), 1, 0xF, negative);
        core.restartCheckingTickers();
        return true;
    }

    @Override
    public int getLowMultCounter()
    {
        // Low and high both return 27.
        return 27;
    }

    @Override
    public int getHighMultCounter()
    {
        return 27;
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
        // No result is printed for this action.
        return false;
    }

    @Override
    public int getErrorBit()
    {
        return 0;
    }
    
    
}
