/*
 * Single-method callback that consumes a value and may throw any Exception.
 */
package util.function;

/**
 * 没有返回结果
 */
public interface Consumer<T> {
    void accept(T t) throws Exception;
}
