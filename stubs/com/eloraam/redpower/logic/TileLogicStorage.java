package com.eloraam.redpower.logic;

import unnamed.any;

/** Stand-in for RedPower 2's TileLogicStorage: a logic gate tile whose storage is a counter. */
public class TileLogicStorage extends any
{
	public static class LogicStorageModule
	{
	}

	public static class LogicStorageCounter extends LogicStorageModule
	{
		public int Count;
	}

	private final LogicStorageModule storage = new LogicStorageCounter();

	public LogicStorageModule getLogicStorage(Class moduleClass)
	{
		return moduleClass.isInstance(this.storage) ? this.storage : null;
	}
}
