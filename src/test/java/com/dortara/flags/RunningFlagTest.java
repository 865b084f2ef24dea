/*
 * Checks that a new RunningFlag reports running when read from a thread other than the one that
 * created it.
 */
package com.dortara.flags;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;

import org.junit.Test;

public class RunningFlagTest {

	@Test
	public void aNewFlagReadsRunningFromAnyThread() throws Exception {
		RunningFlag flag = new RunningFlag();
		assertTrue(CompletableFuture.supplyAsync(flag::isRunning).get());
	}
}
