/*
 * Client-side proxy that preloads the item texture sheet when registerRenderThings is called, and
 * holds the block sheet path that the core and marker blocks return from getTextureFile.
 */
package telbenex.warp.client;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import telbenex.warp.CommonProxy;

import net.minecraftforge.client.MinecraftForgeClient;

/**
 * Proxy to manage all client rendering data
 */
@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy
{
    public static final String BLOCKS_TEXTURE = "/telbenex/textures/blocks/warpblocks.png";
    public static final String ITEMS_TEXTURE = "/telbenex/textures/items/warpitems.png";
    
    public ClientProxy()
    {
        super();
    }
    
    @Override
    public void registerRenderThings()
    {
        MinecraftForgeClient.preloadTexture(ClientProxy.ITEMS_TEXTURE);
    }
}
