package ic2.core.block.wiring;

import unnamed.any;

/** Stand-in for IndustrialCraft 2's TileEntityElectricBlock (the MFSU): holds its stored energy. */
public class TileEntityElectricBlock extends any
{
	private int stored;

	public int getStored()
	{
		return this.stored;
	}

	public void setStored(int energy)
	{
		this.stored = energy;
	}
}
