package com.eloraam.redpower.core;

/** Stand-in for RedPower 2's IBluePowerConnectable: a tile that carries blue power. */
public interface IBluePowerConnectable
{
	BluePowerConductor getBlueConductor(int side);
}
