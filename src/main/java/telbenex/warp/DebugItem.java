/*
 * Tool item whose server-side uses print block data to the console. Breaking a block prints two
 * values read at that position. Using the item on blocks alternates between storing a first corner
 * and printing the box from that corner to the second one. The corner state lives in fields of the
 * item object, not of the stack, so every use of this item instance shares it.
 */
package telbenex.warp;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import unnamed.qx;
import unnamed.tj;
import unnamed.up;
import unnamed.ur;
import unnamed.yc;

public class DebugItem extends up
{
	private int x1;
	private int x2;
	private int y1;
	private int y2;
	private int z1;
	private int z2;
	private int useCounter = 0;
	/**
	 * True while waiting for a first corner; each server-side use flips it.
	 */
	private boolean isFirst = true;

	public DebugItem(int id)
	{
		super(id);
		d(1);
		c(0);
		a(tj.i);
	}

	public String getTextureFile()
	{
		return "/telbenex/textures/items/warpitems.png";
	}

	public boolean onBlockStartBreak(ur stack, int x, int y, int z, qx player)
	{
		// Returning early on the client means only the server prints.
		if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT) {
			return true;
		}
		System.out.println(player.p.a(x, y, z) + ":"+ player.p.h(x, y, z));
		return true;
	}

	public boolean a(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT) {
			return true;
		}
		if(this.isFirst)
		{
			this.x1 = x;
			this.y1 = y;
			this.z1 = z;
			this.isFirst = false;
		}
		else
		{
			this.x2 = x;
			this.y2 = y;
			this.z2 = z;
			// The second click prints the box from the stored first corner to this one, then
			// resets so the next click becomes a new first corner.
			System.out.printf("WarpVolume:(%d %d %d)-(%d %d %d)\n", this.x1, this.y1, this.z1, this.x2, this.y2, this.z2);
			this.isFirst = true;
		}
		return true;
	}
}
