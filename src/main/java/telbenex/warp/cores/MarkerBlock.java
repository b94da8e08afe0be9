/*
 * Marker block that creates a TileMarker and keeps the cores it is bound to in step with it.
 * Methods k and c share the same server-side body: each looks up the marker at its position and
 * returns early if there is none or it is unbound. Otherwise, for every non-null bound core, each
 * removes this marker's position from the core volume and then calls checkConstruction. On the
 * client, the four-argument-plus-Random method emits three portal particles per call while the
 * marker is bound, and b forwards block events to the object at the marker's position.
 */
package telbenex.warp.cores;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import telbenex.warp.api.IMarker;
import telbenex.warp.api.IWarpCore;
import telbenex.warp.client.ClientProxy;

import unnamed.agi;
import unnamed.amq;
import unnamed.any;
import unnamed.tj;
import unnamed.yc;

public class MarkerBlock extends amq
{
    public MarkerBlock(int id, agi material)
    {
        super(id, material);
        this.a(tj.b);
    }
    
    @SideOnly(Side.CLIENT)
    public String getTextureFile()
    {
        return ClientProxy.BLOCKS_TEXTURE;
    }
    
    @SideOnly(Side.CLIENT)
    public int a(int side)
    {
        // Sides 0 and 1 give 0, and all other sides give 1.
        if(side == 0 || side == 1)
            return 0;
        else
            return 1;
    }
    
    @Override
    public void g(yc world, int x, int y, int z)
    {
    }
    
    /**
     * Passes block events to the tile entity
     */
    @Override
    public void b(yc world, int x, int y, int z, int eventID, int eventParam)
    {
        // super.b runs first, and the event then reaches the object at this position only if one
        // exists.
        super.b(world, x, y, z, eventID, eventParam);
        any entity = world.q(x, y, z);
        if(entity != null)
            entity.b(eventID, eventParam);
    }
    
    public void k(yc world, int x, int y, int z)
    {
        Side side = FMLCommonHandler.instance().getEffectiveSide();
        if(side == Side.SERVER)
        {
            IMarker marker = (IMarker)world.q(x,y,z);
            if(marker == null || !marker.isBinded())
                return;

            // Walk through all binded cores and recheck volume
            List<IWarpCore> cores = marker.getBindedCores();
            // The list from getBindedCores is walked with its iterator, and null entries are
            // skipped rather than removed.
            Iterator<IWarpCore> iter = cores.iterator();
            while(iter.hasNext())
            {
                IWarpCore core = iter.next();
                if(core == null)
                    continue;
                // removeMarker receives both this marker's position and the core's own position.
                // checkConstruction runs afterwards, so the recheck works against the volume after
                // the removal.
                core.getCoreVolume().removeMarker(world, x,y,z, 
                        core.getCoreX(), core.getCoreY(), core.getCoreZ());
                core.checkConstruction();
            }
        }
    }
    
    /**
     * Removes the marker from the volumes of all binded cores
     */
    public void c(yc world, int x, int y, int z, int md)
    {
        Side side = FMLCommonHandler.instance().getEffectiveSide();
        if(side == Side.SERVER)
        {
            IMarker marker = (IMarker)world.q(x,y,z);
            if(marker == null || !marker.isBinded())
                return;

            // Walk through all binded cores and recheck volume
            List<IWarpCore> cores = marker.getBindedCores();
            Iterator<IWarpCore> iter = cores.iterator();
            while(iter.hasNext())
            {
                IWarpCore core = iter.next();
                if(core == null)
                    continue;
                core.getCoreVolume().removeMarker(world, x,y,z, 
                        core.getCoreX(), core.getCoreY(), core.getCoreZ());
                core.checkConstruction();
            }
        }
    }
    
    /**
     * A randomly called display update to be able to add particles or other items for display
     */
    @SideOnly(Side.CLIENT)
    public void a(yc world, int x, int y, int z, Random rand)
    {
        // Only bound markers emit particles, using the same null/unbound test as the server
        // methods.
        IMarker marker = (IMarker)world.q(x,y,z);
        if(marker == null || !marker.isBinded())
            return;
        
        for(int i = 0; i < 3; i++)
        {
            // rnd1 and rnd2 are each -1 or +1, since nextInt(2) gives 0 or 1 and 0*2-1 = -1 while
            // 1*2-1 = 1. The same sign sets the quarter-block start offset and the horizontal
            // velocity, so each particle moves away from the block centre.
            int rnd1 = rand.nextInt(2) * 2 - 1;
            int rnd2 = rand.nextInt(2) * 2 - 1;
            double velx = rand.nextFloat() * 1.0f * rnd1;
            // (nextFloat - 0.5) lies in [-0.5, 0.5), so vertical velocity stays within [-0.0625,
            // 0.0625).
            double vely = (rand.nextFloat() - 0.5) * 0.125;
            double velz = rand.nextFloat() * 1.0f * rnd2;

            double parx = x + 0.5 + 0.25 * rnd1;
            // The start height is anywhere in [y, y+1) inside the block.
            double pary = y + rand.nextFloat();
            double parz = z + 0.5 + 0.25 * rnd2;

            world.a("portal", parx, pary, parz, velx, vely, velz);
        }
    }
    
    @Override
    public boolean hasTileEntity(int md)
    {
        return true;
    }
    
    @Override
    public any createTileEntity(yc world, int md)
    {
        return new TileMarker();
    }
}
