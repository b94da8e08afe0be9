package com.eloraam.redpower.core;

/** Stand-in for RedPower 2's BluePowerConductor: holds the voltage and current the host sets. */
public class BluePowerConductor
{
	public double Itot;
	public double voltage;

	public double getVoltage()
	{
		return this.voltage;
	}
}
