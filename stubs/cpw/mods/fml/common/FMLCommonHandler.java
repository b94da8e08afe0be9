package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

/** Stand-in for FML's FMLCommonHandler: the side the host runs, set by the stand-in Loader. */
public class FMLCommonHandler
{
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
	private Side side = Side.SERVER;

	public static FMLCommonHandler instance()
	{
		return INSTANCE;
	}

	/**
	 * This stub returns the stored side, SERVER until set. FML judges the side from the running
	 * thread.
	 */
	public Side getEffectiveSide()
	{
		return this.side;
	}

	public void setSide(Side side)
	{
		this.side = side;
	}
}
