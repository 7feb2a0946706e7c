/*
 * Keeps the local state of a suspended TaskRunner.loadPages call between resumptions; on resume it
 * stores the result, sets the sign bit of signature while keeping its other bits, and re-enters
 * loadPages with this object.
 */
package app.coroutine;

import app.search.TaskRunner;

import kotlin.coroutines.Continuation;

import continuations.SuspendContinuation;

import java.util.Iterator;
import java.util.List;

public final class PagingContinuation extends SuspendContinuation {
	public Object tmp;
	public int index;
	public PagingController controller;
	public List items;
	public Iterator iterator;
	public int signature;
	public Object result;
	public final TaskRunner collector;

	public PagingContinuation(TaskRunner collector, Continuation continuation) {
		super(continuation);
		this.collector = collector;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		signature |= -2147483648;
		return collector.loadPages(null, this);
	}
}
