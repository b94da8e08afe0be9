/*
 * Static helpers that read from or drive RedPower and IC2 tile entities for the rest of the mod.
 * Each one takes either coordinates, which it resolves to a tile, or a tile object, and checks its
 * type first. When the type does not match it returns 0, null or nothing and changes no state, so
 * callers never have to cast mod classes themselves.
 */
package telbenex.warp;

import com.eloraam.redpower.control.TileIOExpander;
import com.eloraam.redpower.core.BluePowerConductor;
import com.eloraam.redpower.core.CoreLib;
import com.eloraam.redpower.core.IBluePowerConnectable;
import com.eloraam.redpower.lighting.TileShapedLamp;
import com.eloraam.redpower.logic.TileLogicStorage;

import ic2.core.block.wiring.TileEntityElectricBlock;

import unnamed.any;
import unnamed.yc;

public class ModHelper
{
	/**
	 * Snapshot of a conductor reading; power is voltage times amperage, so 100 and 2 give 200.
	 */
	public static class BlueInfo
	{
		public double voltage;
		public double amperage;
		public double power;

		public BlueInfo(double v, double a)
		{
			this.voltage = v;
			this.amperage = a;
			this.power = (v * a);
		}
	}

	/**
	 * Returns null when no blue-power connectable tile is at the position; side picks which of its
	 * conductors is read.
	 */
	public static BlueInfo rp2MeasureBlue(yc world, int x, int y, int z, int side)
	{
		final IBluePowerConnectable powerConn = (IBluePowerConnectable)CoreLib.getTileEntity(world, x, y, z, IBluePowerConnectable.class);
		if(powerConn == null)
			return null;

		final BluePowerConductor conductor = powerConn.getBlueConductor(side);
		// The conductor's Itot field is used as the amperage.
		return new BlueInfo(conductor.getVoltage(), conductor.Itot);
	}

	/**
	 * Drains up to amount and returns what was actually taken: with 300 stored and amount 500, it
	 * leaves 0 and returns 300; with 800 stored, it leaves 300 and returns 500. A non-storage
	 * position returns 0 and changes nothing.
	 */
	public static int ic2SunkEnergy(yc world, int x, int y, int z, int amount)
	{
		any entity = world.q(x, y, z);
		if((entity == null) || (!(entity instanceof TileEntityElectricBlock)))
			return 0;

		TileEntityElectricBlock storage = (TileEntityElectricBlock) entity;
		int oldEnergy = storage.getStored();
		if(oldEnergy >= amount)
		{
			storage.setStored(oldEnergy - amount);
			return amount;
		}else
		{
			storage.setStored(0);
			return oldEnergy;
		}
	}
	
	/**
	 * Returns 0 both for an empty storage and for a position holding no storage, so callers cannot
	 * tell the two apart.
	 */
	public static int ic2GetEnergy(yc world, int x, int y, int z)
	{
		any entity = world.q(x, y, z);
		if((entity == null) || (!(entity instanceof TileEntityElectricBlock)))
			return 0;

		TileEntityElectricBlock storage = (TileEntityElectricBlock) entity;
		return storage.getStored();
	}
	
	public static int rp2GetCounterValue(yc world, int x, int y, int z)
	{
		final any counterEntity = world.q(x, y, z);
		return rp2GetCounterValue(counterEntity);
	}

	public static int rp2GetCounterValue(any counterEntity)
	{
		if((counterEntity == null) || (!(counterEntity instanceof TileLogicStorage)))
		{
			return 0;
		}else
		{
			TileLogicStorage entity = (TileLogicStorage) counterEntity;
			// The module is requested by the LogicStorageModule class and then cast to the counter
			// type; if the module is missing, the method returns 0.
			TileLogicStorage.LogicStorageCounter storage =  (TileLogicStorage.LogicStorageCounter) entity.getLogicStorage(TileLogicStorage.LogicStorageModule.class);
			if(storage == null)
			{
				return 0;
			}else
			{
				return storage.Count;
			}
		}
	}
	
	/**
	 * Writes value into both WBuf and RBuf, then calls the tile's neighbor-change and block-update
	 * hooks; any object that is not a TileIOExpander is ignored.
	 */
	public static void rp2SetIOExpander(any expander, int value)
	{
		if((expander == null) || (!(expander instanceof TileIOExpander)))
			return;
		
		final TileIOExpander tile = (TileIOExpander)expander;
		tile.WBuf = value;
		tile.RBuf = value;
		tile.onBlockNeighborChange(0);
		tile.updateBlockChange();
		
		return;
	}
	
	public static int rp2GetIOExpander(any expander)
	{
		if((expander == null) || (!(expander instanceof TileIOExpander)))
			return 0;
		
		final TileIOExpander tile = (TileIOExpander)expander;
		// Returns the write buffer, which rp2SetIOExpander also sets.
		return tile.WBuf;
	}
	
	public static void rp2UpdateLighting(any entity)
	{
		if((entity == null) || (!(entity instanceof TileShapedLamp)))
			return;
		
		final TileShapedLamp lamp = (TileShapedLamp)entity;
		// Runs the lamp's neighbor-change handler with 0; objects that are not a TileShapedLamp
		// are ignored.
		lamp.onBlockNeighborChange(0);
		
		return;
	}
}
