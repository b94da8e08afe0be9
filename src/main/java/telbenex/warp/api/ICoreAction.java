package telbenex.warp.api;

/**
 * Action run by a warp core. Every query receives the core, the mult counter and six side counter
 * values in the order north, south, west, east, up, down. Cooldowns are in ticks. getErrorBit has
 * exactly one bit set, one per membrane.
 */
public interface ICoreAction {
	/**
	 * Seconds to ticks, e.g. 3 seconds is 60 ticks.
	 */
	public static final int TICKS_PER_SECOND = 20;

	/**
	 * Returns counter mult for low counter.
	 * It used for activation energy and for
	 * success cooldown of action.
	 * @return Base value to multiply low counter on
	 */
	public int getLowMultCounter();
	
	/**
	 * Returns counter mult for high counter.
	 * It used for activation energy and for
	 * failed cooldown of action
	 * @return Base value to multiply high counter on
	 */
	public int getHighMultCounter();
	
	/**
	 * Returns amount of ticks that action cooldowns.
	 * @return Success cooldown ticks added to core
	 */
	public int getSuccessCooldown(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down);
	
	/**
	 * Returns amount of ticks that action cooldowns on fail.
	 * @return Failed cooldown ticks added to core
	 */
	public int getFailCooldown(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down);

	/**
	 * Returns minimal amount of cooldown ticks for action.
	 */
	public int getMinimumCooldown(IWarpCore core, int multCounter, int north, int south, int west, int east, int up, int down);

	/**
	 * Returns energy activation for difference counters.
	 */
	public int getRequiredEnergy(IWarpCore core, int multCounter, int north, int south,
			int west, int east, int up, int down);

	/**
	 * Performs action for passed counter values.
	 * @return True is success and false otherwise
	 */
	public boolean performAction(IWarpCore core, int multCounter, int north, int south,
			int west, int east, int up, int down);

	/**
	 * Deciding to print difference or not with success or failed message.
	 * @return True if need to print result and false otherwise
	 */
	public boolean printActionResult();

	/**
	 * Returns error bit for concrete action.
	 * @return positive int where single bit active - 1st membrane, 2nd bit - 2nd membrane and etc.
	 */
	public int getErrorBit();
}
