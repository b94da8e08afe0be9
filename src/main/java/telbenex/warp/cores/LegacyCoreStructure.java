/*
 * Describes the legacy warp core as a 3x3x3 block pattern and supplies the helpers the core uses
 * to find its surrounding control blocks. The constructor registers four block kinds by mapping
 * ID, adds a voltage condition on the ring entries, and adds three layers. The centre column of
 * those layers holds, bottom to top, the power unit, the core and the lamp, and the storage, core
 * and lamp offset getters mirror those cells. The remaining methods search the world around a
 * given point for configured counter and IO expander blocks, and read or write expander values
 * through ModHelper.
 */
package telbenex.warp.cores;

import java.util.ArrayList;
import java.util.HashMap;

import telbenex.warp.ModHelper;
import telbenex.warp.WarpMod;
import telbenex.warp.api.BigStructure;
import telbenex.warp.api.IBigStructure.BlockInfo;
import telbenex.warp.api.IBigStructure.IConditionHandler;
import telbenex.warp.api.ICoreStructure;

import net.minecraftforge.common.ForgeDirection;

import unnamed.any;
import unnamed.yc;

public class LegacyCoreStructure extends BigStructure implements ICoreStructure
{
    /**
     * Search range for counters. Loops run i from 0 to 9, so the nearest cell checked is on the
     * given point's own line at offset 0 and the farthest is nine blocks away.
     */
    public static final int MAX_COUNTER_DIST = 10;
    
    public LegacyCoreStructure()
    {
        HashMap<Integer, ArrayList<BlockInfo>> blockMapping = 
                new HashMap<Integer, ArrayList<BlockInfo>>();
        
        // Transport tube (power supply)
        ArrayList<BlockInfo> temp = new ArrayList<BlockInfo>();
        temp.add(new BlockInfo(WarpMod.mConfig.mRPMachine, WarpMod.mConfig.mRPMagTubeMeta));
        blockMapping.put(1, temp);
        
        // Power supply unit
        temp = new ArrayList<BlockInfo>();
        temp.add(new BlockInfo(WarpMod.mConfig.mICMFSUID, WarpMod.mConfig.mICMFSUMeta));
        blockMapping.put(2, temp);
        
        // Warp core block
        temp = new ArrayList<BlockInfo>();
        // This entry alone passes a meta of -1, where the other entries use a configured meta
        // value.
        temp.add(new BlockInfo(WarpMod.mConfig.mLegacyCoreBlockID, -1));
        blockMapping.put(3, temp);
        
        // Blue lamp
        temp = new ArrayList<BlockInfo>();
        temp.add(new BlockInfo(WarpMod.mConfig.mRPLighting, WarpMod.mConfig.mRPBlueLampMeta));
        blockMapping.put(4, temp);
        
        // IDs 1 to 4 used in the layers below refer to these entries.
        addBlockMapping(blockMapping);
        
        // Check power value
        addCondition(1, new IConditionHandler()
        {
            @Override
            public boolean isValidBlock(yc world, int x, int y, int z, int recipeId)
            {
                ModHelper.BlueInfo info = ModHelper.rp2MeasureBlue(world, x, y, z, 0);
                if(info == null)
                    return false;

                return info.voltage >= 70.0;
            }
        });
        
        // Layers
        // Level 1
        addLayer(new int[][]{
                {1, 1, 1},
                {1, 2, 1},
                {1, 1, 1}
            });
        // Level 2
        addLayer(new int[][]{
                {1, 1, 1},
                {1, 3, 1},
                {1, 1, 1}
            });
        // Level 3
        addLayer(new int[][]{
                {1, 1, 1},
                {1, 4, 1},
                {1, 1, 1}
            });
    }

    @Override
    public int getCoreX()
    {
        // Offsets index the layer grids: (1, 1, 1) is the centre of the middle layer, where
        // mapping ID 3, the core block, sits.
        return 1;
    }

    @Override
    public int getCoreY()
    {
        return 1;
    }

    @Override
    public int getCoreZ()
    {
        return 1;
    }

    @Override
    public int getStorageX()
    {
        // (1, 0, 1) is the centre of the first layer, the cell mapped to ID 2.
        return 1;
    }

    @Override
    public int getStorageY()
    {
        return 0;
    }

    @Override
    public int getStorageZ()
    {
        return 1;
    }

    @Override
    public int getLampX()
    {
        // (1, 2, 1) is the centre of the top layer, the cell mapped to ID 4.
        return 1;
    }

    @Override
    public int getLampY()
    {
        return 2;
    }

    @Override
    public int getLampZ()
    {
        return 1;
    }

    @Override
    public boolean checkCounters(yc world, int x, int y, int z)
    {
        // Counter within MAX_COUNTER_DIST blocks along X or Z, one level above the given point
        boolean counterFound = false;
        for (int i = 0; i < MAX_COUNTER_DIST; i++)
        {
            if (world.a(x - i, y + 1, z) == WarpMod.mConfig.mRPControl && 
                    world.h(x - i, y + 1, z) == WarpMod.mConfig.mRPCounterMeta)
            {
                counterFound = true;
                break;
            }
            if (world.a(x + i, y + 1, z) == WarpMod.mConfig.mRPControl && 
                    world.h(x + i, y + 1, z) == WarpMod.mConfig.mRPCounterMeta)
            {
                counterFound = true;
                break;
            }
            if (world.a(x, y + 1, z - i) == WarpMod.mConfig.mRPControl && 
                    world.h(x, y + 1, z - i) == WarpMod.mConfig.mRPCounterMeta)
            {
                counterFound = true;
                break;
            }
            if (world.a(x, y + 1, z + i) == WarpMod.mConfig.mRPControl && 
                    world.h(x, y + 1, z + i) == WarpMod.mConfig.mRPCounterMeta)
            {
                counterFound = true;
                break;
            }
        }
        return counterFound;
    }

    @Override
    public any getSidedCounter(yc world, int x, int y, int z, ForgeDirection side)
    {
        // Unlike the other searches, this one stays at the given Y unless side is vertical, and
        // walks one direction only. NORTH steps toward -Z, SOUTH toward +Z, WEST toward -X, EAST
        // toward +X, UP toward +Y and DOWN toward -Y. The first match within offsets 0 to 9 is
        // returned as world.q at that cell.
        if (side.equals(ForgeDirection.NORTH))
        {
            for(int i = 0; i < MAX_COUNTER_DIST; i++)
                if(world.a(x, y, z - i) == WarpMod.mConfig.mRPControl && 
                        world.h(x, y, z - i) == WarpMod.mConfig.mRPCounterMeta)
                {
                    return world.q(x, y, z - i);
                }
        }
        else if (side.equals(ForgeDirection.SOUTH))
        {
            for(int i = 0; i < MAX_COUNTER_DIST; i++)
                if(world.a(x, y, z + i) == WarpMod.mConfig.mRPControl && 
                        world.h(x, y, z + i) == WarpMod.mConfig.mRPCounterMeta)
                {
                    return world.q(x, y, z + i);
                }
        }
        else if (side.equals(ForgeDirection.WEST))
        {
            for(int i = 0; i < MAX_COUNTER_DIST; i++)
                if(world.a(x - i, y, z) == WarpMod.mConfig.mRPControl && 
                        world.h(x - i, y, z) == WarpMod.mConfig.mRPCounterMeta)
                {
                    return world.q(x - i, y, z);
                }
        }
        else if (side.equals(ForgeDirection.EAST))
        {
            for(int i = 0; i < MAX_COUNTER_DIST; i++)
                if(world.a(x + i, y, z) == WarpMod.mConfig.mRPControl && 
                        world.h(x + i, y, z) == WarpMod.mConfig.mRPCounterMeta)
                {
                    return world.q(x + i, y, z);
                }
        }
        else if (side.equals(ForgeDirection.UP))
        {
            for(int i = 0; i < MAX_COUNTER_DIST; i++)
                if(world.a(x, y + i, z) == WarpMod.mConfig.mRPControl && 
                        world.h(x, y + i, z) == WarpMod.mConfig.mRPCounterMeta)
                {
                    return world.q(x, y + i, z);
                }
        }
        else if (side.equals(ForgeDirection.DOWN))
        {
            for(int i = 0; i < MAX_COUNTER_DIST; i++)
                if(world.a(x, y - i, z) == WarpMod.mConfig.mRPControl && 
                        world.h(x, y - i, z) == WarpMod.mConfig.mRPCounterMeta)
                {
                    return world.q(x, y - i, z);
                }
        }
        // Reached when no counter lies in range, or when side is not one of the six handled
        // directions, such as UNKNOWN.
        return null;
    }

    @Override
    public any getMultCounter(yc world, int x, int y, int z)
    {
        // Same search and order as checkCounters, but it returns world.q at the first matching
        // cell instead of a flag, so both methods agree on which counter is found.
        for (int i = 0; i < MAX_COUNTER_DIST; i++)
        {
            if (world.a(x - i, y + 1, z) == WarpMod.mConfig.mRPControl && 
                    world.h(x - i, y + 1, z) == WarpMod.mConfig.mRPCounterMeta)
            {
                return world.q(x - i, y + 1, z);
            }
            if (world.a(x + i, y + 1, z) == WarpMod.mConfig.mRPControl && 
                    world.h(x + i, y + 1, z) == WarpMod.mConfig.mRPCounterMeta)
            {
                return world.q(x + i, y + 1, z);
            }
            if (world.a(x, y + 1, z - i) == WarpMod.mConfig.mRPControl && 
                    world.h(x, y + 1, z - i) == WarpMod.mConfig.mRPCounterMeta)
            {
                return world.q(x, y + 1, z - i);
            }
            if (world.a(x, y + 1, z + i) == WarpMod.mConfig.mRPControl && 
                    world.h(x, y + 1, z + i) == WarpMod.mConfig.mRPCounterMeta)
            {
                return world.q(x, y + 1, z + i);
            }
        }
        return null;
    }

    @Override
    public boolean checkExpanders(yc world, int x, int y, int z)
    {
        // Any nonzero axis code from checkExpandersInner counts as present.
        return checkExpandersInner(world, x, y, z) != 0;
    }

    /**
     * Returns 1 when IO expanders flank the point two levels down along X (at x-1 and x+1), 2 when
     * they flank it along Z, and 0 otherwise. X is tested first, so when both pairs exist the
     * result is 1. A single expander on one side gives no match for that axis.
     */
    private int checkExpandersInner(yc world, int x, int y, int z)
    {
        // Pair of IO expanders two levels below the given point
        // X axis
        if (world.a(x - 1, y - 2, z) == WarpMod.mConfig.mRPFlatBase 
                && world.h(x - 1, y - 2, z) == WarpMod.mConfig.mRPIOExpanderMeta)
        {
            if (world.a(x + 1, y - 2, z) == WarpMod.mConfig.mRPFlatBase 
                && world.h(x + 1, y - 2, z) == WarpMod.mConfig.mRPIOExpanderMeta)
            {
                return 1;
            }
        }
        // Z axis
        if (world.a(x, y - 2, z - 1) == WarpMod.mConfig.mRPFlatBase 
                && world.h(x, y - 2, z - 1) == WarpMod.mConfig.mRPIOExpanderMeta)
        {
            if (world.a(x, y - 2, z + 1) == WarpMod.mConfig.mRPFlatBase 
                    && world.h(x, y - 2, z + 1) == WarpMod.mConfig.mRPIOExpanderMeta)
            {
                return 2;
            }
        }

        return 0;
    }

    @Override
    public any getExpander(yc world, int x, int y, int z, int id)
    {
        int check = checkExpandersInner(world, x, y, z);
        // An id of 0 selects the negative-side expander and any other id the positive side.
        // Example: an X-axis pair with id 1 gives world.q at (x+1, y-2, z).
        int dval = id == 0 ? -1 : 1;
        if (check == 0)
        {
            return null;
        }
        else if (check == 1)
        {
            return world.q(x + dval, y - 2, z);
        }
        else
        {
            // A check of 2 means a Z-axis pair, so the offset is applied to z.
            return world.q(x, y - 2, z + dval);
        }
    }

    @Override
    public void setExpander(yc world, int x, int y, int z, int id, int val)
    {
        // Writes the whole value to the expander that id selects.
        ModHelper.rp2SetIOExpander(getExpander(world, x, y, z, id), val);
    }

    @Override
    public void setExpander(yc world, int x, int y, int z, int id, int bitPos, boolean bitValue)
    {
        // Read-modify-write of one bit. Example: setting bitPos 3 on a value of 0b0001 gives
        // 0b1001, and clearing it returns 0b0001. Java masks the shift count, so a bitPos of 32
        // acts like 0.
        any ent = getExpander(world, x, y, z, id);
        if(bitValue)
            ModHelper.rp2SetIOExpander(ent, ModHelper.rp2GetIOExpander(ent) | (1 << bitPos));
        else
            ModHelper.rp2SetIOExpander(ent, ModHelper.rp2GetIOExpander(ent) & ~(1 << bitPos));
    }

    @Override
    public void zeroAllExpanders(yc world, int x, int y, int z)
    {
        // Clears both expanders, negative side (id 0) first, then positive side (id 1).
        setExpander(world, x, y, z, 0, 0);
        setExpander(world, x, y, z, 1, 0);
    }
}
