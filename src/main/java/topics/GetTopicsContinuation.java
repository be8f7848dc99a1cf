/*
 * Continuation used by TopicsManager.getTopics to resume a suspended call. invokeSuspend stores
 * the resumed result, sets the sign bit of label while keeping its lower bits, and re-enters
 * getTopics with the manager and itself.
 */
package topics;

import continuation.Continuation2;
import coroutine.SuspendLambda;

/**
 * {@link TopicsManager} 获取主题的挂起调用续体，保存恢复结果与状态标记。<p>
 */
public final class GetTopicsContinuation
        extends SuspendLambda {

    public int label;
    public Object result;
    public final TopicsManager manager;
    public TopicsManager currentManager;


    public GetTopicsContinuation(final TopicsManager manager,
                                 final Continuation2 continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TopicsManager.getTopics(this.manager, null, this);
    }
}
