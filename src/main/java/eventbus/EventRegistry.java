package eventbus;

import java.util.concurrent.Executor;

/**
 * 事件注册器。
 * 支持普通订阅和指定执行器的订阅。
 */
public interface EventRegistry {
    
    /**
     * 订阅事件。
     */
    void subscribe(Class eventType, EventSubscriber subscriber);
    
    /**
     * 移除订阅者。
     */
    void unsubscribe(Class eventType, EventSubscriber subscriber);
    
    /**
     * 使用指定 Executor 订阅事件。
     */
    void subscribeOn(Class eventType, Executor executor, EventSubscriber subscriber);
}
