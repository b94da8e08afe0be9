package com.eloraam.redpower.core;

import unnamed.any;
import unnamed.yc;

/** Stand-in for RedPower 2's CoreLib: the tile entity at a place, if it is of the given class. */
public class CoreLib
{
	public static <T> T getTileEntity(yc world, int x, int y, int z, Class<T> tileClass)
	{
		any tile = world.q(x, y, z);
		return tileClass.isInstance(tile) ? tileClass.cast(tile) : null;
	}
}
