/*
 * Beacon pattern of a single 5x5 layer, with the marker block at the centre and a counter two
 * cells away on each side. No power condition is added. getCounterValue reads the counter on a
 * given horizontal side relative to the marker offset, and the player offset lies one level above
 * the marker.
 */
package telbenex.warp.cores;

import java.util.ArrayList;
import java.util.HashMap;

import telbenex.warp.ModHelper;
import telbenex.warp.WarpMod;
import telbenex.warp.api.BigStructure;
import telbenex.warp.api.IBigStructure.BlockInfo;
import telbenex.warp.api.IWarpBeacon;

import net.minecraftforge.common.ForgeDirection;

import unnamed.yc;

/**
 * Simple beacon without any power requirement
 */
public class SimpleWarpBeacon extends BigStructure implements IWarpBeacon
{
    public SimpleWarpBeacon()
    {
        HashMap<Integer, ArrayList<BlockInfo>> blockMapping = 
                new HashMap<Integer, ArrayList<BlockInfo>>();

        // Counters
        ArrayList<BlockInfo> temp = new ArrayList<BlockInfo>();
        temp.add(new BlockInfo(WarpMod.mConfig.mRPControl, WarpMod.mConfig.mRPCounterMeta));
        blockMapping.put(1, temp);
        
        // Marker block
        temp = new ArrayList<BlockInfo>();
        temp.add(new BlockInfo(WarpMod.mConfig.mMarkerBlockID, -1));
        blockMapping.put(2, temp);
        
        this.addBlockMapping(blockMapping);
        
        // Cells holding -1 have no entry in the mapping above. Counters (ID 1) sit at grid cells
        // (0,2), (2,0), (2,4) and (4,2) around the marker (ID 2) at (2,2).
        addLayer(new int[][]{
                {-1, -1,  1, -1, -1},
                {-1, -1, -1, -1, -1},
                { 1, -1,  2, -1, 1 },
                {-1, -1, -1, -1, -1},
                {-1, -1,  1, -1, -1}
        });
    }
    
    @Override
    public int getCounterValue(yc world, int x, int y, int z, ForgeDirection dir)
    {
        // Only the four horizontal directions are read; UP, DOWN and any other value return 0.
        if (!dir.equals(ForgeDirection.NORTH) && !dir.equals(ForgeDirection.SOUTH) && 
                !dir.equals(ForgeDirection.WEST) && !dir.equals(ForgeDirection.EAST))
            return 0;
        // The counter lies two cells from the marker along dir. Example: EAST has offsetX 1 and
        // offsetZ 0, giving (x + 2 + 2, y + 0, z + 2) = (x + 4, y, z + 2).
        return ModHelper.rp2GetCounterValue(world, x + 2*dir.offsetX + getMarkerX(), 
                y + getMarkerY(), z + 2*dir.offsetZ + getMarkerZ());
    }
    
    @Override
    public int getMarkerX() { return 2; }
    
    @Override
    public int getMarkerY() { return 0; }
    
    @Override
    public int getMarkerZ() { return 2; }
    
    @Override
    public int getPlayerX()
    {
        return 2;
    }
    
    @Override
    public int getPlayerY()
    {
        // Together with X 2 and Z 2, this places the player offset directly above the marker at
        // (2, 0, 2).
        return 1;
    }
    
    @Override
    public int getPlayerZ()
    {
        return 2;
    }
}
