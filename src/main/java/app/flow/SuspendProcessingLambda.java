/*
 * Implements a two-argument coroutine lambda that captures a ProcessScope. create() builds a fresh
 * instance per call and stores the scope argument in coroutineScope. invoke() chains create() and
 * invokeSuspend(); invokeSuspend checks the incoming result and then throws a
 * NullPointerException, so invoke never returns normally.
 */
package app.flow;

import lang.Unit;

import coroutines.SuspendLambda2;

import functions.Function2;

import scopes.CoroutineScope;

import intrinsics.CoroutineSingletons;

import results.ResultUtils;

import continuations.Continuation2;

public final class SuspendProcessingLambda extends SuspendLambda2 implements Function2 {
    public final ProcessScope processScope;
    public Object coroutineScope;
    public SuspendProcessingLambda(ProcessScope processScope, Continuation2 completion) {
        super(2, completion);
        this.processScope = processScope;
    }
    /**
     * Each call gets its own instance with the given continuation, so per-run state in
     * coroutineScope is never shared between runs.
     */
    @Override  public final Continuation2 create(Object value, Continuation2 completion) { final SuspendProcessingLambda lambda = new SuspendProcessingLambda(processScope, completion); lambda.coroutineScope = value; return lambda; }
    @Override  public final Object invoke(Object value, Object completion) {
        ((SuspendProcessingLambda)create((CoroutineScope)value, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
        throw null;
    }
    // The compiled body has no completing path: it always throws.
    @Override  public final Object invokeSuspend(Object result) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // ResultUtils.check runs on the resumed result before the scope is read from
        // coroutineScope.
        ResultUtils.check(result);
        final CoroutineScope scope = (CoroutineScope)this.coroutineScope;
        throw null;
    }
}
