package com.dortara.flags;

// Wrapper class for boolean value, which needs to be synchronized
public class RunningFlag
{
	/**
	 * Starts true; the only shown accessor reads it under the instance lock.
	 */
	private boolean running = true;

	public boolean isRunning()
	{
		// Locking on this makes the read see the latest value written under the same monitor.
		synchronized (this)
		{
			return this.running;
		}
	}
}
