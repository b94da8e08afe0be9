/*
 * Reads a stored energy value with ModHelper.ic2GetEnergy at the structure's storage block. It
 * splits that value across expander slots 0 and 1 and then restarts the checking tickers. The
 * storage block's world position comes from the core's position plus the structure's
 * storage-minus-core offset.
 */
package telbenex.warp.cores.actions;

import telbenex.warp.ModHelper;
import telbenex.warp.api.ICoreAction;
import telbenex.warp.api.ICoreStructure;
import telbenex.warp.api.IWarpCore;

public class GetMFSUEnergy implements ICoreAction
{

    @Override
    public int getRequiredEnergy(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        // The action costs no energy.
        return 0;
    }

    @Override
    public boolean performAction(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down)
    {
        ICoreStructure structure = core.getCoreStructure();
        // For a core at (100, 64, 100) whose structure places the core at (2, 1, 2) and the
        // storage at (2, 0, 2), the block read is (100, 63, 100).
        int value = ModHelper.ic2GetEnergy(core.getCoreWorld(),
                core.getCoreX() + structure.getStorageX() - structure.getCoreX(),
                core.getCoreY() + structure.getStorageY() - structure.getCoreY(),
                core.getCoreZ() + structure.getStorageZ() - structure.getCoreZ());
        // No sign is written separately. A value of 100000 (0x186A0) gives slot 0 = 34464 (0x86A0)
        // and slot 1 = 1.
        structure.setExpander(core.getCoreWorld(), core.getCoreX(), core.getCoreY(), core.getCoreZ(), 0, value & 0xFFFF);
        // The arithmetic shift keeps the sign, so a negative value puts a negative number in slot
        // 1.
        structure.setExpander(core.getCoreWorld(), core.getCoreX(), core.getCoreY(), core.getCoreZ(), 1, value >> 16);
        core.restartCheckingTickers();
        return true;
    }

    @Override
    public int getLowMultCounter()
    {
        // Low and high both return 28.
        return 28;
    }

    @Override
    public int getHighMultCounter()
    {
        return 28;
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
        // No result is printed, and getErrorBit always reports 0.
        return false;
    }

    @Override
    public int getErrorBit()
    {
        return 0;
    }

}
