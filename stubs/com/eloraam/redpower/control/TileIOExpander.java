package com.eloraam.redpower.control;

import unnamed.any;

/** Stand-in for RedPower 2's TileIOExpander: holds its write and read buffers; updates to its neighbours do nothing. */
public class TileIOExpander extends any
{
	public int WBuf;
	public int RBuf;

	public void onBlockNeighborChange(int side)
	{
	}

	public void updateBlockChange()
	{
	}
}
