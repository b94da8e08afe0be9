package com.eloraam.redpower.lighting;

import unnamed.any;

/** Stand-in for RedPower 2's TileShapedLamp; lighting updates do nothing. */
public class TileShapedLamp extends any
{
	public void onBlockNeighborChange(int side)
	{
	}
}
