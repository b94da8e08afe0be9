/*
 * Block that creates a TileLegacyCore, built from a SimpleVolume keyed to the configured marker
 * block ID and a new LegacyCoreStructure, and then drives that core on the server side. A
 * neighbour change reported with the configured mRPLighting ID calls activate. The method taking a
 * player and hit position works in one of two ways: when player.ah() is false it tries to add the
 * player to the crew and applies the core's success or fail amount; otherwise it lists the crew
 * one entry per line through player.a.
 */
package telbenex.warp.cores;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import telbenex.warp.WarpMod;
import telbenex.warp.api.IWarpCore;
import telbenex.warp.api.volume.SimpleVolume;
import telbenex.warp.client.ClientProxy;

import unnamed.agi;
import unnamed.amq;
import unnamed.any;
import unnamed.iq;
import unnamed.lh;
import unnamed.qx;
import unnamed.tj;
import unnamed.yc;

public class LegacyCoreBlock extends amq
{
    public LegacyCoreBlock(int id, agi material)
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
        // Side 1 gives 2, side 0 gives 4, and every other side gives 3.
        if(side == 1)
            return 2;
        else if(side == 0)
            return 4;
        else
            return 3;
    }
    
    @Override
    public void g(yc world, int x, int y, int z)
    {
    }
    
    public void a(yc world, int x, int y, int z, int changedID)
    {
        Side side = FMLCommonHandler.instance().getEffectiveSide();
        // If power supply was activated
        if(changedID == WarpMod.mConfig.mRPLighting && side == Side.SERVER)
        {
            // A null result means no core exists at this position and the event is ignored. An
            // object that is not an IWarpCore would make the cast throw ClassCastException.
            IWarpCore core = (IWarpCore)world.q(x, y, z);
            if(core == null)
                return;
            core.activate();
        }
    }
    
    public boolean a(yc world, int x, int y, int z, qx player, int hitSide, 
            float hitX, float hitY, float hitZ)
    {
        Side side = FMLCommonHandler.instance().getEffectiveSide();
        if(side == Side.SERVER)
        {
            IWarpCore core = (IWarpCore)world.q(x,y,z);
            if(core != null)
            {
                if(!player.ah())
                {
                    // The boolean from addPlayerCrew decides which of the core's two amounts is
                    // passed to player.a along with lh.j.
                    if(core.addPlayerCrew((iq)player))
                        player.a(lh.j, core.getDamageOnCrewSuccess());
                    else
                        player.a(lh.j, core.getDamageOnCrewFail());
                }
                else
                {
                    List<String> crew = core.getCrew();
                    player.a("Core " + core.getCoreID() + " crew:");
                    for(int i = 0; i < crew.size(); i++)
                        player.a(i + ": " + crew.get(i));
                }
            }
        }
        return false;
    }
    
    /**
     * Returns true if the block has tile entity
     */
    @Override
    public boolean hasTileEntity(int md)
    {        
        return true;
    }
    
    /**
     * Returns new instance of the tile entity
     */
    @Override
    public any createTileEntity(yc world, int md)
    {
        // Each new tile entity gets its own SimpleVolume and LegacyCoreStructure instance, plus
        // the metadata value.
        return new TileLegacyCore(new SimpleVolume(WarpMod.mConfig.mMarkerBlockID), 
                new LegacyCoreStructure(), md);
    }
}
